/*
 * Maps the header layout onto typed fields. Either inflate method builds the view tree and passes
 * its root to bind, which finds each required child by ID and hands them to the private
 * constructor. The root must be a LinearLayout holding a categories container and a description
 * TextView.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/header_listing_list_recycler_view
 */
public final class HeaderListingListRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final TextView textInfoDescription;

  /**
   * Only bind calls this, and only after both lookups succeeded, so no field is ever null.
   */
  private HeaderListingListRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCategories, @NonNull TextView textInfoDescription) {
    this.rootView = rootView;
    this.layoutCategories = layoutCategories;
    this.textInfoDescription = textInfoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListingListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListingListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the inflated view;
    // inflate with attach true would return the parent instead. Passing attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.header_listing_list_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListingListRecyclerViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Lookups run in declaration order, so if both views are absent the error names
    // layout_categories, the first one checked.
    missingId: {
      id = R.id.layout_categories;
      LinearLayout layoutCategories = rootView.findViewById(id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.text_info_description;
      TextView textInfoDescription = rootView.findViewById(id);
      if (textInfoDescription == null) {
        break missingId;
      }

      return new HeaderListingListRecyclerViewBinding((LinearLayout) rootView, layoutCategories,
          textInfoDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
