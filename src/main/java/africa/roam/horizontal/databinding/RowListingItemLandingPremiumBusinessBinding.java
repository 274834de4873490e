/*
 * Binds the row_listing_item_landing_premium_business layout to typed fields for a nested card
 * frame, the main image, three wrapper layouts and two text views, under a FrameLayout root.
 * inflate builds the tree and hands it to bind; bind checks the seven children in field order and
 * throws on the first absent, so a returned instance always has every field set. Unlike the other
 * landing premium row, it holds no price views.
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

public final class RowListingItemLandingPremiumBusinessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its id beneath the root, unlike rootView, which is the view bind was handed; both are
   * FrameLayouts but fill separate fields.
   */
  @NonNull
  public final FrameLayout frameListingCard;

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
  public final TextView textTitle;

  private RowListingItemLandingPremiumBusinessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameListingCard, @NonNull ImageView imageMain,
      @NonNull LinearLayout layoutContentWrapper, @NonNull RelativeLayout layoutImageWrapper,
      @NonNull RelativeLayout layoutListingInfo, @NonNull TextView textLocation,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameListingCard = frameListingCard;
    this.imageMain = imageMain;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutImageWrapper = layoutImageWrapper;
    this.layoutListingInfo = layoutListingInfo;
    this.textLocation = textLocation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemLandingPremiumBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemLandingPremiumBusinessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which would then return the parent instead
    // of the layout's root; the attach is done by addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_listing_item_landing_premium_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemLandingPremiumBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out past the return with id left at that lookup, so if
    // frame_listing_card is absent it is reported before any later child is checked.
    missingId: {
      id = R.id.frame_listing_card;
      FrameLayout frameListingCard = rootView.findViewById(id);
      if (frameListingCard == null) {
        break missingId;
      }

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

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // A non-FrameLayout root fails this cast with ClassCastException.
      return new RowListingItemLandingPremiumBusinessBinding((FrameLayout) rootView,
          frameListingCard, imageMain, layoutContentWrapper, layoutImageWrapper, layoutListingInfo,
          textLocation, textTitle);
    }
    // The resource name, not the raw int, goes into the message so the missing child can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
