/*
 * Shows a picked file before it is sent in a chat: an image preview, or a file icon with the file
 * name, plus a text input for a message. The file's Uri and name travel through the arguments set
 * by newInstance and are read back in onViewCreated. After that, getMessage can wrap them and the
 * typed text into a ChatMessage.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.ui.views.TextInputChatMessage;
import africa.roam.horizontal.utils.FileUtils;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

public class ChatFileUploadFragment extends BaseFragment {

    private String fileName;
    private Uri uri;
    private Listener listener;
    private TextInputChatMessage messageInput;

    /**
     * Assumes arguments exist; a fragment not built through newInstance has none and fails here.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        uri = args.getParcelable("uri");
        fileName = args.getString("file_name");
    }

    public static ChatFileUploadFragment newInstance(Uri uri, String fileName) {
        ChatFileUploadFragment fragment = new ChatFileUploadFragment();
        Bundle args = new Bundle();
        args.putString("file_name", fileName);
        args.putParcelable("uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Valid only after onViewCreated, which sets messageInput and reads the uri and name; called
     * earlier, messageInput is still null.
     */
    public ChatMessage getMessage() {
        ChatMessage message = new ChatMessage();
        File file = new File();
        file.setUri(uri);
        file.setName(fileName);
        message.setMessage(messageInput.getText());
        message.setFile(file);
        return message;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so match-parent layout params are set by hand
        // on the next line.
        View view = inflater.inflate(R.layout.pager_chat_message_file_send, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();

        TextView title = view.findViewById(R.id.text_title);
        ImageView mainImage = view.findViewById(R.id.image_chat_image);

        // A MIME type containing "image", such as image/png, gets a scaled preview and no title;
        // any other type shows the name and a generic file icon.
        if (FileUtils.getFileInfo(getContext(), uri).getMimeType().contains("image")) {
            title.setVisibility(View.GONE);
            Glide.with(getActivity()).load(uri).fitCenter().into(mainImage);
        } else {
            title.setText(fileName);
            mainImage.setImageResource(R.drawable.ic_file_white_96dp);
        }

        messageInput = view.findViewById(R.id.input_chat_message);
        // The listener is handed over only here, so setListener must be called before the view is
        // created for it to reach the input.
        messageInput.setListener(listener);
        // The input is told not to demand text, since the file goes with the message.
        messageInput.requireText(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener extends TextInputChatMessage.Listener {
    }
}
