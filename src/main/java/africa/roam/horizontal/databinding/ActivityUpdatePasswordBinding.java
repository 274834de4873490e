/*
 * Binds the activity_update_password layout, a RelativeLayout root with an update button plus a
 * password field and a confirmation code field. Each field is given as both a TextInputLayout and
 * a TextInputEditText. The inflate overloads inflate the layout and call bind, which resolves all
 * five views by ID in a fixed order and builds the binding only when every one is found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonUpdatePassword;

  /**
   * The edit text and its TextInputLayout counterpart are separate lookups, so each ID must exist
   * on its own for bind to succeed.
   */
  @NonNull
  public final TextInputEditText editTextConfirmationCode;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout inputConfirmationCode;

  @NonNull
  public final TextInputLayout inputPassword;

  private ActivityUpdatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonUpdatePassword,
      @NonNull TextInputEditText editTextConfirmationCode,
      @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputLayout inputConfirmationCode, @NonNull TextInputLayout inputPassword) {
    this.rootView = rootView;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.editTextConfirmationCode = editTextConfirmationCode;
    this.editTextPassword = editTextPassword;
    this.inputConfirmationCode = inputConfirmationCode;
    this.inputPassword = inputPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run button_update_password, edit_text_confirmation_code, edit_text_password,
    // input_confirmation_code, input_password. For example, if the password edit text is absent,
    // id holds edit_text_password and the two TextInputLayouts are never looked up.
    missingId: {
      id = R.id.button_update_password;
      MaterialButton buttonUpdatePassword = rootView.findViewById(R.id.button_update_password);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.edit_text_confirmation_code;
      TextInputEditText editTextConfirmationCode = rootView.findViewById(R.id.edit_text_confirmation_code);
      if (editTextConfirmationCode == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = rootView.findViewById(R.id.edit_text_password);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.input_confirmation_code;
      TextInputLayout inputConfirmationCode = rootView.findViewById(R.id.input_confirmation_code);
      if (inputConfirmationCode == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = rootView.findViewById(R.id.input_password);
      if (inputPassword == null) {
        break missingId;
      }

      return new ActivityUpdatePasswordBinding((RelativeLayout) rootView, buttonUpdatePassword,
          editTextConfirmationCode, editTextPassword, inputConfirmationCode, inputPassword);
    }
    // getResourceName turns the failing integer ID into its package:type/name text, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
