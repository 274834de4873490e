/*
 * Forwards analytics calls to Firebase Analytics, turning each call into one named Firebase event
 * whose parameters are the caller's string extras plus, for events and timings, the category,
 * label and time. Two independent flags shape every call: debug writes a readable summary to
 * logcat first, and developmentMode skips the Firebase send entirely, so both can be on to see
 * logs without reporting. Both flags start false. Every method reads extras.keySet(), so callers
 * must pass a map, not null.
 */
package za.co.lorrono.library.analytics.providers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.analytics.AnalyticsProvider;

public class FirebaseAnalyticsProvider implements AnalyticsProvider {
    public static final String TAG = "FirebaseAnalytics";
    private boolean debug;
    private boolean developmentMode;
    private Context context;

    public FirebaseAnalyticsProvider(Context context) {
        this.context = context;
    }

    /**
     * Builds one "key: value" line per extra for the debug log; an empty map gives an empty
     * string.
     */
    @NonNull
    private StringBuilder buildExtrasText(Map<String, String> extras) {
        StringBuilder extrasText = new StringBuilder();
        for (String key : extras.keySet()) {
            extrasText.append(String.format("%s: %s\n", key, extras.get(key)));
        }
        return extrasText;
    }

    @Override
    public void logError(String description, String category, Map<String, String> extras) {
        // The arguments shift position: description becomes the Firebase event name and category
        // goes out as the Label parameter, so logError("Timeout", "Sync", m) sends event "Timeout"
        // with Category "Error" and Label "Sync".
        logEvent( "Error", description, category, extras);
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s", category, action, label, buildExtrasText(extras).toString()));
        }
        // The Category and Label keys are written into a copy of the caller's extras map. A caller
        // key with the same name is overwritten in the copy.
        if (!developmentMode) {
            // The Firebase instance is looked up on each send rather than held in a field; only
            // the context is kept.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            extras = new HashMap<>(extras);
            extras.put("Category", category);
            extras.put("Label", label);
            Bundle extrasBundle = new Bundle();
            for (String key: extras.keySet()) {
                extrasBundle.putString(key, extras.get(key));
            }
            // action is the Firebase event name; the category travels only as a parameter.
            mFirebaseAnalytics.logEvent(action, extrasBundle);
        }
    }

    @Override
    public void logScreenView(String screenName, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s", screenName, buildExtrasText(extras).toString()));
        }
        if (!developmentMode) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Screen views send the caller's map unchanged, with no Category or Label, under an
            // event named after the screen.
            Bundle extrasBundle = new Bundle();
            for (String key: extras.keySet()) {
                extrasBundle.putString(key, extras.get(key));
            }
            mFirebaseAnalytics.logEvent(screenName, extrasBundle);
        }
    }

    @Override
    public void logTimingEvent(String category, String action, String label, Integer time, Map<String, String> extras) {
        if (debug) {
            Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s", category, action, label, buildExtrasText(extras).toString()));
        }
        if (!developmentMode) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            extras = new HashMap<>(extras);
            extras.put("Category", category);
            extras.put("Label", label);
            // time is turned into text like every other value, so 250 goes out as "250" and a null
            // time as "null"; a caller "Time" key is overwritten in the copy.
            extras.put("Time", String.valueOf(time));
            Bundle extrasBundle = new Bundle();
            for (String key: extras.keySet()) {
                extrasBundle.putString(key, extras.get(key));
            }
            mFirebaseAnalytics.logEvent(action, extrasBundle);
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

    @Override
    public String getTag() {
        return TAG;
    }
}
