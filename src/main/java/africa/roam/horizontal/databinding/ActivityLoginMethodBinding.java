/*
 * Binds the login-method screen layout, a RelativeLayout root with six required child views.
 * Control follows one path: inflate builds the tree, bind finds each view by id in a fixed order,
 * and the private constructor stores them. A missing view makes bind throw a NullPointerException
 * that names the first absent id, so every field of a returned object is non-null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextViewMultiColor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SignInButton activityLoginMethodGoogleSignIn;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Here button_facebook_login is a MaterialButton, while ActivityLoginBinding binds the same id
   * name as a LoginButton. Each binding's type must match the view in its own layout, or the
   * implicit cast from findViewById throws ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonFacebookLogin;

  @NonNull
  public final TextInputLayout inputMobileNumber;

  /**
   * The Facebook SDK LoginButton is bound separately, under login_button, and is required like the
   * rest.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final TextViewMultiColor textAssistance;

  private ActivityLoginMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull SignInButton activityLoginMethodGoogleSignIn, @NonNull MaterialButton buttonContinue,
      @NonNull MaterialButton buttonFacebookLogin, @NonNull TextInputLayout inputMobileNumber,
      @NonNull LoginButton loginButton, @NonNull TextViewMultiColor textAssistance) {
    this.rootView = rootView;
    this.activityLoginMethodGoogleSignIn = activityLoginMethodGoogleSignIn;
    this.buttonContinue = buttonContinue;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.inputMobileNumber = inputMobileNumber;
    this.loginButton = loginButton;
    this.textAssistance = textAssistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout params; false makes it return the
    // inflated root itself for bind.
    View root = inflater.inflate(R.layout.activity_login_method, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_login_method, a RelativeLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityLoginMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom and id always holds the one being tried. Example: if
    // input_mobile_number is missing, the first three are found and the break reports
    // input_mobile_number, leaving login_button and text_assistance unchecked.
    missingId: {
      id = R.id.activity_login_method_google_sign_in;
      SignInButton activityLoginMethodGoogleSignIn = rootView.findViewById(id);
      if (activityLoginMethodGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_facebook_login;
      MaterialButton buttonFacebookLogin = rootView.findViewById(id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.input_mobile_number;
      TextInputLayout inputMobileNumber = rootView.findViewById(id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      id = R.id.login_button;
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.text_assistance;
      TextViewMultiColor textAssistance = rootView.findViewById(id);
      if (textAssistance == null) {
        break missingId;
      }

      return new ActivityLoginMethodBinding((RelativeLayout) rootView,
          activityLoginMethodGoogleSignIn, buttonContinue, buttonFacebookLogin, inputMobileNumber,
          loginButton, textAssistance);
    }
    // Turns the numeric id into its "package:id/name" form, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
