/*
 * Shows the listings a saved alert finds: the alert arrives as a parcel in the intent, names the
 * screen and seeds a ListingListFragment with its filters. The list's filter and sort screens
 * answer in onActivityResult, which merges their result into the fragment's current filters and
 * hands them back through update. The fragment field is set on both paths of onCreate, which
 * onActivityResult relies on.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ActivityAlertListingsBinding;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.utils.Constant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The listings an alert finds: a listing list run with the alert's filters.
 */
public class AlertListingsActivity extends BaseActivity {

    /**
     * Only getIntent fills this extra; an intent without it leaves alert null and onCreate throws
     * at getTitle.
     */
    private static final String EXTRA_ALERT = "alert";

    private ListingListFragment fragment;

    public static Intent getIntent(Context context, Alert alert) {
        Intent intent = new Intent(context, AlertListingsActivity.class);
        intent.putExtra(EXTRA_ALERT, alert);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityAlertListingsBinding.inflate(getLayoutInflater()).getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Alert alert = getIntent().getParcelableExtra(EXTRA_ALERT);
        setTitle(alert.getTitle());

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            fragment = ListingListFragment.newInstance(alert.getFilters(), "alerts");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_alert_listings_container, fragment)
                    .commit();
        } else {
            fragment = (ListingListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.activity_alert_listings_container);
        }
    }

    /**
     * The list's filter (9) and sort (31) buttons report here, as on the main screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled results and results without data go to the superclass.
        if (resultCode == RESULT_OK && data != null && (requestCode == Constant.ACTIVITY_ID_FILTER || requestCode == Constant.ACTIVITY_ID_SORT)) {
            HashMap<String, String> filters = fragment.getFilters();
            if (requestCode == Constant.ACTIVITY_ID_FILTER && data.hasExtra(FilterActivity.EXTRA_FILTERS)) {
                // A filter result replaces the whole map, which would drop the chosen sort, so the
                // old sort is kept and put back: current {sort=price, q=a} and returned {q=b} give
                // {q=b, sort=price}.
                String order = filters.get("sort");
                filters = (HashMap<String, String>) data.getSerializableExtra(FilterActivity.EXTRA_FILTERS);
                if (!TextUtils.isEmpty(order)) {
                    filters.put("sort", order);
                }
            } else if (requestCode == Constant.ACTIVITY_ID_SORT && !TextUtils.isEmpty(data.getStringExtra(SortActivity.EXTRA_SORT_OPTION))) {
                // An empty sort option, or a filter result without its extra, leaves the current
                // filters as they are, and update still runs with them.
                filters.put("sort", data.getStringExtra(SortActivity.EXTRA_SORT_OPTION));
            }
            fragment.update(filters);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
