/*
 * Binds the field_number layout: a number edit text and its input layout under a LinearLayout
 * root. Callers inflate through either inflate overload or call bind on an existing view. bind
 * looks up edit_number and then input_text, and it throws on the first one missing, naming it by
 * resource name.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editNumber;

  /**
   * The field is named inputText rather than after the number box, because its name follows the
   * layout id input_text.
   */
  @NonNull
  public final TextInputLayout inputText;

  private FieldNumberBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editNumber,
      @NonNull TextInputLayout inputText) {
    this.rootView = rootView;
    this.editNumber = editNumber;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldNumberBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, only edit_number is reported, since that lookup runs first and
    // leaves the block at once.
    missingId: {
      id = R.id.edit_number;
      TextInputEditText editNumber = rootView.findViewById(id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputLayout inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null views; the root cast throws
      // ClassCastException if the top view is not a LinearLayout.
      return new FieldNumberBinding((LinearLayout) rootView, editNumber, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
