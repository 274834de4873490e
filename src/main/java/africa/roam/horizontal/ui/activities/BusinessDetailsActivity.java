package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityBusinessDetailsBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * A business and its listings. Opened with only the business id, or with the business listing
 * unless it should be loaded again, it first fetches the business.
 */
public class BusinessDetailsActivity extends BaseActivity {

    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_BUSINESS = "business";
    private static final String EXTRA_REFRESH = "refresh";

    @Inject
    SettingsRepository mSharedPrefs;

    public static Intent getIntent(Context context, long businessId) {
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        return intent;
    }

    public static Intent getIntent(Context context, Listing business, boolean refresh) {
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.putExtra(EXTRA_BUSINESS_ID, business.getId());
        intent.putExtra(EXTRA_BUSINESS, business);
        intent.putExtra(EXTRA_REFRESH, refresh);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        setContentView(ActivityBusinessDetailsBinding.inflate(getLayoutInflater()).getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Listing business = getIntent().getParcelableExtra(EXTRA_BUSINESS);
        if (business != null && !getIntent().getBooleanExtra(EXTRA_REFRESH, false)) {
            showBusiness(business);
        } else {
            loadBusiness(getIntent().getLongExtra(EXTRA_BUSINESS_ID, 0));
        }
    }

    private void loadBusiness(long businessId) {
        Api.with(getBaseContext()).listings(businessId)
                .start(this::showProgress)
                .complete(this::hideProgress)
                .success(this::onBusinessLoaded)
                .fail(this::showError)
                .get();
    }

    private void onBusinessLoaded(JsonHelper data, JsonHelper meta) {
        showBusiness(Listing.fromApi(data.getObject("listing")));
    }

    /**
     * The fragment fills the content area. A recreated activity already has it back.
     */
    private void showBusiness(Listing business) {
        setTitle(business.getTitle());
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, BusinessDetailsFragment.newInstance(business))
                    .commit();
        }
    }
}
