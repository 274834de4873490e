/*
 * Lists the deals of one listing under a header and lets the user refresh, edit or delete them. A
 * ConcatAdapter joins a header adapter and a deals adapter. updateView pushes a new listing into
 * both whenever one arrives: from a swipe refresh, from DealCreateActivity's result, or from the
 * response to a delete. resultCode records whether anything changed, and onBackPressed returns the
 * current listing to the caller only in that case.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.DealsAdapter;
import africa.roam.horizontal.adapters.DealsHeaderAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityDealListBinding;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.ItemDecorationPadding;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

public class DealListActivity extends BaseActivity implements DealsAdapter.Listener {

    private ActivityDealListBinding binding;
    private Listing listing;
    private DealsAdapter dealsAdapter;
    private DealsHeaderAdapter headerAdapter;
    /**
     * Starts at 0, which is RESULT_CANCELED, so leaving without changes uses the normal back
     * behaviour; updateView sets it to RESULT_UPDATE_DEAL.
     */
    private int resultCode = 0;

    private void showDeleteProgress() {
        showProgress(R.string.dialog_progress_deleting);
    }

    private void dismissDeleteProgress() {
        hideProgress();
    }

    /**
     * Runs when the delete success dialog is dismissed and parses the listing from the delete
     * response. When the last deal has been removed, the screen closes at once and returns the
     * listing with RESULT_UPDATE_DEAL.
     */
    private void onListingReloaded(JsonHelper jsonHelper, DialogInterface dialogInterface, int which) {
        listing = Listing.fromApi(jsonHelper.getObject("listing"));
        if (listing.getDeals() == null || listing.getDeals().isEmpty()) {
            resultCode = Constant.RESULT_UPDATE_DEAL;
            onBackPressed();
        } else {
            updateView();
        }
    }

    /**
     * The listing travels under DealCreateActivity's extra key, which is also the key read from
     * the edit result.
     */
    public static Intent getIntent(Context context, Listing listing) {
        Intent intent = new Intent(context, DealListActivity.class);
        intent.putExtra(DealCreateActivity.EXTRA_LISTING, listing);
        return intent;
    }

    private void handleExtras() {
        if (getIntent().hasExtra(DealCreateActivity.EXTRA_LISTING)) {
            listing = getIntent().getParcelableExtra(DealCreateActivity.EXTRA_LISTING);
        }
    }

    private void showDeleteSuccess(JsonHelper jsonHelper, JsonHelper meta) {
        DialogUtil.success(
                this,
                R.string.dialog_message_success_deal_delete,
                (dialogInterface, i) -> onListingReloaded(jsonHelper, dialogInterface, i)
        ).show();
    }

    private void showDeleteError(String message) {
        DialogUtil.error(this, message).show();
    }

    /**
     * Only the confirm button triggers the DELETE request; any other button just closes the
     * dialog.
     */
    private void onDeleteConfirmed(Deal deal, DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Api.with(getBaseContext()).deals(deal.getId()).verboseResponse()
                    .start(this::showDeleteProgress)
                    .complete(this::dismissDeleteProgress)
                    .success(this::showDeleteSuccess)
                    .fail(this::showDeleteError)
                    .delete();
        }
    }

    private void showRefreshing() {
        binding.swipeRecyclerDeals.setRefreshing(true);
    }

    private void hideRefreshing() {
        binding.swipeRecyclerDeals.setRefreshing(false);
    }

    /**
     * Used by swipe refresh. It calls updateView, so even a reload with no changes marks the
     * result as updated.
     */
    private void onListingLoaded(JsonHelper jsonHelper, JsonHelper meta) {
        listing = Listing.fromApi(jsonHelper.getObject("listing"));
        updateView();
    }

    private void showLoadError(String message) {
        DialogUtil.error(this, message).show();
    }

    /**
     * The header adapter is added first, so the header is the first row. Needs listing to be
     * non-null, which onCreate checks before calling it.
     */
    private void setupRecycler() {
        binding.swipeRecyclerDeals.setOnRefreshListener(this::reloadListing);

        headerAdapter = new DealsHeaderAdapter(listing);
        dealsAdapter = new DealsAdapter(getBaseContext(), listing);
        dealsAdapter.setListener(this);

        ConcatAdapter mergedAdapter = new ConcatAdapter();
        mergedAdapter.addAdapter(headerAdapter);
        mergedAdapter.addAdapter(dealsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        binding.recyclerDeals.setLayoutManager(layoutManager);
        binding.recyclerDeals.addItemDecoration(
                new ItemDecorationPadding(
                        getBaseContext(),
                        layoutManager.getOrientation(),
                        ItemDecorationPadding.Size.SMALL
                )
        );
        binding.recyclerDeals.setAdapter(mergedAdapter);
    }

    private void reloadListing() {
        Api.with(getBaseContext()).listings(Long.valueOf(listing.getId()))
                .start(this::showRefreshing)
                .complete(this::hideRefreshing)
                .success(this::onListingLoaded)
                .fail(this::showLoadError)
                .get();
    }

    /**
     * DealCreateActivity returns RESULT_UPDATE_DEAL with the saved listing under EXTRA_LISTING.
     * Other results, such as a cancelled edit, leave the view unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == Constant.ACTIVITY_ID_DEAL_CREATE && resultCode == Constant.RESULT_UPDATE_DEAL) {
            listing = data.getParcelableExtra(DealCreateActivity.EXTRA_LISTING);
            updateView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Once resultCode is no longer RESULT_CANCELED, back finishes with the latest listing so the
     * caller can refresh its copy.
     */
    @Override
    public void onBackPressed() {
        if (resultCode != RESULT_CANCELED) {
            Intent result = new Intent();
            result.putExtra(DealCreateActivity.EXTRA_LISTING, listing);
            setResult(resultCode, result);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDealListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.activity_title_deal_list);
        handleExtras();
        // Without a listing the recycler is never set up; the error dialog gets a
        // FinishActivityListener for this screen.
        if (listing == null) {
            DialogUtil.error(
                    this,
                    R.string.error_generic,
                    new DialogUtil.FinishActivityListener(this)
            ).show();
        } else {
            setupRecycler();
        }
    }

    @Override
    public void onDeleteClicked(Deal deal) {
        DialogUtil.confirm(
                this,
                R.string.dialog_message_confirm_deal_delete,
                (dialogInterface, i) -> onDeleteConfirmed(deal, dialogInterface, i)
        ).show();
    }

    @Override
    public void onEditClicked(Deal deal) {
        // Started for a result so that onActivityResult receives the edited listing.
        startActivityForResult(DealCreateActivity.getIntent(getBaseContext(), listing, deal.getId()), Constant.ACTIVITY_ID_DEAL_CREATE);
    }

    /**
     * Requires setupRecycler to have run, since both adapters are created there.
     */
    public void updateView() {
        resultCode = Constant.RESULT_UPDATE_DEAL;
        dealsAdapter.setItems(listing.getDeals());
        headerAdapter.update(listing);
    }
}
