/*
 * Binds the element_credit_saving_content layout, whose root is a ConstraintLayout, to an icon
 * image and two percent text views. Callers inflate through either inflate overload, or pass an
 * existing view to bind. bind looks up the three children in a fixed order and stops at the first
 * one that is absent. On success, the private constructor stores the root and the three children
 * in final fields for direct access.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ElementCreditSavingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textPercent;

  /**
   * This field and textPercent are two separate views, found by the ids text_percentage and
   * text_percent.
   */
  @NonNull
  public final TextView textPercentage;

  private ElementCreditSavingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull TextView textPercent,
      @NonNull TextView textPercentage) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textPercent = textPercent;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCreditSavingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCreditSavingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it supplies layout params, and attaching happens
    // only through the explicit addView; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.element_credit_saving_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCreditSavingContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // Lookups run icon, then text_percent, then text_percentage, so when several views are
      // missing the message names the earliest one in this order.
      id = R.id.text_percent;
      TextView textPercent = rootView.findViewById(id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = rootView.findViewById(id);
      if (textPercentage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new ElementCreditSavingContentBinding((ConstraintLayout) rootView, imageIcon,
          textPercent, textPercentage);
    }
    // For example, if only text_percentage is missing, id was last set to it, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
