/*
 * Binds the field_select layout: an edit text, its input layout and a clickable select wrapper,
 * inside a LinearLayout root that is also exposed as the content wrapper. Callers inflate it or
 * bind an inflated view. bind looks up the three children by id, throws on the first that is
 * absent and fills the content wrapper from the root without a lookup.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root for it instead of searching by
   * id.
   */
  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final TextInputEditText layoutEditText;

  @NonNull
  public final LinearLayoutClickable layoutSelectWrapper;

  @NonNull
  public final TextInputLayout layoutTextInput;

  private FieldSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWrapper, @NonNull TextInputEditText layoutEditText,
      @NonNull LinearLayoutClickable layoutSelectWrapper, @NonNull TextInputLayout layoutTextInput) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutEditText = layoutEditText;
    this.layoutSelectWrapper = layoutSelectWrapper;
    this.layoutTextInput = layoutTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order edit text, select wrapper, input layout; a layout missing
    // several of them reports the earliest in that order.
    missingId: {
      id = R.id.layout_edit_text;
      TextInputEditText layoutEditText = rootView.findViewById(id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layout_select_wrapper;
      LinearLayoutClickable layoutSelectWrapper = rootView.findViewById(id);
      if (layoutSelectWrapper == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = rootView.findViewById(id);
      if (layoutTextInput == null) {
        break missingId;
      }

      // Has no id check because the view is the root; the cast throws ClassCastException if the
      // root is not a LinearLayout, before the constructor runs.
      LinearLayout layoutContentWrapper = (LinearLayout) rootView;

      // Passes the root twice, once as rootView and once as layoutContentWrapper, so changes made
      // through either field affect the same view.
      return new FieldSelectBinding((LinearLayout) rootView, layoutContentWrapper,
          layoutEditText, layoutSelectWrapper, layoutTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
