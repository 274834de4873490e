/*
 * Binds the fab_create_listing_button layout, whose root is a FloatingActionButton from the
 * com.github.clans.fab library, and exposes only that root. inflate creates the view and hands it
 * to bind. bind checks for null, casts the view and wraps it, with no child lookups.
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

public final class FabCreateListingButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Keeps the root as its only state.
   */
  private FabCreateListingButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCreateListingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the button detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabCreateListingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching needs attachToParent true and a non-null
    // parent.
    View root = inflater.inflate(R.layout.fab_create_listing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabCreateListingButtonBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since the layout has no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException, including a FloatingActionButton from
    // another package.
    return new FabCreateListingButtonBinding((FloatingActionButton) rootView);
  }
}
