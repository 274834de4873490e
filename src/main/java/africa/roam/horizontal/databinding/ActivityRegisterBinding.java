/*
 * Binds the activity_register layout, a RelativeLayout root with a register MaterialButton and a
 * LinearLayout of fields. bind finds the button, then the fields container, and constructs the
 * binding only if both exist. The inflate overloads inflate the layout and call bind on the
 * result.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final LinearLayout layoutFields;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonRegister, @NonNull LinearLayout layoutFields) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.layoutFields = layoutFields;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // When button_register is missing, layout_fields is never looked up, so the error reports only
    // the button's ID.
    missingId: {
      id = R.id.button_register;
      MaterialButton buttonRegister = rootView.findViewById(R.id.button_register);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = rootView.findViewById(R.id.layout_fields);
      if (layoutFields == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast still throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new ActivityRegisterBinding((RelativeLayout) rootView, buttonRegister, layoutFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
