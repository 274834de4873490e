/*
 * Binds the field_year_range layout: a LinearLayout root, a TextInputEditText, a TextInputLayout
 * and a LinearLayoutClickable wrapper. Both inflate overloads hand the inflated view to bind. bind
 * resolves the three children by id in order and throws a NullPointerException naming the first
 * missing id. The wrapper is looked up by its own id rather than taken from the root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldYearRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editYear;

  @NonNull
  public final TextInputLayout inputYearRange;

  /**
   * Resolved through layout_wrapper, so it is whichever view carries that id within the root, not
   * the root by construction.
   */
  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldYearRangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editYear, @NonNull TextInputLayout inputYearRange,
      @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editYear = editYear;
    this.inputYearRange = inputYearRange;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldYearRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldYearRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params come from the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.field_year_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldYearRangeBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.edit_year;
      TextInputEditText editYear = rootView.findViewById(id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.input_year_range;
      TextInputLayout inputYearRange = rootView.findViewById(id);
      if (inputYearRange == null) {
        break missingId;
      }

      // Checked last, so a missing wrapper is reported only when edit_year and input_year_range
      // both exist.
      id = R.id.layout_wrapper;
      LinearLayoutClickable layoutWrapper = rootView.findViewById(id);
      if (layoutWrapper == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new FieldYearRangeBinding((LinearLayout) rootView, editYear, inputYearRange,
          layoutWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
