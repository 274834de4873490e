package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ActivityBusinessDirectoryBinding;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The business directory narrowed by the given filters, for example those of a business alert.
 */
public class BusinessDirectoryActivity extends BaseActivity {

    private static final String EXTRA_FILTERS = "filters";

    public static Intent getIntent(Context context, HashMap<String, String> filters) {
        Intent intent = new Intent(context, BusinessDirectoryActivity.class);
        intent.putExtra(EXTRA_FILTERS, filters);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityBusinessDirectoryBinding.inflate(getLayoutInflater()).getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.title_activity_business_directory);

        HashMap<String, String> filters = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_FILTERS);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.business_dir_container, BusinessesFragment.newInstance(ListingListType.STANDARD, filters))
                    .commit();
        }
    }
}
