/*
 * Compares the app's version number with a minimum supported version read from remote config and
 * reacts when the app is older. Both check methods share isDeprecated. The custom variant reports
 * the result through onDeprecated or onNotDeprecated. The Activity variant instead shows a dialog
 * through resolve, and calls onNotDeprecated only when the version is supported. The dialog's
 * buttons go to DeprecationClickListener, which can open the Play Store and then finishes the
 * activity.
 */
package za.co.lorrono.library.gracefuldeprecation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import za.co.lorrono.library.remoteconfig.BaseRemoteConfig;

public class GracefulDeprecation
{
    public static void check(BaseRemoteConfig config, OnCheckCustomListener listener)
    {
        if (isDeprecated(config, listener))
        {
            listener.onDeprecated();
            return;
        }

        listener.onNotDeprecated();
    }

    public static void check(Activity activity, BaseRemoteConfig config, OnCheckListener listener)
    {
        if (isDeprecated(config, listener))
        {
            // onNotDeprecated is not called on this path; the dialog ends the activity.
            resolve(activity);
            return;
        }

        listener.onNotDeprecated();
    }

    private static boolean isDeprecated(BaseRemoteConfig config, OnCheckListener listener)
    {
        // Reads the value stored under "lowest_supported_version"; whether it is a default or a
        // fetched value depends on the given config.
        Long lowestVersionSupported = Long.valueOf(config.getLong(GracefulDeprecationKey.LOWEST_VERSION_SUPPORTED.getKey()));
        long currentVersion = listener.getAppVersionNumber();

        // Example: lowest 120 and app version 118 means deprecated; equal versions count as
        // supported.
        return lowestVersionSupported > currentVersion;
    }

    public static void openPlayStore(Activity activity)
    {
            final String appPackageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
    }

    public static void resolve(Activity activity)
    {
        DeprecationClickListener clickListener = new DeprecationClickListener(activity);

        // Non-cancelable, so back or an outside tap cannot dismiss it, and either button ends the
        // activity.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.graceful_deprecation_dialog_title)
                .setMessage(R.string.graceful_deprecation_dialog_message)
                .setPositiveButton(R.string.graceful_deprecation_dialog_update, clickListener)
                .setNegativeButton(R.string.graceful_deprecation_dialog_close, clickListener)
                .create()
                .show();
    }

    private static class DeprecationClickListener implements DialogInterface.OnClickListener
    {
        private Activity activity;

        public DeprecationClickListener(Activity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // The negative button only closes the activity.
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                openPlayStore(activity);
            }

            activity.finish();
        }
    }

    public interface OnCheckListener
    {
        /**
         * The int returned is widened to long and compared with the remote minimum.
         */
        int getAppVersionNumber();
        void onNotDeprecated();
    }

    public interface OnCheckCustomListener extends OnCheckListener
    {
        void onDeprecated();
    }
}
