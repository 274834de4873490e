/*
 * Posts a notification with a title and text supplied by the caller; a tap or the Upgrade action
 * opens the upgrade screen for one listing. The listing id stays a string, and its hash is the
 * PendingIntent request code, so different listings get separate intents. The notification id,
 * however, is fixed at 4 under the single tag, so each new upgrade notification replaces the
 * previous one whatever listing it is for. On Android 8.0 and later, createChannel must have
 * registered the channel first.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class UpgradeNotification extends Notification {

    /**
     * The channel id is the prefix followed by notificationchannelupgrade, and createChannel
     * registers exactly this value.
     */
    private static final String channelId = getChannelBase().concat("upgrade");

    // tags
    private static final String singleTag = getTagBase().concat("single");
    private String title;
    private String text;
    private String listingId;


    public UpgradeNotification(Context context, String title, String text, String listingId) {
        super(context);
        this.title = title;
        this.text = text;
        this.listingId = listingId;
    }

    private NotificationCompat.Builder buildNotification() {
        // Shared by the tap target and the Upgrade action.
        PendingIntent upgradePendingIntent = getUpgradeIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(upgradePendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text))
                .addAction(
                        R.drawable.ic_listing_create_step_tick,
                        getString(R.string.upgrade),
                        upgradePendingIntent);
        return builder;
    }

    /**
     * The back stack is the main screen under the upgrade screen. A null listingId still gives a
     * request code, because String.valueOf turns it into the text null, and two different ids can
     * hash to the same code.
     */
    private PendingIntent getUpgradeIntent() {
        // The request code varies with listingId, so each listing gets its own PendingIntent.
        return getPendingIntent(addIntentFlags(ListingUpgradeActivity.getIntent(getContext(), listingId)),
                String.valueOf(listingId).hashCode());
    }

    public static void createChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = context.getString(R.string.notification_channel_title_upgraded);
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
        // With the fixed id 4 under singleTag, a later upgrade notification replaces the current
        // one.
        notificationManagerCompat.notify(singleTag, 4, buildNotification().build());
    }
}
