package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.uri.IndexingUri;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.DeeplinkUtils;
import africa.roam.rtb.RtbTracking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import za.co.lorrono.library.gracefuldeprecation.GracefulDeprecation;
import za.co.lorrono.library.remoteconfig.BaseRemoteConfig;

/**
 * Launcher and deep link entry. It refreshes remote config, then stops at a disabled app
 * (SplashAppDisabledActivity) or an unsupported version (the update dialog, which closes the app),
 * and notes a newer live version. Otherwise it loads the server config and opens the deep link
 * target, the intro on first start, or the home page.
 */
public class SplashActivity extends BaseActivity implements BaseRemoteConfig.OnUpdateListener,
        GracefulDeprecation.OnCheckListener, ConfigPrefs.LoadListener {

    @Inject
    RemoteConfig mRemoteConfig;
    @Inject
    SettingsRepository mSharedPrefs;

    public static Intent getIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * Runs once remote config is as fresh as it can get, fetched or not.
     */
    private void checkAppState() {
        if (mRemoteConfig.getIsAppDisabled()) {
            startActivity(SplashAppDisabledActivity.getIntent(getBaseContext()));
            finish();
        } else {
            // An unsupported version gets the update dialog, whose buttons both close this screen,
            // and onNotDeprecated is not called.
            GracefulDeprecation.check(this, mRemoteConfig, this);
        }
    }

    /**
     * A newer live version marks the app outdated: the drawer shows the upgrade banner, and
     * MainActivity shows the upgrade dialog once per live version.
     */
    private void checkLiveVersion() {
        long liveVersion = mRemoteConfig.getCurrentLiveVersion(getBaseContext());
        if (liveVersion > getAppVersionNumber()) {
            HorizontalApplication.IS_OUTDATED = true;
            if (mSharedPrefs.getUpgradeDialogShownVersion() < liveVersion) {
                HorizontalApplication.SHOW_OUTDATED_DIALOG = true;
                mSharedPrefs.setUpgradeDialogShownVersion(liveVersion);
            }
        }
    }

    private void openDeepLink(Uri uri) {
        String url = uri.toString();
        RtbTracking.getInstance().fromUrl(url);

        // Paths set in the server config map straight to a screen. Any other link is resolved by
        // the server.
        Intent intent = ConfigPrefs.getInstance(getBaseContext()).getIntentFromPath(uri.getPath(), getBaseContext());
        if (intent != null) {
            openDeepLinkTarget(intent);
        } else {
            Api.with(getBaseContext()).uri(url).into(new UriResponse(getBaseContext())).get();
        }
    }

    /**
     * The home page goes beneath the target, so back from the target returns home.
     */
    private void openDeepLinkTarget(Intent intent) {
        Intent[] intents = {MainActivity.getIntent(getBaseContext()), intent};
        startActivities(intents);
        finish();
    }

    private void openHome() {
        startActivity(MainActivity.getIntent(getBaseContext()));
        finish();
    }

    /**
     * A VIEW intent carries the deep link. Otherwise the intro is shown until it has been done
     * once, and then the home page.
     */
    private void openNext() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            openDeepLink(intent.getData());
        } else if (mSharedPrefs.mustShowIntro()) {
            // IntroActivity marks the intro done and goes on to the home page.
            startActivity(new Intent(getBaseContext(), IntroActivity.class));
            finish();
        } else {
            openHome();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        mSharedPrefs.addAppOpen();
        // autoUpdate true: a fetched config is activated and reported through onActivateSuccess.
        mRemoteConfig.update(getBaseContext(), this, true);
    }

    @Override
    public int getAppVersionNumber() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void onNotDeprecated() {
        checkLiveVersion();
        ConfigPrefs.load(getBaseContext(), this);
    }

    /**
     * A failed load keeps the config stored by an earlier start.
     */
    @Override
    public void onConfigFailed() {
        openNext();
    }

    @Override
    public void onConfigLoaded() {
        openNext();
    }

    @Override
    public void onActivateSuccess() {
        checkAppState();
    }

    /**
     * Without Play Services or a network, the checks run on the stored or default values.
     */
    @Override
    public void onPlayServicesFail() {
        checkAppState();
    }

    @Override
    public void onUpdateComplete(BaseRemoteConfig remoteConfig, Task<Void> task) {
    }

    @Override
    public void onUpdateFailure(Exception e) {
        checkAppState();
    }

    /**
     * Activation is still running here; onActivateSuccess follows.
     */
    @Override
    public void onUpdateSuccess(BaseRemoteConfig remoteConfig, boolean activateOnSuccess) {
    }

    /**
     * Resolves a link the config does not know. A link the app cannot show opens the home page.
     */
    private class UriResponse extends ApiResponse {
        public UriResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            openHome();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            IndexingUri indexingUri = IndexingUri.fromApi(getDataHelper().getObject("uri"));
            Intent intent = DeeplinkUtils.getIntentFromIndexUriData(getBaseContext(), indexingUri);
            if (intent != null) {
                openDeepLinkTarget(intent);
            } else {
                openHome();
            }
        }
    }
}
