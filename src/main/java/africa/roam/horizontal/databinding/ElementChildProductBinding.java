/*
 * Wraps the element_child_product layout in an object holding its root RelativeLayout and its two
 * required children: a MaterialButton and a price TextView. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child by id once, so callers can use the
 * public fields instead of searching the view tree again. The object only keeps these view
 * references and holds no other state.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ElementChildProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the view with id button_child_product_button under the root; it is never null once
   * bind returns.
   */
  @NonNull
  public final MaterialButton buttonChildProductButton;

  @NonNull
  public final TextView textChildProductPrice;

  private ElementChildProductBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonChildProductButton,
      @NonNull TextView textChildProductPrice) {
    this.rootView = rootView;
    this.buttonChildProductButton = buttonChildProductButton;
    this.textChildProductPrice = textChildProductPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementChildProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementChildProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent, and
    // attaching is left to the addView call below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.element_child_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementChildProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_child_product_button;
      MaterialButton buttonChildProductButton = rootView.findViewById(id);
      if (buttonChildProductButton == null) {
        break missingId;
      }

      id = R.id.text_child_product_price;
      TextView textChildProductPrice = rootView.findViewById(id);
      if (textChildProductPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ElementChildProductBinding((RelativeLayout) rootView, buttonChildProductButton,
          textChildProductPrice);
    }
    // id still holds the lookup that failed: if the button is found but the price is not, the
    // message names text_child_product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
