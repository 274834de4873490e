/*
 * Exposes the children of the row_listing_item_my_listings layout as typed final fields under a
 * CardView root: two constraint barriers, renew and upgrade buttons, a selection checkbox, the
 * main image, a ListingPriorityBanner and eight text views. inflate builds the tree and hands it
 * to bind, which looks up all fifteen children in field order, throws on the first one absent, and
 * only then calls the private constructor. Because of this, every field of a returned instance is
 * non-null and getRoot returns the same CardView bind was given.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingPriorityBanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RowListingItemMyListingsBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot hands callers the card directly; bind casts to this type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a visible widget, yet bind requires it like
   * any other child, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier barrierActions;

  @NonNull
  public final Barrier barrierStatus;

  @NonNull
  public final MaterialButton buttonRenew;

  @NonNull
  public final MaterialButton buttonUpgrade;

  @NonNull
  public final CheckBox checkboxSelectListing;

  @NonNull
  public final ImageView imageMain;

  /**
   * findViewById is generic over its target type, so the lookup in bind assigns straight into this
   * custom type and a view with this id of another class throws ClassCastException at bind time.
   */
  @NonNull
  public final ListingPriorityBanner listingPriorityImageText;

  @NonNull
  public final TextView textActions;

  @NonNull
  public final TextView textCountEnquiries;

  @NonNull
  public final TextView textCountNumberViews;

  @NonNull
  public final TextView textCountViews;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so bind is the only constructor caller, after its null checks.
   */
  private RowListingItemMyListingsBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierActions, @NonNull Barrier barrierStatus,
      @NonNull MaterialButton buttonRenew, @NonNull MaterialButton buttonUpgrade,
      @NonNull CheckBox checkboxSelectListing, @NonNull ImageView imageMain,
      @NonNull ListingPriorityBanner listingPriorityImageText, @NonNull TextView textActions,
      @NonNull TextView textCountEnquiries, @NonNull TextView textCountNumberViews,
      @NonNull TextView textCountViews, @NonNull TextView textPrice,
      @NonNull TextView textPriceOriginal, @NonNull TextView textStatus,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barrierActions = barrierActions;
    this.barrierStatus = barrierStatus;
    this.buttonRenew = buttonRenew;
    this.buttonUpgrade = buttonUpgrade;
    this.checkboxSelectListing = checkboxSelectListing;
    this.imageMain = imageMain;
    this.listingPriorityImageText = listingPriorityImageText;
    this.textActions = textActions;
    this.textCountEnquiries = textCountEnquiries;
    this.textCountNumberViews = textCountNumberViews;
    this.textCountViews = textCountViews;
    this.textPrice = textPrice;
    this.textPriceOriginal = textPriceOriginal;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemMyListingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemMyListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never the attach flag, so it returns the
    // card itself rather than the parent; attaching happens through addView below.
    View root = inflater.inflate(R.layout.row_listing_item_my_listings, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemMyListingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any of the fifteen checks skips the return and leaves id at the failed lookup.
    // For example, if both button_upgrade and text_status are missing, button_upgrade is named,
    // since it is checked first.
    missingId: {
      id = R.id.barrier_actions;
      Barrier barrierActions = rootView.findViewById(id);
      if (barrierActions == null) {
        break missingId;
      }

      id = R.id.barrier_status;
      Barrier barrierStatus = rootView.findViewById(id);
      if (barrierStatus == null) {
        break missingId;
      }

      id = R.id.button_renew;
      MaterialButton buttonRenew = rootView.findViewById(id);
      if (buttonRenew == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      MaterialButton buttonUpgrade = rootView.findViewById(id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.checkbox_select_listing;
      CheckBox checkboxSelectListing = rootView.findViewById(id);
      if (checkboxSelectListing == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.listing_priority_image_text;
      ListingPriorityBanner listingPriorityImageText = rootView.findViewById(id);
      if (listingPriorityImageText == null) {
        break missingId;
      }

      id = R.id.text_actions;
      TextView textActions = rootView.findViewById(id);
      if (textActions == null) {
        break missingId;
      }

      id = R.id.text_count_enquiries;
      TextView textCountEnquiries = rootView.findViewById(id);
      if (textCountEnquiries == null) {
        break missingId;
      }

      id = R.id.text_count_number_views;
      TextView textCountNumberViews = rootView.findViewById(id);
      if (textCountNumberViews == null) {
        break missingId;
      }

      id = R.id.text_count_views;
      TextView textCountViews = rootView.findViewById(id);
      if (textCountViews == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_original;
      TextView textPriceOriginal = rootView.findViewById(id);
      if (textPriceOriginal == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      // text_title, like image_main and text_price, is an app-wide id other rows use too; the
      // search only covers rootView and its descendants, so it finds this card's own view.
      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to CardView here; a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new RowListingItemMyListingsBinding((CardView) rootView, barrierActions, barrierStatus,
          buttonRenew, buttonUpgrade, checkboxSelectListing, imageMain, listingPriorityImageText,
          textActions, textCountEnquiries, textCountNumberViews, textCountViews, textPrice,
          textPriceOriginal, textStatus, textTitle);
    }
    // getResourceName converts the failed int id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
