/*
 * Shows the theatres for one listing, with each theatre's daily show times. newInstance stores the
 * listing id in the arguments, init reads it back and sets a single "schedules" filter, and
 * performNetworkCall requests that listing with the filter as parameters. TheatreResponse then
 * copies each theatre's matching show times from the listing's schedules before passing the
 * theatres to setItems. Taps open the listing or business detail screens, and field-validation
 * network errors received through EventBus are shown as a dialog.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TheatreListFragment extends BaseListingListFragment<Listing, ListingAdapter> implements ListingAdapter.Listener {

    @Inject
    RemoteConfig mRemoteConfig;
    private long listingId;

    /**
     * Puts the id under the same key that init reads, so a fragment made any other way keeps
     * listingId at 0.
     */
    public static TheatreListFragment newInstance(long listingId) {
        TheatreListFragment fragment = new TheatreListFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_LISTING_ID", listingId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public ListingListType getDefaultListType() {
        return ListingListType.STANDARD;
    }

    @Override
    protected View getEmptyView() {
        return defaultEmptyView(R.string.text_no_results_title_generic, R.string.text_no_results_description_generic, R.drawable.image_no_results_listings);
    }

    @Override
    protected void init() {
        super.init();

        // The key is optional; without it listingId stays at its default of 0 and that id is
        // requested.
        if (getArguments().containsKey("EXTRA_LISTING_ID")) {
            listingId = getArguments().getLong("EXTRA_LISTING_ID");
        }

        // Runs after super.init() and replaces whatever map was there, so "schedules" is the only
        // parameter sent by performNetworkCall.
        mFilters = new HashMap<>();
        mFilters.put("schedules", "true");
    }

    @Override
    public void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void onAdvertiserLogoClicked(Listing item) {
        startActivity(BusinessDetailsActivity.getIntent(getActivity(), item.getBusinessId()));
    }

    @Override
    public void onContactClicked(Listing item, View view, Listing.EnquiryType type) {

    }

    /**
     * Delivered on the main thread because showDialog works with the activity's UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorFieldValidation event) {
        event.showDialog(getActivity(), null);
    }

    @Override
    public void performNetworkCall() {
        // Requests the listing for listingId, sends mFilters as its parameters and lets
        // TheatreResponse handle the result.
        Api.with(getContext())
                .listings(listingId)
                .into(new TheatreListFragment.TheatreResponse(getContext()))
                .params(Api.toObjectMap(mFilters))
                .get();
    }

    @Override
    public ListingAdapter instantiateAdapter() {
        return new ListingAdapter(getContext(), this);
    }

    @Override
    public void onItemClicked(Listing item) {
        startActivity(ListingDetailsActivity.newIntent(getActivity(), item, true));
    }

    /**
     * An inner, non-static class so that its callbacks can call the fragment's networkFailed and
     * setItems.
     */
    private class TheatreResponse extends ApiResponse {

        public TheatreResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // Hands the response's error message to the base list's failure handling.
            networkFailed(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            Listing listing = Listing.fromApi(getDataHelper().getObject("listing"));

            ArrayList<Listing> theatres = listing.getTheatres();
            ArrayList<Listing> schedules = listing.getSchedules();

            for (Listing theatre : theatres) {
                String theatreSlug = theatre.getSlug();
                // A theatre without a slug cannot be matched, and when the listing has no
                // schedules no theatre gets show times; in both cases the theatre is still listed.
                if (theatreSlug == null || schedules == null) {
                    continue;
                }

                // Copy the show times of the schedule that belongs to this theatre
                for (Listing schedule : schedules) {

                    // Matches on the schedule's "theatre" property; every match overwrites the
                    // last, so with two schedules for theatre "a" the second one's times are kept.
                    if (schedule.getProperties().containsKey("theatre") && schedule.getProperties().get("theatre").equals(theatreSlug)) {
                        theatre.getProperties().put("daily-show-times", schedule.getProperties().get("daily-show-times"));
                    }
                }
            }

            // Passes every theatre, including those with no show times copied.
            setItems(theatres);
        }
    }
}
