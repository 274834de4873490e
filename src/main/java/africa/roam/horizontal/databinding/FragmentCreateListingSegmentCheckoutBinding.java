/*
 * Binds the create-listing checkout segment layout, whose only named view is its root FrameLayout.
 * bind does no id lookups, so it never reports a missing view; it fails only on a null root or one
 * that is not a FrameLayout.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentCreateListingSegmentCheckoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout createListingSegmentCheckoutRoot;

  // The same object as the private root returned by getRoot(), since bind casts the root for both.
  @NonNull
  public final FrameLayout layoutFragmentCheckout;

  private FragmentCreateListingSegmentCheckoutBinding(
      @NonNull FrameLayout createListingSegmentCheckoutRoot,
      @NonNull FrameLayout layoutFragmentCheckout) {
    this.createListingSegmentCheckoutRoot = createListingSegmentCheckoutRoot;
    this.layoutFragmentCheckout = layoutFragmentCheckout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return createListingSegmentCheckoutRoot;
  }

  @NonNull
  public static FragmentCreateListingSegmentCheckoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateListingSegmentCheckoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; a caller asking to attach must
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_listing_segment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateListingSegmentCheckoutBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass both casts, since casting null succeeds, and
    // would end up stored in the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout layoutFragmentCheckout = (FrameLayout) rootView;

    return new FragmentCreateListingSegmentCheckoutBinding((FrameLayout) rootView,
        layoutFragmentCheckout);
  }
}
