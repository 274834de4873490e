/*
 * Binds the field_time layout, whose root is a LinearLayoutClickable holding a TextInputEditText
 * and a TextInputLayout. bind looks up the two inputs by id and reports the first missing one
 * through a NullPointerException. It then reuses the root as layoutWrapper. Both inflate overloads
 * end in bind, so every returned binding has all its references set, with rootView and
 * layoutWrapper being the same object.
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

public final class FieldTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutClickable rootView;

  @NonNull
  public final TextInputEditText editTime;

  @NonNull
  public final TextInputLayout inputTime;

  /**
   * Same object as the root; bind never searches for a layout_wrapper id here.
   */
  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldTimeBinding(@NonNull LinearLayoutClickable rootView,
      @NonNull TextInputEditText editTime, @NonNull TextInputLayout inputTime,
      @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editTime = editTime;
    this.inputTime = inputTime;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public LinearLayoutClickable getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the inflater only uses parent for layout
    // params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.field_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTimeBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.edit_time;
      TextInputEditText editTime = rootView.findViewById(id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.input_time;
      TextInputLayout inputTime = rootView.findViewById(id);
      if (inputTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayoutClickable; it runs only
      // after both lookups succeed.
      LinearLayoutClickable layout_wrapper = (LinearLayoutClickable) rootView;

      return new FieldTimeBinding((LinearLayoutClickable) rootView, editTime, inputTime,
          layout_wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
