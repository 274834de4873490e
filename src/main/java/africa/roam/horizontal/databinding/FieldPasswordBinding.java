/*
 * Binds the field_password layout: a password box and a confirmation box, each with its own input
 * layout, under a LinearLayout root. Callers inflate it or bind an inflated view. bind checks the
 * four children in a fixed order, both edit texts first and then both layouts, and it throws on
 * the first gap with that view's resource name, so a returned binding has all four set.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextPassword;

  /**
   * Has the same type as editTextPassword, so the two could be confused at the constructor call;
   * the ids in bind decide which is which.
   */
  @NonNull
  public final TextInputEditText editTextPasswordConfirm;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordConfirm;

  private FieldPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputEditText editTextPasswordConfirm, @NonNull TextInputLayout inputPassword,
      @NonNull TextInputLayout inputPasswordConfirm) {
    this.rootView = rootView;
    this.editTextPassword = editTextPassword;
    this.editTextPasswordConfirm = editTextPasswordConfirm;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id the error names. For example, if only input_password is
    // missing, both edit text lookups succeed first, and the message then names input_password.
    missingId: {
      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_password_confirm;
      TextInputEditText editTextPasswordConfirm = rootView.findViewById(id);
      if (editTextPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_confirm;
      TextInputLayout inputPasswordConfirm = rootView.findViewById(id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }

      // The arguments go in the same order as the constructor's parameters; because both pairs
      // share a type, swapping two of them would still compile but would bind the wrong views.
      return new FieldPasswordBinding((LinearLayout) rootView, editTextPassword,
          editTextPasswordConfirm, inputPassword, inputPasswordConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
