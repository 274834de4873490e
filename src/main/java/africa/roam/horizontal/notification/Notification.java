/*
 * Base class for the app's notification types. It holds the Context, builds the prefixed channel,
 * group and tag strings, and turns one or more Intents into a PendingIntent that always opens the
 * main screen first. Subclasses build their NotificationCompat content from these helpers and post
 * it in show().
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.activities.MainActivity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

public abstract class Notification {

    private Context context;
    /**
     * -1 means the icon is not yet resolved; getSmallIcon fills it on the first call and reuses it
     * afterwards.
     */
    private int smallIconRes = -1;

    public Notification(Context context) {
        this.context = context;
    }

    private static String getPackageBase() {
        // Every channel, group and tag string starts with this prefix, joined without separators.
        return "ke.co.pigiame".concat("notification");
    }

    protected static String getChannelBase() {
        return getPackageBase().concat("channel");
    }

    protected static String getGroupBase() {
        return getPackageBase().concat("group");
    }

    protected static String getTagBase() {
        return getPackageBase().concat("tag");
    }

    protected Intent addIntentFlags(Intent intent) {
        // setFlags replaces any flags already on the intent, leaving only FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    protected Context getContext(){
        return context;
    }

    protected PendingIntent getPendingIntent(Intent intent, int notificationId) {
        // Wraps the intent in a fresh list, so the insert done by the list overload changes no
        // caller's list.
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(intent);
        return getPendingIntent(intents, notificationId);
    }

    protected int getSmallIcon() {
        if (smallIconRes == -1) {
            // API 21 and above get the ic_alert drawable, and older versions get the launcher
            // icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                smallIconRes = R.drawable.ic_alert;
            } else {
                smallIconRes = R.mipmap.ic_launcher;
            }
        }
        return smallIconRes;
    }

    protected String getString(int id){
        return getContext().getString(id);
    }

    protected PendingIntent getPendingIntent(ArrayList<Intent> intents, int notificationId) {
        Intent mainIntent = addIntentFlags(MainActivity.getIntent(getContext()));
        // Inserts the main screen at index 0, which changes the list passed in. The last intent is
        // the one shown and the earlier ones form its back stack; for example, [A, B] becomes
        // [Main, A, B].
        intents.add(0, mainIntent);
        Intent[] arr = new Intent[intents.size()];
        for (int i = 0; i < intents.size(); i++) {
            arr[i] = intents.get(i);
        }
        // FLAG_ONE_SHOT allows the PendingIntent to be sent only once. The request code, together
        // with the intents, decides whether Android treats it as an existing PendingIntent.
        return PendingIntent.getActivities(getContext(),
                notificationId,
                arr,
                PendingIntent.FLAG_ONE_SHOT);
    }

    public abstract void show();

}
