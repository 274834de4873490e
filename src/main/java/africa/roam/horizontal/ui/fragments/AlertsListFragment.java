package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.AlertsAdapter;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.loaders.AlertsLoader;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.ui.activities.AlertEditActivity;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;
import africa.roam.horizontal.ui.activities.BusinessDirectoryActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the user's alerts. Data comes from AlertsLoader first, and a network load follows when
 * that result is empty.
 */
public class AlertsListFragment extends BaseListFragment<Alert, AlertsAdapter> implements AlertsAdapter.OnEditClick {
    @Inject
    public RemoteConfig mRemoteConfig;
    /**
     * Created in init(); fetchData uses it.
     */
    private AlertsListFragment.AlertsDataLoader dataLoader;

    /**
     * Callback for when the data load failed.
     *
     * @param message for display to the user.
     */
    public void dataFailed(String message) {
        onFail(message);
    }

    /**
     * Forces the fragment to fetch new data.
     */
    @Override
    protected void fetchData() {
        super.fetchData();

        // The first fetch calls load(). Once data has been loaded, later fetches call load(true).
        if(dataLoader != null && !dataLoader.isDataLoaded()) {
            dataLoader.load();
        } else {
            dataLoader.load(true);
        }
    }

    /**
     * Creates the empty view for the fragment.
     *
     * @return the empty view for the fragment.
     */
    @Override
    protected View getEmptyView() {
        final NoResultsView view = new NoResultsView(getContext());
        view.setTitle(R.string.text_no_results_title_alerts);
        view.setDescription(R.string.text_no_results_alerts);
        view.setImageMain(R.drawable.image_no_results_alerts);

        // Retry handler from the africa.roam.list base class. It is fully qualified because this
        // package has its own BaseListFragment.
        view.setOnRetryClick(new africa.roam.list.BaseListFragment.OnRetryClick());

        return view;
    }

    /**
     * Returns the number of rows per page for paged data.
     *
     * @return the number of rows per page for paged data.
     */
    @Override
    public int getPerPageCount() {
        // Page size of 20 rows.
        return 20;
    }

    /**
     * Returns the layout manager instance.
     *
     * @return LayoutManager instance.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), 1, false);
    }

    /**
     * Returns the paging index from the remote config.
     *
     * @return paging index
     */
    @Override
    public int getPagingIndex() {
        return mRemoteConfig.getPagingIndex();
    }

    /**
     * Returns the vertical padding value for the recyclerview.
     *
     * @return the vertical padding value for the RecyclerView.
     */
    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity lifecycleActivity) {
        return lifecycleActivity.getResources().getDimensionPixelSize(R.dimen.padding_vertical_recycler_view);
    }

    /**
     * Instantiates the data loader.
     */
    @Override
    protected void init() {
        dataLoader = new AlertsListFragment.AlertsDataLoader((AppCompatActivity) getActivity());
    }

    /**
     * Handles activity results.
     *
     * @param requestCode is the result request code.
     * @param resultCode  for the result action status.
     * @param data        containing the result information.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of editing an alert.
            case Constant.ACTIVITY_ID_ALERT_EDIT:
                if(resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creation callback, initializes and injects required dependencies.
     *
     * @param savedInstanceState fragment's instance state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HorizontalApplication app = (HorizontalApplication) getActivity().getApplication();
        // Injection runs before super.onCreate, so the injected fields, including the base class's
        // settings repository, are set before base setup.
        HorizontalApplication.component().inject(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * Called when the user clicks to edit an alert.
     *
     * @param alert to be edited by the user.
     */
    @Override
    public void onEditClick(Alert alert) {
        // 4 is matched in onActivityResult, where an OK result refreshes the list.
        startActivityForResult(AlertEditActivity.getIntent(getContext(), alert), Constant.ACTIVITY_ID_ALERT_EDIT);
    }

    /**
     * Called when the user clicks an alert.
     *
     * @param alert to be viewed by the user.
     */
    @Override
    public void onItemClicked(Alert alert) {
        // The value under "is_business" must be a Boolean. Flagged alerts open the business
        // directory with the alert's filters; all others open the alert's listings.
        if(alert.getDetails().containsKey("is_business") && ((Boolean) alert.getDetails().get("is_business"))) {
            startActivity(BusinessDirectoryActivity.getIntent(getActivity(), alert.getFilters()));
        } else {
            startActivity(AlertListingsActivity.getIntent(getActivity(), alert));
        }
    }

    /**
     * Updates the data for the collection when the data is refreshed.
     *
     * @param list of data to be updated.
     */
    @Override
    protected void update(List<Alert> list) {
        super.update(list);
        // Stops the refresh indicator for every update, including the empty list from onNoData.
        setRefreshing(false);
    }

    /**
     * Creates the correct instance of the list's adapter.
     *
     * @return instance of the list's adapter.
     */
    @Override
    protected AlertsAdapter createAdapter() {
        AlertsAdapter alertsAdapter = new AlertsAdapter(getContext(), new ArrayList<>());
        alertsAdapter.setOnEditClick(this);
        return alertsAdapter;
    }

    /**
     * Provides the correct data load for the type or paged data the fragment is displaying.
     */
    private class AlertsDataLoader extends BaseDataLoader {
        /**
         * Becomes true after a non-empty result or a no-data result. fetchData then switches to
         * load(true).
         */
        private boolean dataLoaded = false;

        public AlertsDataLoader(AppCompatActivity activity) {
            super(3, activity);
        }

        /**
         * Returns the data loaded status.
         *
         * @return true if the data has been loaded.
         */
        public boolean isDataLoaded() {
            return dataLoaded;
        }

        /**
         * Creates and initializes the correct loader for the type of list.
         *
         * @param id     of the loader
         * @param bundle for passed data
         *
         * @return Loader instance
         */
        @Override
        public Loader onCreateLoader(int id, Bundle bundle) {
            return new AlertsLoader(getActivity().getBaseContext());
        }

        /**
         * Callback methods for when the data load finished successfully.
         *
         * @param loader for the completed load.
         * @param data   which has been pulled.
         */
        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // A null or empty loader result is not shown; a network load is started instead.
            List<Alert> alerts = (ArrayList<Alert>) data;
            if(alerts != null && !alerts.isEmpty()) {
                dataLoaded = true;
                AlertsListFragment.this.update(alerts);
            } else {
                loadFromNetwork(false);
            }
        }

        @Override
        protected void onNetworkFailed(String message) {
            AlertsListFragment.this.dataFailed(message);
        }

        /**
         * For when no data is to be found.
         */
        @Override
        protected void onNoData() {
            super.onNoData();
            // An empty result still counts as loaded and is passed on as an empty list.
            dataLoaded = true;
            AlertsListFragment.this.update(new ArrayList<>());
        }
    }
}
