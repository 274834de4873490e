/*
 * Shows the listings of a single business, which is passed in as a Listing argument. newInstance
 * puts the Listing in the bundle, and onCreate reads it back after the base creation. onCreate
 * also builds an analytics builder from the area that init chose. performNetworkCall asks the
 * listings API for that business's id and the current page. The inner response class sets the page
 * limit and items on success and sends failures to networkFailed. Adapter callbacks open the
 * business screen, a listing's details or a contact action.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.BusinessDetailAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.utils.ContactUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessDetailsFragment extends BaseListingListFragment<Listing, BusinessDetailAdapter> implements BusinessDetailAdapter.Listener {

    public static final String EXTRA_BUSINESS = "EXTRA_BUSINESS";

    private Listing listing;
    /**
     * Falls back to "list" when the arguments do not supply an area.
     */
    private String analyticsArea;
    private AnalyticsBuilder analyticsBuilder;

    @Inject
    SettingsRepository sharedPrefs;

    @Inject
    UserBroker userBroker;

    @Inject
    RemoteConfig remoteConfig;

    public static BusinessDetailsFragment newInstance(Listing listing) {
        BusinessDetailsFragment fragment = new BusinessDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BusinessDetailsFragment.EXTRA_BUSINESS, listing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ListingListType getDefaultListType() {
        return ListingListType.STANDARD;
    }

    @Override
    protected View getEmptyView() {
        return defaultEmptyView(R.string.text_no_results_title_generic,
                R.string.text_no_results_description_generic,
                R.drawable.image_no_results_listings);
    }

    @Override
    protected void init() {
        // The base init runs first to set the list type and filters; the analytics area is read
        // after that.
        super.init();
        Bundle args = getArguments();
        if (args != null && args.containsKey("analytics_area")) {
            analyticsArea = args.getString("analytics_area");
        } else {
            analyticsArea = "list";
        }
    }

    @Override
    public void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing.getBusinessId()));
    }

    @Override
    public void onContactClicked(Listing listing, View view, Listing.EnquiryType enquiryType) {
        // Works on a clone, so the shared builder never keeps the "leads" category. ContactUtils
        // may return null, and then the click does nothing.
        View.OnClickListener onClick = ContactUtils.getOnClickListener(getActivity(), userBroker, listing, analyticsBuilder.clone().setCategory("leads"), enquiryType);
        if (onClick != null) {
            onClick.onClick(view);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs non-null arguments holding the Listing, which newInstance supplies.
        listing = (Listing) getArguments().getParcelable(BusinessDetailsFragment.EXTRA_BUSINESS);
        // Uses the analyticsArea value that init left in place.
        analyticsBuilder = AnalyticsBuilder.init()
                .setSource("business")
                .setArea(analyticsArea);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorFieldValidation error) {
        // Field-validation errors arrive as events and are shown as a dialog over the host
        // activity.
        error.showDialog(getActivity(), null);
    }

    @Override
    public void performNetworkCall() {
        HashMap<String, String> params = getFilters();
        // Written into the shared filter map, so it persists. Example: page 2 for a business
        // listing with id 42 gives page=2 and business_id=42.
        params.put("business_id", Long.toString(listing.getId()));

        Api.with(getContext())
                .listings()
                .into(new ListingsApiResponse(getContext()))
                .params(Api.toObjectMap(params))
                .get();
    }

    @Override
    public BusinessDetailAdapter instantiateAdapter() {
        // The adapter gets the business listing and this fragment as its listener.
        return new BusinessDetailAdapter(getContext(), listing, this);
    }

    @Override
    public void onItemClicked(Listing listing) {
        startActivity(ListingDetailsActivity.newIntent(getActivity(), listing, true));
    }

    private class ListingsApiResponse extends ApiResponse {

        public ListingsApiResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // Sends the API error message to networkFailed, which puts it in the error view and
            // stops the loading indicators.
            BusinessDetailsFragment.this.networkFailed(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // The page limit is updated only when the response meta reports pagination; otherwise
            // the previous limit stays.
            if (getMeta() != null
                    && getMeta().hasPagination()) {
                BusinessDetailsFragment.this.setMaxPageCount(getMeta().getTotalPages());
            }
            // Items are built from the "listings" array in the response data.
            BusinessDetailsFragment.this.setItems(Listing.fromApi(getDataHelper().getArray("listings")));
        }
    }
}
