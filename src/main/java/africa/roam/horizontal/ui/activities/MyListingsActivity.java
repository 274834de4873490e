/*
 * Shows the user's listings in a tabbed pager, with one tab and fragment for each
 * ListingPublishStates value. Intent extras can name a target listing, either passed whole or by
 * id and then fetched from the API. The listing's publish state picks the tab, and the listing can
 * trigger an upgrade dialog. Fragments report item taps through updateToolbar, which toggles ids
 * in a shared selection and starts or ends a contextual action mode. Changing page or closing that
 * mode clears the selection. The floating button opens listing creation only for users whose
 * mobile number country is "KE".
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.ProductsGetResponse;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.list.FabOnScrollListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyListingsActivity extends DrawerActivity
    implements FabOnScrollListener.Listener, MyListingListFragment.ToolbarListener {

  private ViewPager statusPager;
  /**
   * All publish states in enum order. A pager position is an index into this list.
   */
  private ArrayList<ListingPublishStates> statuses;
  private ListingPublishStates selectedStatus;
  private Map<String, SparseArray<Listing>> listTabs = new HashMap<>();
  /**
   * The target listing from the extras or from the API fetch. The upgrade dialog and the products
   * request both read it.
   */
  private Listing listing = null;
  /**
   * Points at the most recently created page fragment, which is not necessarily the one on screen.
   */
  private MyListingListFragment currentFragment = null;
  /**
   * Ids currently selected across fragments. updateToolbar toggles them and clearSelection empties
   * them.
   */
  private ArrayList<Long> selectedIds;
  /**
   * The publish state of the last toggled item. clearSelection uses it to find the fragment to
   * redraw.
   */
  private ListingPublishStates selectedState;
  /**
   * Non-null only while the multi-select action bar is showing.
   */
  private ActionMode actionMode;
  @Inject
  public SettingsRepository mSharedPrefs;

  public MyListingsActivity() {
    // Created in the constructor, so isSelected and updateToolbar work even if a fragment calls
    // them early.
    selectedIds = new ArrayList<>();
  }

  public static Intent getIntent(@NonNull Context context) {
    return new Intent(context, MyListingsActivity.class);
  }

  /**
   * With this id, handleExtras fetches the listing and then moves to its tab.
   */
  public static Intent getIntent(@NonNull Context context, long listingId) {
    Intent intent = getIntent(context);
    intent.putExtra("listing_id", listingId);
    intent.putExtra("use_default_state", false);
    return intent;
  }

  /**
   * The listing may be null. In that case no tab is selected, and the quick-post modal is skipped
   * because it requires a listing.
   */
  public static Intent getIntent(
      @NonNull Context context, @Nullable Listing listing, boolean showQuickPostModal) {

    Intent intent = getIntent(context);
    intent.putExtra("show_quick_post_modal", showQuickPostModal);
    intent.putExtra("listing", listing);
    intent.putExtra("use_default_state", false);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((HorizontalApplication) getApplication()).component().inject(this);
    setContentView(R.layout.activity_my_listings);
    getFab().setOnClickListener(this::onFabClicked);
    setActionbarTitle(R.string.title_my_ads);

    // The order matters: the adapter counts statuses, and handleExtras may call selectStatus,
    // which needs statusPager to exist.
    initStatuses();
    setupPager();
    handleExtras();
  }

  @Override
  protected Toolbar setupToolBar(View baseView) {
    Toolbar toolbar = baseView.findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    return toolbar;
  }

  @Override
  public void hideFab() {
    getFab().hide();
  }

  @Override
  public void showFab() {
    getFab().show();
  }

  private void onFabClicked(View view) {
    createListingActivity(getBaseContext());
  }

  /**
   * Finds the tab by walking the enum, which matches the statuses index because statuses was built
   * from values() in the same order. For example, the third constant leaves the loop after two
   * increments, at position 2. A null status changes nothing.
   */
  private void selectStatus(ListingPublishStates status) {
    if (status != null) {
      selectedStatus = status;
      int position = 0;

      for (ListingPublishStates debug : ListingPublishStates.values()) {
        if (debug == selectedStatus) {
          break;
        }
        position++;
      }
      statusPager.setCurrentItem(position);
    }
  }

  private void showListing(Listing targetListing) {
    // make sure the listing data holder always has a listing we care about
    listing = targetListing;

    if (listing != null) {
      ListingPublishStates targetState = listing.getStatus().getPublishState();
      selectStatus(targetState);
    }
  }

  private void initStatuses() {
    statuses = new ArrayList<ListingPublishStates>();
    statuses.addAll(Arrays.asList(ListingPublishStates.values()));
  }

  private void setupPager() {
    statusPager = (ViewPager) findViewById(R.id.pager_statuses);

    StatusPagerAdapter adapter = new StatusPagerAdapter();

    statusPager.setAdapter(adapter);

    statusPager.addOnPageChangeListener(new PageChangeListener());

    int listingStatusCount = statuses.size();
    // The limit equals the tab count, so every page's fragment stays alive. With four states, for
    // example, all four stay attached, and clearSelection can reach them all through
    // getFragments().
    statusPager.setOffscreenPageLimit(listingStatusCount);

    TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
    tabLayout.setupWithViewPager(statusPager);

    // userBroker comes from the base activity. Logged-out users see no tabs.
    if (!userBroker.isLoggedIn()) {
      tabLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public int getMenuItemResId() {
    return R.id.nav_my_ads;
  }

  @Override
  public void updateToolbar(Long id, ListingPublishStates state) {

    if (selectedIds.contains(id)) {
      selectedIds.remove(id);
    } else {
      selectedIds.add(id);
    }

    this.selectedState = state;

    if (selectedIds.size() > 0) {
      // The first selection starts the action mode, and its onCreateActionMode sets the title.
      // Later changes update the count in the title directly.
      if (actionMode == null) {
        actionMode = startSupportActionMode(new MultiSelectCallback());
      } else {
        actionMode.setTitle(
            String.format(getString(R.string.toolbar_selected), selectedIds.size()));
      }
    } else if (actionMode != null) {
      actionMode.finish();
    }
  }

  @Override
  public boolean isSelected(Long id) {
    return selectedIds.contains(id);
  }

  /**
   * Redraws only the fragments whose adapter state equals selectedState, and empties selectedIds
   * only if at least one such fragment is found.
   */
  private void clearSelection() {
    FragmentManager manager = getSupportFragmentManager();
    List<Fragment> fragments = manager.getFragments();
    for (Fragment listingFrag : fragments) {
      if (listingFrag instanceof MyListingListFragment) {

        MyListingListFragment frag = (MyListingListFragment) listingFrag;

        if (frag.getAdapter() != null
            && frag.getAdapter().getState() == selectedState) {
          frag.getAdapter().notifyDataSetChanged();
          selectedIds.clear();
        }
      }
    }
  }

  private class StatusPagerAdapter extends FragmentStatePagerAdapter {

    public StatusPagerAdapter() {
      super(getSupportFragmentManager());
    }

    @Override
    public int getCount() {
      return statuses.size();
    }

    @Override
    public Fragment getItem(int position) {
      ListingPublishStates status = statuses.get(position);
      currentFragment = MyListingListFragment.get(status);
      currentFragment.setToolbarListener(MyListingsActivity.this);
      return currentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return statuses.get(position).getTitle(MyListingsActivity.this);
    }
  }

  private class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      if (actionMode != null) {
        actionMode.finish();
      } else {
        clearSelection();
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

  private class MultiSelectCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      MenuInflater inflater = mode.getMenuInflater();
      inflater.inflate(R.menu.menu_my_listings_multi_select, menu);
      mode.setTitle(String.format(getString(R.string.toolbar_selected), selectedIds.size()));
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Returning false means the menu was left unchanged.
      return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (item.getItemId()) {
        case R.id.action_disable:
          // Only closes the mode. The selection is then cleared in onDestroyActionMode.
          mode.finish();
          return true;
        default:
          return false;
      }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      clearSelection();
      // Reset so the next selection starts a new action mode instead of retitling a finished one.
      actionMode = null;
    }
  }

  protected void handleExtras() {
    final Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The listing extra is handled first because the quick-post check below needs the listing
      // field to be set.
      if (extras.containsKey("listing")) {
        Listing targetListing = (Listing) extras.getParcelable("listing");
        showListing(targetListing);
      }
      // The dialog appears only if a listing is present, the preferences allow it for that
      // listing's upgradability, and the flag is true. The preference is updated right after the
      // dialog is shown.
      if (extras.containsKey("show_quick_post_modal")
          && listing != null
          && mSharedPrefs.shouldShowUpgradeModal(listing.isUpgradable())) {
        if (extras.getBoolean("show_quick_post_modal")) {
          ImageDialog.show(ImageDialog.Type.UPGRADE, getSupportFragmentManager(), new UpgradeDialogClick(), null, null);
          mSharedPrefs.setUpgradeModalViewed(false);
        }
      }
      if (extras.containsKey("listing_id")) {
        Long listingId = extras.getLong("listing_id");
        // An id of 0 or less skips the fetch.
        if (listingId > 0) {
          // Asynchronous: ListingFetchResponse calls showListing once the response succeeds.
          Api.with(getBaseContext())
              .listings(listingId)
              .into(new ListingFetchResponse(getBaseContext()))
              .get();
        }
      }
    }
  }

  private class UpgradeProductsResponse extends ProductsGetResponse {

    public UpgradeProductsResponse(Context context) {
      // Hands over the activity's current listing, which was set before the dialog could be shown.
      super(context, userBroker, listing, MyListingsActivity.this);
    }

    @Override
    public void onComplete() {
      super.onComplete();
    }
  }

  private class UpgradeDialogClick extends ImageDialog.OnButtonClick {

    @Override
    public void onClick(View view) {
      super.onClick(view);
      // Logs the click along with the listing id, then requests the upgrade products for that
      // listing.
      AnalyticsBuilder.init()
          .setCategory("app_tracking")
          .setArea("dialog")
          .setAction("clicked")
          .setSource("listing_upgrade")
          .addOneTimeExtra("screen", getScreenName())
          .addOneTimeExtra("listing_id", listing.getIdString())
          .log();
      Api.with(MyListingsActivity.this)
          .products(listing.getId())
          .into(new UpgradeProductsResponse(MyListingsActivity.this))
          .get();
      mSharedPrefs.setUpgradeModalViewed(false);
    }
  }

  private class LocalNumberDialogClick extends ImageDialog.OnButtonClick {

    @Override
    public void onClick(View view) {
      super.onClick(view);
      // Sends the user to profile editing, where the mobile number can be changed.
      startActivity(new Intent(EditProfileActivity.getIntent(MyListingsActivity.this)));
    }
  }

  public void createListingActivity(@NonNull Context context) {
    String country = getUserBroker().getUser().getMobileNumberCountry();
    // Only an exact "KE" match goes straight to creation. Every other value shows the local-number
    // dialog.
    if (country.equals("KE")) {
      startActivity(ListingCreateActivity.getListingIntent(context));
    } else {
      ImageDialog.show(ImageDialog.Type.LOCAL_NUMBER, getSupportFragmentManager(),
          new LocalNumberDialogClick(), null, null);
    }
  }

  private class ListingFetchResponse extends ApiResponse {

    public ListingFetchResponse(Context context) {
      super(context);
    }

    @Override
    public void onSuccess() {
      super.onSuccess();
      // Builds the listing from the "listing" object in the response data, then switches to its
      // tab.
      showListing(Listing.fromApi(getDataHelper().getObject("listing")));
    }
  }
}
