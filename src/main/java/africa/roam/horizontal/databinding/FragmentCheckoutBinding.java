/*
 * Binds the checkout layout. inflate builds R.layout.fragment_checkout into a view tree, and bind
 * looks up each required child by id and stores it in a final field, so callers reach the views
 * without their own findViewById calls. The root must be a ScrollView, and that one ScrollView is
 * exposed twice, as getRoot() and as scrollviewProducts. bind throws a NullPointerException naming
 * the first id it cannot find, so an instance is built only once every view has been found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.TitleValueView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentCheckoutBinding implements ViewBinding {

  // Held privately and reached only through getRoot(); it is the same object as
  // scrollviewProducts.
  @NonNull
  private final ScrollView checkoutRoot;

  @NonNull
  public final FrameLayout frameProductSelect;

  @NonNull
  public final LinearLayoutCompat layoutPaymentDetails;

  @NonNull
  public final LinearLayoutCompat layoutProductDetails;

  @NonNull
  public final ListingView listingView;

  // Not found by id: bind sets it to the root itself, so it and getRoot() return one object.
  @NonNull
  public final ScrollView scrollviewProducts;

  @NonNull
  public final TextView textProductDescription;

  // The five TitleValueView fields share a type, so the argument order in the constructor call is
  // all that keeps each bound to its own id; a swap there would still compile.
  @NonNull
  public final TitleValueView titleValueCurrentCredits;

  @NonNull
  public final TitleValueView titleValuePaymentCost;

  @NonNull
  public final TitleValueView titleValuePaymentTotal;

  @NonNull
  public final TitleValueView titleValueProductCost;

  @NonNull
  public final TitleValueView titleValueProductTime;

  // Called only from bind, after every lookup has succeeded; arguments must stay in this declared
  // order.
  private FragmentCheckoutBinding(@NonNull ScrollView checkoutRoot,
      @NonNull FrameLayout frameProductSelect, @NonNull LinearLayoutCompat layoutPaymentDetails,
      @NonNull LinearLayoutCompat layoutProductDetails, @NonNull ListingView listingView,
      @NonNull ScrollView scrollviewProducts, @NonNull TextView textProductDescription,
      @NonNull TitleValueView titleValueCurrentCredits,
      @NonNull TitleValueView titleValuePaymentCost,
      @NonNull TitleValueView titleValuePaymentTotal,
      @NonNull TitleValueView titleValueProductCost,
      @NonNull TitleValueView titleValueProductTime) {
    this.checkoutRoot = checkoutRoot;
    this.frameProductSelect = frameProductSelect;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutProductDetails = layoutProductDetails;
    this.listingView = listingView;
    this.scrollviewProducts = scrollviewProducts;
    this.textProductDescription = textProductDescription;
    this.titleValueCurrentCredits = titleValueCurrentCredits;
    this.titleValuePaymentCost = titleValuePaymentCost;
    this.titleValuePaymentTotal = titleValuePaymentTotal;
    this.titleValueProductCost = titleValueProductCost;
    this.titleValueProductTime = titleValueProductTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return checkoutRoot;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the inflater is never told to attach, so the parent only supplies
    // layout params and inflate returns the layout's own root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // parent must be non-null whenever attachToParent is true, since it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break out of this block lands on the error path below, with id still holding the lookup
    // that failed; the normal path returns from inside the block.
    missingId: {
      id = R.id.frame_product_select;
      FrameLayout frameProductSelect = rootView.findViewById(id);
      if (frameProductSelect == null) {
        break missingId;
      }

      id = R.id.layout_payment_details;
      LinearLayoutCompat layoutPaymentDetails = rootView.findViewById(id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layout_product_details;
      LinearLayoutCompat layoutProductDetails = rootView.findViewById(id);
      if (layoutProductDetails == null) {
        break missingId;
      }

      id = R.id.listing_view;
      ListingView listingView = rootView.findViewById(id);
      if (listingView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is recorded for it, and a root that is
      // not a ScrollView throws ClassCastException here.
      ScrollView scrollviewProducts = (ScrollView) rootView;

      id = R.id.text_product_description;
      TextView textProductDescription = rootView.findViewById(id);
      if (textProductDescription == null) {
        break missingId;
      }

      id = R.id.title_value_current_credits;
      TitleValueView titleValueCurrentCredits = rootView.findViewById(id);
      if (titleValueCurrentCredits == null) {
        break missingId;
      }

      id = R.id.title_value_payment_cost;
      TitleValueView titleValuePaymentCost = rootView.findViewById(id);
      if (titleValuePaymentCost == null) {
        break missingId;
      }

      id = R.id.title_value_payment_total;
      TitleValueView titleValuePaymentTotal = rootView.findViewById(id);
      if (titleValuePaymentTotal == null) {
        break missingId;
      }

      id = R.id.title_value_product_cost;
      TitleValueView titleValueProductCost = rootView.findViewById(id);
      if (titleValueProductCost == null) {
        break missingId;
      }

      id = R.id.title_value_product_time;
      TitleValueView titleValueProductTime = rootView.findViewById(id);
      if (titleValueProductTime == null) {
        break missingId;
      }

      // The root is cast again for checkoutRoot; it is the same object as scrollviewProducts.
      return new FragmentCheckoutBinding((ScrollView) rootView, frameProductSelect,
          layoutPaymentDetails, layoutProductDetails, listingView, scrollviewProducts,
          textProductDescription, titleValueCurrentCredits, titleValuePaymentCost,
          titleValuePaymentTotal, titleValueProductCost, titleValueProductTime);
    }
    // Example: if layout_product_details is absent, the two earlier lookups succeed, id is left at
    // R.id.layout_product_details, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
