/*
 * Binds the fab_create_listing_quick_button layout, whose root is a com.github.clans.fab
 * FloatingActionButton, and exposes just that root. inflate creates the view and delegates to
 * bind. bind only null-checks and casts the view, so it cannot fail on a missing id.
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

public final class FabCreateListingQuickButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Stores only the root; there are no child fields.
   */
  private FabCreateListingQuickButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCreateListingQuickButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabCreateListingQuickButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while attach stays false; attachToParent true then adds
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fab_create_listing_quick_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabCreateListingQuickButtonBinding bind(@NonNull View rootView) {
    // A null root stops here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is exactly this library's
    // FloatingActionButton or a subclass of it.
    return new FabCreateListingQuickButtonBinding((FloatingActionButton) rootView);
  }
}
