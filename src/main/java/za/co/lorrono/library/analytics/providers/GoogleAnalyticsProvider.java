/*
 * Sends analytics calls to Google Analytics through one Tracker as event, screen-view and timing
 * hits. From the extras map only keys of the form CustomDimension_<n> are used, each becoming
 * custom dimension n on the hit; all other keys appear only in the debug log. Debug logs a summary
 * to logcat and developmentMode suppresses sending, independently of each other, and both start
 * false. Callers must pass a non-null extras map.
 */
package za.co.lorrono.library.analytics.providers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.lorrono.library.analytics.AnalyticsProvider;
import za.co.lorrono.library.analytics.R;

public class GoogleAnalyticsProvider implements AnalyticsProvider {
    public static final String TAG = "GoogleAnalyticsProvider";
    private boolean debug;
    private boolean developmentMode;

    private final Tracker tracker;

    /**
     * Captures the index digits of a custom-dimension key; getCustomDimensionKey builds keys in
     * the same shape, so getCustomDimensionKey(3) gives "CustomDimension_3", which this pattern
     * maps back to index 3.
     */
    private static final Pattern customDimensionPattern = Pattern.compile("CustomDimension_([0-9]+)");

    public GoogleAnalyticsProvider(Context context) {
        // Configures the tracker from the global_tracker XML resource and then turns on full
        // sampling (100 percent of hits), automatic activity tracking, advertising-id collection
        // and uncaught-exception reporting. The Tracker constructor below applies none of these
        // settings.
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        tracker.setSampleRate(100.);
        tracker.enableAutoActivityTracking(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
    }

    /**
     * Copies every custom-dimension extra onto an event builder; for {"CustomDimension_2": "gold",
     * "plan": "x"} only dimension 2 = "gold" is set. A digit run too long for an int makes
     * parseInt throw NumberFormatException.
     */
    private void applyCustomDimensions(Map<String, String> extras, HitBuilders.EventBuilder builder) {
        for (String key : extras.keySet()) {
            if (key.matches("CustomDimension_[0-9]+")) {
                Matcher m = customDimensionPattern.matcher(key);
                if (m.matches()) {
                    int customDimensionIndex = Integer.parseInt(m.group(1));
                    builder.setCustomDimension(customDimensionIndex, extras.get(key));
                }
            }
        }
    }

    @NonNull
    private StringBuilder buildExtrasText(Map<String, String> extras) {
        StringBuilder extrasText = new StringBuilder();
        for (String key : extras.keySet()) {
            extrasText.append(String.format("%s: %s\n", key, extras.get(key)));
        }
        return extrasText;
    }

    public static String getCustomDimensionKey(int index) {
        return String.format("CustomDimension_%d", index);
    }

    @Override
    public void logError(String description, String category, Map<String, String> extras) {
        // Reorders the arguments: category "Error", description as the action, and the given
        // category as the label.
        logEvent("Error", description, category, extras);
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s", category, action, label, buildExtrasText(extras).toString()));
        }

        if (!developmentMode) {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            applyCustomDimensions(extras, eventBuilder);
            eventBuilder.setCategory(category);
            eventBuilder.setAction(action);
            eventBuilder.setLabel(label);

            tracker.send(eventBuilder.build());
        }
    }

    @Override
    public void logScreenView(String screenName, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s", screenName, buildExtrasText(extras).toString()));
        }

        if (!developmentMode) {
            // The screen name is set on the tracker itself, so it stays attached to hits sent
            // later through the same tracker, not only to this screen view.
            tracker.setScreenName(screenName);

            // Repeats the custom-dimension scan inline because applyCustomDimensions accepts only
            // an EventBuilder.
            HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> screenViewBuilder = new HitBuilders.ScreenViewBuilder();
            for (String key : extras.keySet()) {
                if (key.matches("CustomDimension_[0-9]+")) {
                    Matcher m = customDimensionPattern.matcher(key);
                    if (m.matches()) {
                        int customDimensionIndex = Integer.parseInt(m.group(1));
                        screenViewBuilder.setCustomDimension(customDimensionIndex, extras.get(key));
                    }
                }
            }

            tracker.send(screenViewBuilder.build());
        }
    }

    @Override
    public void logTimingEvent(String category, String action, String label, Integer time, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logTimingEvent%s\nTime: %d\nExtras: %s", category, time, buildExtrasText(extras).toString()));
        }

        if (!developmentMode) {
            HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder();

            for (String key : extras.keySet()) {
                if (key.matches("CustomDimension_[0-9]+")) {
                    Matcher m = customDimensionPattern.matcher(key);
                    if (m.matches()) {
                        int customDimensionIndex = Integer.parseInt(m.group(1));
                        timingBuilder.setCustomDimension(customDimensionIndex, extras.get(key));
                    }
                }
            }

            // time is unboxed here, so a null time throws NullPointerException when sending is
            // enabled; the action becomes the timing variable name.
            timingBuilder.setValue(time);
            timingBuilder.setVariable(action);
            timingBuilder.setCategory(category);
            timingBuilder.setLabel(label);

            tracker.send(timingBuilder.build());
        }
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setDevelopmentMode(boolean developmentMode) {
        this.developmentMode = developmentMode;
    }

    /**
     * Uses a ready-made tracker as is, without the sampling and tracking settings of the Context
     * constructor.
     */
    public GoogleAnalyticsProvider(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
