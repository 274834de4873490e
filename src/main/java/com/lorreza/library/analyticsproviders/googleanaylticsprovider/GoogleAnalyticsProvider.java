/*
 * Sends analytics calls to Google Analytics through a single Tracker, turning extras keys of the
 * form CustomDimension_<n> into custom dimension n on event, screen-view and timing hits. Each log
 * method first writes a debug line when debug is on, then returns without sending when
 * developmentMode is on, so with both switches set, hits appear in the log but are not
 * transmitted. Errors become events in the "Error" category. Extras keys that do not match the
 * pattern appear only in the debug log.
 */
package com.lorreza.library.analyticsproviders.googleanaylticsprovider;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorreza.library.AnalyticsProvider;
import com.lorreza.library.analyticsproviders.R;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A wrapper for Google Analytics
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GoogleAnalyticsProvider implements AnalyticsProvider {
    public static final String TAG = "GoogleAnalyticsProvider";
    // Group 1 captures the digits after the underscore, e.g. CustomDimension_12 yields 12.
    private static final Pattern customDimensionPattern = Pattern.compile("CustomDimension_([0-9]+)");
    private final Tracker tracker;
    private boolean debug;
    private boolean developmentMode;

    // Builds a tracker from the R.xml.global_tracker resource and samples 100 percent of hits,
    // with automatic activity tracking, advertising ID collection and exception reporting turned
    // on.
    public GoogleAnalyticsProvider(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.global_tracker);
        tracker.setSampleRate(100d);
        tracker.enableAutoActivityTracking(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
    }

    // Uses the given tracker as it is; none of the settings from the Context constructor are
    // applied.
    public GoogleAnalyticsProvider(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @NonNull
    private StringBuilder describeExtras(Map<String, String> extras) {
        StringBuilder extrasString = new StringBuilder();
        for (String extra : extras.keySet()) {
            extrasString.append(String.format("%s: %s\n", extra, extras.get(extra)));
        }
        return extrasString;
    }

    // Builds an extras key that the send methods recognise, e.g. index 3 gives CustomDimension_3,
    // which becomes custom dimension 3 on the hit.
    public static String getCustomDimensionKey(int index){
        return String.format("CustomDimension_%d", index);
    }

    @Override
    public void logError(String error, String message, Map<String, String> extras) {
        // Maps error to the event action and message to the event label.
        logEvent("Error", error, message, extras);
    }

    /**
     * Tracks and event in Google analytics
     *
     * @param category         The action's main grouping
     * @param action           The action
     * @param label            The action's reference to its occurrence depending on category
     */
    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s", category, action, label, describeExtras(extras).toString()));
        }
        if (developmentMode) {
            return;
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        addCustomDimensions(extras, builder);

        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);

        tracker.send(builder.build());
    }

    /**
     * Tracks the screen view for Google analytics
     *
     * @param screenName The screen to track
     */
    @Override
    public void logScreenView(String screenName, Map<String, String> extras) {
        if(debug){
            Log.d(TAG, String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s", screenName, describeExtras(extras).toString()));
        }
        if (developmentMode) {
            return;
        }

        // The screen name is stored on the tracker, so later hits sent through it carry this name
        // until it is set again.
        tracker.setScreenName(screenName);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

        for (String extra : extras.keySet()) {
            // matches needs the whole key to fit, so CustomDimension_3x is skipped, and find then
            // only has to locate the same match again to read group 1. A digit run too large for
            // an int makes parseInt throw NumberFormatException.
            if(extra.matches("CustomDimension_[0-9]+")){
                Matcher matcher = customDimensionPattern.matcher(extra);
                //noinspection ResultOfMethodCallIgnored
                matcher.find();
                builder.setCustomDimension(Integer.parseInt(matcher.group(1)), extras.get(extra));
            }
        }
        tracker.send(builder.build());
    }

    /**
     * Tracks a timing event for Google analytics
     *
     * @param category The category to track
     * @param name The name of the variable to track
     * @param label The label for the event
     * @param value The timing value
     */
    @Override
    public void logTimingEvent(String category, String name, String label, Integer value, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logTimingEvent%s\nTime: %d\nExtras: %s", category, value, describeExtras(extras).toString()));
        }
        if (developmentMode) {
            return;
        }

        HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();

        for (String extra : extras.keySet()) {
            if(extra.matches("CustomDimension_[0-9]+")){
                Matcher matcher = customDimensionPattern.matcher(extra);
                //noinspection ResultOfMethodCallIgnored
                matcher.find();
                builder.setCustomDimension(Integer.parseInt(matcher.group(1)), extras.get(extra));
            }
        }

        // value is an Integer that is unboxed here, so it must not be null.
        builder.setValue(value);
        builder.setVariable(name);
        builder.setCategory(category);
        builder.setLabel(label);

        tracker.send(builder.build());
    }

    /**
     * Sets the client id used by the tracker
     */
    public void setClientId(String userId){
        tracker.setClientId(userId);
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setDevelopmentMode(boolean developmentMode) {
        this.developmentMode = developmentMode;
    }

    // Uses the same CustomDimension_<n> parsing as logScreenView and logTimingEvent, typed for
    // event builders only.
    private void addCustomDimensions(Map<String, String> extras, HitBuilders.EventBuilder builder) {
        for (String extra : extras.keySet()) {
            if(extra.matches("CustomDimension_[0-9]+")){
                Matcher matcher = customDimensionPattern.matcher(extra);
                //noinspection ResultOfMethodCallIgnored
                matcher.find();
                builder.setCustomDimension(Integer.parseInt(matcher.group(1)), extras.get(extra));
            }
        }
    }
}
