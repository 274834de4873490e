/*
 * Binds the labelled text input layout: a LinearLayout root holding a title TextView and a
 * TextInputLayout. bind looks up input_main and then text_title. It throws a NullPointerException
 * with the resource name of whichever lookup returned null first.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextInputLayout wrapper; the edit field inside it is not bound here and must be reached
   * through this view.
   */
  @NonNull
  public final TextInputLayout inputMain;

  @NonNull
  public final TextView textTitle;

  private ViewEdittextBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputMain,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.inputMain = inputMain;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; attaching when requested needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdittextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_main;
      TextInputLayout inputMain = rootView.findViewById(id);
      if (inputMain == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ViewEdittextBinding((LinearLayout) rootView, inputMain, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
