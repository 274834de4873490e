/*
 * Binds the full-screen image layout. inflate builds R.layout.fragment_full_screen_image, and bind
 * fetches the single ImageViewPager child by id. The root must be a RelativeLayout, and a missing
 * pager makes bind throw a NullPointerException naming its id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.image.ImageViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentFullScreenImageBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout fullScreenImageRoot;

  @NonNull
  public final ImageViewPager fragmentFullScreenImageViewpager;

  private FragmentFullScreenImageBinding(@NonNull RelativeLayout fullScreenImageRoot,
      @NonNull ImageViewPager fragmentFullScreenImageViewpager) {
    this.fullScreenImageRoot = fullScreenImageRoot;
    this.fragmentFullScreenImageViewpager = fragmentFullScreenImageViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return fullScreenImageRoot;
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With one lookup, a break here always means the pager is missing, and id holds its id for the
    // message.
    missingId: {
      id = R.id.fragment_full_screen_image_viewpager;
      ImageViewPager fragmentFullScreenImageViewpager = rootView.findViewById(id);
      if (fragmentFullScreenImageViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentFullScreenImageBinding((RelativeLayout) rootView,
          fragmentFullScreenImageViewpager);
    }
    // getResourceName turns the numeric id into its full name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
