/*
 * Gives typed access to the action card layout under a RelativeLayout root. inflate builds the
 * view tree, and bind looks up the five child views by ID one after another before the private
 * constructor stores them. A missing child stops the lookup chain and raises a
 * NullPointerException naming that ID, so a partly bound object is never built.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A view binding for the @layout/landing_card_action
 */
public final class LandingCardActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final ImageView imageActionLandingCard;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView textDescription;

  /**
   * Fields are final and set once here; callers reach the views through the public fields and the
   * root through getRoot.
   */
  private LandingCardActionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull CardView cardDescription,
      @NonNull ImageView imageActionLandingCard, @NonNull TextView textCardTitle,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.cardDescription = cardDescription;
    this.imageActionLandingCard = imageActionLandingCard;
    this.textCardTitle = textCardTitle;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view, and the root's XML layout parameters are not applied because no
    // parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root pointing at the card layout, since
    // inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.landing_card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Order decides the error. With button_action present but card_description and
    // text_description both absent, the block breaks at card_description and that name goes into
    // the message.
    missingId: {
      id = R.id.button_action;
      MaterialButton buttonAction = rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.card_description;
      CardView cardDescription = rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.image_action_landing_card;
      ImageView imageActionLandingCard = rootView.findViewById(id);
      if (imageActionLandingCard == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      TextView textCardTitle = rootView.findViewById(id);
      if (textCardTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      return new LandingCardActionBinding((RelativeLayout) rootView, buttonAction, cardDescription,
          imageActionLandingCard, textCardTitle, textDescription);
    }
    // getResourceName turns the int ID back into its package:type/entry form, so the message shows
    // the layout ID by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
