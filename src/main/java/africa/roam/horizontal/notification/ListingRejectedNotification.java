/*
 * Posts one notification for each rejected listing; a tap or the Edit action opens the listing
 * editor for that listing. The listing id arrives as a string and is parsed to int twice, once as
 * the PendingIntent request code and once as the notification id. It must therefore be a decimal
 * number within int range, or parseInt throws NumberFormatException. A second rejection of the
 * same listing replaces its earlier notification, while different listings stack. The caller
 * supplies the body text, and the title is a fixed string resource.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class ListingRejectedNotification extends Notification {

    /**
     * The channel id is the prefix followed by notificationchannellisting_rejected, and
     * createChannel registers exactly this value.
     */
    private static final String channelId = getChannelBase().concat("listing_rejected");

    // tags
    private static final String singleTag = getTagBase().concat("single");

    private String listingId;
    private String text;

    public ListingRejectedNotification(Context context, String listing, String message) {
        super(context);
        this.listingId = listing;
        this.text = message;
    }

    private PendingIntent getEditListingIntent() {
        // Example: listing 1234 gives request code 1234, with a back stack of the main screen and
        // then the editor.
        return getPendingIntent(addIntentFlags(ListingCreateActivity.getListingIntent(getContext(), listingId)), Integer.parseInt(listingId));
    }

    private NotificationCompat.Builder buildNotification() {
        // One PendingIntent is shared by the tap target and the Edit action.
        PendingIntent buyCreditsPendingIntent = getEditListingIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(getString(R.string.notification_listing_rejected_expanded_title))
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
                        R.drawable.ic_edit_primary,
                        getString(R.string.actions_edit),
                        buyCreditsPendingIntent);
        return builder;
    }

    public static void createChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = context.getString(R.string.notification_channel_title_listing_rejected);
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
        // Uses the same parsed number as the request code. An id such as abc, or a null id, makes
        // parseInt throw before anything is posted.
        notificationManagerCompat.notify(singleTag, Integer.parseInt(listingId), buildNotification().build());
    }
}
