/*
 * Gives typed access to a dropdown item whose LinearLayout root holds an icon and a label. The
 * inflate overloads create the view and pass it to bind, which finds the two children by ID and
 * either returns the binding or throws an exception naming the first one missing.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SpinnerActionItemDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewListingActionsSpinner;

  @NonNull
  public final TextView textViewListingActionsSpinner;

  private SpinnerActionItemDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewListingActionsSpinner,
      @NonNull TextView textViewListingActionsSpinner) {
    this.rootView = rootView;
    this.imageViewListingActionsSpinner = imageViewListingActionsSpinner;
    this.textViewListingActionsSpinner = textViewListingActionsSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerActionItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerActionItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_action_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerActionItemDropdownBinding bind(@NonNull View rootView) {
    // The icon is looked up before the label, so when both are absent the message names
    // image_view_listing_actions_spinner.
    int id;
    missingId: {
      id = R.id.image_view_listing_actions_spinner;
      ImageView imageViewListingActionsSpinner = rootView.findViewById(id);
      if (imageViewListingActionsSpinner == null) {
        break missingId;
      }

      id = R.id.text_view_listing_actions_spinner;
      TextView textViewListingActionsSpinner = rootView.findViewById(id);
      if (textViewListingActionsSpinner == null) {
        break missingId;
      }

      // The root is cast only for getRoot and is not exposed as a field; a root that is not a
      // LinearLayout throws ClassCastException.
      return new SpinnerActionItemDropdownBinding((LinearLayout) rootView,
          imageViewListingActionsSpinner, textViewListingActionsSpinner);
    }
    // getResourceName converts the failed ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
