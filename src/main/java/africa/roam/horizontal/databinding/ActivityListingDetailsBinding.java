/*
 * Binds the listing-details screen: a RelativeLayout root holding twenty-seven required children
 * of RelativeLayout, LinearLayout, ImageView, TextView, ShapeableImageView, NestedScrollView and
 * two app view types. inflate builds activity_listing_details and passes the root to bind. bind
 * looks up every child by id in a fixed order and calls the private constructor only when all are
 * found. The first absent id aborts binding with a NullPointerException naming it, so callers may
 * use any field of a returned instance without null checks.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.PropertyTitleValueView;
import africa.roam.horizontal.ui.views.TextViewMarkdown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityListingDetailsBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout rather than a button type, as is the contact field below. Code
   * using these fields gets container methods, and both are found by id like every other child.
   */
  @NonNull
  public final RelativeLayout activityListingDetailsButtonApply;

  @NonNull
  public final RelativeLayout activityListingDetailsButtonContact;

  @NonNull
  public final ImageView imageLink;

  @NonNull
  public final ImageView imageShareListing;

  @NonNull
  public final LinearLayout jobFooter;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final LinearLayout layoutOtherListings;

  @NonNull
  public final RelativeLayout layoutScrollChild;

  @NonNull
  public final LinearLayout layoutVerifiedInfo;

  @NonNull
  public final TextView listingDescriptionItemDetailsLabel;

  /**
   * The field type must match the element in the layout, since the typed findViewById in bind
   * casts the result. A mismatch throws ClassCastException instead of producing a null.
   */
  @NonNull
  public final ShapeableImageView listingDetailAdvertiserLogo;

  /**
   * TextViewMarkdown and the four PropertyTitleValueView fields below are app view classes. bind
   * obtains them with the same typed lookup as the platform widgets.
   */
  @NonNull
  public final TextViewMarkdown listingDetailDescription;

  @NonNull
  public final LinearLayout listingDetailDetailsLayout;

  @NonNull
  public final TextView listingDetailItemDetailsLabel;

  @NonNull
  public final TextView listingDetailPrice;

  @NonNull
  public final TextView listingDetailPriceOriginal;

  @NonNull
  public final TextView listingDetailSeller;

  @NonNull
  public final TextView listingDetailTitle;

  @NonNull
  public final RelativeLayout listingDetailsViewTheatres;

  @NonNull
  public final RelativeLayout listingDetailsViewTrailer;

  @NonNull
  public final PropertyTitleValueView propertyBrand;

  @NonNull
  public final PropertyTitleValueView propertyCondition;

  @NonNull
  public final PropertyTitleValueView propertyDelivery;

  @NonNull
  public final PropertyTitleValueView propertyLocation;

  /**
   * A NestedScrollView below the RelativeLayout root. findViewById searches the whole subtree, so
   * how deeply a child is nested makes no difference to bind.
   */
  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final TextView textMoreFromSeller;

  @NonNull
  public final TextView textVerifiedInfo;

  /**
   * Takes the root first, then the children in alphabetical field order, matching the argument
   * list at the end of bind. Swapping two arguments of the same type would still compile but store
   * the wrong views.
   */
  private ActivityListingDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityListingDetailsButtonApply,
      @NonNull RelativeLayout activityListingDetailsButtonContact, @NonNull ImageView imageLink,
      @NonNull ImageView imageShareListing, @NonNull LinearLayout jobFooter,
      @NonNull LinearLayout layoutContentWrapper, @NonNull LinearLayout layoutOtherListings,
      @NonNull RelativeLayout layoutScrollChild, @NonNull LinearLayout layoutVerifiedInfo,
      @NonNull TextView listingDescriptionItemDetailsLabel,
      @NonNull ShapeableImageView listingDetailAdvertiserLogo,
      @NonNull TextViewMarkdown listingDetailDescription,
      @NonNull LinearLayout listingDetailDetailsLayout,
      @NonNull TextView listingDetailItemDetailsLabel, @NonNull TextView listingDetailPrice,
      @NonNull TextView listingDetailPriceOriginal, @NonNull TextView listingDetailSeller,
      @NonNull TextView listingDetailTitle, @NonNull RelativeLayout listingDetailsViewTheatres,
      @NonNull RelativeLayout listingDetailsViewTrailer,
      @NonNull PropertyTitleValueView propertyBrand,
      @NonNull PropertyTitleValueView propertyCondition,
      @NonNull PropertyTitleValueView propertyDelivery,
      @NonNull PropertyTitleValueView propertyLocation, @NonNull NestedScrollView scrollMain,
      @NonNull TextView textMoreFromSeller, @NonNull TextView textVerifiedInfo) {
    this.rootView = rootView;
    this.activityListingDetailsButtonApply = activityListingDetailsButtonApply;
    this.activityListingDetailsButtonContact = activityListingDetailsButtonContact;
    this.imageLink = imageLink;
    this.imageShareListing = imageShareListing;
    this.jobFooter = jobFooter;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutOtherListings = layoutOtherListings;
    this.layoutScrollChild = layoutScrollChild;
    this.layoutVerifiedInfo = layoutVerifiedInfo;
    this.listingDescriptionItemDetailsLabel = listingDescriptionItemDetailsLabel;
    this.listingDetailAdvertiserLogo = listingDetailAdvertiserLogo;
    this.listingDetailDescription = listingDetailDescription;
    this.listingDetailDetailsLayout = listingDetailDetailsLayout;
    this.listingDetailItemDetailsLabel = listingDetailItemDetailsLabel;
    this.listingDetailPrice = listingDetailPrice;
    this.listingDetailPriceOriginal = listingDetailPriceOriginal;
    this.listingDetailSeller = listingDetailSeller;
    this.listingDetailTitle = listingDetailTitle;
    this.listingDetailsViewTheatres = listingDetailsViewTheatres;
    this.listingDetailsViewTrailer = listingDetailsViewTrailer;
    this.propertyBrand = propertyBrand;
    this.propertyCondition = propertyCondition;
    this.propertyDelivery = propertyDelivery;
    this.propertyLocation = propertyLocation;
    this.scrollMain = scrollMain;
    this.textMoreFromSeller = textMoreFromSeller;
    this.textVerifiedInfo = textVerifiedInfo;
  }

  /**
   * Satisfies ViewBinding with a covariant RelativeLayout return, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout parameters and is never
   * attached.
   */
  @NonNull
  public static ActivityListingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than parent.
    // Attaching, when requested, happens next by hand.
    View root = inflater.inflate(R.layout.activity_listing_details, parent, false);
    // parent must be non-null here; a null parent with attachToParent true throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all twenty-seven ids. rootView itself must be a
   * RelativeLayout because of the cast before the return.
   */
  @NonNull
  public static ActivityListingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block to the throw below. id always holds the id being
    // checked, so a break leaves it pointing at the view that was not found.
    missingId: {
      // Lookups run in field order. That order matters only for which id is reported when several
      // are missing, because the first failure ends the search.
      id = R.id.activity_listing_details_button_apply;
      RelativeLayout activityListingDetailsButtonApply = rootView.findViewById(id);
      if (activityListingDetailsButtonApply == null) {
        break missingId;
      }

      id = R.id.activity_listing_details_button_contact;
      RelativeLayout activityListingDetailsButtonContact = rootView.findViewById(id);
      if (activityListingDetailsButtonContact == null) {
        break missingId;
      }

      id = R.id.image_link;
      ImageView imageLink = rootView.findViewById(id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.image_share_listing;
      ImageView imageShareListing = rootView.findViewById(id);
      if (imageShareListing == null) {
        break missingId;
      }

      id = R.id.job_footer;
      LinearLayout jobFooter = rootView.findViewById(id);
      if (jobFooter == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      LinearLayout layoutContentWrapper = rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_other_listings;
      LinearLayout layoutOtherListings = rootView.findViewById(id);
      if (layoutOtherListings == null) {
        break missingId;
      }

      id = R.id.layout_scroll_child;
      RelativeLayout layoutScrollChild = rootView.findViewById(id);
      if (layoutScrollChild == null) {
        break missingId;
      }

      id = R.id.layout_verified_info;
      LinearLayout layoutVerifiedInfo = rootView.findViewById(id);
      if (layoutVerifiedInfo == null) {
        break missingId;
      }

      id = R.id.listing_description_item_details_label;
      TextView listingDescriptionItemDetailsLabel = rootView.findViewById(id);
      if (listingDescriptionItemDetailsLabel == null) {
        break missingId;
      }

      id = R.id.listing_detail_advertiser_logo;
      ShapeableImageView listingDetailAdvertiserLogo = rootView.findViewById(id);
      if (listingDetailAdvertiserLogo == null) {
        break missingId;
      }

      id = R.id.listing_detail_description;
      TextViewMarkdown listingDetailDescription = rootView.findViewById(id);
      if (listingDetailDescription == null) {
        break missingId;
      }

      id = R.id.listing_detail_details_layout;
      LinearLayout listingDetailDetailsLayout = rootView.findViewById(id);
      if (listingDetailDetailsLayout == null) {
        break missingId;
      }

      id = R.id.listing_detail_item_details_label;
      TextView listingDetailItemDetailsLabel = rootView.findViewById(id);
      if (listingDetailItemDetailsLabel == null) {
        break missingId;
      }

      id = R.id.listing_detail_price;
      TextView listingDetailPrice = rootView.findViewById(id);
      if (listingDetailPrice == null) {
        break missingId;
      }

      id = R.id.listing_detail_price_original;
      TextView listingDetailPriceOriginal = rootView.findViewById(id);
      if (listingDetailPriceOriginal == null) {
        break missingId;
      }

      id = R.id.listing_detail_seller;
      TextView listingDetailSeller = rootView.findViewById(id);
      if (listingDetailSeller == null) {
        break missingId;
      }

      id = R.id.listing_detail_title;
      TextView listingDetailTitle = rootView.findViewById(id);
      if (listingDetailTitle == null) {
        break missingId;
      }

      id = R.id.listing_details_view_theatres;
      RelativeLayout listingDetailsViewTheatres = rootView.findViewById(id);
      if (listingDetailsViewTheatres == null) {
        break missingId;
      }

      id = R.id.listing_details_view_trailer;
      RelativeLayout listingDetailsViewTrailer = rootView.findViewById(id);
      if (listingDetailsViewTrailer == null) {
        break missingId;
      }

      // Example: if both property_brand and scroll_main are absent, the break here leaves id at
      // R.id.property_brand. scroll_main is never checked, so only property_brand appears in the
      // message.
      id = R.id.property_brand;
      PropertyTitleValueView propertyBrand = rootView.findViewById(id);
      if (propertyBrand == null) {
        break missingId;
      }

      id = R.id.property_condition;
      PropertyTitleValueView propertyCondition = rootView.findViewById(id);
      if (propertyCondition == null) {
        break missingId;
      }

      id = R.id.property_delivery;
      PropertyTitleValueView propertyDelivery = rootView.findViewById(id);
      if (propertyDelivery == null) {
        break missingId;
      }

      id = R.id.property_location;
      PropertyTitleValueView propertyLocation = rootView.findViewById(id);
      if (propertyLocation == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = rootView.findViewById(id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.text_more_from_seller;
      TextView textMoreFromSeller = rootView.findViewById(id);
      if (textMoreFromSeller == null) {
        break missingId;
      }

      id = R.id.text_verified_info;
      TextView textVerifiedInfo = rootView.findViewById(id);
      if (textVerifiedInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast throws ClassCastException
      // if the root is some other view type.
      return new ActivityListingDetailsBinding((RelativeLayout) rootView,
          activityListingDetailsButtonApply, activityListingDetailsButtonContact, imageLink,
          imageShareListing, jobFooter, layoutContentWrapper, layoutOtherListings, layoutScrollChild,
          layoutVerifiedInfo, listingDescriptionItemDetailsLabel, listingDetailAdvertiserLogo,
          listingDetailDescription, listingDetailDetailsLayout, listingDetailItemDetailsLabel,
          listingDetailPrice, listingDetailPriceOriginal, listingDetailSeller, listingDetailTitle,
          listingDetailsViewTheatres, listingDetailsViewTrailer, propertyBrand, propertyCondition,
          propertyDelivery, propertyLocation, scrollMain, textMoreFromSeller, textVerifiedInfo);
    }
    // Turns the stored id into its full resource name (package, type and entry) so the message
    // identifies the view. getResourceName throws Resources.NotFoundException if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a catch for that type also catches a mismatch between
    // this binding and its layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
