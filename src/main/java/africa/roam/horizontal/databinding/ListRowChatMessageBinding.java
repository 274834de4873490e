/*
 * Binds the list_row_chat_message layout, a CardView row with message and date texts, a file
 * container with its icon and name, and an image with its placeholder, retry icon, progress bar
 * and loading text. inflate produces the view tree and passes it to bind, which resolves ten
 * children by id in a fixed order. cardMain is not looked up; it is the root itself, so it and
 * getRoot return the same object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ListRowChatMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView; bind assigns both from the view it is given.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final RelativeLayout chatFileContainer;

  @NonNull
  public final AppCompatImageView chatFileIcon;

  @NonNull
  public final TextView chatFileName;

  @NonNull
  public final TextView chatViewDate;

  @NonNull
  public final ImageView chatViewImage;

  @NonNull
  public final LinearLayout chatViewImagePlaceholder;

  @NonNull
  public final TextView chatViewMessage;

  @NonNull
  public final AppCompatImageView imageRetry;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final TextView textImageLoading;

  /**
   * Only bind calls this, passing rootView twice: once as the root and once as cardMain.
   */
  private ListRowChatMessageBinding(@NonNull CardView rootView, @NonNull CardView cardMain,
      @NonNull RelativeLayout chatFileContainer, @NonNull AppCompatImageView chatFileIcon,
      @NonNull TextView chatFileName, @NonNull TextView chatViewDate,
      @NonNull ImageView chatViewImage, @NonNull LinearLayout chatViewImagePlaceholder,
      @NonNull TextView chatViewMessage, @NonNull AppCompatImageView imageRetry,
      @NonNull ProgressBar progressImage, @NonNull TextView textImageLoading) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.chatFileContainer = chatFileContainer;
    this.chatFileIcon = chatFileIcon;
    this.chatFileName = chatFileName;
    this.chatViewDate = chatViewDate;
    this.chatViewImage = chatViewImage;
    this.chatViewImagePlaceholder = chatViewImagePlaceholder;
    this.chatViewMessage = chatViewMessage;
    this.imageRetry = imageRetry;
    this.progressImage = progressImage;
    this.textImageLoading = textImageLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false whatever the flag says. With attach true the inflater returns the
    // parent rather than the new root, and bind would then search the wrong view. addView below is
    // the only path that attaches.
    View root = inflater.inflate(R.layout.list_row_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowChatMessageBinding bind(@NonNull View rootView) {
    int id;
    // The cast of rootView to CardView happens before any lookup. A root of another type throws
    // ClassCastException here, before any missing-id report.
    missingId: {
      // The root card is also exposed as cardMain.
      CardView cardMain = (CardView) rootView;

      id = R.id.chat_file_container;
      RelativeLayout chatFileContainer = (RelativeLayout) rootView.findViewById(id);
      if (chatFileContainer == null) {
        break missingId;
      }

      id = R.id.chat_file_icon;
      AppCompatImageView chatFileIcon = (AppCompatImageView) rootView.findViewById(id);
      if (chatFileIcon == null) {
        break missingId;
      }

      id = R.id.chat_file_name;
      TextView chatFileName = (TextView) rootView.findViewById(id);
      if (chatFileName == null) {
        break missingId;
      }

      id = R.id.chat_view_date;
      TextView chatViewDate = (TextView) rootView.findViewById(id);
      if (chatViewDate == null) {
        break missingId;
      }

      // chat_view_image is cast to ImageView, so a subclass works but any other type fails the
      // cast.
      id = R.id.chat_view_image;
      ImageView chatViewImage = (ImageView) rootView.findViewById(id);
      if (chatViewImage == null) {
        break missingId;
      }

      id = R.id.chat_view_image_placeholder;
      LinearLayout chatViewImagePlaceholder = (LinearLayout) rootView.findViewById(id);
      if (chatViewImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.chat_view_message;
      TextView chatViewMessage = (TextView) rootView.findViewById(id);
      if (chatViewMessage == null) {
        break missingId;
      }

      id = R.id.image_retry;
      AppCompatImageView imageRetry = (AppCompatImageView) rootView.findViewById(id);
      if (imageRetry == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = (ProgressBar) rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      // Last lookup; if it fails, id holds text_image_loading for the message below.
      id = R.id.text_image_loading;
      TextView textImageLoading = (TextView) rootView.findViewById(id);
      if (textImageLoading == null) {
        break missingId;
      }

      return new ListRowChatMessageBinding((CardView) rootView, cardMain, chatFileContainer,
          chatFileIcon, chatFileName, chatViewDate, chatViewImage, chatViewImagePlaceholder,
          chatViewMessage, imageRetry, progressImage, textImageLoading);
    }
    // Built from the id left by the failed lookup. For example, a layout without progress_image
    // gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
