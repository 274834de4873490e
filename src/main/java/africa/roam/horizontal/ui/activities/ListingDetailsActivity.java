/*
 * Shows the detail screen for one listing. Callers open it through the newIntent builders, which
 * pass a listing id and optionally a parcelled Listing. onCreate then either renders that Listing
 * at once or fetches it by id first. showListing is the single render path: it wires the share or
 * link-out action, the floating contact button, the apply and contact buttons, the banner images
 * and the attribute rows, and then requests related listings, whose cards open another instance of
 * this screen. The listing id, type and slug are written into the shared static AnalyticsBuilder
 * extras on create, render and resume, and are cleared in finish.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.StatsUpdateWorker;
import africa.roam.horizontal.databinding.ActivityListingDetailsBinding;
import africa.roam.horizontal.databinding.ViewListingDetailAttributesBinding;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.ui.views.BannerImagePager;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.networking.JsonHelper;
import africa.roam.rtb.RtbTracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Class representing the detail view  of a given listing
 */

public class ListingDetailsActivity extends CollapsingActivity implements LandingCardListingList.Listener {

    /**
     * Each extra key is built from a fixed prefix, this class's simple name and a suffix, so
     * callers should go through the newIntent builders rather than putting extras by hand.
     */
    private static final String LISTING_ID_EXTRA = "ke.co.pigiame" +
            ListingDetailsActivity.class.getSimpleName() + "listing_id";
    private static final String LISTING_EXTRA = "ke.co.pigiame" +
            ListingDetailsActivity.class.getSimpleName() + "listing";
    /**
     * Injected by the members injector. onActivityResult uses it to persist a chat thread id for a
     * listing.
     */
    @Inject
    SettingsRepository settingsRepository;
    private ActivityListingDetailsBinding binding;
    /**
     * Always read from the intent. It is used to fetch the listing when none was parcelled, and
     * for stats, analytics and tracking.
     */
    private String listingId;
    /**
     * Null until the intent supplies a parcelled Listing or fetchData succeeds; while it is null,
     * showListing renders nothing.
     */
    private Listing listing;
    private AnalyticsBuilder analyticsBuilder;
    private BannerImagePager bannerImagePager;
    /**
     * Defaults to true. Only a caller passing false to the three-argument newIntent stops the
     * advertiser logo from opening the business screen.
     */
    private boolean canClickAdLogo = true;

    /**
     * Converts the number to its decimal string, for example 42 becomes "42", so both overloads
     * store the id in one extra.
     */
    public static Intent newIntent(Context context, long listingId) {
        return newIntent(context, Long.toString(listingId));
    }

    public static Intent newIntent(Context context, String listingId) {
        Intent intent = new Intent(context, ListingDetailsActivity.class);
        intent.putExtra(LISTING_ID_EXTRA, listingId);
        return intent;
    }

    /**
     * Passing the whole Listing lets onCreate render without a network fetch. The id is still
     * stored so that stats and analytics work as on the id-only path.
     */
    public static Intent newIntent(final Context context, Listing listing,
                                   boolean canClickAdLogo) {
        Intent intent = new Intent(context, ListingDetailsActivity.class);
        intent.putExtra(LISTING_ID_EXTRA, listing.getIdString());
        intent.putExtra(LISTING_EXTRA, listing);
        intent.putExtra("CAN_CLICK_AD_LOGO", canClickAdLogo);
        return intent;
    }

    /**
     * Only the first enquiry type drives the apply button. With a null or empty list no listener
     * is set. This runs on render and again on every resume, replacing the earlier listener.
     */
    private void setupApplyButton() {
        ArrayList<Listing.EnquiryType> enquiryTypes = listing.getEnquiryTypes();
        if (enquiryTypes != null && !enquiryTypes.isEmpty()) {
            View.OnClickListener clickListener = ContactUtils
                    .getOnClickListener(ListingDetailsActivity.this, userBroker,
                            listing, analyticsBuilder.clone().setCategory("leads"),
                            enquiryTypes.get(0));

            binding.activityListingDetailsButtonApply.setOnClickListener(clickListener);
        }
    }


