/*
 * Binds the credit bundle option layout, a LinearLayout root with a radio button and a title.
 * inflate inflates the layout and passes the root to bind. bind finds the radio button first and
 * then the title. It builds the binding only if both exist, otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewCreditBundleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonBundleOption;

  @NonNull
  public final TextView textTitle;

  private ViewCreditBundleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonBundleOption, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.radioButtonBundleOption = radioButtonBundleOption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditBundleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditBundleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the layout root come back from inflate; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_credit_bundle_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditBundleOptionBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out past the return, leaving id set to the failed
    // ID.
    missingId: {
      id = R.id.radio_button_bundle_option;
      RadioButton radioButtonBundleOption = rootView.findViewById(id);
      if (radioButtonBundleOption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws a ClassCastException here.
      return new ViewCreditBundleOptionBinding((LinearLayout) rootView, radioButtonBundleOption,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
