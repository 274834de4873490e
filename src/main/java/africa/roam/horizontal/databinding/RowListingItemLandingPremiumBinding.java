/*
 * Maps the row_listing_item_landing_premium layout onto typed fields: one image, three wrapper
 * layouts and four text views under a FrameLayout root. Both inflate overloads end in bind, which
 * looks up each of the eight children by id in field order, throws naming the first that is
 * absent, and otherwise passes them all to the private constructor. Callers reach children through
 * the public final fields and the root through getRoot.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RowListingItemLandingPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final LinearLayout layoutContentWrapper;

  @NonNull
  public final RelativeLayout layoutImageWrapper;

  @NonNull
  public final RelativeLayout layoutListingInfo;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that bind is the only way in, which guarantees every field is non-null.
   */
  private RowListingItemLandingPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageMain, @NonNull LinearLayout layoutContentWrapper,
      @NonNull RelativeLayout layoutImageWrapper, @NonNull RelativeLayout layoutListingInfo,
      @NonNull TextView textLocation, @NonNull TextView textPrice,
      @NonNull TextView textPriceOriginal, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutImageWrapper = layoutImageWrapper;
    this.layoutListingInfo = layoutListingInfo;
    this.textLocation = textLocation;
    this.textPrice = textPrice;
    this.textPriceOriginal = textPriceOriginal;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemLandingPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemLandingPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while the false flag
    // keeps the returned view the root itself rather than the parent.
    View root = inflater.inflate(R.layout.row_listing_item_landing_premium, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemLandingPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any lookup jumps past the return to the throw, so id ends as the first id not
    // found; with text_price and text_price_original both missing, text_price is named.
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      LinearLayout layoutContentWrapper = rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_image_wrapper;
      RelativeLayout layoutImageWrapper = rootView.findViewById(id);
      if (layoutImageWrapper == null) {
        break missingId;
      }

      id = R.id.layout_listing_info;
      RelativeLayout layoutListingInfo = rootView.findViewById(id);
      if (layoutListingInfo == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = rootView.findViewById(id);
      if (textLocation == null) {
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

      id = R.id.text_title;
      // text_title is an app-wide id also used by the category sponsor row; findViewById searches
      // only rootView and its descendants, so it finds this layout's own title.
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for a root of any other type.
      return new RowListingItemLandingPremiumBinding((FrameLayout) rootView, imageMain,
          layoutContentWrapper, layoutImageWrapper, layoutListingInfo, textLocation, textPrice,
          textPriceOriginal, textTitle);
    }
    // getResourceName gives the readable package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
