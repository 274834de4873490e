/*
 * Receives Firebase Cloud Messaging pushes, turns each into a NotificationMessage and posts a
 * local notification whose icons, tap actions and custom handling come from a subclass.
 * onMessageReceived first calls initInjection and then routes by message type: text and url types
 * are checked and handled here, and any other type goes to onCustomMessageReceived. Handling ends
 * in sendNotification, which asks the subclass for small and large icons and passes them to
 * showNotification on the default channel. Any exception raised inside that routing, including one
 * from a subclass hook, goes to unknownMessage instead of onNotificationProcessed. setup must have
 * registered the default channel for notifications to appear on Android 8.0 and later.
 */
package za.co.lorrono.library.fcm;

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

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

public abstract class MessagingService extends FirebaseMessagingService
{
    /**
     * Id of the channel that showNotification posts to; setup registers a channel under this id.
     */
    public static final String CHANNEL_ID_DEFAULT = "default_channel_id";

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_URL = "url";
    /**
     * A url message reads its link from the data entry whose key is the type name itself, "url".
     */
    public static final String KEY_URL = TYPE_URL;

    /**
     * Create and register notification channel, required for API26+
     * @param context Context
     * @param channelId Channel ID
     * @param name Channel name
     * @param description Channel description
     */
    public static void createChannel(Context context, String channelId, @StringRes int name, @StringRes int description)
    {
        // Channels exist only from API 26, so on older versions this does nothing and
        // notifications need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(description));
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void sendWithIconResources(NotificationMessage message, int small, int large, PendingIntent contentIntent)
    {
        // The builder's setLargeIcon takes a Bitmap, so the resource id is decoded here first.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), large);

        showNotification(message, small, largeIcon, contentIntent);
    }

    private void showNotification(NotificationMessage message, int small, Bitmap large, PendingIntent contentIntent)
    {
        // BigTextStyle shows the full message when the notification is expanded; setContentText
        // supplies the collapsed line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(message.getMessage()).setBigContentTitle(message.getTitle());

        // setAutoCancel removes the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_DEFAULT)
                .setSmallIcon(small)
                .setLargeIcon(large)
                .setContentTitle(message.getTitle())
                .setContentText(message.getMessage())
                .setAutoCancel(true)
                .setStyle(style);

        // A null intent leaves the notification with no tap action.
        if (contentIntent != null)
        {
            builder.setContentIntent(contentIntent);
        }

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // The pattern alternates off and on times in milliseconds: wait 500 ms, then vibrate for
        // 1000 ms.
        builder.setVibrate(new long[]{500, 1000});

        // Add the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Every notification is posted with id 0, so a new one replaces whichever this service
        // showed before.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Setup Notification Channels.
     *
     * @param context Context
     * @param name string resource name
     * @param description string resource description
     */
    public static void setup(Context context, @StringRes int name, @StringRes int description)
    {
        // Call this before messages arrive so that the channel showNotification uses exists on API
        // 26 and later.
        createChannel(context, CHANNEL_ID_DEFAULT, name, description);
    }

    /**
     * Process a type text message.
     *
     * @param message Message object.
     * @throws InvalidFormatException Error found handling message type.
     */
    protected void handleText(NotificationMessage message) throws InvalidFormatException
    {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank title or body both
        // fail.
        if (TextUtils.isEmpty(message.getTitle()) || TextUtils.isEmpty(message.getMessage()))
        {
            throw new InvalidFormatException("Messages of type text require both a message and title: " + message.toString());
        }

        // The tap action for text messages comes from the subclass through getPendingIntent.
        sendNotification(message, getPendingIntent(TYPE_TEXT));
    }

    /**
     * Process a type url message.
     *
     * @param message Message object.
     * @param url     Web site url.
     * @throws InvalidFormatException Error found handling message type.
     */
    protected void handleUrl(NotificationMessage message, String url) throws InvalidFormatException
    {
        if (TextUtils.isEmpty(message.getMessage()) || TextUtils.isEmpty(message.getTitle()) || TextUtils.isEmpty(url))
        {
            throw new InvalidFormatException("Messages of type url require a message, title and url: " + message.toString());
        }

        // ACTION_VIEW with the URL as data lets the system choose an app that can open the link.
        Intent conceptIntent = new Intent(Intent.ACTION_VIEW);
        conceptIntent.setData(Uri.parse(url));

        // Request code 0 and no flags; tapping the notification launches the view intent.
        sendNotification(message, PendingIntent.getActivity(getBaseContext(), 0, conceptIntent, 0));
    }

    protected abstract void initInjection();

    /**
     * Returns a drawable resource id, decoded into a Bitmap before use.
     */
    protected abstract int getLargeIcon(String type);

    /**
     * May return null, in which case the notification has no tap action.
     */
    protected abstract PendingIntent getPendingIntent(String type);

    protected abstract int getSmallIcon(String type);

    /**
     * Handles every type other than text and url; anything it throws goes to unknownMessage.
     */
    protected abstract void onCustomMessageReceived(NotificationMessage message) throws Exception;

    /**
     * Called only after a message of any type was handled without an exception.
     */
    protected abstract void onNotificationProcessed(NotificationMessage message);

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage)
    {
        // Runs outside the try block, so an exception here does not reach unknownMessage.
        initInjection();

        final NotificationMessage message = new NotificationMessage(remoteMessage);

        try
        {
            // A non-empty type is required, which also keeps the switch below from receiving null.
            if (!message.isValid())
            {
                throw new InvalidFormatException("Message type or click_action are required: " + message.toString());
            }

            // Matching is exact and case-sensitive; for example "Text" falls to the default
            // branch.
            switch (message.getType())
            {
                case TYPE_TEXT:
                    handleText(message);
                    break;

                case TYPE_URL:
                    handleUrl(message, message.getData(KEY_URL));
                    break;

                default:
                    onCustomMessageReceived(message);
                    break;
            }

            onNotificationProcessed(message);
        }
        catch (Exception e)
        {
            // Receives format errors and any exception thrown by subclass hooks, together with the
            // raw RemoteMessage.
            unknownMessage(e, remoteMessage);
        }
    }

    protected abstract void unknownMessage(Exception e, RemoteMessage remoteMessage);

    /**
     * Send local notification.
     *
     * @param message NotificationMessage.
     */
    protected void sendNotification(NotificationMessage message)
    {
        PendingIntent pendingIntent;

        // For messages with a notification payload the type is used as the intent action, resolved
        // through a manifest intent filter.
        if (message.isNotificationMessage()) // Handle FCM message using intent filter in the manifest.
        {
            Intent intent = new Intent(message.getType());

            if (message.getData() != null)
            {
                // Each data entry is copied into the intent as a string extra and then removed
                // from the message's data map.
                for (Iterator<Map.Entry<String, String>> it = message.getData().entrySet().iterator(); it.hasNext(); )
                {
                    Map.Entry<String, String> entry = it.next();

                    intent.putExtra(entry.getKey(), entry.getValue());
                    it.remove();
                }
            }

            // FLAG_ONE_SHOT lets the intent fire once; FLAG_UPDATE_CURRENT replaces the extras of
            // an existing matching PendingIntent with these.
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else
        {
            // Data-only messages take their tap action from the subclass.
            pendingIntent = getPendingIntent(message.getType());
        }

        sendNotification(message, pendingIntent);
    }

    /**
     * Send local notification with a PendingIntent.
     *
     * @param message       NotificationMessage.
     * @param pendingIntent PendingIntent.
     */
    protected void sendNotification(NotificationMessage message, PendingIntent pendingIntent)
    {
        // Both icons are looked up by message type, so subclasses can vary them per type.
        sendWithIconResources(message, getSmallIcon(message.getType()), getLargeIcon(message.getType()), pendingIntent);
    }
}
