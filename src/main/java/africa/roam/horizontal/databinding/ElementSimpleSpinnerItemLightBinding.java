/*
 * Binds the element_simple_spinner_item_light layout, whose root TextView is also published as
 * text1. inflate creates the view and passes it to bind. bind null-checks the root and stores the
 * same TextView both as the root and as the field. No lookup is done, so a missing child cannot
 * occur.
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

public final class ElementSimpleSpinnerItemLightBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView; setting its text sets the root's text.
   */
  @NonNull
  public final TextView text1;

  private ElementSimpleSpinnerItemLightBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementSimpleSpinnerItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementSimpleSpinnerItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.element_simple_spinner_item_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementSimpleSpinnerItemLightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this first cast.
    TextView text1 = (TextView) rootView;

    return new ElementSimpleSpinnerItemLightBinding((TextView) rootView, text1);
  }
}
