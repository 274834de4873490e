/*
 * Gives typed access to an upgrade option card: a LinearLayout root with a header view, title,
 * message, price, a duration prompt, a radio button for selection and a container for nested
 * views. The inflate overloads create the view and hand it to bind, which resolves all seven
 * children by ID in a fixed order and either builds the binding or throws. All fields are final,
 * so one binding stays tied to one inflated view.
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

public final class ViewCardListingUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childrenContainer;

  @NonNull
  public final RadioButton radioSelected;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSelectDuration;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so bind accepts any view class under view_header without a cast failure.
   */
  @NonNull
  public final View viewHeader;

  private ViewCardListingUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull RadioButton radioSelected,
      @NonNull TextView textMessage, @NonNull TextView textPrice,
      @NonNull TextView textSelectDuration, @NonNull TextView textTitle,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.radioSelected = radioSelected;
    this.textMessage = textMessage;
    this.textPrice = textPrice;
    this.textSelectDuration = textSelectDuration;
    this.textTitle = textTitle;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardListingUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardListingUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_card_listing_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardListingUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: with radio_selected and text_price both missing, id is left
    // at radio_selected, and that is the name reported.
    missingId: {
      id = R.id.children_container;
      LinearLayout childrenContainer = rootView.findViewById(id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.radio_selected;
      RadioButton radioSelected = rootView.findViewById(id);
      if (radioSelected == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_select_duration;
      TextView textSelectDuration = rootView.findViewById(id);
      if (textSelectDuration == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root is cast here, so a root other
      // than LinearLayout throws ClassCastException.
      return new ViewCardListingUpgradeBinding((LinearLayout) rootView, childrenContainer,
          radioSelected, textMessage, textPrice, textSelectDuration, textTitle, viewHeader);
    }
    // Converts the failed numeric ID into its resource name so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
