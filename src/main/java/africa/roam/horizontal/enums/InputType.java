package africa.roam.horizontal.enums;

import africa.roam.horizontal.R;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

public enum InputType {
  EMAIL, PHONE_NUMBER;

  /**
   * Set the type of input for a text field
   */
  public void format(TextInputLayout inputLayout) {
    switch (this) {
      case EMAIL:
        // TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        inputLayout.getEditText().setInputType(32);
        break;
      case PHONE_NUMBER:
        // TYPE_CLASS_NUMBER
        inputLayout.getEditText().setInputType(2);
        break;
      default:
        break;
    }
  }

  /**
   * Get the error text resource ID to display to the user
   */
  public int getErrorResId(TextInputLayout inputLayout) {
    // Returns 0 when the input is valid; 0 is never a real resource id, so callers can read it as
    // no error.
    switch (this) {
      case EMAIL:
        if (!isValid(inputLayout)) {
          return R.string.error_contact_email_invalid;
        }
        break;
      case PHONE_NUMBER:
        if (!isValid(inputLayout)) {
          return R.string.error_phone_number_format_invalid;
        }
        break;
      default:
        break;
    }
    return 0;
  }

  /**
   * Determine if the input is of the correct type and format
   */
  public boolean isValid(TextInputLayout inputLayout) {
    switch (this) {
      case EMAIL:
        // The whole text must match, so leading or trailing spaces fail.
        return Patterns.EMAIL_ADDRESS.matcher(inputLayout.getEditText().getText().toString()).matches();
      case PHONE_NUMBER:
        // An empty field passes, since it has no non-digit characters; "+" or spaces fail.
        return TextUtils.isDigitsOnly(inputLayout.getEditText().getText().toString());
      default:
        break;
    }
    return true;
  }
}
