/*
 * Reports events, errors, timings and screen views to Firebase Analytics. The debug flag writes
 * each call to logcat. Development mode stops anything from being sent. The two flags are
 * independent, so both together log locally without sending. Every value goes into the Firebase
 * bundle as a string parameter, and an event's action becomes the Firebase event name.
 */
package com.lorreza.library.firebaseanalyticsprovider;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorreza.library.AnalyticsProvider;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsProvider implements AnalyticsProvider {
	public static final String TAG = "FirebaseAnalytics";
	private boolean debug = false;
	private boolean developmentMode = false;
	private Context context;
	
	public FirebaseAnalyticsProvider(Context context) {
		this.context = context;
	}
	
	@NonNull
	private StringBuilder formatExtras(Map<String, String> extras) {
		StringBuilder extrasBuilder = new StringBuilder();
		for (String key : extras.keySet()) {
			// Each entry becomes its own "key: value" line, in the map's iteration order.
			extrasBuilder.append(String.format("%s: %s\n", key, extras.get(key)));
		}
		return extrasBuilder;
	}
	
	@Override
	public void logError(String exception, String error, Map<String, String> extras) {
		// Logged as an event with category "Error". The exception text becomes the action, which
		// is the Firebase event name, and the error becomes the label.
		logEvent("Error", exception, error, extras);
	}
	
	@Override
	public void logEvent(String category, String action, String label, Map<String, String> extras) {
		if (debug)
			Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s",
				category, action, label,
				formatExtras(extras).toString()));
		
		if (!developmentMode) {
			//Send data to firebase
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			
			//Add category and label to extras
			extras = new HashMap<>(extras);
			// The put calls change a copy, so the caller's map stays untouched. A caller entry
			// named "Category" or "Label" is overwritten here.
			extras.put("Category", category);
			extras.put("Label", label);
			
			//Put into bundle
			Bundle extrasBundle = new Bundle();
			for (String key : extras.keySet()) {
				extrasBundle.putString(key, extras.get(key));
			}
			firebaseAnalytics.logEvent(action, extrasBundle);
		}
	}
	
	@Override
	public void logScreenView(String screenName, Map<String, String> extras) {
		if (debug)
			Log.d(TAG, String.format("Event: logScreenView:\nScreenView: %s \nExtras:\n%s",
				screenName,
				formatExtras(extras).toString()));
		
		if (!developmentMode) {
			//Send data to firebase
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
			
			//Put into bundle
			Bundle extrasBundle = new Bundle();
			for (String key : extras.keySet()) {
				extrasBundle.putString(key, extras.get(key));
			}
			
			// The screen name itself is the event name, and no category or label parameters are
			// added.
			mFirebaseAnalytics.logEvent(screenName, extrasBundle);
		}
	}
	
	@Override
	public void logTimingEvent(String category, String action, String label, Integer duration, Map<String, String> extras) {
		if (debug)
			Log.d(TAG, String.format("Event: logEvent\nCategory: %s\nAction: %s\nLabel: %s\nExtras:\n%s",
				category, action, label,
				formatExtras(extras).toString()));
		
		if (!developmentMode) {
			//Send data to firebase
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			
			//Add category and label to extras
			extras = new HashMap<>(extras);
			extras.put("Category", category);
			extras.put("Label", label);
			// Stored as a decimal string, e.g. 250 becomes "250". A null duration becomes "null"
			// through String.valueOf(Object).
			extras.put("Time", String.valueOf(duration));
			
			//Put into bundle
			Bundle extrasBundle = new Bundle();
			for (String key : extras.keySet()) {
				extrasBundle.putString(key, extras.get(key));
			}
			firebaseAnalytics.logEvent(action, extrasBundle);
		}
	}
	
	@Override
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public void setDevelopmentMode(boolean developmentMode) {
		this.developmentMode = developmentMode;
	}
}
