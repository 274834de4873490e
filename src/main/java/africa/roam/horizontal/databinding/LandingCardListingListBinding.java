/*
 * Exposes the listing-list card layout as typed fields. inflate builds the views, bind runs four
 * ID lookups in turn, and the private constructor stores a title wrapper, a RecyclerView and two
 * TextViews under a LinearLayout root. The binding only hands out the RecyclerView and sets no
 * adapter or layout manager on it.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/landing_card_listing_list
 */
public final class LandingCardListingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitleWrapper;

  @NonNull
  public final RecyclerView recyclerListings;

  @NonNull
  public final TextView textCardTitle;

  @NonNull
  public final TextView textViewAll;

  /**
   * Called only from bind with four non-null views, so the fields need no null checks.
   */
  private LandingCardListingListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTitleWrapper, @NonNull RecyclerView recyclerListings,
      @NonNull TextView textCardTitle, @NonNull TextView textViewAll) {
    this.rootView = rootView;
    this.layoutTitleWrapper = layoutTitleWrapper;
    this.recyclerListings = recyclerListings;
    this.textCardTitle = textCardTitle;
    this.textViewAll = textViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardListingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent, so layout parameters declared on the root view are
    // not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardListingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the inflated LinearLayout, and addView below
    // attaches it only on request. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.landing_card_listing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardListingListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // The four lookups run top to bottom, and the first null one leaves id set to its ID. For
    // example, a layout lacking recycler_listings and text_view_all reports recycler_listings.
    missingId: {
      id = R.id.layout_title_wrapper;
      RelativeLayout layoutTitleWrapper = rootView.findViewById(id);
      if (layoutTitleWrapper == null) {
        break missingId;
      }

      id = R.id.recycler_listings;
      RecyclerView recyclerListings = rootView.findViewById(id);
      if (recyclerListings == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      TextView textCardTitle = rootView.findViewById(id);
      if (textCardTitle == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = rootView.findViewById(id);
      if (textViewAll == null) {
        break missingId;
      }

      return new LandingCardListingListBinding((LinearLayout) rootView, layoutTitleWrapper,
          recyclerListings, textCardTitle, textViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
