/*
 * Posts a single notification with a title and text supplied by the caller. Both a tap and the Buy
 * credits action open the credit bundle screen. Its notification id is fixed at 3 under the single
 * tag, so each new post replaces the previous one, and its PendingIntent always uses request code
 * 1. On Android 8.0 and later, createChannel must register the channel before show() is called.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class CreditsDepletedNotification extends Notification {

    /**
     * The channel id is the prefix followed by notificationchannelcredits_depleted; createChannel
     * and buildNotification both use this value.
     */
    private static final String channelId = getChannelBase().concat("credits_depleted");

    // tags
    private static final String singleTag = getTagBase().concat("single");

    private String title;
    private String text;

    public CreditsDepletedNotification(Context context, String title, String text) {
        super(context);
        this.title = title;
        this.text = text;
    }

    private NotificationCompat.Builder buildNotification() {
        // The same PendingIntent is both the tap target and the action, so either one opens the
        // credit bundle screen.
        PendingIntent buyCreditsPendingIntent = getBuyCreditsIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(buyCreditsPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text))
                .addAction(
                        R.drawable.ic_listing_create_step_tick,
                        getString(R.string.text_buy_credits),
                        buyCreditsPendingIntent);
        return builder;
    }

    private PendingIntent getBuyCreditsIntent() {
        // The back stack is the main screen under the credit bundle screen, and the request code
        // is always 1.
        return getPendingIntent(addIntentFlags(CreditBundleActivity.getIntent(getContext())), 1);
    }

    public static void createChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = context.getString(R.string.notification_channel_title_credits_depleted);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void show() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
        // With the fixed id 3 under singleTag, a later post replaces an earlier one instead of
        // stacking.
        notificationManagerCompat.notify(singleTag, 3, buildNotification().build());
    }
}
