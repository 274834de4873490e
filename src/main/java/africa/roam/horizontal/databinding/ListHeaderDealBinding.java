/*
 * Binds the deal header layout. inflate builds it, bind finds a ListingView and an instructions
 * TextView by ID under a LinearLayoutCompat root, and the private constructor stores them in final
 * fields.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/list_header_deal
 */
public final class ListHeaderDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as ListingView, so the view at listing_view must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ListingView listingView;

  @NonNull
  public final TextView textInstructions;

  private ListHeaderDealBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListingView listingView, @NonNull TextView textInstructions) {
    this.rootView = rootView;
    this.listingView = listingView;
    this.textInstructions = textInstructions;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderDealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding covers the inflated root, not the parent, because attachment is done by addView
    // below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_header_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderDealBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.listing_view;
      ListingView listingView = rootView.findViewById(id);
      if (listingView == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = rootView.findViewById(id);
      if (textInstructions == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast then requires a
      // LinearLayoutCompat at the top of the layout.
      return new ListHeaderDealBinding((LinearLayoutCompat) rootView, listingView,
          textInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
