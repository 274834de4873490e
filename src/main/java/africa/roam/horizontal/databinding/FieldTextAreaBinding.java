/*
 * Binds the field_text_area layout to its LinearLayout root, an EditText and a TextInputLayout.
 * Both inflate overloads inflate the layout without attaching, add it to the parent only on
 * request, and hand the view to bind. bind looks up the two children by id and throws a
 * NullPointerException naming the first missing one, so a returned binding holds only non-null
 * views.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldTextAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextArea;

  @NonNull
  public final TextInputLayout inputTextArea;

  private FieldTextAreaBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextArea,
      @NonNull TextInputLayout inputTextArea) {
    this.rootView = rootView;
    this.editTextArea = editTextArea;
    this.inputTextArea = inputTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is done
    // separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.field_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTextAreaBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // edit_text_area is checked before input_text_area, so if both are missing the message names
      // edit_text_area.
      id = R.id.edit_text_area;
      EditText editTextArea = rootView.findViewById(id);
      if (editTextArea == null) {
        break missingId;
      }

      id = R.id.input_text_area;
      TextInputLayout inputTextArea = rootView.findViewById(id);
      if (inputTextArea == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new FieldTextAreaBinding((LinearLayout) rootView, editTextArea, inputTextArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
