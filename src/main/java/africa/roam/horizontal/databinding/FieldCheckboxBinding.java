/*
 * Binds the field_checkbox layout: a LinearLayout root holding one SwitchMaterial with the id
 * switch_main. Either inflate overload inflates the layout and calls bind. bind finds the switch
 * and throws a NullPointerException naming switch_main if it is absent. On success, the binding
 * holds the root and the switch for direct use.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FieldCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The switch is a required child, non-null after bind returns.
   */
  @NonNull
  public final SwitchMaterial switchMain;

  private FieldCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchMain) {
    this.rootView = rootView;
    this.switchMain = switchMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView runs when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.field_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCheckboxBinding bind(@NonNull View rootView) {
    // A missing required child breaks out and is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so the switch may sit at any depth
      // under the LinearLayout.
      id = R.id.switch_main;
      SwitchMaterial switchMain = rootView.findViewById(id);
      if (switchMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even when
      // the switch was found.
      return new FieldCheckboxBinding((LinearLayout) rootView, switchMain);
    }
    // There is only one lookup, so id here is always R.id.switch_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
