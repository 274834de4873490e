package africa.roam.horizontal;

import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.dagger.ApplicationModule;
import africa.roam.horizontal.dagger.DaggerApplicationComponent;
import africa.roam.horizontal.notification.NotificationUtil;
import africa.roam.horizontal.utils.LanguageManager;
import africa.roam.horizontal.utils.VentureConstant;
import africa.roam.rtb.RtbTracking;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Inject;

import za.co.lorrono.library.fcm.MessagingService;

/**
 * Builds the Dagger component every class injects itself through, and sets up what the screens
 * and services expect at start: language, logged-in user, analytics extras, notification channels
 * and RTB House tracking.
 */
public class HorizontalApplication extends Application {

    /**
     * ISO code of the app language, sent as the "locale" header and with analytics events.
     */
    public static String sLanguageIso;
    /**
     * True while one of the app's screens is resumed.
     */
    public static boolean IS_FOREGROUND = false;
    /**
     * Set once the API reports this version as removed; the drawer then shows the upgrade banner.
     */
    public static boolean IS_OUTDATED = false;
    /**
     * Read and cleared by MainActivity, which then shows the upgrade dialog.
     */
    public static boolean SHOW_OUTDATED_DIALOG = false;

    private static ApplicationComponent sComponent;

    /**
     * Not private, because the members injector assigns it directly.
     */
    @Inject
    UserBroker mUserBroker;

    public static ApplicationComponent component() {
        return sComponent;
    }

    /**
     * Density bucket of the screen, the key under which the API sends image URLs.
     */
    public static String getDeviceDpi() {
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        if (dpi <= 120) {
            return "ldpi";
        } else if (dpi <= 160) {
            return "mdpi";
        } else if (dpi <= 240) {
            return "hdpi";
        } else if (dpi <= 320) {
            return "xhdpi";
        } else if (dpi <= 480) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        sComponent.inject(this);

        // Applies the saved language before anything reads it.
        LanguageManager.setLanguage(this);
        sLanguageIso = LanguageManager.getLanguage().getIso();

        // Reads the saved user, so isLoggedIn is right from the first screen.
        mUserBroker.getUser();
        AnalyticsBuilder.getExtras().setDataMode(sComponent.settingsRepository().getDataSaverMode().getAnalyticsValue());

        MessagingService.setup(this, R.string.notification_channel_title_default, R.string.notification_channel_description_default);
        NotificationUtil.registerChannels(this);

        RtbTracking.init(this, VentureConstant.RTB_HOUSE_PARTNER_ID);
    }
}
