/*
 * Wraps the login screen layout, whose root is a RelativeLayout, and holds final references to ten
 * of its child views so callers reach them without their own lookups. Control runs from either
 * inflate overload, which builds the view tree, into bind, which looks up each view by id and
 * hands them all to the private constructor. bind can also be called alone on a tree built
 * elsewhere. Any required view that is absent stops binding with a NullPointerException naming its
 * id, so a returned object never holds a null reference.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind finds every child field somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Facebook SDK LoginButton, so the view under button_facebook_login in this layout
   * must be that class, or the implicit cast from findViewById throws ClassCastException.
   */
  @NonNull
  public final LoginButton buttonFacebookLogin;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final ShapeableImageView imageFacebookLogin;

  @NonNull
  public final ShapeableImageView imageGoogleLogin;

  @NonNull
  public final LinearLayout layoutFields;

  @NonNull
  public final LinearLayout layoutSocialLogins;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextView textOr;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is why each argument
   * can be non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LoginButton buttonFacebookLogin, @NonNull MaterialButton buttonLogin,
      @NonNull MaterialButton buttonRegister, @NonNull SignInButton googleSignInButton,
      @NonNull ShapeableImageView imageFacebookLogin,
      @NonNull ShapeableImageView imageGoogleLogin, @NonNull LinearLayout layoutFields,
      @NonNull LinearLayout layoutSocialLogins, @NonNull TextView textForgotPassword,
      @NonNull TextView textOr) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.googleSignInButton = googleSignInButton;
    this.imageFacebookLogin = imageFacebookLogin;
    this.imageGoogleLogin = imageGoogleLogin;
    this.layoutFields = layoutFields;
    this.layoutSocialLogins = layoutSocialLogins;
    this.textForgotPassword = textForgotPassword;
    this.textOr = textOr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that need a container are not
   * applied and the root is attached nowhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent, while it still returns the inflated root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of activity_login, a RelativeLayout; any other root type makes the cast at
   * the end throw ClassCastException, even after all lookups succeed.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findViewById searches rootView and all its descendants. Each step stores its id before
    // testing, so on a break, id names the view that failed and later lookups are skipped.
    // Example: with button_login absent, button_facebook_login is found, the second step breaks,
    // and the message names button_login.
    missingId: {
      id = R.id.button_facebook_login;
      LoginButton buttonFacebookLogin = rootView.findViewById(id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.button_login;
      MaterialButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      SignInButton googleSignInButton = rootView.findViewById(id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.image_facebook_login;
      ShapeableImageView imageFacebookLogin = rootView.findViewById(id);
      if (imageFacebookLogin == null) {
        break missingId;
      }

      id = R.id.image_google_login;
      ShapeableImageView imageGoogleLogin = rootView.findViewById(id);
      if (imageGoogleLogin == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = rootView.findViewById(id);
      if (layoutFields == null) {
        break missingId;
      }

      id = R.id.layout_social_logins;
      LinearLayout layoutSocialLogins = rootView.findViewById(id);
      if (layoutSocialLogins == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      TextView textForgotPassword = rootView.findViewById(id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, buttonFacebookLogin, buttonLogin,
          buttonRegister, googleSignInButton, imageFacebookLogin, imageGoogleLogin, layoutFields,
          layoutSocialLogins, textForgotPassword, textOr);
    }
    // getResourceName returns the full "package:id/name" form, for example ending in ":id/text_or"
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
