package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.databinding.ActivityListingCreateBinding;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.UserCommunicationListener;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.fragments.BaseCreateListingSegmentFragment;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentCategoryFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentCheckoutFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Creates or edits a listing or a business in three segments from the layout: category, details
 * and checkout. Only one segment is open at a time. Choosing the category's fields opens the
 * details, and a save that returns products opens the checkout. The progress and error methods the
 * segments and the checkout call come from BaseActivity.
 */
public class ListingCreateActivity extends BaseActivity implements
        BaseCreateListingSegmentFragment.ActivityListener,
        CreateListingSegmentCategoryFragment.Listener,
        CreateListingSegmentDetailsFragment.Listener,
        CheckoutFragment.Listener,
        UserCommunicationListener {

    public static final String EXTRA_LISTING = "listing";
    public static final String EXTRA_LISTING_ID = "listing_id";

    @Inject
    RemoteConfig mRemoteConfig;
    @Inject
    SettingsRepository mSharedPrefs;

    private CreateListingSegmentCategoryFragment categoryFragment;
    private CreateListingSegmentDetailsFragment detailsFragment;
    private CreateListingSegmentCheckoutFragment checkoutFragment;
    private BaseCreateListingSegmentFragment currentSegment;

    private ListingType type;
    private String listingId;
    private Listing listing;
    /**
     * Jobs flag of a category set from outside the category segment's own tree: the category
     * select result, or the listing being edited. It is used by the next categorySelected only.
     */
    private boolean jobCategory;

    public static Intent getListingIntent(Context context) {
        return createIntent(context, ListingType.LISTING, null, false);
    }

    /**
     * @param listingId id of the listing to edit, as a string.
     */
    public static Intent getListingIntent(Context context, String listingId) {
        return createIntent(context, ListingType.LISTING, listingId, false);
    }

    public static Intent getBusinessIntent(Context context) {
        return createIntent(context, ListingType.BUSINESS, null, false);
    }

    public static Intent getBusinessIntent(Context context, String listingId) {
        return createIntent(context, ListingType.BUSINESS, listingId, false);
    }

    public static Intent getQuickListingIntent(Context context) {
        return createIntent(context, ListingType.LISTING, null, true);
    }

    private static Intent createIntent(Context context, ListingType type, String listingId, boolean quick) {
        Intent intent = new Intent(context, ListingCreateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra("quick", quick);
        return intent;
    }

    private boolean isEdit() {
        return !TextUtils.isEmpty(listingId);
    }

    @StringRes
    private int getTitleResId() {
        if (isEdit()) {
            return R.string.actions_edit;
        }
        return type == ListingType.BUSINESS ? R.string.title_activity_business_create : R.string.title_activity_listing_create;
    }

    /**
     * Opens the category select screen for a new listing. Its result comes back to
     * onActivityResult.
     */
    private void openCategorySelect() {
        CategorySelectHelper.Type selectType;
        if (type == ListingType.BUSINESS) {
            selectType = CategorySelectHelper.Type.BUSINESS_CREATE;
        } else if (getIntent().getBooleanExtra("quick", false)) {
            selectType = CategorySelectHelper.Type.QUICK_LISTING_CREATE_SUGGESTION;
        } else {
            selectType = CategorySelectHelper.Type.LISTING_CREATE_SUGGESTION;
        }
        startActivityForResult(CategorySelectActivity.getIntent(getBaseContext(), selectType, true),
                Constant.ACTIVITY_ID_CATEGORY_SELECT);
    }

    /**
     * Closes the open segment and opens the given one. Opening the open segment again does
     * nothing.
     */
    private void openSegment(BaseCreateListingSegmentFragment segment) {
        if (currentSegment != segment) {
            if (currentSegment != null) {
                currentSegment.contract();
            }
            segment.expand();
            currentSegment = segment;
        }
    }

    /**
     * Files of the edited listing are split into logo images and the others, which belong to the
     * flow type's image group.
     */
    private void populateImages(ArrayList<ListingImage> images) {
        ArrayList<ListingImage> listingImages = new ArrayList<>();
        ArrayList<ListingImage> logoImages = new ArrayList<>();
        if (images != null) {
            for (ListingImage image : images) {
                if (ListingImage.Group.BUSINESS_LOGO.getApiKey().equals(image.getGroup())) {
                    logoImages.add(image);
                } else {
                    listingImages.add(image);
                }
            }
        }
        detailsFragment.populateListingImages(listingImages, type.getImageGroup());
        detailsFragment.populateListingImages(logoImages, ListingImage.Group.BUSINESS_LOGO);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        ActivityListingCreateBinding binding = ActivityListingCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        type = (ListingType) getIntent().getSerializableExtra("type");
        listingId = getIntent().getStringExtra(EXTRA_LISTING_ID);

        setActionbarTitle(getTitleResId());
        binding.textTitle.setText(getTitleResId());

        // The segments are declared in the layout with these tags, so they exist once the content
        // view is set.
        FragmentManager fragmentManager = getSupportFragmentManager();
        categoryFragment = (CreateListingSegmentCategoryFragment) fragmentManager.findFragmentByTag("FRAGMENT_TAG_SEGMENT_CATEGORY");
        detailsFragment = (CreateListingSegmentDetailsFragment) fragmentManager.findFragmentByTag("FRAGMENT_TAG_SEGMENT_DETAILS");
        checkoutFragment = (CreateListingSegmentCheckoutFragment) fragmentManager.findFragmentByTag("FRAGMENT_TAG_SEGMENT_CHECKOUT");

        categoryFragment.setListener(this);
        detailsFragment.setListener(this);
        // setType must come after the segment views exist, because the category segment builds
        // its category select inside its own view.
        categoryFragment.setType(type, isEdit());
        detailsFragment.setType(type, isEdit());
        checkoutFragment.setType(type, isEdit());

        // Posted, because expanding measures against the laid out parent.
        binding.getRoot().post(() -> openSegment(categoryFragment));

        if (isEdit()) {
            showProgress();
            Api.with(getBaseContext()).listings(listingId).into(new ListingResponse(this)).get();
        } else if (savedInstanceState == null) {
            openCategorySelect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case Constant.ACTIVITY_ID_CATEGORY_SELECT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    jobCategory = data.getBooleanExtra(CategorySelectActivity.EXTRA_IS_JOB_CATEGORY, false);
                    categoryFragment.setCategory((Category) data.getParcelableExtra(CategorySelectActivity.EXTRA_CATEGORY));
                } else {
                    categoryCanceled();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                // The image pickers and some fields start their requests from the activity, so
                // the details segment gets every other result.
                detailsFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The image pickers ask for permissions from the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        detailsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void categoryCanceled() {
        finish();
    }

    /**
     * The category segment shows the limit itself.
     */
    @Override
    public void categoryLimit(Boolean isLimited, @Nullable String title, @Nullable String message) {
    }

    @Override
    public void categorySelected() {
        // Jobs adverts take no images.
        detailsFragment.onCategorySelected(categoryFragment.getSelected().getId(),
                jobCategory || categoryFragment.isSelectedJobsCategory());
        jobCategory = false;
    }

    @Override
    public void clearCategory() {
        detailsFragment.onCategoryCleared();
        checkoutFragment.onCategoryCleared();
    }

    /**
     * The category's fields have loaded: they fill the details segment, which opens. When editing,
     * the listing's values and documents are filled in.
     */
    @Override
    public void populateFields(ArrayList<Field> properties) {
        detailsFragment.populate(properties, listing != null, listing, null);
        openSegment(detailsFragment);
    }

    /**
     * The details segment saved the listing and the server offered products, so the checkout
     * opens.
     */
    @Override
    public void proceed() {
        checkoutFragment.setup(detailsFragment.getListing(), detailsFragment.getProducts());
        openSegment(checkoutFragment);
    }

    @Override
    public void checkoutComplete(Listing listing) {
        finishActivity(listing);
    }

    /**
     * Callers that started this for a result get RESULT_OK with the saved listing.
     */
    @Override
    public void finishActivity(Listing listing) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LISTING, listing);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorDialog(String message) {
        showError(message);
    }

    /**
     * Loads the listing to edit. Its category is then selected in the category segment, which
     * loads the fields.
     */
    private class ListingResponse extends ApiResponse {
        private Activity activity;

        public ListingResponse(Activity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onFail() {
            super.onFail();
            hideProgress();
            showError(getErrorMessage(), new DialogUtil.FinishActivityListener(activity));
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            hideProgress();
            listing = Listing.fromApi(getDataHelper().getObject("listing"));
            jobCategory = listing.isJobAdvert();
            detailsFragment.setListing(listing);
            populateImages(ListingImage.fromApi(getDataHelper().getArray("listing", "files")));
            categoryFragment.populate(listing);
        }
    }
}
