/*
 * Shows a paged, vertical list of business listings: either the signed-in user's own businesses or
 * a general filtered set, chosen by the ListingListType passed to newInstance. init reads that
 * type and the filters back from the arguments. fetchData then asks a loader for the user's own
 * businesses, or sends an API request whose parameters are the filters plus the current page. Both
 * result paths end in update, which fills the list and ends the refresh state. A successful return
 * from the edit screen calls forceUpdate, which sets the flag that fetchData passes to loader.load
 * as true.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.BusinessListAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BusinessesFragment extends BaseListFragment<Listing, BusinessListAdapter> {

    /**
     * Argument key for the ListingListType; the filter map is stored under the literal key
     * "filters".
     */
    public final static String EXTRA_BUSINESS_TYPE = "EXTRA_BUSINESS_TYPE";

    /**
     * Query parameters for the API request, rebuilt by setupFilters; fetchData writes the current
     * "page" into this same map, so after a fetch it holds the last page sent.
     */
    protected HashMap<String, String> mFilters;

    @Inject
    public RemoteConfig mRemoteConfig;

    @Inject
    public UserBroker mUserBroker;
    /**
     * Set in init, and STANDARD when the arguments carry no type.
     */
    private ListingListType listingType;
    private BusinessLoaderCallbacks loader;

    /**
     * Set by forceUpdate and cleared at the end of every fetchData, so it affects just one fetch.
     */
    private boolean forceRefresh = false;

    private void showFailure(String message) {
        onFail(message);
    }

    /**
     * The loader path calls this with a null meta; the max page count then stays as it was and
     * only the list is updated.
     */
    private void updateWithMeta(ArrayList<Listing> objects, ResponseMeta meta) {
        if (meta != null && meta.hasPagination()) {
            setMaxPageCount(meta.getTotalPages());
        }
        update(objects);
    }

    /**
     * A null filters map is accepted: the key is still present, init reads back null, and
     * setupFilters treats that as no filters.
     */
    public static BusinessesFragment newInstance(ListingListType type, HashMap<String, String> filters) {
        BusinessesFragment fragment = new BusinessesFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_BUSINESS_TYPE, type);
        args.putSerializable("filters", filters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        // Own businesses go through the loader; all others are fetched from the API.
        if (listingType == ListingListType.MINE) {
            // True when the fetch comes from forceUpdate or from a pull-to-refresh; any other
            // fetch passes false.
            boolean fetchFromNetwork = forceRefresh || isRefreshFromPull();
            loader.load(fetchFromNetwork);
        } else {
            // The page number goes into the shared filter map; for example, with a caller filter
            // q=tea on page 2, the request carries is_business=true, q=tea and page=2.
            mFilters.put("page", Integer.toString(getPageCount()));
            // Each fetch builds a new request with a new response handler bound to this fragment.
            Api api = Api.with(getContext()).into(new BusinessApiResponse(getContext()));
            switch (listingType) {
                default:
                case STANDARD:
                    api.listings();
                    break;
                case MINE:
                    api.user("businesses");
                    break;
            }
            // Parameters are copied after the endpoint is chosen, and get() sends the request; its
            // result arrives in BusinessApiResponse.
            api.params(Api.toObjectMap(mFilters));
            api.get();
        }
        // Cleared after both branches, so a later ordinary fetch does not reuse the forced flag.
        forceRefresh = false;
    }

    /**
     * Sets the flag before calling refresh, so it is in place for the next fetchData, which reads
     * and clears it.
     */
    public void forceUpdate() {
        forceRefresh = true;
        refresh();
    }

    @Override
    protected View getEmptyView() {
        // The texts depend on the list type and, for the general list, on whether a user is logged
        // in; the image and the retry action are the same in every case.
        NoResultsView noResultsView = new NoResultsView(getContext());

        if (listingType == ListingListType.MINE) {
            noResultsView.setTitle(R.string.text_no_results_title_my_businesses);
            noResultsView.setDescription(R.string.text_no_results_my_businesses);
        } else {
            noResultsView.setTitle(R.string.text_no_results_title_businesses);
            if (mUserBroker.isLoggedIn()) {
                noResultsView.setDescription(R.string.text_no_results_businesses);
            } else {
                noResultsView.setDescription(R.string.text_no_results_businesses_not_logged_in);
            }
        }
        noResultsView.setImageMain(R.drawable.image_no_results_businesses);
        noResultsView.setOnRetryClick(new africa.roam.list.BaseListFragment.OnRetryClick());
        return noResultsView;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public int getPagingIndex() {
        // The first page index comes from remote config, while the page size comes from
        // getPerPageCount.
        return mRemoteConfig.getPagingIndex();
    }

    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity context) {
        return context.getResources().getDimensionPixelSize(R.dimen.padding_vertical_recycler_view);
    }

    @Override
    protected void init() {
        // Missing arguments fall back to filters holding only is_business=true and to the STANDARD
        // type.
        Bundle args = getArguments();
        if (args != null && args.containsKey("filters")) {
            // Unchecked cast: the stored value must be a HashMap<String, String>, as newInstance
            // writes it.
            setupFilters((HashMap<String, String>) args.getSerializable("filters"));
        } else {
            setupFilters(null);
        }
        if (args != null && args.containsKey(EXTRA_BUSINESS_TYPE)) {
            listingType = (ListingListType) args.getSerializable(EXTRA_BUSINESS_TYPE);
        } else
            listingType = ListingListType.STANDARD;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // request code used when editing one of the user's own businesses
            case Constant.ACTIVITY_ID_CREATE_BUSINESS:
                // Only a successful edit reloads; a cancelled edit keeps the current list.
                if (resultCode == Activity.RESULT_OK) {
                    forceUpdate();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mRemoteConfig and mUserBroker are already set
        // during the base class's creation steps.
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);
        // The loader callbacks need the host activity cast to AppCompatActivity; a host of any
        // other type throws ClassCastException here.
        loader = new BusinessLoaderCallbacks((AppCompatActivity) getActivity());
    }

    /**
     * Replaces every filter instead of merging with the old ones, then calls reset before
     * fetchData so the new query is fetched after that reset.
     */
    public void setFiltersAndRefresh(HashMap<String, String> filters) {
        setupFilters(filters);
        reset();
        fetchData();
    }

    /**
     * The is_business entry goes in first, so a caller filter with the same key overrides it; a
     * null or empty map leaves only that entry.
     */
    public void setupFilters(HashMap<String, String> filters) {
        mFilters = new HashMap<>();
        mFilters.put("is_business", Boolean.toString(true));
        if (filters != null && !filters.isEmpty())
            mFilters.putAll(filters);
    }

    @Override
    protected void update(List<Listing> objects) {
        super.update(objects);
        // Runs for every result that reaches update, including the empty list from onNoData, so
        // the refresh state ends whether or not anything was found.
        setRefreshing(false);
    }

    @Override
    protected BusinessListAdapter createAdapter() {
        return new BusinessListAdapter(getContext(), new ArrayList<>());
    }

    @Override
    public void onItemClicked(Listing listing) {
        // Own businesses open the edit screen for a result under ACTIVITY_ID_CREATE_BUSINESS,
        // which onActivityResult uses to reload; other listings just open their details.
        if (listingType == ListingListType.MINE) {
            startActivityForResult(ListingCreateActivity.getBusinessIntent(getContext(), listing.getIdString()), Constant.ACTIVITY_ID_CREATE_BUSINESS);
        } else {
            startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing, false));
        }
    }

    @Override
    public int getPerPageCount() {
        // 100 items per page, against 20 for the chat list.
        return 100;
    }

    /**
     * Feeds the loader's results for the user's own businesses into the list.
     */
    private class BusinessLoaderCallbacks extends BaseDataLoader {

        public BusinessLoaderCallbacks(AppCompatActivity activity) {
            super(5, activity);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The loader is built with the activity's base context rather than the fragment.
            return new MyBusinessesLoader(getActivity().getBaseContext());
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            ArrayList<Listing> myBusinesses = (ArrayList<Listing>) data;

            // A null or empty loader result falls back to loadFromNetwork(false); only a non-empty
            // list is shown directly, with no paging meta.
            if (myBusinesses != null && !myBusinesses.isEmpty()) {
                updateWithMeta(myBusinesses, null);
            } else {
                loadFromNetwork(false);
            }
        }

        @Override
        protected void onNetworkFailed(String message) {
            showFailure(message);
        }

        @Override
        protected void onNoData() {
            // After the base handling, an empty list goes through update, which ends the refresh
            // state.
            super.onNoData();
            BusinessesFragment.this.update(new ArrayList<>());
        }
    }

    /**
     * Handles the API call that fetchData sends for the general list.
     */
    private class BusinessApiResponse extends ApiResponse {

        public BusinessApiResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // The response's error text goes to the base failure handling through showFailure.
            showFailure(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // The meta's total pages caps paging; without pagination info the previous cap stays.
            if (getMeta() != null && getMeta().hasPagination()) {
                BusinessesFragment.this.setMaxPageCount(getMeta().getTotalPages());
            }

            if (listingType == ListingListType.MINE)
                return;

            // The response's "listings" array is parsed into Listing objects and shown.
            BusinessesFragment.this.update(Listing.fromApi(getDataHelper().getArray("listings")));
        }
    }
}
