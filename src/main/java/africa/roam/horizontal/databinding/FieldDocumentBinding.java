/*
 * Binds the field_document layout: a document text box, its input layout, a delete image and a
 * clickable wrapper, all inside a RelativeLayout root. The inflate methods build the tree and hand
 * it to bind, which checks the four children in a fixed order. The first missing child stops the
 * search and is reported.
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

public final class FieldDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editDocument;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final TextInputLayout inputDocument;

  /**
   * Unlike the wrapper in the date field, this is a separate child found by id under the root, not
   * the root itself.
   */
  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editDocument, @NonNull ImageView imageDelete,
      @NonNull TextInputLayout inputDocument, @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editDocument = editDocument;
    this.imageDelete = imageDelete;
    this.inputDocument = inputDocument;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDocumentBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id the error names. For example, if both image_delete
    // and input_document are missing, the message names image_delete, because its lookup runs
    // first and breaks out of the block.
    missingId: {
      id = R.id.edit_document;
      TextInputEditText editDocument = rootView.findViewById(id);
      if (editDocument == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.input_document;
      TextInputLayout inputDocument = rootView.findViewById(id);
      if (inputDocument == null) {
        break missingId;
      }

      id = R.id.layout_wrapper;
      LinearLayoutClickable layoutWrapper = rootView.findViewById(id);
      if (layoutWrapper == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The root cast still throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new FieldDocumentBinding((RelativeLayout) rootView, editDocument, imageDelete,
          inputDocument, layoutWrapper);
    }
    // Turns the int id that failed into its full resource name so the exception message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
