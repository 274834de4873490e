/*
 * Wraps the phone number input layout: a RelativeLayout root holding one LinearLayout found by id.
 * Callers either inflate the layout, which always ends in bind, or call bind on a root they
 * already hold. Either way the child is looked up once, and later code reads layoutInputs instead
 * of searching the tree again.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewFieldPhoneNumberInputsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutInputs;

  private ViewFieldPhoneNumberInputsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutInputs) {
    this.rootView = rootView;
    this.layoutInputs = layoutInputs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldPhoneNumberInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldPhoneNumberInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so parent only supplies layout
    // parameters here. The addView below does the attaching, and with attachToParent true a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.view_field_phone_number_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldPhoneNumberInputsBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      LinearLayout layoutInputs = rootView.findViewById(R.id.layout_inputs);
      if (layoutInputs == null) {
        id = R.id.layout_inputs;
        break missingId;
      }
      // The cast assumes the layout root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ViewFieldPhoneNumberInputsBinding((RelativeLayout) rootView, layoutInputs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
