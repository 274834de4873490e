/*
 * Binds the element_listing_add_image layout: a RelativeLayout root holding a preview image, a
 * remove image and a ProgressBar. inflate creates the view and passes it to bind. bind resolves
 * all three children by id before it builds the binding, so a returned binding always has all
 * three fields set. A missing child stops the lookups and is reported by its resource name.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ElementListingAddImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imageRemove;

  /**
   * Found by the id progress_image; it is a plain ProgressBar field, and nothing here sets its
   * visibility or progress.
   */
  @NonNull
  public final ProgressBar progressImage;

  private ElementListingAddImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagePreview, @NonNull ImageView imageRemove,
      @NonNull ProgressBar progressImage) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.imageRemove = imageRemove;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementListingAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementListingAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_listing_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementListingAddImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_preview;
      ImageView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_remove;
      ImageView imageRemove = rootView.findViewById(id);
      if (imageRemove == null) {
        break missingId;
      }

      // This is the last lookup, so if preview and remove exist but progress_image does not, id
      // holds progress_image when the break runs.
      id = R.id.progress_image;
      ProgressBar progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout.
      return new ElementListingAddImageBinding((RelativeLayout) rootView, imagePreview, imageRemove,
          progressImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
