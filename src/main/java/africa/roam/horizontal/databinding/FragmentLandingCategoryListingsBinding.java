/*
 * Binds the landing category listings layout. inflate builds
 * R.layout.fragment_landing_category_listings, and bind fetches a header TextView and a
 * LinearLayout container by id. The root must be a LinearLayout, and bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentLandingCategoryListingsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout landingCategoryListingsRoot;

  @NonNull
  public final TextView fragmentLandingCategoryHeaderTitle;

  @NonNull
  public final LinearLayout fragmentLandingCategoryListingsContainer;

  private FragmentLandingCategoryListingsBinding(@NonNull LinearLayout landingCategoryListingsRoot,
      @NonNull TextView fragmentLandingCategoryHeaderTitle,
      @NonNull LinearLayout fragmentLandingCategoryListingsContainer) {
    this.landingCategoryListingsRoot = landingCategoryListingsRoot;
    this.fragmentLandingCategoryHeaderTitle = fragmentLandingCategoryHeaderTitle;
    this.fragmentLandingCategoryListingsContainer = fragmentLandingCategoryListingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return landingCategoryListingsRoot;
  }

  @NonNull
  public static FragmentLandingCategoryListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingCategoryListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout root, not the parent; attaching by hand needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing_category_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingCategoryListingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id holding the lookup that failed.
    missingId: {
      id = R.id.fragment_landing_category_header_title;
      TextView fragmentLandingCategoryHeaderTitle = rootView.findViewById(id);
      if (fragmentLandingCategoryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.fragment_landing_category_listings_container;
      LinearLayout fragmentLandingCategoryListingsContainer = rootView.findViewById(id);
      if (fragmentLandingCategoryListingsContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and throws ClassCastException if it is another type.
      return new FragmentLandingCategoryListingsBinding((LinearLayout) rootView,
          fragmentLandingCategoryHeaderTitle, fragmentLandingCategoryListingsContainer);
    }
    // Example: if the header is found but fragment_landing_category_listings_container is not, id
    // keeps the container's id, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
