/*
 * Holds the chat message input row: a send image and a Material TextInputLayout inside a
 * LinearLayout root. Callers inflate R.layout.view_text_input_chat_message or bind an existing
 * root. Both paths return a holder only after each of the two children is found by id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewTextInputChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSend;

  /**
   * Refers to the Material text field container rather than the editable field inside it.
   */
  @NonNull
  public final TextInputLayout layoutTextInput;

  private ViewTextInputChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSend, @NonNull TextInputLayout layoutTextInput) {
    this.rootView = rootView;
    this.imageSend = imageSend;
    this.layoutTextInput = layoutTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens in the next step only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_text_input_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_send;
      ImageView imageSend = (ImageView) rootView.findViewById(id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      // A view with this id that is not a TextInputLayout makes the cast throw ClassCastException
      // instead of taking the missing-id path.
      TextInputLayout layoutTextInput = (TextInputLayout) rootView.findViewById(id);
      if (layoutTextInput == null) {
        break missingId;
      }

      return new ViewTextInputChatMessageBinding((LinearLayout) rootView, imageSend,
          layoutTextInput);
    }
    // id holds image_send or layout_text_input, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
