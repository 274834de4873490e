/*
 * Wraps a layout whose root is itself a TextButtonSelector, so the binding holds only that root
 * and bind performs no child lookups. Inflating always ends in bind, and getRoot returns the
 * selector typed as TextButtonSelector so callers need no cast.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextButtonSelector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalSelectorItemBinding implements ViewBinding {
  @NonNull
  private final TextButtonSelector rootView;

  private ViewHorizontalSelectorItemBinding(@NonNull TextButtonSelector rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextButtonSelector getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalSelectorItemBinding bind(@NonNull View rootView) {
    // With no children to look up, bind makes only two checks. This null test throws a
    // NullPointerException naming rootView, and the cast below throws ClassCastException for any
    // other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHorizontalSelectorItemBinding((TextButtonSelector) rootView);
  }
}
