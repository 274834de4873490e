/*
 * Binds the field_number_input_range layout, which holds two input layouts for the upper and lower
 * bounds under a LinearLayout root. The inflate overloads build the view tree and pass it to bind.
 * bind requires both input layouts and throws, naming the missing id, if either is absent. Only
 * the TextInputLayout wrappers are exposed; no edit text fields are bound here.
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

import com.google.android.material.textfield.TextInputLayout;

public final class FieldNumberInputRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputMax;

  @NonNull
  public final TextInputLayout inputMin;

  private FieldNumberInputRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputMax, @NonNull TextInputLayout inputMin) {
    this.rootView = rootView;
    this.inputMax = inputMax;
    this.inputMin = inputMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldNumberInputRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldNumberInputRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_number_input_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldNumberInputRangeBinding bind(@NonNull View rootView) {
    int id;
    // input_max is checked before input_min, so a layout missing both reports input_max.
    missingId: {
      id = R.id.input_max;
      TextInputLayout inputMax = rootView.findViewById(id);
      if (inputMax == null) {
        break missingId;
      }

      id = R.id.input_min;
      TextInputLayout inputMin = rootView.findViewById(id);
      if (inputMin == null) {
        break missingId;
      }

      // The constructor order is root, max, min, matching the lookup order above; swapping the two
      // arguments would still compile, because both have the same type.
      return new FieldNumberInputRangeBinding((LinearLayout) rootView, inputMax, inputMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
