/*
 * Binds the field_text layout: a LinearLayout root, an EditText, a CustomTextInputLayout and a
 * TextView. Both inflate overloads funnel into bind, which resolves the three children by id in
 * order and throws a NullPointerException naming the first one that is absent. The content wrapper
 * is not a separate lookup but the root itself, so layoutContentWrapper and getRoot return the
 * same object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CustomTextInputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FieldTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CustomTextInputLayout inputText;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final TextView textView;

  private FieldTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull CustomTextInputLayout inputText, @NonNull LinearLayout layoutContentWrapper,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputText = inputText;
    this.layoutContentWrapper = layoutContentWrapper;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root proper layout params. The
    // explicit addView below attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.field_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTextBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // findViewById infers its return type from the assignment. If input_text names a view that
      // is not a CustomTextInputLayout, this line fails with ClassCastException rather than the
      // missing-view exception.
      id = R.id.input_text;
      CustomTextInputLayout inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup; this cast and the one in the constructor call
      // both require the root to be a LinearLayout.
      LinearLayout layout_content_wrapper = (LinearLayout) rootView;

      // text_view is checked last, so it is reported as missing only when edit_text and input_text
      // were both found.
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FieldTextBinding((LinearLayout) rootView, editText, inputText,
          layout_content_wrapper, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
