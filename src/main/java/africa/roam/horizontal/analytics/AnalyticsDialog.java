/*
 * Alert dialog that reports button presses and cancels as "app_tracking" events with area
 * "dialog". It sits between the dialog and the caller. setButton and setOnCancelListener keep the
 * caller's listeners and register this class instead, so each event is logged here around the
 * caller's callback. One builder is reused for every event, with label and source from
 * setAnalyticsLabel and setAnalyticsSource.
 */
package africa.roam.horizontal.analytics;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class AnalyticsDialog extends AlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private AnalyticsBuilder builder;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnCancelListener cancelListener;

    public AnalyticsDialog(@NonNull Context context) {
        super(context);
        setup();
    }

    public AnalyticsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setup();
    }

    public AnalyticsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setup();
    }

    private void setup() {
        builder = AnalyticsBuilder
                .init()
                .setCategory("app_tracking")
                .setArea("dialog");

        // Registers through super, because the override below only stores the caller's listener.
        super.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Logs the cancel first, then forwards it to the caller's listener if one was set.
        builder.setAction("cancelled");
        builder.log();

        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each click is logged after the caller's listener runs. The action stays on the shared
        // builder, so a later event that sets no action reuses the last one.
        switch (which) {
            case BUTTON_POSITIVE:
                builder.setAction("positive");

                if (positiveListener != null) {
                    positiveListener.onClick(dialog, which);
                }
                break;

            case BUTTON_NEGATIVE:
                builder.setAction("negative");

                if (negativeListener != null) {
                    negativeListener.onClick(dialog, which);
                }
                break;
        }

        builder.log();
    }

    public void setAnalyticsLabel(String label) {
        builder.setLabel(label);
    }

    public void setAnalyticsSource(String source) {
        builder.setSource(source);
    }

    @Override
    public void setButton(int which, CharSequence text, OnClickListener listener) {
        // Only positive and negative listeners are kept; whatever the button, this dialog becomes
        // its click listener.
        switch (which) {
            case BUTTON_POSITIVE:
                positiveListener = listener;
                break;

            case BUTTON_NEGATIVE:
                negativeListener = listener;
                break;

        }
        super.setButton(which, text, this);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // Skips super, so the dialog's own registration from setup stays in place and forwards
        // cancels here.
        cancelListener = listener;
    }
}
