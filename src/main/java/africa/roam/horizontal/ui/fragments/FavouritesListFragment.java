/*
 * Lists the user's favourite listings on top of BaseListingListFragment. performNetworkCall
 * requests the favourites, and FavouritesResponse passes the parsed listings to setItems or the
 * error message to networkFailed. The fragment acts as its adapter's listener. A tap on a listing
 * opens its details screen, and a tap on the advertiser logo opens the business details for that
 * listing's business id. Dependencies are injected through the component passed to inject.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.FavouritesGetResponse;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;

import android.content.Context;
import android.view.View;

public class FavouritesListFragment extends BaseListingListFragment<Listing, ListingAdapter> implements ListingAdapter.Listener {

  @Override public ListingListType getDefaultListType() {
    // Returning null means this list supplies no default list type.
    return null;
  }

  @Override public void onItemClicked(Listing object) {
    // The third argument passed to newIntent is always true for listings opened from favourites.
    startActivity(ListingDetailsActivity.newIntent(getContext(), object, true));
  }

  @Override protected View getEmptyView() {
    return defaultEmptyView(R.string.text_no_results_title_favourites, R.string.text_no_results_description_favourites, R
        .drawable.image_no_results_favourites);
  }

  @Override public void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override public void performNetworkCall() {
    FavouritesResponse response = new FavouritesResponse(getContext());
    Api.with(getContext()).favourites().into(response).get();
  }

  @Override public void onAdvertiserLogoClicked(Listing object) {
    startActivity(BusinessDetailsActivity.getIntent(getActivity(), object.getBusinessId()));
  }

  @Override public void onContactClicked(Listing object, View view, Listing.EnquiryType type) {

  }

  @Override public ListingAdapter instantiateAdapter() {
    // Passing this registers the fragment as the adapter's listener, which sends logo and contact
    // clicks to the handlers below.
    return new ListingAdapter(getContext(), this);
  }

  private class FavouritesResponse extends FavouritesGetResponse {

    public FavouritesResponse(Context context) {
      super(context);
    }

    @Override public void onSuccess() {
      super.onSuccess();
      // The listings are read from the "favourites" array of the response data.
      setItems(Listing.fromApi(getDataHelper().getArray("favourites")));
    }

    @Override public void onFail() {
      super.onFail();
      networkFailed(getErrorMessage());
    }
  }
}
