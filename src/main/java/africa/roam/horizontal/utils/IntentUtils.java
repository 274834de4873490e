package africa.roam.horizontal.utils;

import africa.roam.horizontal.analytics.AnalyticsShareReceiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import za.co.lorrono.library.gracefuldeprecation.GracefulDeprecation;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    public static Intent getCallIntent(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public static Intent getWebIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Shares the url as plain text through the system chooser. From Android 5.1 the chooser
     * reports the picked app to AnalyticsShareReceiver, which logs the share.
     */
    public static void shareUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Mutable, so the chooser can add EXTRA_CHOSEN_COMPONENT to the broadcast.
            PendingIntent receiver = PendingIntent.getBroadcast(activity, 0,
                    new Intent(activity, AnalyticsShareReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            activity.startActivity(Intent.createChooser(intent, null, receiver.getIntentSender()));
        } else {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void showAppStore(AppCompatActivity activity) {
        GracefulDeprecation.openPlayStore(activity);
    }

    /**
     * When no app can handle the intent, the message is shown in a dialog that offers to copy the
     * url instead.
     */
    public static void showExternal(Activity activity, Intent intent, String message, String url) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtil.copy(activity, message, url).show();
        }
    }
}
