/*
 * Checks that Google Play services is usable before the activity continues. When it is not, the
 * library's error dialog is shown for a problem the user can resolve, and otherwise the activity
 * is finished. The deprecated variant reports success as a boolean and the other through a
 * callback.
 */
package za.co.lorrono.library.core.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtils
{
    @Deprecated
    public static boolean checkPlayServices(Activity activity)
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (googleApiAvailability.isUserResolvableError(resultCode))
            {
                // The dialog reports its resolution outcome to the activity's result callback
                // under PLAY_SERVICES_RESOLUTION_REQUEST.
                googleApiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else
            {
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * The listener runs only on success, synchronously; on failure it is never called.
     */
    public static void checkPlayServices(Activity activity, OnSuccessListener listener)
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (googleApiAvailability.isUserResolvableError(resultCode))
            {
                googleApiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else
            {
                activity.finish();
            }
        } else
        {
            listener.onSuccess();
        }
    }

    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public interface OnSuccessListener
    {
        void onSuccess();
    }
}
