package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsKeys;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorEndpointRemoved;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorGeneral;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorPermissions;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorSocialLogin;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. It injects the shared brokers, shows progress and error dialogs, asks
 * before leaving screens that want it, and reacts to the network error events that ApiResponse
 * posts while the screen is started.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Not private, because the members injector assigns them directly.
     */
    @Inject
    protected UserBroker userBroker;
    @Inject
    protected SettingsBroker settingsBroker;
    @Inject
    protected NetworkUtil networkUtil;
    @Inject
    protected RemoteConfig remoteConfig;

    private DialogUtil.Progress progress = new DialogUtil.Progress();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets only the four fields above; subclasses inject their own fields themselves.
        HorizontalApplication.component().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Logs the screen view, and a logout the messaging service put off while the app was in the
     * background happens here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HorizontalApplication.IS_FOREGROUND = true;
        AnalyticsBuilder.init().setCategory(AnalyticsKeys.CATEGORY_SCREEN_VIEW).addOneTimeExtra(AnalyticsKeys.KEY_SCREEN, getScreenName()).log();

        if (settingsBroker.shouldLogoutOnResume()) {
            settingsBroker.setShouldLogoutOnResume(false);
            EventBus.getDefault().post(new NetworkErrorAuthentication(ResponseMeta.getEmptyMeta(), getString(R.string.error_network_authentication_push), 26));
        }
    }

    @Override
    protected void onPause() {
        HorizontalApplication.IS_FOREGROUND = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (shouldShowConfirm()) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks whether to leave the screen; Yes finishes it.
     */
    protected void confirmExit() {
        DialogUtil.confirmBack(this, getConfirmExitMessageResId()).show();
    }

    /**
     * Logs the user out (Firebase, device and stored user). Subclasses refresh their views after
     * calling super.
     */
    protected void doLogout() {
        UserFlowHelper.logout(this, userBroker);
    }

    @StringRes
    protected int getConfirmExitMessageResId() {
        return R.string.dialog_message_confirm_exit;
    }

    /**
     * Sent with analytics events as the screen the user was on.
     */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public UserBroker getUserBroker() {
        return userBroker;
    }

    /**
     * Offers to log in again. Returning true logs the user out; screens that handle the error
     * themselves, like the login screen, return false. With no user logged in (such as the refused
     * device removal of a logout) there is nothing to offer or log out.
     */
    protected boolean handleAuthError(String error) {
        if (!userBroker.isLoggedIn()) {
            return false;
        }
        DialogUtil.networkErrorAuth(this, error).show();
        return true;
    }

    public void hideProgress() {
        progress.hide();
    }

    public void setActionbarTitle(@StringRes int titleResId) {
        getSupportActionBar().setTitle(titleResId);
    }

    /**
     * Back asks for confirmation (see getConfirmExitMessageResId) only while this returns true.
     */
    protected boolean shouldShowConfirm() {
        return false;
    }

    public void showError(@StringRes int messageResId) {
        showError(getString(messageResId));
    }

    public void showError(String message) {
        showError(message, null);
    }

    public void showError(String message, DialogInterface.OnClickListener listener) {
        hideProgress();
        DialogUtil.error(this, message, listener).show();
    }

    public void showProgress() {
        progress.show(this);
    }

    public void showProgress(@StringRes int messageResId) {
        progress.show(this, messageResId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorAuthentication event) {
        hideProgress();
        if (handleAuthError(event.getMessage())) {
            doLogout();
        }
    }

    /**
     * The API no longer serves this version of the app, so an update is required.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorEndpointRemoved event) {
        hideProgress();
        HorizontalApplication.IS_OUTDATED = true;
        DialogUtil.upgrade(this, true, "endpoint_removed").show();
    }

    /**
     * The failed response reports the error itself; only the progress dialog is closed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorGeneral event) {
        hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorPermissions event) {
        showError(event.getMessage());
    }

    /**
     * The login screens handle an unlinked social account (registration); only the progress
     * dialog is closed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorSocialLogin event) {
        hideProgress();
    }
}
