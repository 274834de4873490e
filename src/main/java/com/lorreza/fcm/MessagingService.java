/*
 * Base service that turns incoming push messages into system notifications, leaving icons, pending
 * intents, quiet hours and custom types to a subclass. onMessageReceived runs the subclass's
 * injection hook, wraps the message and dispatches on its type: text and url messages are checked
 * for required fields and shown, and any other type goes to onCustomMessageReceived. Each shown
 * notification goes through sendNotification, which picks icons by type, and showNotification,
 * which builds it on a default channel and adds sound and vibration only inside the allowed hours.
 * Any exception during dispatch or in onNotificationProcessed is passed to unknownMessage instead
 * of escaping.
 */
package com.lorreza.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public abstract class MessagingService extends FirebaseMessagingService {

    public static final String TYPE_URL = "url";
    public static final String KEY_URL = "url";
    public static final String TYPE_TEXT = "text";

    /**
     * Start and end hour, read once at construction; null or fewer than two entries means sound is
     * always allowed.
     */
    private int[] allowedHours;

    /**
     * getAllowedHours is called here, before the subclass's own field initializers have run, so
     * any subclass fields it reads still hold their default values.
     */
    public MessagingService() {
        this.allowedHours = getAllowedHours();
    }

    private void sendNotificationWithResource(@NonNull NotificationMessage notificationMessage, int smallIcon,
                                              int largeIcon, @Nullable PendingIntent pendingIntent) {
        Bitmap myLogo = BitmapFactory.decodeResource(getResources(), largeIcon);

        showNotification(notificationMessage, smallIcon, myLogo, pendingIntent);
    }

    /**
     * A text message needs both a title and a body; its tap action comes from the subclass's
     * pending intent for the text type.
     */
    protected void handleText(@NonNull NotificationMessage notificationMessage) throws InvalidFormatException {
        if (TextUtils.isEmpty(notificationMessage.getTitle()) || TextUtils.isEmpty(notificationMessage.getMessage())) {
            throw new InvalidFormatException(
                    "Messages of type text require both a message and title: " + notificationMessage.toString());
        } else {
            sendNotification(notificationMessage, getPendingIntent(TYPE_TEXT));
        }
    }

    protected void handleUrl(@NonNull NotificationMessage notificationMessage, String url) throws InvalidFormatException {
        if (TextUtils.isEmpty(notificationMessage.getMessage()) ||
                TextUtils.isEmpty(notificationMessage.getTitle()) ||
                TextUtils.isEmpty(url)) {
            throw new InvalidFormatException("Messages of type url require a message, title and url: " + notificationMessage.toString());
        } else {
            // Tapping opens the url with an ACTION_VIEW intent, so whichever app handles that url
            // scheme receives it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            sendNotification(notificationMessage, pendingIntent);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // init injections
        initInjection();

        String url;
        NotificationMessage notificationMessage = new NotificationMessage(remoteMessage);
        try {
            // isValid only checks for a type, which comes from the data payload or the
            // notification's click action.
            if (!notificationMessage.isValid()) {
                throw new InvalidFormatException("Message type or click_action are required: " + notificationMessage.toString());
            } else {
                // Type matching here is exact and case-sensitive, unlike NotificationMessage.is.
                switch (notificationMessage.getType()) {
                    case TYPE_TEXT:
                        handleText(notificationMessage);
                        break;
                    case TYPE_URL:
                        url = notificationMessage.getData(KEY_URL);
                        handleUrl(notificationMessage, url);
                        break;
                    default:
                        onCustomMessageReceived(notificationMessage);
                        break;
                }

                // Reached only when the handler returned normally; a thrown exception skips this
                // and goes to unknownMessage.
                onNotificationProcessed(notificationMessage);
            }
        } catch (Exception e) {
            unknownMessage(e, remoteMessage);
        }
    }

    /**
     * Read as {startHour, endHour} in 24-hour time; see shouldAddSoundVibrate.
     */
    protected abstract int[] getAllowedHours();

    @DrawableRes
    protected abstract int getLargeIcon(String type);

    protected abstract PendingIntent getPendingIntent(String type);

    @DrawableRes
    protected abstract int getSmallIcon(String type);

    protected abstract void initInjection();

    /**
     * Message that is not a text and not a url message
     *
     * @param notificationMessage
     */
    protected abstract void onCustomMessageReceived(NotificationMessage notificationMessage) throws Exception;

    /**
     * Called when the message is handled by {@see handleText}, {@see handleUrl} or
     * {@see onCustomMessageReceived}
     *
     * @param notificationMessage
     */
    protected abstract void onNotificationProcessed(NotificationMessage notificationMessage);

    /**
     * Called when an exception occurred in {@see onMessageReceived}
     *
     * @param exception
     * @param remoteMessage
     */
    protected abstract void unknownMessage(Exception exception, RemoteMessage remoteMessage);

    /**
     * For messages with a notification payload, the tap opens an activity through an intent whose
     * action is the type, carrying the data entries as extras; other messages use the subclass's
     * pending intent for their type.
     */
    protected void sendNotification(@NonNull NotificationMessage notificationMessage) {
        PendingIntent pendingIntent;
        if (notificationMessage.isNotificationMessage()) {
            Intent intent = new Intent(notificationMessage.getType());

            if (notificationMessage.getData() != null) {
                Iterator<Map.Entry<String, String>> iter = notificationMessage.getData().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    intent.putExtra(entry.getKey(), entry.getValue());
                    // Each entry is removed from the message's data map after copying, so the map
                    // is empty once the loop ends.
                    iter.remove();
                }
            }
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = getPendingIntent(notificationMessage.getType());
        }

        sendNotification(notificationMessage, pendingIntent);
    }

    /**
     * Start hour is inclusive and end hour exclusive: with {8, 22}, 07:59 and 22:00 are silent
     * while 08:00 and 21:59 ring and vibrate.
     */
    protected boolean shouldAddSoundVibrate() {
        if (allowedHours == null || allowedHours.length < 2) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        return currentHour >= allowedHours[0] && currentHour < allowedHours[1];
    }

    @SuppressWarnings("SameParameterValue")
    private void showNotification(@NonNull NotificationMessage notificationMessage, int smallIcon, Bitmap largeIcon,
                                  @Nullable PendingIntent pendingIntent) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationMessage.getMessage());
        bigTextStyle.setBigContentTitle(notificationMessage.getTitle());

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getNotificationChannelId())
                        .setSmallIcon(smallIcon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(notificationMessage.getTitle())
                        .setContentText(notificationMessage.getMessage())
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle);

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // Only add sound and vibration within the allowed hours.
        if (shouldAddSoundVibrate()) {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(defaultSoundUri);
            // Vibration pattern: wait 500 ms, then vibrate for 1000 ms.
            notificationBuilder.setVibrate(new long[]{500, 1000});
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification uses id 0, so a new one replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Android 8 and later require a channel; creating one that already exists does not duplicate
     * it, so this runs on every notification.
     */
    private String getNotificationChannelId() {
        String channelId = "default";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return channelId;
    }

    /**
     * The type picks both icons; the large one is decoded from its drawable resource into a bitmap
     * for each notification.
     */
    protected void sendNotification(@NonNull NotificationMessage notificationMessage, @Nullable PendingIntent pendingIntent) {
        String type = notificationMessage.getType();
        sendNotificationWithResource(notificationMessage, getSmallIcon(type), getLargeIcon(type), pendingIntent);
    }
}
