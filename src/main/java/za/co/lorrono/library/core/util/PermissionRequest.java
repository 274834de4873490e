/*
 * Tracks a set of Android runtime permissions for one activity and asks only for those not yet
 * granted. The constructor records which are missing. request() asks the system for them. The
 * activity must forward its permission callback to onRequestPermissionsResult, which drops granted
 * ones and may show a rationale dialog whose OK button calls request() again. Below API 23 every
 * permission counts as granted, so nothing is ever requested.
 */
package za.co.lorrono.library.core.util;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import za.co.lorrono.library.core.R;

public class PermissionRequest
{
    /**
     * Permissions still missing; the list only shrinks, in onRequestPermissionsResult.
     */
    private ArrayList<String>       pendingPermissions = new ArrayList<>();
    private ArrayList<String>       allPermissions = new ArrayList<>();
    private AppCompatActivity activity;
    private int                     messageResId;
    private int                     requestCode;

    public PermissionRequest(AppCompatActivity activity, int messageResId, String... permissions)
    {
        // Uses request code 107 when none is given.
        this(activity, 107, messageResId, permissions);
    }

    public PermissionRequest(AppCompatActivity activity, int requestCode, int messageResId, String... permissions)
    {
        this.activity = activity;
        this.messageResId = messageResId;

        this.allPermissions = new ArrayList<>(Arrays.asList(permissions));
        // Computed once here; permissions granted later are only noticed in
        // onRequestPermissionsResult.
        this.pendingPermissions = filterNotGranted(this.allPermissions);

        this.requestCode = requestCode;
    }

    private class RetryClickListener implements DialogInterface.OnClickListener
    {
        @TargetApi(23)
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            request();
        }
    }

    private ArrayList filterNotGranted(ArrayList<String> permissions)
    {
        ArrayList result = new ArrayList();

        for (String permission : permissions)
        {
            if (!isGranted(permission))
            {
                result.add(permission);
            }
        }

        return result;
    }

    @TargetApi(23)
    private boolean isGranted(String permission)
    {
        boolean result = true;

        if (needsPermissionsRequest())
        {
            // Queried only when runtime permissions exist; otherwise the default true stands.
            result = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }

    private void showRationaleDialog()
    {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(messageResId))
                .setPositiveButton(activity.getString(R.string.button_ok).toUpperCase(), new RetryClickListener())
                .setNegativeButton(activity.getString(R.string.button_cancel), null)
                .create()
                .show();
    }

    public boolean hasAllRequested()
    {
        return pendingPermissions.isEmpty();
    }

    public boolean needsPermissionsRequest()
    {
        // True from API 23, the first level with runtime permissions.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @TargetApi(23)
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        boolean handled = false;

        // Results for other request codes are left to the caller and reported as unhandled.
        if (requestCode == this.requestCode)
        {
            // Iterates a copy because entries are removed from the list during the loop, and
            // rechecks each permission with the activity rather than reading grantResults.
            for (String permission : (ArrayList<String>) pendingPermissions.clone())
            {
                if (isGranted(permission))
                {
                    pendingPermissions.remove(permission);
                }
            }

            if (needsPermissionsRequest() && !pendingPermissions.isEmpty())
            {
                // Whether to show the rationale is decided only by the first still-missing
                // permission.
                if (activity.shouldShowRequestPermissionRationale(pendingPermissions.get(0)))
                {
                    this.showRationaleDialog();
                }
            }

            handled = true;
        }

        return handled;
    }

    @TargetApi(23)
    public boolean request()
    {
        boolean requestExecuted = false;

        // Returns false, and does nothing, when every permission is already held.
        if (needsPermissionsRequest() && !pendingPermissions.isEmpty())
        {
            activity.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);

            requestExecuted = true;
        }

        return requestExecuted;
    }
}
