/*
 * Posts one grouped set of notifications for an alert: a summary built from the alert and one
 * child notification for each listing passed in. The constructor derives the group key and the
 * summary id from the alert id. show() then posts the summary under TAG_SUMMARY, followed by each
 * listing under TAG_SINGLE, and all of them share that group key so the system bundles them.
 * Tapping a listing opens its detail screen on top of the main screen, while the summary opens the
 * alerts list and then that alert's listings. On Android 8.0 and later, createChannel must have
 * registered CHANNEL_ID before show() runs.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AlertNotification extends Notification {

    public static final String ID = "alert";

    /**
     * Group and channel ids are joined by plain concatenation with no separator, so CHANNEL_ID is
     * the shared prefix followed by notificationchannelalert.
     */
    public static final String GROUP_BASE = getGroupBase().concat(ID);
    public static final String CHANNEL_ID = getChannelBase().concat(ID);

    // tags
    public static final String TAG_SUMMARY = getTagBase().concat("summary");
    /**
     * Android identifies a posted notification by its tag and id together, so the different tags
     * keep an alert id and a listing id with the same number from replacing each other.
     */
    public static final String TAG_SINGLE = getTagBase().concat("single");

    private Alert alert;
    private List<Listing> listings;
    private String groupKey;
    private int notificationId;

    public AlertNotification(Context context, Alert alert, List<Listing> listings) {
        super(context);
        this.alert = alert;
        this.listings = listings;

        // Every notification of one alert shares this key; for example, alert 42 gives GROUP_BASE
        // followed by _42, which bundles the children under the summary.
        groupKey = GROUP_BASE.concat("_").concat(Long.toString(this.alert.getId()));
        // intValue keeps only the low 32 bits of the id, so large ids wrap; for example,
        // 4294967297 becomes 1.
        notificationId = new Long(this.alert.getId()).intValue();
    }

    private PendingIntent getListingPendingIntent(long listingId) {
        // The back stack is the main screen, then the listing details. The listing id doubles as
        // the request code, so each listing gets its own PendingIntent.
        return getPendingIntent(addIntentFlags(ListingDetailsActivity.newIntent(getContext(), Long.toString(listingId))), new Long(listingId).intValue());
    }

    private NotificationCompat.Builder buildListingNotification(Listing listing) {
        // One PendingIntent serves both the tap and the View action, so either one opens the same
        // listing.
        PendingIntent viewPendingIntent = getListingPendingIntent(listing.getId());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(listing.getTitle())
                .setContentText(listing.getDescription())
                .setContentIntent(viewPendingIntent)
                .setAutoCancel(true)
                .setGroup(groupKey)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(listing.getDescription()))
                .addAction(
                        R.drawable.ic_done_grey,
                        getString(R.string.view),
                        viewPendingIntent);
        return builder;
    }

    /**
     * Does nothing below Android 8.0. The registered id must equal the CHANNEL_ID that both
     * builders use.
     */
    public static void createChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = context.getString(R.string.notification_channel_title_alerts);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private NotificationCompat.Builder buildSummaryNotification() {
        NotificationCompat.InboxStyle summaryInboxStyle = new NotificationCompat.InboxStyle()
                .setSummaryText(alert.getTitle());
        // The expanded summary shows one line for each listing title, under the alert title as
        // summary text.
        for (Listing listing : listings) {
            summaryInboxStyle.addLine(listing.getTitle());
        }
        summaryInboxStyle.setBigContentTitle(getString(R.string.notification_title_big_alerts));
        // setGroupSummary makes this the parent of groupKey, so the listing notifications posted
        // with the same key collapse under it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setContentTitle(alert.getTitle())
                .setContentText(getString(R.string.notification_summary_content_alerts))
                .setSmallIcon(getSmallIcon())
                .setGroup(groupKey)
                .setStyle(summaryInboxStyle)
                .setContentIntent(getSummaryPendingIntent())
                .setAutoCancel(true)
                .setGroupSummary(true);
        return builder;
    }

    private PendingIntent getSummaryPendingIntent() {
        ArrayList<Intent> intents = new ArrayList<>();
        // getPendingIntent puts the main screen first, so Back from the alert's listings leads to
        // the alerts list and then to the main screen.
        intents.add(addIntentFlags(AlertsListActivity.getIntent(getContext())));
        intents.add(addIntentFlags(AlertListingsActivity.getIntent(getContext(), alert)));
        return getPendingIntent(intents, notificationId);
    }

    /**
     * Convenience entry point that builds a throwaway instance and posts it at once.
     */
    public static void show(Context context, Alert alert, List<Listing> listings){
        new AlertNotification(context, alert, listings).show();
    }

    @Override
    public void show() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
        // The summary is posted first, even when listings is empty; in that case it has no inbox
        // lines.
        notificationManagerCompat.notify(TAG_SUMMARY, notificationId, buildSummaryNotification().build());
        for (Listing listing : listings) {
            // Each listing id, truncated to int in the same way, is its notification id. Posting
            // the same listing again replaces its earlier notification.
            notificationManagerCompat.notify(TAG_SINGLE, new Long(listing.getId()).intValue(), buildListingNotification(listing).build());
        }
    }
}
