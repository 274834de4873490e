/*
 * Gives typed access to the views of the field_date layout: a date text box, its input layout and
 * the clickable root that wraps them. Both inflate methods end in bind, and bind can also be
 * called on a view that is already inflated. A binding is returned only when every required child
 * is found, so callers can use its fields without null checks.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutClickable rootView;

  @NonNull
  public final TextInputEditText editDate;

  @NonNull
  public final TextInputLayout inputDate;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by looking up a child.
   */
  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldDateBinding(@NonNull LinearLayoutClickable rootView,
      @NonNull TextInputEditText editDate, @NonNull TextInputLayout inputDate,
      @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editDate = editDate;
    this.inputDate = inputDate;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public LinearLayoutClickable getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout parameters that
    // suit the parent, while the actual attaching stays under the flag checked next.
    View root = inflater.inflate(R.layout.field_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that failed,
    // and the code after the block reports that id by its resource name.
    missingId: {
      id = R.id.edit_date;
      TextInputEditText editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.input_date;
      TextInputLayout inputDate = rootView.findViewById(id);
      if (inputDate == null) {
        break missingId;
      }

      // Has no id check because it is the root; if the root is not a LinearLayoutClickable, this
      // cast throws ClassCastException instead of the missing-view error.
      LinearLayoutClickable layoutWrapper = (LinearLayoutClickable) rootView;

      return new FieldDateBinding((LinearLayoutClickable) rootView, editDate, inputDate,
          layoutWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
