/*
 * Static helpers for notifications: notifySimple posts an untagged notification built from string
 * resources, and registerChannels creates the channels of the Notification subclasses.
 * registerChannels needs to run before any subclass posts, because on Android 8.0 and later a
 * notification on an unregistered channel is not shown.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import za.co.lorrono.library.fcm.MessagingService;

public class NotificationUtil {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private NotificationUtil() {

    }

    private static int getNotificationIcon() {
        boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        // Makes the same choice as Notification.getSmallIcon but without caching: ic_alert from
        // API 21 on, and the launcher icon before that.
        return whiteIcon ? R.drawable.ic_alert : R.mipmap.ic_launcher;
    }

    public static NotificationCompat.Builder notifySimple(Context context,
                                                          int id,
                                                          @StringRes int title,
                                                          @StringRes int text,
                                                          PendingIntent intent) {
        // Posted to the general channel that the app registers at start, without a tag.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MessagingService.CHANNEL_ID_DEFAULT);
        builder.setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setSmallIcon(NotificationUtil.getNotificationIcon());

        // Gets an instance of the notification manager service
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        android.app.Notification notification = builder.build();
        // Posted without a tag, so it only replaces an earlier untagged notification with the same
        // id, never a tagged one.
        notificationManager.notify(id, notification);
        // The notification is already posted, so later changes to the returned builder appear only
        // if the caller posts it again.
        return builder;
    }

    public static void registerChannels(Context context) {
        // Each of these calls does nothing below Android 8.0.
        AlertNotification.createChannel(context);
        ChatNotification.createChannel(context);
        ListingRejectedNotification.createChannel(context);
        CreditsDepletedNotification.createChannel(context);
        UpgradeNotification.createChannel(context);
    }
}
