/*
 * Home screen that swaps a landing fragment and a listing-list fragment in main_container, with a
 * shared filters map deciding what the list shows. Search intents, launch extras, filter and sort
 * results, category taps and "view all" taps all write into filters and then call refreshListings.
 * When a category is set, refreshListings first fetches category sponsors and passes a banner to
 * updateListings; otherwise it calls updateListings directly. Flags set in callbacks defer work to
 * onResume and onPostResume. needsIntentHandling makes the launch intent apply once, and the
 * back-stack listener clears filters when the landing fragment returns.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.HeroBanner;
import africa.roam.horizontal.objects.ToolbarBanner;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.categories.CategorySponsor;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.fragments.BaseListingListFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FragmentUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.LanguageUtils;
import africa.roam.networking.JsonHelper;
import africa.roam.rtb.RtbTracking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.inject.Inject;

public class MainActivity extends CollapsingActivity implements ListingListFragment.Listener, LandingFragment.Listener {

    /**
     * These four fields are filled by component().inject in onCreate and are null until that call.
     */
    @Inject public UserBroker mUserBroker;
    @Inject public SettingsRepository mSharedPrefs;
    @Inject public RemoteConfig mRemoteConfig;
    @Inject SettingsBroker settingsBroker;

    private Banner toolbarBanner;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Query sent to the listing list. Keys used here are q, category, sort, price[min] and
     * price[max]. The whole map is replaced by filter results, restored state, app-index extras
     * and "view all" cards, and it can be null after a restore, so some paths re-create it.
     */
    private HashMap<String, String> filters = new HashMap<>();
    private FragmentUtil fragmentUtil;
    /**
     * True until handleIntent runs once. onCreate sets it false on restore, so a recreated
     * activity does not re-apply its launch intent.
     */
    private boolean needsIntentHandling = true;
    private boolean redrawOnResume = false;
    private boolean refreshOnResume = false;
    /**
     * Set from the show_filter extra and consumed in onResume, which opens the filter screen once.
     */
    private boolean showFilterOnResume = false;
    /**
     * Tells refreshListings to fetch sponsors for filters' category. It is cleared when that fetch
     * succeeds or when the category is empty.
     */
    private boolean hasCategory = false;
    /**
     * Restored tag of the visible fragment. onCreate uses it to choose between rebuilding the list
     * and showing the landing page.
     */
    private String currentFragmentTag = null;

    public static Intent getHomePageIntent(Context context) {
        return getHomePageIntent(context, false);
    }

    /**
     * The reset_fragments extra makes handleIntent clear filters and pop the back stack.
     */
    public static Intent getHomePageIntent(Context context, boolean showFilters) {
        Intent intent = MainActivity.getIntent(context, showFilters);
        intent.putExtra("reset_fragments", true);
        return intent;
    }

    public static Intent getIntent(Context context) {
        return MainActivity.getIntent(context, false);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task.
     * show_filter is read back in handleIntent.
     */
    public static Intent getIntent(Context context, boolean showFilterOnResume) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_filter", showFilterOnResume);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * handleIntent copies both extras into filters, and the category extra also sets hasCategory.
     */
    public static Intent getIntent(Context context, String category, String search) {
        Intent intent = getIntent(context);
        intent.putExtra("category", category);
        intent.putExtra("q", search);

        return intent;
    }

    /**
     * The map is read back in handleIntent as String values. Price bounds there get ".0" appended.
     */
    public static Intent getIntentAppIndex(Context context, HashMap<String, Object> filterArguments) {
        Intent intent = getIntent(context);
        Bundle bundle = new Bundle();
        bundle.putSerializable("APP_INDEX_URI_DATA", filterArguments);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Only the listing tag is added to the back stack. Back from the list therefore returns to the
     * landing fragment, while the landing fragment replaces the container without a back-stack
     * entry.
     */
    public void changeFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, fragment, fragmentTag);

        if (fragmentTag.equals("FRAGMENT_TAG_LISTING")) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
    }

    /**
     * Only users whose mobile number country is KE go to listing creation. Everyone else sees the
     * local-number dialog, whose button opens profile editing.
     */
    public void createListingActivity(Context context) {
        String country = getUserBroker().getUser().getMobileNumberCountry();
        if (country.equals("KE")) {
            startActivity(ListingCreateActivity.getListingIntent(context));
        } else {
            ImageDialog.show(ImageDialog.Type.LOCAL_NUMBER, getSupportFragmentManager(),
                    new LocalNumberDialogListener(), null, null);
        }
    }

    @Override
    public void finish() {
        // Clears the shared search term and slug set by applyAnalyticsExtras, so later screens do
        // not report them.
        AnalyticsBuilder.getExtras().setSlug(null);
        AnalyticsBuilder.getExtras().setSearchTerm(null);

        super.finish();
    }

    @Override
    public CoordinatorLayout getCoordinatorMain() {
        return coordinatorLayout;
    }

    public HashMap<String, String> getFilters() {
        return this.filters;
    }

    public void handleSearchIntent(String query) {
        // filters can be null after a restore, so it is re-created before the query is stored.
        if (filters == null) {
            filters = new HashMap<>();
        }

        filters.put("q", query);
        getSearchToolbar().clearFocus();
        refreshListings(true);
    }

    @Override
    public void onActionCardClicked(String type) {
        // Only the three known card types are logged. Any other type builds the analytics event
        // but never sends it.
        boolean log = true;
        AnalyticsBuilder analytics = AnalyticsBuilder.init()
                .setCategory("app_tracking")
                .setAction("clicked")
                .setArea("home_card");

        switch (type) {
            case "action_login_register":
                analytics.setSource("login");
                startActivity(LoginActivity.getIntent(getBaseContext()));
                break;
            case "action_boost":
                analytics.setSource("boost");
                Intent boostIntent = MyListingsActivity.getIntent(getBaseContext());
                startActivity(boostIntent);
                break;
            case "action_upgrade":
                // The stored posted-listing id goes both into the analytics extra and into the
                // intent, and the posted flag is cleared so the upgrade card is not handled twice.
                long listingId = mSharedPrefs.getListingPostedId();
                analytics.setSource("listing_upgrade");
                analytics.addOneTimeExtra("listing_id", Long.toString(listingId));
                mSharedPrefs.setListingPosted(false);
                Intent upgradeIntent = MyListingsActivity.getIntent(getBaseContext(), listingId);
                startActivity(upgradeIntent);
                break;
            default:
                log = false;
        }

        if (log) {
            analytics.log();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The result arrives before the activity resumes, so the refresh is deferred to
            // onPostResume through refreshOnResume.
            case Constant.ACTIVITY_ID_FILTER:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey(FilterActivity.EXTRA_FILTERS)) {
                        String order = null;
                        if (filters.containsKey("sort")) {
                            order = filters.get("sort");
                        }

                        // The returned map replaces filters entirely, with only sort carried over.
                        // Example: {sort: price_asc, q: phone} plus a result of {category: cars}
                        // gives {category: cars, sort: price_asc}, and q is dropped.
                        filters = (HashMap<String, String>) extras.getSerializable(FilterActivity.EXTRA_FILTERS);

                        // keep the sort order if it was already set
                        if (!TextUtils.isEmpty(order)) {
                            filters.put("sort", order);
                        }

                        // A category in the result makes the next refresh fetch sponsors.
                        // hasCategory is not cleared here when the result has no category.
                        if (filters.containsKey("category")) {
                            hasCategory = true;
                        }

                        applyAnalyticsExtras();
                        logSearchAnalytics();
                        refreshOnResume = true;
                    }
                }
                break;
            case Constant.ACTIVITY_ID_SORT:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey(SortActivity.EXTRA_SORT_OPTION)) {
                        String order = extras.getString(SortActivity.EXTRA_SORT_OPTION);
                        // An empty sort option leaves the old sort in place, but the analytics and
                        // deferred refresh still run.
                        if (!TextUtils.isEmpty(order)) {
                            filters.put("sort", order);
                        }

                        applyAnalyticsExtras();
                        logSearchAnalytics();
                        refreshOnResume = true;
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        Intent intent = BusinessDetailsActivity.getIntent(getBaseContext(), listing.getBusinessId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the default back handling runs. Otherwise the search box is
        // cleared and the listing entry is popped, after which BackStackListener resets filters.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            SearchView searchToolbar = getSearchToolbar();
            searchToolbar.clearFocus();
            searchToolbar.setQuery(null, false);
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        filters.put("category", category.getSlug());
        hasCategory = true;
        refreshListings(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HorizontalApplication application = (HorizontalApplication) getApplication();
        // Injection must happen before anything below uses the brokers or mSharedPrefs.
        HorizontalApplication.component().inject(this);

        LanguageUtils.setLanguage(this);

        boolean fromCategoryPage = false;
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString("current_fragment_tag");
            needsIntentHandling = false;
            filters = (HashMap<String, String>) savedInstanceState.getSerializable("filters");

            // A restored non-null filters map means the restored list gets a full update instead
            // of a redraw.
            fromCategoryPage = filters != null;
        }

        RtbTracking.getInstance().home().track(getBaseContext());

        setContentView(R.layout.content_main);

        enableSearch();
        getFab().setOnClickListener(new FabClickListener());

        showBottomNavigation();

        // add back stack listener
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener());

        toolbarBanner = new Banner(getBaseContext());

        // A restored listing screen forces hasCategory so that refreshListings looks up sponsors
        // for any saved category. fragmentUtil is still null here, and refreshListings guards the
        // only synchronous update on that path.
        if (currentFragmentTag != null && currentFragmentTag.equals("FRAGMENT_TAG_LISTING")) {
            hasCategory = true;
            refreshListings(fromCategoryPage);
        } else {
            loadHeroBanner();
            showLandingFragment();
        }

        // fragmentUtil is built after the first fragment transaction above. Any synchronous
        // updateListings before this point would find it null.
        fragmentUtil = new FragmentUtil(this, R.id.main_container);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_main);

        // The static flag is cleared before showing, so the upgrade dialog appears once per
        // process. The quick-post intro is skipped on that launch.
        if (HorizontalApplication.SHOW_OUTDATED_DIALOG) {
            HorizontalApplication.SHOW_OUTDATED_DIALOG = false;
            DialogUtil.upgrade(this, false, "start_up").show();
        } else {
            showQuickPostIntro();
        }
    }

    @Override
    public void onListingCardViewAllClicked(HashMap<String, String> filters) {
        // The card's map replaces filters, and true makes the existing list call update with it.
        this.filters = filters;
        refreshListings(true);
    }

    @Override
    public void onListingClicked(Listing listing) {
        Intent listingIntent;
        if (listing.isBusiness()) {
            listingIntent = BusinessDetailsActivity.getIntent(getBaseContext(), listing, false);
        } else {
            listingIntent = ListingDetailsActivity.newIntent(getBaseContext(), listing, true);
        }

        MainActivity.this.startActivity(listingIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent and not the launching one.
        setIntent(intent);
        handleIntent(getIntent());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A pending refresh, which calls update with filters, wins over a redraw. Each flag is
        // cleared once it has been used.
        if (refreshOnResume) {
            refreshListings(true);
            refreshOnResume = false;
        } else if (redrawOnResume) {
            refreshListings(false);
            redrawOnResume = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The launch intent is applied only on the first resume, because handleIntent clears
        // needsIntentHandling.
        if (needsIntentHandling) {
            handleIntent(getIntent());
        }

        applyAnalyticsExtras();

        if (showFilterOnResume) {
            showFilterOnResume = false;
            openFilters();
        }

        setSelectedMenuItem(R.id.nav_home);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible fragment's tag and the filters so that onCreate can rebuild the same
        // screen.
        outState.putString("current_fragment_tag", fragmentUtil.getCurrentTag());
        outState.putSerializable("filters", filters);
    }

    private void logSearchAnalytics() {
        AnalyticsBuilder analytics = AnalyticsBuilder.init()
            .setCategory("search")
            .setAction("search")
            .setArea("action_bar")
            .setOneTimeExtras(filters);

        // The source is homepage while the landing fragment is current and listings otherwise. The
        // current filters are sent as one-time extras.
        if (fragmentUtil.getCurrentTag().equals("FRAGMENT_TAG_LANDING")) {
            analytics.setSource("homepage");
        } else {
            analytics.setSource("listings");
        }

        analytics.log();
    }

    private void openFilters() {
        startActivityForResult(
            FilterActivity.getIntent(getBaseContext(), filters, CategorySelectHelper.Type.LISTING_FILTER),
            Constant.ACTIVITY_ID_FILTER
        );
    }

    private void handleIntent(Intent intent) {
        // Search intents go straight to handleSearchIntent. Other intents apply reset, app-index
        // data, category, q and show_filter in that order, and the list refreshes only when
        // filters end up non-empty.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra("query");
            handleSearchIntent(query);
        } else {
            if (intent.hasExtra("reset_fragments") && intent.getBooleanExtra("reset_fragments", false)) {
                filters = new HashMap<>();
                // popBackStack with a null name and flags 0 pops only the top back-stack entry.
                getSupportFragmentManager().popBackStack(null, 0);
            }

            if (intent.hasExtra("APP_INDEX_URI_DATA")) {
                filters = (HashMap<String, String>) intent.getSerializableExtra("APP_INDEX_URI_DATA");

                // Price bounds get ".0" appended; for example "5000" becomes "5000.0".
                if (filters.containsKey("price[max]")) {
                    filters.put("price[max]", String.format("%s%s", filters.get("price[max]"), ".0"));
                }

                if (filters.containsKey("price[min]")) {
                    filters.put("price[min]", String.format("%s%s", filters.get("price[min]"), ".0"));
                }
            }

            if (intent.hasExtra("category")) {
                filters.put("category", intent.getStringExtra("category"));

                hasCategory = true;
            }

            if (intent.hasExtra("q")) {
                filters.put("q", intent.getStringExtra("q"));
            }

            if (intent.hasExtra("show_filter")) {
                showFilterOnResume = intent.getBooleanExtra("show_filter", false);
            }

            if (filters != null && !filters.isEmpty()) {
                refreshListings(true);
            }
        }

        needsIntentHandling = false;
    }

    private void refreshListings(boolean showFilters) {
        // With a category, the sponsor request runs first and updateListings is called from its
        // success or failure callback. An empty category clears hasCategory and updates directly.
        if (hasCategory) {
            // The sponsor request runs asynchronously. CategorySponsorsResponse then calls
            // updateListings from whichever callback fires.
            String category = filters.get("category");
            if (!TextUtils.isEmpty(category)) {
                Api.with(this)
                        .categorySponsors(category)
                        .into(new CategorySponsorsResponse(this, showFilters))
                        .get();
            } else {
                hasCategory = false;
                // On restore fragmentUtil is not built yet, and the restored fragment shows the list.
                if (fragmentUtil != null) {
                    updateListings(showFilters, null);
                }
            }
        } else {
            updateListings(showFilters, null);
        }
    }

    private void applyAnalyticsExtras() {
        // Missing keys set null, which clears any slug or search term left over from earlier
        // filters.
        AnalyticsBuilder.getExtras().setSearchTerm(filters.get("q"));
        AnalyticsBuilder.getExtras().setSlug(filters.get("category"));
    }

    private void applyBannerPalette(ToolbarBanner toolbarBanner) {
        // Loads the banner image at 100x100 and colours the spacer with the image's dominant
        // colour, falling back to white. Only non-default banners reach this method.
        GlideUtils.init(this, toolbarBanner.getImageUrl())
            .asBitmap()
            .into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    int fallbackColor = Color.parseColor("#FFFFFF");
                    Palette palette = Palette.from(bitmap).generate();
                    findViewById(R.id.spacer).setBackgroundColor(palette.getDominantColor(fallbackColor));
                    findViewById(R.id.spacer).setVisibility(View.VISIBLE);
                }
            });
    }

    private void updateListings(boolean showFilters, ToolbarBanner banner) {
        // When no list fragment exists, one is created with the current filters. The update or
        // redraw below then applies only to a fragment that already existed.
        BaseListingListFragment listFragment = fragmentUtil.get(ListingListFragment.class, "FRAGMENT_TAG_LISTING");
        if (listFragment == null) {
            showListingFragment();
        }

        // A sponsor banner replaces the toolbar content. With no banner, the toolbar content is
        // hidden.
        if (banner != null) {
            showToolbarBanner(banner, false);
        } else {
            toggleToolbarContent(false);
        }

        if (listFragment != null) {
            if (showFilters) {
                listFragment.update(filters);
            } else {
                listFragment.redraw();
            }
        }
    }

    private void loadHeroBanner() {
        // Asynchronous call; HeroBannerResponse shows either the first returned banner or the
        // default one.
        Api.with(this)
            .heroBanner()
            .into(new HeroBannerResponse(getBaseContext()))
            .get();
    }

    private void showLandingFragment() {
        Fragment fragment = LandingFragment.newInstance();
        changeFragment(fragment, "FRAGMENT_TAG_LANDING");
    }

    private ListingListFragment showListingFragment() {
        // filters may be null after a restore, and newInstance needs a map.
        if (filters == null) {
            filters = new HashMap<>();
        }

        ListingListFragment fragment = ListingListFragment.newInstance(filters, "home");
        changeFragment(fragment, "FRAGMENT_TAG_LISTING");
        return fragment;
    }

    private void showToolbarBanner(ToolbarBanner toolbarBanner, boolean isDefault) {
        // Shows the banner either from its image URL, hiding the spacer, or from a local image
        // resource. A click listener opening the web view is attached only when the banner has a
        // URL.
        toggleToolbarContent(true);

        if (toolbarBanner.getImageUrl() != null) {
            this.toolbarBanner.setImage(toolbarBanner.getImageUrl());
            findViewById(R.id.spacer).setVisibility(View.GONE);

            if (!isDefault) {
                applyBannerPalette(toolbarBanner);
            }
        } else {
            this.toolbarBanner.setImage(toolbarBanner.getImageResource());
        }

        if (toolbarBanner.getUrl() != null) {
            this.toolbarBanner.setOnClickListener(new BannerClickListener(toolbarBanner.getUrl()));
        }

        // The one banner view is reused for every banner, so it is added to the toolbar only once.
        if (this.toolbarBanner.getParent() == null) {
            setToolbarContent(this.toolbarBanner);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getCollapsingToolbar().setContentScrimColor(
            ContextCompat.getColor(getBaseContext(), R.color.activity_background)
        );
    }

    private void showQuickPostIntro() {
        // The viewed flag is saved right after showing, so the intro appears only once.
        if (!mSharedPrefs.getQuickPostIntroViewed()) {
            ImageDialog.show(ImageDialog.Type.QUICK_POST, getSupportFragmentManager(), new QuickPostDialogListener(), null, null);
            mSharedPrefs.quickPostIntroViewed();
        }
    }

    private class BackStackListener implements FragmentManager.OnBackStackChangedListener {
        @Override
        public void onBackStackChanged() {
            // Whenever the landing fragment is back on top, filters are emptied, the hero banner
            // is reloaded and the toolbar content is shown again. The options menu is rebuilt on
            // every back-stack change.
            if (fragmentUtil.getCurrentTag().equals("FRAGMENT_TAG_LANDING")) {
                filters = new HashMap<>();
                loadHeroBanner();
                toggleToolbarContent(true);
            }

            invalidateOptionsMenu();
        }
    }

    private class HeroBannerResponse extends ApiResponse {
        public HeroBannerResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // A failed request falls back to the bundled home banner, marked as default so that no
            // palette is computed.
            showToolbarBanner(HeroBanner.getDefaultHeroBanner(Banner.Defaults.HOME.getResId()), true);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            boolean defaultBanner = true;
            HeroBanner heroBanner;
            JsonHelper response = getDataHelper();
            ArrayList<HeroBanner> heroBanners = HeroBanner.fromApi(response.getArray("hero_banners"));

            // Only the first returned banner is used. An empty list falls back to the default
            // banner.
            if (heroBanners.size() > 0) {
                heroBanner = heroBanners.get(0);
                defaultBanner = false;
            } else {
                heroBanner = HeroBanner.getDefaultHeroBanner(Banner.Defaults.HOME.getResId());
            }

            showToolbarBanner(heroBanner, defaultBanner);
        }
    }

    private class BannerClickListener implements View.OnClickListener {
        private String url;

        public BannerClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Intent intent = WebviewActivity.getIntent(MainActivity.this, url);
            MainActivity.this.startActivity(intent);
        }
    }

    private class CategorySponsorsResponse extends ApiResponse {
        private boolean showFilters = false;

        public CategorySponsorsResponse(Context context, boolean showFilters) {
            super(context);
            this.showFilters = showFilters;
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onFail() {
            super.onFail();
            updateListings(showFilters, null);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            JsonHelper response = getDataHelper();
            ArrayList<CategorySponsor> categorySponsors = CategorySponsor.fromApi(response.getArray("category_sponsors"));
            // hasCategory is cleared only on success. After a failure it stays true, so the next
            // refresh requests sponsors again.
            hasCategory = false;

            ToolbarBanner banner = null;
            if (categorySponsors != null && !categorySponsors.isEmpty()) {
                // Picks one sponsor at random; with 3 sponsors, nextInt(3) yields an index from 0
                // to 2. A sponsor without an image URL is dropped, which leaves the toolbar
                // content hidden.
                banner = categorySponsors.get(new Random().nextInt(categorySponsors.size()));
                if (TextUtils.isEmpty(banner.getImageUrl())) {
                    banner = null;
                }
            }

            updateListings(showFilters, banner);
        }
    }

    private class FabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Logged-out users go to login with the create-listings request code. That result
            // falls through to the default branch of onActivityResult.
            if (mUserBroker.isLoggedIn()) {
                createListingActivity(MainActivity.this);
            } else {
                startActivityForResult(LoginActivity.getIntent(MainActivity.this, Constant.ACTIVITY_ID_CREATE_LISTINGS),
                        Constant.ACTIVITY_ID_CREATE_LISTINGS);
            }
        }
    }

    private class LocalNumberDialogListener extends ImageDialog.OnButtonClick {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            // Opens profile editing after the base button handling runs.
            startActivity(new Intent(EditProfileActivity.getIntent(MainActivity.this)));
        }
    }

    private class QuickPostDialogListener extends ImageDialog.OnButtonClick {
        @Override
        public void onClick(View view) {
            AnalyticsBuilder.init()
                    .setCategory("app_tracking")
                    .setAction("clicked")
                    .setSource("listing_create_quick")
                    .setArea("dialog")
                    .addOneTimeExtra("screen", getScreenName())
                    .log();

            // The base button handling in super.onClick runs only on the logged-in path. A
            // logged-out user is sent to login first.
            if (!mUserBroker.isLoggedIn()) {
                startActivity(LoginActivity.getIntent(MainActivity.this.getBaseContext()));
            } else {
                startActivity(ListingCreateActivity.getListingIntent(MainActivity.this.getBaseContext()));
                super.onClick(view);
            }
        }
    }

}
