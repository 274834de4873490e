/*
 * Factory methods that build the app's alert, confirm, error, copy, upgrade and picker dialogs
 * without showing them, so callers must call show() on the result. Overloads that take a resource
 * id resolve the string and delegate to the String version. Private listener classes turn a button
 * press into an action such as finishing the activity, copying to the clipboard, or opening login
 * or the app store. Progress keeps one reusable progress dialog per instance.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsDialog;
import africa.roam.horizontal.ui.activities.LoginActivity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class DialogUtil {

    private DialogUtil() {

    }

    public static AlertDialog alert(Activity context, int resId, DialogInterface.OnClickListener listener) {
        return alert(context, context.getString(resId), listener);
    }

    /**
     * Cancelling by back press or an outside touch goes through CancelClickAdapter, so the
     * listener sees it as BUTTON_POSITIVE, the same as pressing OK; with a null listener both only
     * dismiss.
     */
    public static AlertDialog alert(Activity context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(R.string.dialog_title_alert)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, listener)
                .setOnCancelListener(new CancelClickAdapter(listener))
                .create();
    }

    public static AlertDialog confirm(AppCompatActivity context, int resourceId, DialogInterface.OnClickListener listener) {
        return confirm(context, context.getString(resourceId), listener);
    }

    public static AlertDialog confirm(AppCompatActivity context, String message, DialogInterface.OnClickListener listener) {
        return confirm(context, message, listener, null);
    }

    /**
     * One listener handles both Yes and No and must branch on the which argument (BUTTON_POSITIVE
     * or BUTTON_NEGATIVE). Cancelling does not reach it and goes to cancelListener instead, which
     * may be null.
     */
    public static AlertDialog confirm(AppCompatActivity context, String message, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setNegativeButton(R.string.button_no, listener)
                .setTitle(R.string.dialog_title_confirm)
                .setMessage(message)
                .setPositiveButton(R.string.button_yes, listener)
                .setOnCancelListener(cancelListener)
                .create();
    }

    /**
     * Yes finishes the activity through FinishActivityListener; No only dismisses, because that
     * listener acts on BUTTON_POSITIVE alone.
     */
    public static AlertDialog confirmBack(AppCompatActivity activity, int messageResourceId) {
        return confirm(
                activity,
                messageResourceId,
                new FinishActivityListener(activity)
        );
    }

    public static AlertDialog copy(Activity context, int message, String value) {
        return copy(context, context.getString(message), value);
    }

    /**
     * The negative button is labelled OK and has no listener, so it just dismisses; only the
     * positive Copy button puts value on the clipboard.
     */
    public static AlertDialog copy(Activity context, String message, String value) {
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setNegativeButton(R.string.button_ok, null)
                .setTitle(R.string.dialog_title_copy)
                .setMessage(message)
                .setPositiveButton(R.string.button_copy, new CopyClickListener(context, value))
                .create();
    }

    public static DatePickerDialog dateDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        // Defaults to today. Calendar.MONTH is zero-based (0 is January), which is also what
        // DatePickerDialog expects, so the value is passed through unchanged.
        Calendar calendar = Calendar.getInstance();
        return dateDialog(
                context,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                listener
        );
    }

    public static DatePickerDialog dateDialog(Context context, int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {
        return new DatePickerDialog(
                context,
                listener,
                year,
                month,
                day
        );
    }

    public static AlertDialog error(Activity context, int message) {
        return error(context, context.getString(message));
    }

    public static AlertDialog error(Activity context, int message, DialogInterface.OnClickListener listener) {
        return error(context, context.getString(message), listener);
    }

    public static AlertDialog error(Activity context, String message) {
        return error(context, message, null);
    }

    /**
     * Unlike alert and success, no cancel listener is set, so cancelling never calls listener.
     */
    public static AlertDialog error(Activity context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(R.string.dialog_title_error)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, listener)
                .create();
    }

    public static AlertDialog networkErrorAuth(AppCompatActivity activity, String message) {
        // A null or empty message falls back to the generic network-authentication error text.
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.error_network_authentication);
        }
        // The Log in listener gets the base context instead of the activity, which is why
        // LoginClickListener adds FLAG_ACTIVITY_NEW_TASK before starting LoginActivity.
        return new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setPositiveButton(R.string.button_log_in, new LoginClickListener(activity.getBaseContext()))
                .setNeutralButton(R.string.button_ok, null)
                .setMessage(message)
                .setTitle(R.string.dialog_title_error)
                .create();
    }

    /**
     * Shows a caller-supplied title and message with a single neutral OK button that only
     * dismisses.
     */
    public static AlertDialog statementDialog(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setNeutralButton(R.string.button_ok, null)
                .setMessage(message)
                .setTitle(title)
                .create();
    }

    public static AlertDialog success(Activity context, int message, DialogInterface.OnClickListener listener) {
        return success(context, context.getString(message), listener);
    }

    /**
     * Cancels reach listener as a positive click, as in alert.
     */
    public static AlertDialog success(Activity context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(R.string.dialog_title_success)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, listener)
                .setOnCancelListener(new CancelClickAdapter(listener))
                .create();
    }

    public static TimePickerDialog time(Context context, TimePickerDialog.OnTimeSetListener listener) {
        // Starts the picker at the current hour of day (0-23) and minute.
        Calendar calendar = Calendar.getInstance();
        return time(
                context,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                listener
        );
    }

    public static TimePickerDialog time(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        // The final true puts the picker in 24-hour mode.
        return new TimePickerDialog(
                context,
                listener,
                hour,
                minute,
                true
        );
    }

    /**
     * Builds the upgrade prompt on AnalyticsDialog, tagged with source as its label and
     * "app_upgrade" as its source. The Update button is always added, and Close app is added only
     * when forceUpdate is true; both share one UpgradeListener.
     */
    public static AlertDialog upgrade(AppCompatActivity activity, boolean forceUpdate, String source) {
        AnalyticsDialog dialog = new AnalyticsDialog(activity, 0);
        DialogInterface.OnClickListener listener = new UpgradeListener(activity, forceUpdate);
        dialog.setTitle(R.string.dialog_title_upgrade);
        dialog.setMessage(activity.getString(R.string.dialog_message_upgrade));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.text_update), listener);
        if (forceUpdate) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.text_close_app), listener);
        }
        // The cast holds because UpgradeListener also implements OnCancelListener. Its onCancel is
        // empty, so cancelling only dismisses the dialog, whether the update is forced or not.
        dialog.setOnCancelListener((DialogInterface.OnCancelListener) listener);
        dialog.setAnalyticsLabel(source);
        dialog.setAnalyticsSource("app_upgrade");
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Treats cancelling the dialog as a click on the positive button.
     */
    private static class CancelClickAdapter implements DialogInterface.OnCancelListener {

        private DialogInterface.OnClickListener listener;

        public CancelClickAdapter(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (listener != null) {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    private static class UpgradeListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        private AppCompatActivity activity;
        private boolean forceUpdate;

        public UpgradeListener(AppCompatActivity activity, boolean forceUpdate) {
            this.activity = activity;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Update opens the store via IntentUtils and, for a forced update, finishAffinity
            // closes this activity and those below it in the same task. Close app does the closing
            // without opening the store. Other buttons do nothing.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    IntentUtils.showAppStore(activity);
                    if (forceUpdate) {
                        activity.finishAffinity();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if (forceUpdate) {
                        activity.finishAffinity();
                    }
                    break;
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }
    }

    private static class LoginClickListener implements DialogInterface.OnClickListener {

        private Context context;

        public LoginClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only BUTTON_POSITIVE is handled, since this listener is set on the Log in button
            // alone.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent intent = LoginActivity.getIntent(context);
                    // The context is not an Activity, and starting an activity from such a context
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    private static class CopyClickListener implements DialogInterface.OnClickListener {

        private Activity activity;
        private String text;

        public CopyClickListener(Activity activity, String text) {
            this.activity = activity;
            this.text = text;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Stores text as a plain-text clip labelled "ListingContact", then confirms
                    // with a toast whose formatted message includes the copied text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("ListingContact", text));
                    Toast.makeText(activity, activity.getString(R.string.toast_copy_success, text), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    public static class FinishActivityListener implements DialogInterface.OnClickListener {

        private Activity activity;

        public FinishActivityListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // With a null activity, the click only dismisses the dialog.
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
            }
        }
    }

    /**
     * Holds at most one ProgressDialog, created on the first show and reused afterwards. Until
     * that first show, hide, isShowing and setOnCancelListener have nothing to act on. The dialog
     * stays bound to the activity passed to the first show.
     */
    public static class Progress {

        private ProgressDialog dialog;

        public void hide() {
            // Does nothing when show was never called or the dialog is already dismissed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        /**
         * Has no effect before the first show because no dialog exists yet, so call it after show.
         */
        public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
            if (dialog != null) {
                dialog.setOnCancelListener(listener);
            }
        }

        public void show(Activity context) {
            show(context, R.string.dialog_progress_processing);
        }

        public void show(Activity context, int messageId) {
            // Later calls with a different activity still reuse the dialog made for the first one.
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setIndeterminate(true);
            }
            // The message is updated on every call, even while the dialog is showing; show() is
            // skipped in that case so the dialog is not shown twice.
            dialog.setMessage(context.getString(messageId));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
