/*
 * Binds the chat list row layout: sender name, last message, unread count, two avatar images and
 * their containers under a RelativeLayout root. Inflation goes through bind. bind looks up each
 * child by ID in a fixed order and stops at the first that is missing, throwing a
 * NullPointerException with that ID's resource name. The chatItemContainer field is the root
 * itself rather than a looked-up child.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewChatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowContainer;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * Points to the same RelativeLayout as rootView; it is exposed publicly, while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final RelativeLayout chatItemContainer;

  @NonNull
  public final ShapeableImageView imageChatAvatar;

  /**
   * Kept alongside imageChatAvatar as a separate view, so callers can switch between the two
   * images.
   */
  @NonNull
  public final ShapeableImageView imageChatNoAvatar;

  @NonNull
  public final TextView textLastMessage;

  @NonNull
  public final TextView textSenderName;

  @NonNull
  public final TextView textUnreadMessagesCount;

  private ViewChatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull FrameLayout avatarContainer,
      @NonNull RelativeLayout chatItemContainer, @NonNull ShapeableImageView imageChatAvatar,
      @NonNull ShapeableImageView imageChatNoAvatar, @NonNull TextView textLastMessage,
      @NonNull TextView textSenderName, @NonNull TextView textUnreadMessagesCount) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.avatarContainer = avatarContainer;
    this.chatItemContainer = chatItemContainer;
    this.imageChatAvatar = imageChatAvatar;
    this.imageChatNoAvatar = imageChatNoAvatar;
    this.textLastMessage = textLastMessage;
    this.textSenderName = textSenderName;
    this.textUnreadMessagesCount = textUnreadMessagesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row's own root; it is added to the parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception after the block reports the child that was
    // actually missing.
    int id;
    missingId: {
      id = R.id.arrow_container;
      LinearLayout arrowContainer = rootView.findViewById(id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      // Taken from the root without any lookup, so id is not updated here; a wrong root type fails
      // on this cast with a ClassCastException rather than a missing-ID error.
      RelativeLayout chatItemContainer = (RelativeLayout) rootView;

      id = R.id.image_chat_avatar;
      ShapeableImageView imageChatAvatar = rootView.findViewById(id);
      if (imageChatAvatar == null) {
        break missingId;
      }

      id = R.id.image_chat_no_avatar;
      ShapeableImageView imageChatNoAvatar = rootView.findViewById(id);
      if (imageChatNoAvatar == null) {
        break missingId;
      }

      id = R.id.text_last_message;
      TextView textLastMessage = rootView.findViewById(id);
      if (textLastMessage == null) {
        break missingId;
      }

      id = R.id.text_sender_name;
      TextView textSenderName = rootView.findViewById(id);
      if (textSenderName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seven children were found.
      id = R.id.text_unread_messages_count;
      TextView textUnreadMessagesCount = rootView.findViewById(id);
      if (textUnreadMessagesCount == null) {
        break missingId;
      }

      return new ViewChatItemBinding((RelativeLayout) rootView, arrowContainer, avatarContainer,
          chatItemContainer, imageChatAvatar, imageChatNoAvatar, textLastMessage, textSenderName,
          textUnreadMessagesCount);
    }
    // Only reached through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
