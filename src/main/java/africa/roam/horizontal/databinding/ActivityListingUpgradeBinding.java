/*
 * Binds the listing-upgrade screen: a NestedScrollView root with an upgrade MaterialButton, a
 * FrameLayout named frameCheckout and a title TextView. inflate builds activity_listing_upgrade
 * and delegates to bind. bind resolves the three children by id and throws on the first one
 * missing, so all public fields are set once an instance exists.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityListingUpgradeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonUpgrade;

  @NonNull
  public final FrameLayout frameCheckout;

  @NonNull
  public final TextView textTitle;

  private ActivityListingUpgradeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonUpgrade, @NonNull FrameLayout frameCheckout,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonUpgrade = buttonUpgrade;
    this.frameCheckout = frameCheckout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListingUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; attaching happens next only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_listing_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListingUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is button_upgrade, frame_checkout, text_title. If none of them is present,
      // the error names button_upgrade, since the first break ends the search.
      id = R.id.button_upgrade;
      MaterialButton buttonUpgrade = rootView.findViewById(id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.frame_checkout;
      FrameLayout frameCheckout = rootView.findViewById(id);
      if (frameCheckout == null) {
        break missingId;
      }

      // The same R.id.text_title is used by the listing-create binding. Ids are shared across
      // layouts, and each binding searches only its own rootView subtree.
      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, otherwise ClassCastException.
      return new ActivityListingUpgradeBinding((NestedScrollView) rootView, buttonUpgrade,
          frameCheckout, textTitle);
    }
    // id still holds the id of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
