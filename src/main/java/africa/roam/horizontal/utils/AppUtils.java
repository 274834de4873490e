/*
 * Looks up the display label of an installed package by its name and returns it in lower case. If
 * the package manager has no such package, it logs the error and returns "Unknown".
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {

    private AppUtils() {
    }

    public static String getNameFromPackage(Context context, String app) {

        ApplicationInfo applicationInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(app, PackageManager.GET_META_DATA);
            // toLowerCase() here uses the device's default locale.
            return packageManager.getApplicationLabel(applicationInfo).toString().toLowerCase();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppUtils", e.getMessage(), e);
            return "Unknown";
        }
    }
}
