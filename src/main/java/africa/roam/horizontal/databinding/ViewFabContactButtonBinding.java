/*
 * Binds a layout whose root is itself a FloatingActionButton, with no child views to look up.
 * inflate passes the root to bind, which rejects null and casts the root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionButton;

public final class ViewFabContactButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private ViewFabContactButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFabContactButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFabContactButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the button itself; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.view_fab_contact_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFabContactButtonBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only way a null root is
    // rejected rather than silently cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here.
    return new ViewFabContactButtonBinding((FloatingActionButton) rootView);
  }
}
