/*
 * Base for fragments that show network-loaded listings in pages. onCreate has the subclass inject
 * its dependencies before the base creation runs, then registers for events and records whether
 * the user is logged in. init reads the list type and filter map from the arguments, falling back
 * to defaults. The filter map goes to the adapter and, with the current page number added, to the
 * subclass's performNetworkCall. The list redraws on user-state events, and on resume when
 * favourites changed or the login state differs from the recorded one.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.list.BaseListAdapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseListingListFragment<T, U extends BaseListAdapter<T>> extends BaseListFragment<T, U> {
    public static final String EXTRA_LISTING_LIST_TYPE = "listing_list_type";
    public static final String EXTRA_FILTERS = "filters";
    @Inject
    public SettingsRepository mSettingsRepository;
    @Inject
    public UserBroker mUserBroker;
    @Inject
    public RemoteConfig mRemoteConfig;
    protected HashMap<String, String> mFilters;
    private ListingListType listType;
    /**
     * Login state at create time or after the last redraw. onResume compares it with the current
     * state.
     */
    boolean wasLoggedIn;
    /**
     * When true, the next fetchData skips the network call. It is reset to false after every
     * fetchData either way.
     */
    private boolean skipNextFetch;

    public abstract ListingListType getDefaultListType();

    public abstract void inject(ApplicationComponent component);

    public abstract U instantiateAdapter();

    public abstract void performNetworkCall();

    @Override
    public int getPerPageCount() {
        // Listing pages hold 100 items.
        return 100;
    }

    @Override
    public int getPagingIndex() {
        // The paging index comes from remote config, so mRemoteConfig must already be injected
        // when this is called.
        return mRemoteConfig.getPagingIndex();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity activity) {
        return 0;
    }

    @Override
    protected U createAdapter() {
        U adapter = instantiateAdapter();
        adapter.setFilters(mFilters);
        return adapter;
    }

    @Override
    public SettingsRepository getSettingsRepository() {
        // Returns this class's own injected repository, not the base class field. The injector
        // fills each field with a separate provider call.
        return mSettingsRepository;
    }

    protected NoResultsView defaultEmptyView(int title, int description, int image) {
        return defaultEmptyView(getString(title), getString(description), image);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_LISTING_LIST_TYPE)) {
            // Unchecked casts: the argument must hold a ListingListType, and below a HashMap of
            // strings, or a ClassCastException follows. With no arguments the result is the
            // default type and an empty filter map.
            listType = (ListingListType) bundle.getSerializable(EXTRA_LISTING_LIST_TYPE);
        } else {
            listType = getDefaultListType();
        }

        if (bundle != null && bundle.containsKey(EXTRA_FILTERS)) {
            mFilters = (HashMap<String, String>) bundle.getSerializable(EXTRA_FILTERS);
        } else {
            mFilters = new HashMap<>();
        }
    }

    protected NoResultsView defaultEmptyView(String title, String description, int image) {
        NoResultsView emptyView = new NoResultsView(getContext());
        emptyView.setTitle(title);
        emptyView.setDescription(description);
        emptyView.setImageMain(image);
        emptyView.setOnRetryClick(new OnRetryClick());

        // Bottom padding reaches the wrapper content only under a CollapsingActivity.
        addContentBottomPadding(emptyView.getLayoutWrapperContent());

        return emptyView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HorizontalApplication application =
                (HorizontalApplication) getActivity()
                        .getApplication();
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // creation code runs.
        inject(HorizontalApplication.component());

        super.onCreate(savedInstanceState);

        registerForEventBus(true);
        // Starting snapshot for the onResume comparison.
        wasLoggedIn = mUserBroker.isLoggedIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateChanged event) {
        // Any user-state change redraws on the main thread, whether or not the login flag actually
        // flipped.
        redraw();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the user was logged in at the last snapshot and logged out elsewhere.
        // wasLoggedIn is true, isLoggedIn is false, so the list redraws.
        if (mSettingsRepository.hasFavouriteChanged() || wasLoggedIn != mUserBroker.isLoggedIn()) {
            redraw();
        }
    }

    @Override
    public void redraw() {
        super.redraw();
        // The snapshot is refreshed after each redraw so that the same login change does not
        // trigger another redraw on the next resume.
        wasLoggedIn = mUserBroker.isLoggedIn();
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        if (!skipNextFetch) {
            // The network call runs after the base fetch logic, unless a skip was requested.
            performNetworkCall();
        }
        skipNextFetch = false;
    }

    public ListingListType getListType() {
        return listType;
    }

    public HashMap<String, String> getFilters() {
        // Changes and returns the same map. At page count 3, "page" becomes "3", and any keys a
        // caller adds later stay in mFilters.
        mFilters.put("page", Integer.toString(getPageCount()));
        return mFilters;
    }

    public void update(HashMap<String, String> filters) {
        // The new map replaces the old one. The list is reset and then a forced fetch is made with
        // the new filters.
        mFilters = filters;
        reset();
        fetchData(true);
    }

    @Override
    public void getNextPage() {
        // FEATURED lists never load past the first page.
        if (listType != ListingListType.FEATURED) {
            super.getNextPage();
        }
    }
}
