/*
 * Binds the field_mobile_number layout, which exposes no child views; its one public field is the
 * LinearLayout root itself. Both inflate methods finish in bind. Because there are no lookups,
 * bind can fail only on a null or wrongly typed root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FieldMobileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout layoutContentWrapper;

  private FieldMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldMobileNumberBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this explicit check is the only guard:
    // a null root fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same view and throw ClassCastException if the root is not a
    // LinearLayout.
    return new FieldMobileNumberBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
