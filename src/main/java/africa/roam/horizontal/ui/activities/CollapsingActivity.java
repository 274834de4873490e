/*
 * Wraps every content view an activity sets in a shared collapsing-toolbar layout that holds a
 * bottom navigation bar, a main FAB and an optional contact FAB. setContentView inflates the
 * wrapper, puts the caller's view in frame_main and fills the frameMain, appBar, toolbar,
 * bottomNavigation and fab fields, so the methods using those fields work only after it has run.
 * The collapsing toolbar, search view and FAB menu are instead looked up lazily on first use.
 * Submitted search queries are stored as recent suggestions, and addBottomPadding pads a view
 * after layout so its content clears the FAB and the navigation bar.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.interfaces.FabActivity;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.providers.SearchRecentProvider;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.ui.views.ToolbarSubtitle;
import africa.roam.horizontal.utils.DisableAppBarLayoutBehaviour;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CollapsingActivity extends BaseActivity implements
        FabActivity,
        SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {
    private FrameLayout frameMain;
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private SearchView searchView;
    private CollapsingToolbarLayout collapsingToolbar;
    private BottomNavigationView bottomNavigation;
    private FloatingActionButton fab;
    private FloatingActionMenu fabMenu;
    /**
     * Null until setupFabContact runs; hideFabContact, showFabContact and addBottomPadding all
     * check for that.
     */
    private FabContact fabContact;

    /**
     * Passing null as the second line stores only the query text in the recent list under the
     * SearchRecentProvider authority.
     */
    private void saveRecentQuery(String query) {
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, SearchRecentProvider.AUTHORITY, 1);
        suggestions.saveRecentQuery(query, null);
    }

    private void initBottomNavigation(View view) {
        bottomNavigation = view.findViewById(R.id.bottom_navigation_view);
        bottomNavigation.setActivity(this);

        // Use original colours.
        bottomNavigation.setItemIconTintList(null);
    }

    /**
     * The subtitle view is built with the base context and placed in frame_toolbar_content through
     * setToolbarContent, so the wrapper must already be attached to the activity.
     */
    private void setupToolbarSubtitle(@StringRes int topTextResId, @StringRes int bottomTextResId, @DrawableRes int iconResId) {
        ToolbarSubtitle subtitle = new ToolbarSubtitle(getBaseContext());
        subtitle.setCollapsingToolbar(getCollapsingToolbar());
        subtitle.setImage(iconResId);
        subtitle.setTitle(topTextResId);
        subtitle.setSubtitle(bottomTextResId);
        setToolbarContent(subtitle);
    }

    /**
     * Making this toolbar the support action bar is what lets getSupportActionBar work in
     * setDisplayHomeAsUpEnabled and setUpToolBarSubtitleActionBar.
     */
    private Toolbar setupToolBar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    /**
     * findViewById returns null for an id that is not in the tree, and the View overload then does
     * nothing.
     */
    public void addBottomPadding(@IdRes int viewId) {
        addBottomPadding(findViewById(viewId));
    }

    /**
     * The first call through getSearchToolbar also wires this activity's listeners and the
     * searchable info before the view is shown.
     */
    protected void enableSearch() {
        getSearchToolbar().setVisibility(View.VISIBLE);
    }

    protected CollapsingToolbarLayout getCollapsingToolbar() {
        if (collapsingToolbar == null) {
            collapsingToolbar = findViewById(R.id.toolbar_collapsing);
        }
        return collapsingToolbar;
    }

    /**
     * With no bottom navigation, or with it GONE, the FAB is re-anchored to the bottom right of
     * frame_main, with fab_margin on the right and bottom. Otherwise its layout is left as it is.
     * Every call re-applies this and calls show(). It returns null if setContentView has not run.
     */
    @Override
    public FloatingActionButton getFab() {
        if (fab != null) {
            if (bottomNavigation == null || bottomNavigation.getVisibility() == View.GONE) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
                params.setAnchorId(R.id.frame_main);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.anchorGravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.fab_margin);
                fab.setLayoutParams(params);
            }
            fab.show();
        }
        return fab;
    }

    public FabContact getFabContact() {
        return fabContact;
    }

    @Override
    public FloatingActionMenu getFabMenu() {
        // Only the first call makes the menu visible. Later calls return the cached view
        // unchanged, even if it has been hidden since.
        if (fabMenu == null) {
            fabMenu = findViewById(R.id.fab_menu_main);
            fabMenu.setVisibility(View.VISIBLE);
        }
        return fabMenu;
    }

    /**
     * The first call looks up search_toolbar, registers this activity as its close and query
     * listener, and links it to the searchable configuration of this component.
     */
    protected SearchView getSearchToolbar() {
        if (searchView == null) {
            searchView = findViewById(R.id.search_toolbar);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setOnCloseListener(this);
            searchView.setOnQueryTextListener(this);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return searchView;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * getFab sees the navigation as GONE, so it re-anchors and shows the FAB before this line
     * hides it. The frame's bottom padding is then set to zero.
     */
    public void hideBottomNavigation() {
        bottomNavigation.setVisibility(View.GONE);
        getFab().setVisibility(View.GONE);
        frameMain.setPadding(frameMain.getPaddingLeft(), frameMain.getPaddingTop(), frameMain.getPaddingRight(), 0);
    }

    public void hideFabContact() {
        if (fabContact != null) {
            fabContact.hideMenuButton(true);
        }
    }

    /**
     * Returning true overrides SearchView's default of clearing and dismissing the field on close.
     */
    @Override
    public boolean onClose() {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Returning false after saving lets SearchView carry out its default submit, so the query is
     * both recorded and searched.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        saveRecentQuery(query);
        return false;
    }

    @Override
    public void setContentView(View view) {
        // Get the main wrapper.
        View wrapper = getLayoutInflater().inflate(R.layout.activity_collapsing, null);

        // Android version specific changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Add corners to the wrapper.
            wrapper.findViewById(R.id.layout_corners).setBackgroundResource(R.drawable.bg_collapsing_corners);
        } else {
            // Hide corners on earlier versions.
            wrapper.findViewById(R.id.layout_corners).setVisibility(View.GONE);
        }

        // Get the different views of interest.
        frameMain = wrapper.findViewById(R.id.frame_main);
        // appBar must be set before toggleToolbarContent below, which reads it.
        appBar = wrapper.findViewById(R.id.layout_app_bar);

        // Add the view to the wrapper.
        frameMain.addView(view);
        toolbar = setupToolBar(wrapper);
        initBottomNavigation(wrapper);
        fab = wrapper.findViewById(R.id.fab_main);

        // Starts with the app bar expanded and its behaviour enabled.
        toggleToolbarContent(true);
        // Views found through the activity, as in getCollapsingToolbar, getSearchToolbar,
        // getFabMenu and setToolbarContent, exist only once the wrapper is attached here.
        super.setContentView(wrapper);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent and routing through the View overload means a layout id also
        // ends up inside the wrapper.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * The back listener is added only when enabling. Passing false hides the up arrow but keeps
     * any listener set earlier.
     */
    protected void setDisplayHomeAsUpEnabled(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        if (enabled) {
            toolbar.setNavigationOnClickListener(new BackClickListener());
        }
    }

    /**
     * Every item whose id matches is checked; an id that is not in the menu changes nothing.
     */
    public void setSelectedMenuItem(int itemId) {
        Menu menu = bottomNavigation.getMenu();

        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == itemId) {
                menu.getItem(i).setChecked(true);
            }
        }
    }

    /**
     * Each call adds another child to the frame without removing earlier ones.
     */
    protected void setToolbarContent(View view) {
        FrameLayout frame = findViewById(R.id.frame_toolbar_content);
        frame.addView(view);
        frame.setVisibility(View.VISIBLE);
    }

    /**
     * Goes through getCollapsingToolbar, which fills the field on first use.
     */
    public void setToolbarTitle(String title) {
        getCollapsingToolbar().setTitle(title);
    }

    /**
     * The expanded title gets an invisible text style so the subtitle view shows in its place, and
     * the collapsed action bar shows the top text. Up is enabled on the action bar directly, so
     * this method attaches no BackClickListener.
     */
    public void setUpToolBarSubtitleActionBar(@StringRes int topTextResId, @StringRes int bottomTextResId, @DrawableRes int iconResId) {
        setupToolbarSubtitle(topTextResId, bottomTextResId, iconResId);
        getCollapsingToolbar().setExpandedTitleTextAppearance(R.style.Text_ToolbarInvisible);
        getSupportActionBar().setTitle(topTextResId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Must run after setContentView, because fab_contact is looked up from the activity. The
     * analytics source is given to the contact FAB before setup(listing).
     */
    protected void setupFabContact(Listing listing, String analyticsSource) {
        fabContact = findViewById(R.id.fab_contact);
        fabContact.setAnalyticsBuilder(AnalyticsBuilder.init().setSource(analyticsSource));
        fabContact.setup(listing);
        fabContact.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the fab field directly rather than getFab, so the FAB is not re-anchored, and
     * frameMain's padding is left as it is.
     */
    public void showBottomNavigation() {
        bottomNavigation.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
    }

    public void showFabContact() {
        if (fabContact != null) {
            fabContact.showMenuButton(true);
        }
    }

    /**
     * The app bar's CoordinatorLayout behaviour must be a DisableAppBarLayoutBehaviour or the cast
     * throws. false collapses the bar and disables both the bar and that behaviour.
     */
    public void toggleToolbarContent(boolean enabled) {
        appBar.setExpanded(enabled);
        appBar.setEnabled(enabled);
        ((DisableAppBarLayoutBehaviour) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior()).setEnabled(enabled);
    }

    /**
     * Waits for the next global layout so measured heights are known, and runs once because the
     * listener removes itself. The new bottom padding is the old one plus the FAB height if the
     * FAB is visible, or else the contact button height plus its margin, plus the navigation
     * height if visible. For example, 16 + 56 for the FAB + 48 for the navigation gives 120 px.
     */
    public void addBottomPadding(final View view) {
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Remove the listener.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Add the FAB height.
                    int padding = view.getPaddingBottom();
                    if (fab.getVisibility() == View.VISIBLE) {
                        padding += fab.getMeasuredHeight();
                    }
                    else if (fabContact != null && fabContact.getVisibility() == View.VISIBLE) {
                        // The cast assumes the contact FAB sits in a CoordinatorLayout; only its
                        // bottom margin is used.
                        ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) fabContact.getLayoutParams();
                        int height = 0;
                        // Takes the height of the first child that is a clans
                        // FloatingActionButton. If there is none, height stays 0 and only the
                        // margin is added.
                        for (int i = 0; i < fabContact.getChildCount(); i++) {
                            View child = fabContact.getChildAt(i);
                            if (child instanceof com.github.clans.fab.FloatingActionButton) {
                                height = child.getMeasuredHeight();
                                break;
                            }
                        }
                        padding += height + lp.bottomMargin;
                    }

                    // Add the bottom navigation bar height.
                    if (bottomNavigation.getVisibility() == View.VISIBLE) {
                        padding += bottomNavigation.getMeasuredHeight();
                    }

                    // Set the padding on the view.
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
                }
            });
        }
    }

    /**
     * Makes the toolbar's up arrow act like the back button.
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
