/*
 * Binds the pager_chat_message_file_send layout, a LinearLayout holding an image, a chat message
 * input of type TextInputChatMessage and a title TextView. inflate builds the tree and passes its
 * root to bind. bind resolves the three children in order and throws a NullPointerException naming
 * the first ID it cannot find, so a returned binding never has a null field.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextInputChatMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class PagerChatMessageFileSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageChatImage;

  @NonNull
  public final TextInputChatMessage inputChatMessage;

  @NonNull
  public final TextView textTitle;

  private PagerChatMessageFileSendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageChatImage, @NonNull TextInputChatMessage inputChatMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageChatImage = imageChatImage;
    this.inputChatMessage = inputChatMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerChatMessageFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerChatMessageFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the add to parent happens
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_chat_message_file_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerChatMessageFileSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each reassigns id so the exit below can name the failed one.
    missingId: {
      id = R.id.image_chat_image;
      AppCompatImageView imageChatImage = rootView.findViewById(id);
      if (imageChatImage == null) {
        break missingId;
      }

      id = R.id.input_chat_message;
      // findViewById is generic: a view with this ID that is not a TextInputChatMessage throws
      // ClassCastException here instead of failing the null check.
      TextInputChatMessage inputChatMessage = rootView.findViewById(id);
      if (inputChatMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      // text_title is searched only within this root, so other layouts reusing the same ID never
      // supply this view.
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new PagerChatMessageFileSendBinding((LinearLayout) rootView, imageChatImage,
          inputChatMessage, textTitle);
    }
    // Example: with input_chat_message absent, id is left at that ID and text_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