    /**
     * A missing CAN_CLICK_AD_LOGO extra leaves the field at its default of true.
     */
    private void readIntentExtras() {
        listingId = getIntent().getStringExtra(LISTING_ID_EXTRA);

        //Check if extra includes the listing and load if available
        if (getIntent().getExtras().containsKey(LISTING_EXTRA)) {
            listing = getIntent().getParcelableExtra(LISTING_EXTRA);
        } else {
            // Set to null when only an id was passed, so onCreate takes the fetch path.
            listing = null;
        }
        //Check if extra includes CAN_CLICK_AD_LOGO and load if available
        if (getIntent().getExtras().containsKey("CAN_CLICK_AD_LOGO")) {
            canClickAdLogo = getIntent().getBooleanExtra("CAN_CLICK_AD_LOGO", true);
        }
    }

    /**
     * A link-out-only listing swaps the share icon for a link icon, whose click goes through the
     * contact helper with the LINK_OUT enquiry type. Every other listing shows only the share
     * icon.
     */
    private void setupListingActions() {
        if (listing.isLinkOutOnly()) {
            binding.imageLink.setVisibility(View.VISIBLE);
            binding.imageShareListing.setVisibility(View.GONE);

            binding.imageLink.setOnClickListener(ContactUtils
                    .getOnClickListener(this, userBroker, listing,
                            analyticsBuilder.clone().setCategory("leads"),
                            Listing.EnquiryType.LINK_OUT));
        } else {
            binding.imageShareListing.setVisibility(View.VISIBLE);
            binding.imageLink.setVisibility(View.GONE);
            binding.imageShareListing.setOnClickListener(view -> shareListing(view));
        }
    }

    /**
     * Queues a background "view" stat for the listing id, once per showListing call.
     */
    private void enqueueStatsUpdate() {
        StatsUpdateWorker.enqueue(getBaseContext(), listingId, "view");
    }

