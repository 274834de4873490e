/*
 * Binds the list_row_expand_select layout, a RelativeLayout root with one required RelativeLayout
 * child, layout_content_wrapper. inflate passes the new root to bind. bind returns a binding when
 * that child exists and throws otherwise.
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

public final class ListRowExpandSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  private ListRowExpandSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowExpandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowExpandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_expand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ListRowExpandSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing-id failure here always names layout_content_wrapper.
      id = R.id.layout_content_wrapper;
      RelativeLayout layoutContentWrapper = (RelativeLayout) rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      // Both the root and the child must be RelativeLayouts for these casts to succeed.
      return new ListRowExpandSelectBinding((RelativeLayout) rootView, layoutContentWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
