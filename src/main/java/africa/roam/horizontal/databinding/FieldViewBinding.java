/*
 * Binds the field_view layout: a LinearLayoutCompat root containing a FrameLayout, an
 * IconImageView and a title TextView. Either inflate overload builds the view and passes it to
 * bind. bind looks up the three children in a fixed order and, on the first absent one, throws a
 * NullPointerException carrying that id's resource name. A binding exists only when all three
 * children were found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.garrodex.icons.view.IconImageView;

public final class FieldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by id only; bind adds nothing to this container.
   */
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final IconImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  private FieldViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frameContent, @NonNull IconImageView imageIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the addView below attaches on request and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldViewBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // Checks run as frame_content, image_icon, text_title; if only image_icon and text_title are
      // missing, image_icon is the one reported.
      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.image_icon;
      IconImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; a different root type fails this cast after all three
      // lookups pass.
      return new FieldViewBinding((LinearLayoutCompat) rootView, frameContent, imageIcon,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