    /**
     * Nothing here runs while listing is null. Job adverts get a fixed banner and a conditional
     * contact button; every other listing fills the banner pager with its images.
     */
    private void showListing() {
        if (listing != null) {
            setupListingActions();
            getCollapsingToolbar().setTitle(listing.getTitle());
            enqueueStatsUpdate();
            AnalyticsBuilder.getExtras().setListingType(listing.getPriority());
            AnalyticsBuilder.getExtras().setSlug(listing.getSlug());
            configureFab();
            setupApplyButton();
            setDisplayHomeAsUpEnabled(true);

            // For a job advert the contact button stays visible only if there is at least one
            // phone number, shouldShowContact is true and the first number is non-empty; the
            // button then dials that number. In every other case it is hidden.
            if (listing.isJobAdvert()) {
                if (listing.getPhoneNumbers() != null && listing.getPhoneNumbers().size() > 0) {
                    if (!listing.shouldShowContact()) {
                        binding.activityListingDetailsButtonContact.setVisibility(View.GONE);
                    } else {
                        String number = listing.getPhoneNumbers().get(0).getNumber();
                        if (!TextUtils.isEmpty(number)) {
                            binding.activityListingDetailsButtonContact
                                    .setOnClickListener(new ExternalClickListener(this,
                                            ExternalClickListener.Type.PHONE, number,
                                            analyticsBuilder.clone().setCategory("leads"),
                                            listingId));
                        } else {
                            binding.activityListingDetailsButtonContact.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.activityListingDetailsButtonContact.setVisibility(View.GONE);
                }

                // A job advert puts a static job banner into the toolbar content area.
                Banner banner = new Banner(this);
                banner.setImage(Banner.Defaults.JOB_LISTING.getResId());
                setToolbarContent(banner);
                setTitle(listing.getTitle());
            } else {
                //Display the images here.
                bannerImagePager.setImages(listing);
            }

            // Both category checks call equals on getCategorySlug, so the slug must be non-null at
            // this point.
            if (listing.getCategorySlug().equals("movies")) {
                binding.listingDetailsViewTheatres.setVisibility(View.VISIBLE);
                binding.listingDetailsViewTheatres.setOnClickListener(view -> openTheatres(view));
            }

            // The trailer button appears only when the properties map has a youtube-trailer key,
            // and openTrailer reads that same key.
            if (listing.getProperties().containsKey("youtube-trailer")) {
                binding.listingDetailsViewTrailer.setVisibility(View.VISIBLE);
                binding.listingDetailsViewTrailer.setOnClickListener(view -> openTrailer(view));
            }

            // Premium business sellers get their logo loaded through GlideUtils. The logo opens
            // the business screen only while canClickAdLogo is true.
            if (listing.isSellerPremiumBusiness()) {
                binding.listingDetailAdvertiserLogo.setVisibility(View.VISIBLE);
                GlideUtils.init(this, listing.getLogo())
                        .fitCenter()
                        .into(binding.listingDetailAdvertiserLogo);
                if (canClickAdLogo) {
                    binding.listingDetailAdvertiserLogo
                            .setOnClickListener(view -> openBusiness(view));
                }
            }

            binding.listingDetailTitle.setText(listing.getTitle());
            binding.listingDetailPrice.setText(listing.getPriceFormatted(getBaseContext()));
            // Runs after the plain price text is set and receives both the price view and the
            // original-price view.
            ViewUtils.populateDealPrice(getBaseContext(), listing,
                    binding.listingDetailPrice, binding.listingDetailPriceOriginal);

            if (listing.isDeliveryOffered()) {
                binding.propertyDelivery.setPropertyValue(R.string.delivery);
                binding.propertyDelivery.setVisibility(View.VISIBLE);
            } else {
                binding.propertyDelivery.setVisibility(View.GONE);
            }

            if (listing.getListingUser().hasVerifiedServices()) {
                binding.layoutVerifiedInfo.setVisibility(View.VISIBLE);
            } else {
                binding.layoutVerifiedInfo.setVisibility(View.GONE);
            }

            String userName = listing.getSellerName();
            if (TextUtils.isEmpty(userName)) {
                binding.listingDetailSeller.setVisibility(View.GONE);
            } else {
                binding.listingDetailSeller.setVisibility(View.VISIBLE);
                binding.listingDetailSeller.setText(userName);
            }

            binding.listingDetailDescription.setText(listing.getDescription());
            binding.propertyLocation.setPropertyValue(listing.getLocation().getArea());

            LinearLayout layout = binding.listingDetailDetailsLayout;
            // Each attribute becomes a row in the details layout. A key that contains the
            // localized brand or condition string also fills that dedicated property view. The
            // test is a substring match, and when several keys match, the last one wins.
            for (KeyValuePair keyValuePair : listing.getAttributes()) {

                if (keyValuePair.getKey().contains(getString(R.string.brand))) {
                    binding.propertyBrand.setVisibility(View.VISIBLE);
                    binding.propertyBrand.setPropertyValue(keyValuePair.getValue());
                }

                if (keyValuePair.getKey().contains(getString(R.string.condition))) {
                    binding.propertyCondition.setVisibility(View.VISIBLE);
                    binding.propertyCondition.setPropertyValue(keyValuePair.getValue());
                }

                layout.addView(createAttributeView(layout, keyValuePair.getKey(),
                        keyValuePair.getValue()));
            }

            // Four fixed rows follow the attributes, in this order: location, ad id, posted time
            // and member since.
            layout.addView(createAttributeView(layout, getString(R.string.location),
                    listing.getLocation().getArea()));
            layout.addView(createAttributeView(layout, getString(R.string.adId),
                    listing.getIdString()));
            layout.addView(createAttributeView(layout, getString(R.string.posted),
                    listing.getUpdatedAtFormatted()));
            layout.addView(createAttributeView(layout, getString(R.string.member_since),
                    listing.getMemberSince()));

            if (listing.getCategorySlug().equals("movie-theaters")) {
                bannerImagePager.addImage(listing.getPrimaryImage());
            }
            // Called for every listing, after any addImage call for movie theaters.
            bannerImagePager.showAddedImages();

            // Related listings are requested only after rendering, because the request needs
            // listing.getId().
            loadRelatedListings();

        }
    }


    // Overridden parent lifecycle methods

    @Override
    public void finish() {
        // The analytics extras are static, so they are cleared here to stop this listing's fields
        // staying on them after the screen closes.
        AnalyticsBuilder.getExtras().setListingId(null);
        AnalyticsBuilder.getExtras().setListingType(null);
        AnalyticsBuilder.getExtras().setSlug(null);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful 26 with a logged-in user opens the chat under 7, and the result of 7 stores
        // the returned thread id.
        switch (requestCode) {
            // Needs listing to be loaded. The seller id is parsed from its string form with
            // Long.parseLong, which throws on a non-numeric id. The chat screen is started for a
            // result so that its thread id comes back in the next case.
            case Constant.ACTIVITY_ID_LOGIN_FOR_CHAT:

                if (resultCode == RESULT_OK && userBroker.isLoggedIn()) {
                    Intent intent = ChatDetailActivity.getChatDetailActivityIntentFromListing(this,
                            listing.getId(), Long.parseLong(listing.getListingUser().getId()),
                            listing.getTitle(), listing.getSellerName(), listing.getChatThreadId());
                    startActivityForResult(intent, Constant.ACTIVITY_ID_CHAT_FORM);
                }

                break;
            case Constant.ACTIVITY_ID_CHAT_FORM:

                // The thread id is set on the in-memory listing and also stored through
                // settingsRepository, keyed by listing id. If the extra is absent, nothing
                // changes.
                if (resultCode == RESULT_OK && data != null && data.hasExtra("thread_id")) {
                    long threadId = data.getLongExtra("thread_id", -1);
                    listing.setChatThreadId(threadId);
                    settingsRepository.addChatThreadId(listing.getId(), threadId);
                }

                break;
            case Constant.ACTIVITY_ID_CONTACT_FORM:

                // Shows a long snackbar, anchored on the floating contact button, to confirm the
                // enquiry. Its action has no listener.
                if (resultCode == RESULT_OK) {
                    View view = getFabContact();
                    Snackbar.make(view, getString(R.string.enquiry_success), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
        }
    }

    /**
     * Injection must run before anything uses userBroker or settingsRepository. The layout must be
     * inflated and the banner pager displayed before showListing, which writes to both.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Broad reference to the context. Needs to be changed/look for another reference
        HorizontalApplication application = (HorizontalApplication) getApplicationContext();

        //Perform injection
        HorizontalApplication.component().inject(this);

        //Get intent extras
        readIntentExtras();

        if (TextUtils.isEmpty(listingId)) {
            finish();
        }

        // Analytics and RTB product tracking are tagged with the id before the listing itself is
        // known.
        AnalyticsBuilder.getExtras().setListingId(listingId);
        RtbTracking.getInstance().product(listingId).track(getBaseContext());

        //Create an analytics builder
        analyticsBuilder = AnalyticsBuilder.init()
                .setSource("listings")
                .setArea("details");

        //Inflate the layout
        binding = ActivityListingDetailsBinding.inflate(getLayoutInflater());
        View contentView = binding.getRoot();
        setContentView(contentView);

        //Hide the action bar title
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Setup banner images pager
        bannerImagePager = new BannerImagePager(this);
        // The pager goes into the toolbar content frame before any listing is rendered, so that
        // showListing can fill it.
        bannerImagePager.display(R.id.frame_toolbar_content);
        hideBottomNavigation();

        /**
         * Hides the listing title while the collapsing toolbar is expanded.
         */
        getCollapsingToolbar().setExpandedTitleTextAppearance(R.style.Text_ToolbarInvisible);

        // A parcelled listing renders immediately; otherwise the listing is fetched by id and
        // rendered in onListingLoaded.
        if (listing == null) {
            fetchData();
        } else {
            showListing();
        }

        addBottomPadding(R.id.layout_scroll_child);
    }

    @Override
    public void onListingClicked(Listing listing) {
        // Each related card opens a new instance of this screen with the parcelled Listing, so no
        // fetch is needed, and the logo stays clickable.
        Intent listingDetailsIntent = ListingDetailsActivity.newIntent(getBaseContext(), listing, true);
        startActivity(listingDetailsIntent);
    }

    @Override
    public void onListingCardViewAllClicked(HashMap<String, String> filters) {
        return; //Do nothing
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        return; //Do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
        // update stuff
        AnalyticsBuilder.getExtras().setListingId(listingId);
        if (listing != null) {
            AnalyticsBuilder.getExtras().setListingType(listing.getPriority());
            AnalyticsBuilder.getExtras().setSlug(listing.getSlug());
            setupApplyButton();
        }
    }

    private void loadRelatedListings() {
        Api.with(this).listings(listing.getId(), "related")
                .success((data, meta) -> onRelatedListingsLoaded(data, meta))
                .fail(message -> onRelatedListingsFailed(message))
                .get();
    }

    /**
     * Picks the floating button state in priority order. Job adverts hide it and show the job
     * footer. A listing with no enquiry types hides it. A link-out-only listing turns it into a
     * link button. Any other listing gets the standard contact button with the "listings" source.
     */
    private void configureFab() {
        if (listing.isJobAdvert()) {
            hideFabContact();
            binding.jobFooter.setVisibility(View.VISIBLE);
        } else if (listing.getEnquiryTypes() == null || listing.getEnquiryTypes().isEmpty()) {
            hideFabContact();
        } else if (listing.isLinkOutOnly()) {
            FloatingActionButton fab = getFab();
            fab.setImageResource(R.drawable.ic_link);
            fab.setOnClickListener(ContactUtils
                    .getOnClickListener(this, userBroker, listing,
                            analyticsBuilder.clone().setCategory("leads"),
                            Listing.EnquiryType.LINK_OUT));
        } else if (listing != null) {
            setupFabContact(listing, "listings");
        }
    }

    /**
     * Parses the listing object from the response and sends it down the same render path as a
     * parcelled listing.
     */
    private void onListingLoaded(JsonHelper data, JsonHelper meta) {
        listing = Listing.fromApi(data.getObject("listing"));
        showListing();
    }

    /**
     * A failed fetch leaves nothing to show, so the error dialog finishes the screen when
     * dismissed.
     */
    private void onFetchError(String error) {
        showError(error, new DialogUtil.FinishActivityListener(this));
    }

    /**
     * Builds one card list of related listings with an empty title and this activity as the click
     * listener, then adds it to the other-listings container.
     */
    private void onRelatedListingsLoaded(JsonHelper data, JsonHelper meta) {
        LandingCardListingList relatedListings = new LandingCardListingList(this);
        ArrayList<Listing> listings = Listing.fromApi(data.getArray("listings"));
        relatedListings.setType(LandingCardListingList.Type.OTHER_LISTINGS);
        relatedListings.setListings(listings, null);
        relatedListings.setListener(this);
        relatedListings.setTitle("");
        binding.layoutOtherListings.addView(relatedListings);
    }

    /**
     * On failure, both the container and its heading are hidden and the error text is not shown.
     */
    private void onRelatedListingsFailed(String error) {
        binding.layoutOtherListings.setVisibility(View.GONE);
        binding.textMoreFromSeller.setVisibility(View.GONE);
    }

    private void shareListing(View v) {
        IntentUtils.shareUrl(this, listing.getUrl());
    }

    private void openTheatres(View v) {
        startActivity(TheatresActivity.newIntent(this, listing));
    }

    /**
     * Builds a video watch address from the trailer property and opens it with ACTION_VIEW,
     * letting the system pick the handler.
     */
    private void openTrailer(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" +
                        listing.getProperties().get("youtube-trailer"))));
    }

