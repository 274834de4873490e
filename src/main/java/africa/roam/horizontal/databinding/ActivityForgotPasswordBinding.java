/*
 * Holds typed references to the forgot-password screen's views: a RelativeLayout root, an
 * update-password MaterialButton and a LinearLayout of fields. An instance comes either from
 * inflate, which builds activity_forgot_password and passes its root to bind, or from bind called
 * on a view that is already inflated. bind looks up each child by id and throws as soon as one is
 * absent. As a result, every public field of a returned binding is non-null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonUpdatePassword;

  @NonNull
  public final LinearLayout layoutFields;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonUpdatePassword, @NonNull LinearLayout layoutFields) {
    this.rootView = rootView;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.layoutFields = layoutFields;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters resolve against it, but attachToRoot is
    // always false. This makes the inflater return the inflated root itself rather than parent,
    // and attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. id is assigned
    // before every lookup, so after a break it still holds the first id that was not found. The
    // local missingId below shares the label's name legally, since labels and variables live in
    // separate namespaces.
    missingId: {
      id = R.id.button_update_password;
      MaterialButton buttonUpdatePassword = rootView.findViewById(id);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = rootView.findViewById(id);
      if (layoutFields == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, buttonUpdatePassword,
          layoutFields);
    }
    // Example: if button_update_password is found but layout_fields is not, id holds
    // R.id.layout_fields. The message then ends with the full resource name, whose type and entry
    // part is id/layout_fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
