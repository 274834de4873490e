/*
 * Binds the element_landing_category layout, whose ConstraintLayout root holds an IconImageView
 * and a title TextView. inflate builds the view and passes it to bind. bind finds the image first
 * and then the title, and stops at the first that is absent. The resulting binding keeps final
 * references, so callers can fill in the category without searching the tree again.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.garrodex.icons.view.IconImageView;

public final class ElementLandingCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id image_category; typed as IconImageView, so a view of another type under that
   * id throws at assignment.
   */
  @NonNull
  public final IconImageView imageCategory;

  @NonNull
  public final TextView textCategoryTitle;

  private ElementLandingCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconImageView imageCategory, @NonNull TextView textCategoryTitle) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.textCategoryTitle = textCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementLandingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementLandingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true adds the view through addView
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.element_landing_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementLandingCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_category;
      IconImageView imageCategory = rootView.findViewById(id);
      if (imageCategory == null) {
        break missingId;
      }

      // This lookup runs only after the image was found, so a layout missing both views reports
      // image_category.
      id = R.id.text_category_title;
      TextView textCategoryTitle = rootView.findViewById(id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ElementLandingCategoryBinding((ConstraintLayout) rootView, imageCategory,
          textCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
