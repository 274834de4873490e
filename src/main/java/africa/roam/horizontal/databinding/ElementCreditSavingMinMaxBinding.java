/*
 * Binds the element_credit_saving_min_max layout, whose whole content is a single TextView root
 * with no children to look up. inflate builds the view and hands it to bind. bind checks for null,
 * casts the view and wraps it, so getRoot is the only way to reach the text view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ElementCreditSavingMinMaxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ElementCreditSavingMinMaxBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent and leaves it unattached.
   */
  @NonNull
  public static ElementCreditSavingMinMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCreditSavingMinMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.element_credit_saving_min_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCreditSavingMinMaxBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView, because there is no child lookup that
    // would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException.
    return new ElementCreditSavingMinMaxBinding((TextView) rootView);
  }
}
