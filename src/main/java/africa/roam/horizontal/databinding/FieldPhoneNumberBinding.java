/*
 * Binds the field_phone_number layout, whose single required child is a LinearLayout that wraps
 * the inputs, inside a LinearLayout root. Both inflate methods pass the new view to bind. bind
 * throws, naming the missing id, if the wrapper is absent.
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

public final class FieldPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root-only field in the mobile number binding, this is a separate child looked up by
   * id.
   */
  @NonNull
  public final LinearLayout layoutInputsWrapper;

  private FieldPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInputsWrapper) {
    this.rootView = rootView;
    this.layoutInputsWrapper = layoutInputsWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any failure always reports layout_inputs_wrapper.
      id = R.id.layout_inputs_wrapper;
      LinearLayout layoutInputsWrapper = rootView.findViewById(id);
      if (layoutInputsWrapper == null) {
        break missingId;
      }

      // Both the root and the child are LinearLayouts, but they are different objects here; the
      // root cast throws ClassCastException if the root has another type.
      return new FieldPhoneNumberBinding((LinearLayout) rootView, layoutInputsWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
