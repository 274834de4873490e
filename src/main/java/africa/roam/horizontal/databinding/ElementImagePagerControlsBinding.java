/*
 * Binds the element_image_pager_controls layout: a RelativeLayout root holding left and right
 * scroll images and a position TextView. The root is also published as layoutImageControlWrapper.
 * Either inflate overload inflates the layout and calls bind. bind looks up three children by id
 * in order and casts the root for the wrapper field. Success returns a binding whose fields stay
 * fixed. A missing child ends in a NullPointerException that names its resource.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ElementImagePagerControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageScrollLeft;

  @NonNull
  public final ImageView imageScrollRight;

  /**
   * Refers to the root itself, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layoutImageControlWrapper;

  @NonNull
  public final TextView textImagePosition;

  private ElementImagePagerControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageScrollLeft, @NonNull ImageView imageScrollRight,
      @NonNull RelativeLayout layoutImageControlWrapper, @NonNull TextView textImagePosition) {
    this.rootView = rootView;
    this.imageScrollLeft = imageScrollLeft;
    this.imageScrollRight = imageScrollRight;
    this.layoutImageControlWrapper = layoutImageControlWrapper;
    this.textImagePosition = textImagePosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementImagePagerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementImagePagerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params while attach stays false; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_image_pager_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementImagePagerControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_scroll_left;
      ImageView imageScrollLeft = rootView.findViewById(id);
      if (imageScrollLeft == null) {
        break missingId;
      }

      id = R.id.image_scroll_right;
      ImageView imageScrollRight = rootView.findViewById(id);
      if (imageScrollRight == null) {
        break missingId;
      }

      // The wrapper is taken from the root without any lookup, so id is not changed here; if
      // text_image_position is then missing, id already names that view.
      RelativeLayout layoutImageControlWrapper = (RelativeLayout) rootView;

      id = R.id.text_image_position;
      TextView textImagePosition = rootView.findViewById(id);
      if (textImagePosition == null) {
        break missingId;
      }

      // The root is cast twice, once above for the wrapper and once here, and both refer to the
      // same object; a non-RelativeLayout root throws ClassCastException at the first cast.
      return new ElementImagePagerControlsBinding((RelativeLayout) rootView, imageScrollLeft,
          imageScrollRight, layoutImageControlWrapper, textImagePosition);
    }
    // For example, with both scroll images present and the position text absent, id equals
    // R.id.text_image_position, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