    private void openBusiness(View v) {
        startActivity(BusinessDetailsActivity.getIntent(this, listing.getBusinessId()));
    }

    /**
     * Creates a item for displaying listing details
     */
    private View createAttributeView(LinearLayout keyValueContainer, String key, String value) {

        //Create a binding instance
        ViewListingDetailAttributesBinding attributesBinding = ViewListingDetailAttributesBinding
                .inflate(getLayoutInflater(), keyValueContainer, false);
        // The row is inflated against the container without being attached, so the caller adds it.
        // Both the key and the value go through capitalizeFirstLetter.
        attributesBinding.viewListingDetailAttributesKey.setText(StringUtils.capitalizeFirstLetter(key));
        attributesBinding.viewListingDetailAttributesValue.setText(
                StringUtils.capitalizeFirstLetter(value));
        return attributesBinding.getRoot();
    }

    /**
     * Progress is shown while the request runs and hidden on completion, whether it succeeded or
     * failed. Success renders the listing; failure shows an error that finishes the screen.
     */
    protected void fetchData() {
        Api.with(getBaseContext()).listings(listingId)
                .start(() -> showProgress())
                .complete(() -> hideProgress())
                .success((data, meta) -> onListingLoaded(data, meta))
                .fail(message -> onFetchError(message))
                .get();
    }
}
