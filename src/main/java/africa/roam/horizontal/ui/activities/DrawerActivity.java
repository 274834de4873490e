/*
 * Base screen that wraps each subclass layout in a navigation drawer with a toolbar.
 * setContentView inflates the drawer frame, places the subclass layout inside it, sets the toolbar
 * as the action bar, and builds the drawer toggle and navigation view. Lifecycle calls and
 * event-bus events are then forwarded to the navigation view so it can refresh its login state and
 * checked item. The floating action button and menu are looked up and made visible only when first
 * requested.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.FabActivity;
import africa.roam.horizontal.jobqueue.messages.MessageReceived;
import africa.roam.horizontal.jobqueue.nav.ListingsViewsUpdated;
import africa.roam.horizontal.ui.views.NavigationView;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawerActivity extends BaseActivity implements FabActivity {

    private FloatingActionButton fab;
    private FloatingActionMenu fabMenu;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionDrawerToggle;

    private boolean hasToolbar = false;
    /**
     * Set by setDisplayHomeAsUpEnabled; finish uses it to keep the default exit animation for
     * screens with an up arrow.
     */
    private boolean homeAsUpEnabled = false;

    private void refreshLoginState() {
        if (navigationView != null) {
            navigationView.handleLoginState();
        }
    }

    /**
     * getMenuItemResId returns -1 here, so nothing is checked unless a subclass returns a positive
     * menu item id.
     */
    private void syncCheckedMenuItem() {
        int menuItemId = getMenuItemResId();
        if (menuItemId > 0) {
            navigationView.setCheckedItem(menuItemId);
        }
    }

    /**
     * Needs toolbar to be set already, since the toggle attaches to it; this is why setContentView
     * calls setupToolBar first.
     */
    private void setupDrawer(View container) {
        drawerLayout = container.findViewById(R.id.drawer_layout);
        actionDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawerLayout.setDrawerListener(actionDrawerToggle);
        actionDrawerToggle.syncState();
        navigationView = container.findViewById(R.id.nav_view);
        navigationView.setActivity(this);
        navigationView.setDrawerLayout(drawerLayout);
        syncCheckedMenuItem();
    }

    @Override
    protected void doLogout() {
        super.doLogout();
        refreshLoginState();
    }

    /**
     * Screens without an up arrow close with no transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (!homeAsUpEnabled) {
            overridePendingTransition(0, 0);
        }
    }

    protected ActionBarDrawerToggle getActionDrawerToggle() {
        return actionDrawerToggle;
    }

    /**
     * Looked up and shown on the first call, then cached; it must be called after setContentView
     * so the view exists.
     */
    @Override
    public FloatingActionButton getFab() {
        if (fab == null) {
            fab = findViewById(R.id.fab_main);
            fab.show();
        }
        return fab;
    }

    @Override
    public FloatingActionMenu getFabMenu() {
        if (fabMenu == null) {
            fabMenu = findViewById(R.id.fab_menu_main);
            fabMenu.setVisibility(View.VISIBLE);
        }
        return fabMenu;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers this on the main thread, so the navigation view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReceived event) {
        refreshLoginState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (navigationView != null) {
            navigationView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) {
            navigationView.onResume();
        }
        syncCheckedMenuItem();
    }

    /**
     * The subclass layout is inflated straight into frame_main of the drawer layout. setupToolBar
     * sets hasToolbar, so an override that does not set it gets the app bar hidden.
     */
    @Override
    public void setContentView(int layoutResID) {
        View container = getLayoutInflater().inflate(R.layout.activity_drawer, null);
        FrameLayout frameLayout = container.findViewById(R.id.frame_main);
        getLayoutInflater().inflate(layoutResID, frameLayout, true);
        toolbar = setupToolBar(container);
        if (!hasToolbar) {
            container.findViewById(R.id.app_bar_drawer).setVisibility(View.GONE);
        }
        setupDrawer(container);
        super.setContentView(container);
    }

    /**
     * Uses toolbar, so it must be called after setContentView; the up arrow then acts as the back
     * button.
     */
    protected void setDisplayHomeAsUpEnabled(boolean display) {
        homeAsUpEnabled = display;
        getSupportActionBar().setDisplayHomeAsUpEnabled(display);
        if (display) {
            toolbar.setNavigationOnClickListener(new BackClickListener());
        }
    }

    protected Toolbar setupToolBar(View container) {
        hasToolbar = true;
        Toolbar toolbar = container.findViewById(R.id.toolbar_drawer);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListingsViewsUpdated event) {
        refreshLoginState();
    }

    /**
     * Subclasses override this to name the drawer item for their screen; -1 means none.
     */
    public int getMenuItemResId() {
        return -1;
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
