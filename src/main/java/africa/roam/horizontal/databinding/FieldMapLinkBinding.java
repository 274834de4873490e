/*
 * Binds the field_map_link layout: a remove image, a clickable content wrapper, and an edit text
 * with its input layout, all under a RelativeLayout root. Callers inflate it or pass an inflated
 * view to bind. bind resolves the four children by id in declaration order, stops at the first one
 * that is absent and throws, so a returned binding has every field set.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldMapLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageRemove;

  /**
   * Found by id as a child, so it is a different view from the root.
   */
  @NonNull
  public final LinearLayoutClickable layoutContentWrapper;

  @NonNull
  public final TextInputEditText layoutEditText;

  @NonNull
  public final TextInputLayout layoutTextInput;

  private FieldMapLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageRemove,
      @NonNull LinearLayoutClickable layoutContentWrapper,
      @NonNull TextInputEditText layoutEditText, @NonNull TextInputLayout layoutTextInput) {
    this.rootView = rootView;
    this.imageRemove = imageRemove;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutEditText = layoutEditText;
    this.layoutTextInput = layoutTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldMapLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldMapLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_map_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldMapLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when the block exits, id names the view that
    // was not found. For example, a layout without layout_edit_text gets through image_remove and
    // layout_content_wrapper and then reports layout_edit_text.
    missingId: {
      id = R.id.image_remove;
      ImageView imageRemove = rootView.findViewById(id);
      if (imageRemove == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      LinearLayoutClickable layoutContentWrapper = rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_edit_text;
      TextInputEditText layoutEditText = rootView.findViewById(id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = rootView.findViewById(id);
      if (layoutTextInput == null) {
        break missingId;
      }

      // The casts on the found children are implicit through findViewById's generic return type;
      // only the root is cast here, and it throws ClassCastException if it is not a
      // RelativeLayout.
      return new FieldMapLinkBinding((RelativeLayout) rootView, imageRemove, layoutContentWrapper,
          layoutEditText, layoutTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
