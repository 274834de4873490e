package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * View for the bottom navigation bar.
 */
public class BottomNavigationView extends com.google.android.material.bottomnavigation.BottomNavigationView implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Host activity for dialogs and navigation. logout and onNavigationItemSelected use it
     * directly, so setActivity must be called before either of them runs.
     */
    private AppCompatActivity activity;
    private DialogUtil.Progress progressDialog;
    /**
     * Mirrors the last id passed to setSelectedItemId. NavigationRetryListener reads it to repeat
     * that navigation.
     */
    private int selectedItemId;

    @Inject
    UserBroker userBroker;
    @Inject
    SettingsBroker settingsBroker;
    @Inject
    RemoteConfig remoteConfig;

    public BottomNavigationView(Context context) {
        super(context);
        initialize();
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Initialization for the {@link BottomNavigationView} view.
     */
    private void initialize() {
        // Every constructor fills the @Inject fields from the application component. That
        // component must exist before this view is inflated.
        HorizontalApplication.component().inject(this);
        // The view acts as its own listener, so every tap goes through onNavigationItemSelected.
        setOnNavigationItemSelectedListener(this);
    }

    /**
     * Logs the user out, showing a progress dialog meanwhile.
     */
    protected void logout() {
        // The dialog is created lazily and reused across logouts.
        if (progressDialog == null) {
            progressDialog = new DialogUtil.Progress();
        }
        progressDialog.show(activity);
        // Passes true so a success or error dialog follows once the logout settles.
        UserFlowHelper.logout(activity.getBaseContext(), this.userBroker, new LogoutListener(true));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        AnalyticsBuilder analytics = AnalyticsHelper.getBaseBurgerMenu();
        // Ids with no MenuOption return false, which tells the material view not to mark that item
        // selected.
        MenuOption option = MenuOption.fromId(item.getItemId());
        if (option == null) {
            return false;
        }

        analytics.setSource(option.getAnalyticsSource());
        Intent intent = null;
        switch (option) {
            case HOME:
                intent = MainActivity.getHomePageIntent(getContext());
                break;
            case MESSAGES:
                intent = MessagesActivity.getIntent(getContext());
                break;
            case MY_ADS:
                intent = MyListingsActivity.getIntent(getContext());
                break;
            case MY_ACCOUNT:
                intent = MyAccountActivity.getIntent(getContext());
                break;
        }
        // Logged for every known option, even when the user is then sent to login instead.
        analytics.log();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The option's request code goes to the login screen and also serves as the result
            // code. fromRequestCode can then map the result back to the tab.
            if (option.isRequiresLogin() && !userBroker.isLoggedIn()) {
                activity.startActivityForResult(LoginActivity.getIntent(activity, option.getRequestCode()), option.getRequestCode());
            } else {
                // The home page sits beneath the target, so pressing back from any tab lands on
                // home. The last intent in the array ends up on top.
                Intent[] intentStack = new Intent[]{
                        MainActivity.getHomePageIntent(activity),
                        intent
                };
                getContext().startActivities(intentStack);
            }
            // Together with FLAG_ACTIVITY_NO_ANIMATION, the zero resources suppress the
            // transition, so switching tabs looks instant.
            activity.overridePendingTransition(0, 0);
        }
        // Returning true lets the material view show the item as selected.
        return true;
    }

    /**
     * A view gets no pause callback of its own, so the host activity must call this.
     */
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Overridden to keep track of the selected property.
     *
     * @param menuItemId The new item to be selected.
     */
    @Override
    public void setSelectedItemId(int menuItemId) {
        // Stored before the super call, because super dispatches to onNavigationItemSelected.
        // Re-selecting the same id therefore navigates again.
        this.selectedItemId = menuItemId;
        super.setSelectedItemId(menuItemId);
    }

    /**
     * Allows starting activities on the views base activity. Null-checked.
     *
     * @param intent The intent for the new activity
     */
    public void startActivity(Intent intent) {
        // Intents are dropped silently while no activity is set.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Handles the positive button of the logout success dialog. Tabs that need login fall back to
     * the main screen. Other tabs are re-selected, which relaunches them.
     */
    private class NavigationRetryListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                MenuOption option = MenuOption.fromId(selectedItemId);
                if (option != null && option.isRequiresLogin()) {
                    startActivity(MainActivity.getIntent(getContext()));
                } else {
                    setSelectedItemId(selectedItemId);
                }
            }
        }
    }

    /**
     * Receives the logout outcome and turns it into feedback for the user.
     */
    private class LogoutListener implements UserFlowHelper.Listener {
        private boolean showFeedback;

        /**
         * Constructor to build and set feedback tracking.
         *
         * @param showFeedback Whether a result dialog should be shown once the logout finishes.
         */
        public LogoutListener(boolean showFeedback) {
            this.showFeedback = showFeedback;
        }

        /**
         * Hides the progress dialog, and shows an error with the supplied message if the user
         * is still logged in, or a success dialog otherwise.
         *
         * @param error An optional error message.
         */
        private void handleResult(String error) {
            // Hides the progress dialog before any result dialog appears.
            if (progressDialog != null) {
                progressDialog.hide();
            }
            if (showFeedback) {
                // The outcome comes from the broker's login state, not from which callback fired.
                if (userBroker.isLoggedIn()) {
                    DialogUtil.error(activity, error).show();
                } else {
                    DialogUtil.success(activity, R.string.dialog_message_success_logout, new NavigationRetryListener()).show();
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
     * Enum of the BottomNavigationView items. Each value contains a reference to the
     * {@link MenuItem} resource ID, whether a login is required before launching its
     * {@link Intent}, the analytics source, and the request code used when a login is launched.
     */
    public enum MenuOption {
        /**
         * Menu ids must be unique for fromId, and request codes must be unique for
         * fromRequestCode. Otherwise the first declared match wins.
         */
        HOME(R.id.nav_home, false, "homepage", Constant.ACTIVITY_ID_HOME),
        MESSAGES(R.id.nav_messages, true, "messages", Constant.ACTIVITY_ID_MY_MESSAGES),
        MY_ADS(R.id.nav_my_ads, true, "my_listings", Constant.ACTIVITY_ID_MY_ADS),
        MY_ACCOUNT(R.id.nav_my_account, true, "my_account", Constant.ACTIVITY_ID_MY_ACCOUNT);

        private int mMenuResId;
        private boolean mRequiresLogin;
        private String mAnalyticsSource;
        private int mRequestCode;

        /**
         * Constructor to create the enum that encapsulates the new {@link MenuOption}.
         *
         * @param menuResId      The value for the {@link MenuItem} resource ID.
         * @param requiresLogin  Whether authentication status should be checked before launching the {@link Intent}.
         * @param analyticsSource The source information for analytics.
         * @param requestCode    The request code for this {@link MenuOption}, passed to the login screen.
         */
        MenuOption(int menuResId, boolean requiresLogin, String analyticsSource, int requestCode) {
            mMenuResId = menuResId;
            mRequiresLogin = requiresLogin;
            mAnalyticsSource = analyticsSource;
            mRequestCode = requestCode;
        }

        /**
         * Searches for the proper {@link MenuOption} based on the search {@code menuId}
         *
         * @param menuId The value to search against.
         * @return The {@link MenuOption} that matches {@code menuId}, or null.
         */
        public static MenuOption fromId(int menuId) {
            // Linear scan over the values. Returns null when no option uses menuId.
            MenuOption found = null;

            for (MenuOption option : values()) {
                if (option.getMenuResId() == menuId) {
                    found = option;
                    break;
                }
            }
            return found;
        }

        /**
         * Searches for the proper {@link MenuOption} based on the {@code requestCode}.
         *
         * @param requestCode The value to search against.
         * @return The {@link MenuOption} that matches {@code requestCode}, or null.
         */
        public static MenuOption fromRequestCode(int requestCode) {
            // Linear scan over the values. Returns null for codes that no option uses, such as
            // those of unrelated screens.
            MenuOption found = null;

            for (MenuOption option : values()) {
                if (option.getRequestCode() == requestCode) {
                    found = option;
                    break;
                }
            }
            return found;
        }

        public String getAnalyticsSource() {
            return mAnalyticsSource;
        }

        public int getMenuResId() {
            return mMenuResId;
        }

        public int getRequestCode() {
            return mRequestCode;
        }

        public boolean isRequiresLogin() {
            return mRequiresLogin;
        }
    }
}
