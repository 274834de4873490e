/*
 * Wraps the inflated activity_my_businesses layout, whose root RelativeLayout is also exposed as
 * businessFragmentContainer, so both fields refer to the same view. Callers either go through an
 * inflate overload, which ends in bind, or pass an existing root straight to bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyBusinessesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout businessFragmentContainer;

  private ActivityMyBusinessesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout businessFragmentContainer) {
    this.rootView = rootView;
    this.businessFragmentContainer = businessFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBusinessesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBusinessesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater apply the parent's layout
    // params. Attaching is done by hand just below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_businesses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBusinessesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child IDs to look up, because the root itself is the container. The cast
    // throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout businessFragmentContainer = (RelativeLayout) rootView;

    return new ActivityMyBusinessesBinding((RelativeLayout) rootView, businessFragmentContainer);
  }
}
