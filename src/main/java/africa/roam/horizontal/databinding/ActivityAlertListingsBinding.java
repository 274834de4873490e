/*
 * Inflates or wraps the alert listings layout and exposes its root RelativeLayout through the
 * ViewBinding interface. Both inflate overloads end in bind, which casts the root and stores it
 * twice: once as the private root and once as the public container field. The layout's top view
 * must therefore itself be a RelativeLayout, or the cast throws ClassCastException.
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

public final class ActivityAlertListingsBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAlertListingsContainer;

  private ActivityAlertListingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAlertListingsContainer) {
    this.rootView = rootView;
    this.activityAlertListingsContainer = activityAlertListingsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching fixed to false and adds the view afterwards, so parent is needed
    // only when attaching; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_alert_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertListingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, not a child found by ID, so both fields hold the same
    // object.
    RelativeLayout activityAlertListingsContainer = (RelativeLayout) rootView;

    return new ActivityAlertListingsBinding((RelativeLayout) rootView,
        activityAlertListingsContainer);
  }
}
