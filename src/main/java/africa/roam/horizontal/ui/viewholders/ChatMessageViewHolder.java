/*
 * Renders one chat message in a list: its text, a relative date, and either an image, a file link
 * or no media. The row is aligned and coloured by whether the current user sent it. onBind sets
 * the margins and background, then bindMessage picks the media state. Each show and hide method
 * sets the whole group of media views and replaces the row click listener, so only one of the
 * loading, failed, image, file or no-media states is visible at a time. Images load through Glide
 * with ImageLoadListener, which switches the row to the image or failed state; the failed state's
 * retry listener starts the same load again.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.objects.chats.ChatMessage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Date;

import za.co.lorrono.library.core.util.DateUtils;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView messageText;
    private TextView dateText;
    private ImageView imageView;
    private LinearLayout imagePlaceholder;
    private TextView fileNameText;
    private RelativeLayout fileContainer;
    private AppCompatImageView retryImage;
    private ProgressBar progressBar;
    private TextView loadingText;
    /**
     * Pixel margins read once in the constructor: edgeMargin goes on the side a message is aligned
     * to, and gridMargin on the other side.
     */
    private int edgeMargin;
    private int gridMargin;
    /**
     * Must not be null, since onBind unboxes it to compare with the sender id.
     */
    private Long currentUserId;

    private AppCompatActivity activity;

    public ChatMessageViewHolder(AppCompatActivity activity, ViewGroup parent, Long currentUserId) {
        super(LayoutInflater.from(activity.getBaseContext())
                .inflate(R.layout.list_row_chat_message, parent, false));

        this.currentUserId = currentUserId;
        this.activity = activity;
        messageText = itemView.findViewById(R.id.chat_view_message);
        dateText = itemView.findViewById(R.id.chat_view_date);
        imageView = itemView.findViewById(R.id.chat_view_image);
        imagePlaceholder = itemView.findViewById(R.id.chat_view_image_placeholder);
        fileNameText = itemView.findViewById(R.id.chat_file_name);
        fileContainer = itemView.findViewById(R.id.chat_file_container);
        retryImage = itemView.findViewById(R.id.image_retry);
        progressBar = itemView.findViewById(R.id.progress_image);
        loadingText = itemView.findViewById(R.id.text_image_loading);
        gridMargin = (int) this.activity.getBaseContext().getResources().getDimension(R.dimen.grid_18);
        edgeMargin = (int) this.activity.getBaseContext().getResources().getDimension(R.dimen.activity_horizontal_margin);

    }

    private void loadImage(String fileUrl) {
        imageView.layout(0, 0, 0, 0);

        // The request is started with the activity, so Glide ties it to that activity's lifecycle;
        // the listener decides which view state follows.
        Glide.with(activity)
                .load(fileUrl)
                .fitCenter()
                .listener(new ImageLoadListener(fileUrl))
                .into(imageView);
    }

    private void bindMessage(ChatMessage chatMessage) {

        File file = chatMessage.getFile();

        // set the text and date
        messageText.setText(chatMessage.getMessage());
        // The created-at value is copied into a new Date before it is formatted as a past time.
        dateText.setText(DateUtils.formatDateAsPast(new Date(chatMessage.getCreatedAt().getTime())));

        // hide or show the image
        if (file != null) {
            // Image files enter the loading state before the request starts; other files are shown
            // as a named, tappable file row.
            if(file.isImage()) {
                showImageLoading();

                loadImage(file.getUrl());
            } else {
                showFile(file);
            }
        } else {
            hideMedia();
        }
    }

    private void showFile(File file) {
        // Cancels any image request left from an earlier bind of this recycled row, so a late
        // result cannot replace the file view.
        Glide.clear(imageView);
        imageView.setVisibility(View.GONE);
        imagePlaceholder.setVisibility(View.GONE);

        fileContainer.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new FileOpenListener(file));

        fileNameText.setText(file.getName());
    }

    private void showImage() {
        imagePlaceholder.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        fileContainer.setVisibility(View.GONE);
        // Clearing the row listener drops a retry or file-open action left from a previous state.
        itemView.setOnClickListener(null);
    }

    private void showImageLoading() {
        imagePlaceholder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        retryImage.setVisibility(View.GONE);
        fileContainer.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        loadingText.setText(R.string.text_loading_image);
        itemView.setOnClickListener(null);
    }

    private void showImageFailed(String fileUrl) {
        imagePlaceholder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryImage.setVisibility(View.VISIBLE);
        fileContainer.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        loadingText.setText(R.string.text_chat_message_image_failed);
        // In the failed state, a tap anywhere on the row retries the same URL.
        itemView.setOnClickListener(new RetryClickListener(fileUrl));
    }

    private void hideMedia() {
        imagePlaceholder.setVisibility(View.GONE);
        Glide.clear(imageView);
        imageView.setVisibility(View.GONE);
        fileContainer.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
    }

    /**
     * Both callbacks return false, so Glide still runs its default handling after the views are
     * switched.
     */
    private class ImageLoadListener implements RequestListener<String, GlideDrawable> {

        private String url;

        public ImageLoadListener(String url) {
            this.url = url;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            showImageFailed(url);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            showImage();
            return false;
        }
    }

    public void onBind(ChatMessage chatMessage) {

        ViewGroup.MarginLayoutParams layoutParams;

        // The cast requires the row to sit in a RecyclerView; the params object is changed in
        // place rather than replaced.
        layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        int colorId;
        // Messages from the current user get edgeMargin on the right, gridMargin on the left and a
        // white background; all other messages mirror this with the receive colour. For example,
        // with edgeMargin 16 and gridMargin 72, the current user's messages get left 72 and right
        // 16, and everyone else's get left 16 and right 72.
        if (chatMessage.getSenderId() == currentUserId.longValue()) {
            // right aligned
            colorId = R.color.white;
            layoutParams.rightMargin = edgeMargin;
            layoutParams.leftMargin = gridMargin;
        } else {
            // left aligned
            colorId = R.color.receive_card;
            layoutParams.rightMargin = gridMargin;
            layoutParams.leftMargin = edgeMargin;
        }
        itemView.setBackgroundColor(ContextCompat.getColor(this.activity.getBaseContext(), colorId));

        bindMessage(chatMessage);
    }

    private class RetryClickListener implements View.OnClickListener {

        private String url;

        public RetryClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            showImageLoading();

            loadImage(url);
        }
    }

    private class FileOpenListener implements View.OnClickListener {

        private File file;

        public FileOpenListener(File file) {
            this.file = file;
        }

        @Override
        public void onClick(View v) {
            // If no installed app handles the URL, startActivity throws ActivityNotFoundException,
            // and the tap does nothing.
            Uri fileURl = Uri.parse(file.getUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(fileURl);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can open this file
            }
        }
    }
}
