/*
 * Binds the element_field_select_icon layout, whose root is itself an IconImageView. bind exposes
 * that single view twice: through getRoot and through the imageIcon field. inflate creates the
 * view and passes it to bind. Because nothing is searched for, the only failures are a null root
 * or a root of the wrong type.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.garrodex.icons.view.IconImageView;

public final class ElementFieldSelectIconBinding implements ViewBinding {
  @NonNull
  private final IconImageView rootView;

  /**
   * Holds the same instance as rootView, not a child of it.
   */
  @NonNull
  public final IconImageView imageIcon;

  private ElementFieldSelectIconBinding(@NonNull IconImageView rootView,
      @NonNull IconImageView imageIcon) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public IconImageView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the view stays detached.
   */
  @NonNull
  public static ElementFieldSelectIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFieldSelectIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires parent to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.element_field_select_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFieldSelectIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A wrong root type throws ClassCastException here, before the constructor runs.
    IconImageView imageIcon = (IconImageView) rootView;

    return new ElementFieldSelectIconBinding((IconImageView) rootView, imageIcon);
  }
}
