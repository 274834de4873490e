/*
 * Wraps the activity_theatres layout, whose RelativeLayout root doubles as
 * activityTheatreContainer, so getRoot and that field return the same view. The inflate overloads
 * inflate the layout and delegate to bind.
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

public final class ActivityTheatresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityTheatreContainer;

  private ActivityTheatresBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTheatreContainer) {
    this.rootView = rootView;
    this.activityTheatreContainer = activityTheatreContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTheatresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTheatresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is manual below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_theatres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTheatresBinding bind(@NonNull View rootView) {
    // No ID lookups happen here, so this check is the only guard against a null root. A root of
    // another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout activityTheatreContainer = (RelativeLayout) rootView;

    return new ActivityTheatresBinding((RelativeLayout) rootView, activityTheatreContainer);
  }
}
