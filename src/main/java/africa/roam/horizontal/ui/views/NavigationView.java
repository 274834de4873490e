/*
 * A navigation drawer that redraws its header and menu each time handleLoginState runs: on
 * onResume and after a logout attempt. The host must call setActivity and setDrawerLayout first,
 * because handleLoginState reads the contact-us view through drawerLayout and the login, logout
 * and upgrade paths use activity. Choosing an item logs an analytics event, closes the drawer and
 * starts the home screen with the chosen screen on top, without animation. Logout shows a progress
 * dialog, runs UserFlowHelper.logout and reports the result through LogoutFlowListener. NavItem
 * maps each menu id to its login rule, analytics source and badge support.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.EditProfileActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.SettingsActivity;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.horizontal.utils.VentureConstant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.imageview.ShapeableImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Navigation drawer menu whose items and header follow the user's login state.
 */
public class NavigationView extends ConfigNavigationView
        implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener {

    @Inject
    UserBroker userBroker;
    @Inject
    SettingsBroker settingsBroker;
    @Inject
    RemoteConfig remoteConfig;
    /**
     * The host screen that starts activities and owns dialogs; it stays null until setActivity is
     * called.
     */
    private AppCompatActivity activity;
    /**
     * closeDrawer skips its work when this is null, but handleLoginState dereferences it without a
     * check.
     */
    private DrawerLayout drawerLayout;
    /**
     * Created on the first logout and reused by every later logout.
     */
    private DialogUtil.Progress progressDialog;
    /**
     * The last id passed to setCheckedItem; RequiresLoginDialogListener reads it after a logout
     * succeeds.
     */
    private int checkedItemId;

    public NavigationView(Context context) {
        super(context);
        init();
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private String getMenuString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    private void init() {
        // Injection has to come first, because every handler reads the brokers.
        HorizontalApplication.component().inject(this);
        setNavigationItemSelectedListener(this);
    }

    /**
     * The click listener is attached every time, but the banner is visible only while
     * HorizontalApplication.IS_OUTDATED is true.
     */
    private void setupUpgradeBanner(View header) {
        LinearLayout upgradeBanner = header.findViewById(R.id.layout_upgrade_wrapper);
        upgradeBanner.setOnClickListener(new UpgradeClickListener());
        if (HorizontalApplication.IS_OUTDATED) {
            upgradeBanner.setVisibility(View.VISIBLE);
        } else {
            upgradeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The variable layoutLogin holds the logged-out panel and layoutLogout holds the logged-in
     * one.
     */
    public void handleHeader(View header) {

        boolean loggedIn = userBroker.isLoggedIn();

        LinearLayout layoutLogin = (LinearLayout) header.findViewById(R.id.layout_logged_out);
        LinearLayout layoutLogout = (LinearLayout) header.findViewById(R.id.layout_logged_in);

        ImageView edit = (ImageView) header.findViewById(R.id.image_edit_profile);
        ShapeableImageView avatar = header.findViewById(R.id.image_avatar);
        ShapeableImageView noAvatar = header.findViewById(R.id.image_no_avatar);

        if (loggedIn) {
            // This branch expects getUser to return a user whenever isLoggedIn is true.
            User user = userBroker.getUser();
            TextView textPhone = (TextView) layoutLogout.findViewById(R.id.nav_header_name_phone);
            TextView textLogout = (TextView) layoutLogout.findViewById(R.id.text_logout);
            edit.setVisibility(View.VISIBLE);

            edit.setOnClickListener(new EditProfileClickListener());
            avatar.setOnClickListener(new EditProfileClickListener());
            noAvatar.setOnClickListener(new EditProfileClickListener());

            String name = user.getName();

            layoutLogout.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);

            textPhone.setOnClickListener(new EditProfileClickListener());
            textLogout.setOnClickListener(new LogoutClickListener());

            // A user with an empty name is shown by mobile number instead.
            if (!TextUtils.isEmpty(name)) {
                textPhone.setText(name);
            } else {
                textPhone.setText(user.getMobileNumber());
            }

            String avatarUrl = user.getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                noAvatar.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);
                // Loads the avatar URL through GlideUtils, center-cropped, into the visible image.
                GlideUtils.init(getContext(), avatarUrl).centerCrop().into(avatar);
            } else {
                noAvatar.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.GONE);
            }
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutLogout.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);

            noAvatar.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);

            // When logged out, only the login panel gets a click target, and it opens the login
            // screen.
            layoutLogin.setOnClickListener(new LoginClickListener());
        }
    }

    /**
     * Cleanup the navigation if the user is logged out and toggle specific nav elements
     */
    public void handleLoginState() {

        boolean loggedIn = userBroker.isLoggedIn();

        Menu menu = getMenu();
        // Expects the header to be the drawer's first header view, at index 0.
        View header = getHeaderView(0);
        handleHeader(header);
        setupUpgradeBanner(header);

        // Items with a counter, MESSAGES and MY_ADS, also get their badge redrawn.
        for (NavItem nav : NavItem.values()) {
            nav.setVisibility(menu, loggedIn);
            if (nav.hasCounter()) {
                updateNavigationNumbers(nav);
            }
        }

        // drawerLayout must be set before this runs, because this lookup does not check it for
        // null.
        TextView contactUs = drawerLayout.findViewById(R.id.text_contact_us);
        contactUs.setOnClickListener(new ContactUsClickListener());
    }

    protected void logout() {
        if (progressDialog == null) {
            progressDialog = new DialogUtil.Progress();
        }
        progressDialog.show(activity);
        // Passing true makes the listener show a success or error dialog when logout finishes.
        UserFlowHelper.logout(activity.getBaseContext(), userBroker, new LogoutFlowListener(true));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Intent intent = null;
        AnalyticsBuilder analyticsBuilder = AnalyticsHelper.getBaseBurgerMenu();

        NavItem nav = NavItem.fromId(item.getItemId());
        analyticsBuilder.setSource(nav.getAnalyticsSource());

        switch (nav) {
            case HOME:
                intent = MainActivity.getHomePageIntent(getContext());
                break;
            case LISTING_CREATE:
                // LISTING_CREATE and MY_ADS send logged-out users to login; the other items open
                // their screen directly.
                intent = userBroker.isLoggedIn() ? ListingCreateActivity.getListingIntent(getContext()) : LoginActivity.getIntent(getContext());
                break;
            case SETTINGS:
                intent = SettingsActivity.getIntent(getContext());
                break;
            case MESSAGES:
                intent = MessagesActivity.getIntent(getContext());
                break;
            case MY_ADS:
                intent = userBroker.isLoggedIn() ? MyListingsActivity.getIntent(getContext()) : new Intent(getContext(), LoginActivity.class);
                break;
            case MY_ACCOUNT:
                intent = MyAccountActivity.getIntent(getContext());
                break;
        }

        // The drawer closes and the event is logged even when no intent was built.
        closeDrawer();
        analyticsBuilder.log();

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The home intent sits beneath the target, so pressing back from, for example,
            // Settings returns to the home screen.
            Intent[] intents = {MainActivity.getHomePageIntent(activity), intent};
            getContext().startActivities(intents);
            // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition animation.
            activity.overridePendingTransition(0, 0);
        }

        return true;
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void onResume() {
        // Rebuilds the header, menu and badges, because the login state or counts may have changed
        // while paused.
        handleLoginState();
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setCheckedItem(int id) {
        // Records the id so the logout dialog can later decide whether that item is still
        // reachable.
        checkedItemId = id;
        super.setCheckedItem(id);
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Routes through the host activity and does nothing while activity is null; the contact-us,
     * edit-profile and dialog listeners use this path.
     */
    @Override
    public void startActivity(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Update a navigation items number
     *
     * @param navItem the navItem to update
     */
    public void updateNavigationNumbers(NavItem navItem) {

        String badgeNumber = null;
        boolean showNumber = false;

        // Only the messages and my-ads ids set a badge; any other id leaves showNumber false,
        // which hides the badge.
        switch (navItem.getMenuResId()) {
            case R.id.nav_messages: {
                if (settingsBroker.shouldShowUnreadMessages()) {
                    badgeNumber = getMenuString(R.string.new_messages);
                    showNumber = true;
                }
                break;
            }
            case R.id.nav_my_ads: {
                int viewsNumber = settingsBroker.getListingsViewsCount();
                // Counts are capped so the badge stays short: 1500 views becomes 999 and is
                // formatted with nav_views, while 0 hides the badge.
                viewsNumber = viewsNumber > 999 ? 999 : viewsNumber;
                if (viewsNumber > 0) {
                    badgeNumber = String.format(getMenuString(R.string.nav_views), viewsNumber);
                    showNumber = true;
                }
                break;
            }
        }

        // The menu item's action view has to be a TextView for this cast to succeed.
        TextView view = (TextView) getMenu().findItem(navItem.getMenuResId()).getActionView();

        if (showNumber) {
            view.setVisibility(View.VISIBLE);
            view.setText(badgeNumber);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private class ContactUsClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(ContactUsActivity.newIntent(getContext()));
        }
    }

    private class EditProfileClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(EditProfileActivity.getIntent(getContext()));
            closeDrawer();
        }
    }

    private class LoginClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            activity.startActivity(LoginActivity.getIntent(getContext()));
            closeDrawer();
        }
    }

    private class LogoutClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            AnalyticsBuilder analyticsBuilder = AnalyticsHelper.getBaseBurgerMenu();
            analyticsBuilder.setSource("logout");
            analyticsBuilder.log();

            logout();
        }
    }

    private class LogoutFlowListener implements UserFlowHelper.Listener {

        private boolean showDialogs;

        public LogoutFlowListener(boolean showDialogs) {
            this.showDialogs = showDialogs;
        }

        /**
         * Success is decided by checking isLoggedIn again, not by which callback fired, so a user
         * still logged in gets the error dialog.
         */
        private void handleResult(String error) {
            handleLoginState();
            if (progressDialog != null) {
                progressDialog.hide();
            }
            if (showDialogs) {
                if (userBroker.isLoggedIn()) {
                    // Logout failed
                    DialogUtil.error(activity, error).show();
                } else {
                    // Logout successful
                    DialogUtil.success(activity, R.string.dialog_message_success_logout, new RequiresLoginDialogListener()).show();
                }

            }
        }

        @Override
        public void onFail(String error) {
            handleResult(error);
        }

        @Override
        public void onSuccess() {
            handleResult(null);
        }
    }

    /**
     * Each constant lists its menu id, whether it needs login, its analytics source, and whether
     * it shows a badge.
     */
    private enum NavItem {

        HOME(R.id.nav_home, false, "homepage", false),
        LISTING_CREATE(R.id.nav_listing_create, false, "listing_create", false),
        SETTINGS(R.id.nav_settings, false, "settings", false),
        MESSAGES(R.id.nav_messages, true, "messages", true),
        MY_ADS(R.id.nav_my_ads, true, "my_listings", true),
        MY_ACCOUNT(R.id.nav_my_account, true, "my_account", false);

        private String mAnalyticsSource;
        private int mMenuResId;
        private boolean mShowCounter;
        private boolean mRequiresLogin;

        NavItem(int menuResId, boolean requiresLogin, String analyticsSource, boolean showCounter) {
            this.mMenuResId = menuResId;
            this.mRequiresLogin = requiresLogin;
            this.mAnalyticsSource = analyticsSource;
            this.mShowCounter = showCounter;
        }

        /**
         * Returns null for any id that no constant uses.
         */
        public static NavItem fromId(int id) {
            for (NavItem nav : values()) {
                if (nav.getMenuResId() == id) {
                    return nav;
                }
            }
            return null;
        }

        public String getAnalyticsSource() {
            return mAnalyticsSource;
        }

        public int getMenuResId() {
            return mMenuResId;
        }

        public boolean hasCounter() {
            return mShowCounter;
        }

        public boolean isRequiresLogin() {
            return mRequiresLogin;
        }

        /**
         * SETTINGS ignores login and is shown only when more than one supported language exists;
         * any other item is hidden only when it needs login and the user is logged out, as with
         * MY_ACCOUNT while logged out.
         */
        public void setVisibility(Menu menu, boolean isLoggedIn) {

            MenuItem menuItem = menu.findItem(getMenuResId());

            if (this == SETTINGS) {
                if (VentureConstant.SUPPORTED_LANGUAGES != null && VentureConstant.SUPPORTED_LANGUAGES.length > 1) {
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            } else {
                if (isLoggedIn || !isRequiresLogin()) {
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            }
        }
    }

    private class UpgradeClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            AnalyticsBuilder analyticsBuilder = AnalyticsHelper.getBaseBurgerMenu();
            analyticsBuilder.setSource("app_upgrade");
            analyticsBuilder.log();

            // Opens the store page so the user can update the outdated app.
            IntentUtils.showAppStore(activity);
            closeDrawer();
        }
    }

    /**
     * After the logout success dialog's positive button: if the last checked item needs login, the
     * user is sent to the main screen, since that item is now hidden; otherwise its checked state
     * is applied again.
     */
    private class RequiresLoginDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                NavItem nav = NavItem.fromId(checkedItemId);
                if (nav != null && nav.isRequiresLogin()) {
                    startActivity(MainActivity.getIntent(getContext()));
                    closeDrawer();
                } else {
                    setCheckedItem(checkedItemId);
                }
            }
        }
    }
}
