/*
 * Wraps the toolbar hero banner layout, a RelativeLayout with one main image, and exposes that
 * image as imageMain. Both inflate overloads create R.layout.view_toolbar_hero_banner and pass its
 * root to bind. bind either returns the holder or throws a NullPointerException naming image_main.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewToolbarHeroBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMain;

  private ViewToolbarHeroBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMain) {
    this.rootView = rootView;
    this.imageMain = imageMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarHeroBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarHeroBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment is done below only when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_hero_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarHeroBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = (ImageView) rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      // Only reached once imageMain is non-null; the root must be a RelativeLayout or the cast
      // throws.
      return new ViewToolbarHeroBannerBinding((RelativeLayout) rootView, imageMain);
    }
    // The single lookup means image_main is the only id this path can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
