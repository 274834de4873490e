/*
 * Binds the mobile verification layout, a RelativeLayout root with four required children: two
 * buttons, an input layout and a progress bar. inflate builds the tree and passes its root to
 * bind. bind finds each child by id in order and throws a NullPointerException naming the first
 * one missing, so the private constructor receives only non-null views.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMobileVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonResendCode;

  @NonNull
  public final MaterialButton buttonVerifyCode;

  /**
   * The text field inside this TextInputLayout is reached through it, for example with
   * getEditText().
   */
  @NonNull
  public final TextInputLayout inputConfirmationCode;

  @NonNull
  public final ProgressBar progressVerify;

  private ActivityMobileVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonResendCode, @NonNull MaterialButton buttonVerifyCode,
      @NonNull TextInputLayout inputConfirmationCode, @NonNull ProgressBar progressVerify) {
    this.rootView = rootView;
    this.buttonResendCode = buttonResendCode;
    this.buttonVerifyCode = buttonVerifyCode;
    this.inputConfirmationCode = inputConfirmationCode;
    this.progressVerify = progressVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; false keeps the returned view the root, which
    // bind requires.
    View root = inflater.inflate(R.layout.activity_mobile_verification, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order here fixes which id is reported: if both buttons exist but input_confirmation_code
    // does not, the break happens at the third step and progress_verify is never looked up.
    missingId: {
      id = R.id.button_resend_code;
      MaterialButton buttonResendCode = rootView.findViewById(id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.button_verify_code;
      MaterialButton buttonVerifyCode = rootView.findViewById(id);
      if (buttonVerifyCode == null) {
        break missingId;
      }

      id = R.id.input_confirmation_code;
      TextInputLayout inputConfirmationCode = rootView.findViewById(id);
      if (inputConfirmationCode == null) {
        break missingId;
      }

      id = R.id.progress_verify;
      ProgressBar progressVerify = rootView.findViewById(id);
      if (progressVerify == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new ActivityMobileVerificationBinding((RelativeLayout) rootView, buttonResendCode,
          buttonVerifyCode, inputConfirmationCode, progressVerify);
    }
    // For example, a missing progress_verify gives a message ending in ":id/progress_verify".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
