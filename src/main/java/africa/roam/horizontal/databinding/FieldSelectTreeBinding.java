/*
 * Binds the field_select_tree layout to typed references: a LinearLayout root, a
 * TextInputEditText, a clickable wrapper, a TextInputLayout and a Spinner. Callers either inflate
 * the layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated view straight to bind. bind looks up every child by id once. It stops at the first
 * child it cannot find and throws a NullPointerException naming that id, so each public field of a
 * returned binding is non-null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldSelectTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final TextInputEditText layoutEditText;

  @NonNull
  public final LinearLayoutClickable layoutSelectWrapper;

  @NonNull
  public final TextInputLayout layoutTextInput;

  @NonNull
  public final Spinner spinnerOptions;

  private FieldSelectTreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWrapper, @NonNull TextInputEditText layoutEditText,
      @NonNull LinearLayoutClickable layoutSelectWrapper, @NonNull TextInputLayout layoutTextInput,
      @NonNull Spinner spinnerOptions) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutEditText = layoutEditText;
    this.layoutSelectWrapper = layoutSelectWrapper;
    this.layoutTextInput = layoutTextInput;
    this.spinnerOptions = spinnerOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. Adding happens on the next line instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.field_select_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectTreeBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root must be a LinearLayout or this cast throws ClassCastException; unlike the
      // children, it is not looked up or checked.
      LinearLayout layout_content_wrapper = (LinearLayout) rootView;

      // Lookups run in a fixed order and id is set before each one. If several views are missing,
      // the exception names the first in this order, for example layout_edit_text before
      // spinner_options.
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

      id = R.id.spinner_options;
      Spinner spinnerOptions = rootView.findViewById(id);
      if (spinnerOptions == null) {
        break missingId;
      }

      return new FieldSelectTreeBinding((LinearLayout) rootView, layout_content_wrapper,
          layoutEditText, layoutSelectWrapper, layoutTextInput, spinnerOptions);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
