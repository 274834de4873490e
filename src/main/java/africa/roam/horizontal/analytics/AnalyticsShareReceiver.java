/*
 * Receives the broadcast a share chooser sends after a target is picked, reads the chosen
 * component from EXTRA_CHOSEN_COMPONENT, turns its package name into a lowercased app name through
 * AppUtils, and logs that name with AnalyticsHelper.getBaseShareUrl.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.utils.AppUtils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AnalyticsShareReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName component = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);
        String name = AppUtils.getNameFromPackage(context, component.getPackageName()).toLowerCase();

        AnalyticsHelper.getBaseShareUrl(name).log();
    }
}
