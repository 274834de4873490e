/*
 * Binds the toolbar search layout, whose root is itself the Toolbar. bind looks up the SearchView
 * by ID and reuses the root for the toolbar field.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/layout_toolbar_search
 */
public final class LayoutToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final SearchView searchToolbar;

  /**
   * Holds the same Toolbar instance as rootView, so toolbar and getRoot() return one object.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarSearchBinding(@NonNull Toolbar rootView, @NonNull SearchView searchToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding on request makes root the Toolbar rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.search_toolbar;
      SearchView searchToolbar = rootView.findViewById(id);
      if (searchToolbar == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so a layout whose root is not a
      // Toolbar throws ClassCastException instead of the missing-view error.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutToolbarSearchBinding((Toolbar) rootView, searchToolbar, toolbar);
    }
    // Only search_toolbar can reach this point, since the toolbar comes from the root without a
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
