/*
 * Binds the create-listing details segment. inflate builds
 * R.layout.fragment_create_listing_segment_details, and bind finds two ImageSelection views and a
 * properties LinearLayout by id, while the details wrapper is the root itself. The root must be a
 * LinearLayoutCompat, so getRoot() and layoutDetailsWrapper return one object. A missing child
 * makes bind throw a NullPointerException naming its id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ImageSelection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentCreateListingSegmentDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat createListingSegmentDetailsRoot;

  // Both ImageSelection fields share a type, so listing and logo must keep their constructor
  // order, or each gets the other's view with no compile error.
  @NonNull
  public final ImageSelection imageSelectionListing;

  @NonNull
  public final ImageSelection imageSelectionLogo;

  // Set from the root, not by id: it is the same object as getRoot().
  @NonNull
  public final LinearLayoutCompat layoutDetailsWrapper;

  @NonNull
  public final LinearLayout layoutPropertiesWrapper;

  private FragmentCreateListingSegmentDetailsBinding(
      @NonNull LinearLayoutCompat createListingSegmentDetailsRoot,
      @NonNull ImageSelection imageSelectionListing, @NonNull ImageSelection imageSelectionLogo,
      @NonNull LinearLayoutCompat layoutDetailsWrapper,
      @NonNull LinearLayout layoutPropertiesWrapper) {
    this.createListingSegmentDetailsRoot = createListingSegmentDetailsRoot;
    this.imageSelectionListing = imageSelectionListing;
    this.imageSelectionLogo = imageSelectionLogo;
    this.layoutDetailsWrapper = layoutDetailsWrapper;
    this.layoutPropertiesWrapper = layoutPropertiesWrapper;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return createListingSegmentDetailsRoot;
  }

  @NonNull
  public static FragmentCreateListingSegmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateListingSegmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; attaching then
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_listing_segment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateListingSegmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break out of this block leaves id at the failing lookup and reaches the throw below.
    missingId: {
      id = R.id.image_selection_listing;
      ImageSelection imageSelectionListing = rootView.findViewById(id);
      if (imageSelectionListing == null) {
        break missingId;
      }

      id = R.id.image_selection_logo;
      ImageSelection imageSelectionLogo = rootView.findViewById(id);
      if (imageSelectionLogo == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so no id is recorded; a root of another type throws
      // ClassCastException rather than the missing-view error.
      LinearLayoutCompat layoutDetailsWrapper = (LinearLayoutCompat) rootView;

      id = R.id.layout_properties_wrapper;
      LinearLayout layoutPropertiesWrapper = rootView.findViewById(id);
      if (layoutPropertiesWrapper == null) {
        break missingId;
      }

      return new FragmentCreateListingSegmentDetailsBinding((LinearLayoutCompat) rootView,
          imageSelectionListing, imageSelectionLogo, layoutDetailsWrapper, layoutPropertiesWrapper);
    }
    // Example: if layout_properties_wrapper is missing, id holds R.id.layout_properties_wrapper,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
