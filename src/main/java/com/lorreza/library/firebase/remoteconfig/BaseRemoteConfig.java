/*
 * Wraps the shared Firebase Remote Config instance for a subclass that supplies a debug flag, a
 * cache duration and the default values. The constructor registers the defaults and, only in
 * debug, turns on developer mode. update() first checks that Google Play services are available,
 * then fetches with the subclass's cache duration. One callback object activates the fetched
 * values on success and passes success, failure and completion on to an optional listener. get()
 * reads the active value, or the registered default, for a key.
 */
package com.lorreza.library.firebase.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.TreeMap;

public abstract class BaseRemoteConfig {
	/**
	 * 60 * 60 * 12 = 43200 seconds.
	 */
	public static final int DEFAULT_CACHE_SECONDS = 60 * 60 * 12;//Half a day
	
	public interface OnUpdateListener {
		void onSuccess(BaseRemoteConfig config);
		void onFailure(Exception e);
		void onPlayServicesFail();
		/**
		 * Called after either onSuccess or onFailure, with the finished task, so it is the one
		 * hook that runs for both outcomes.
		 */
		void onComplete(BaseRemoteConfig config, @NonNull Task<Void> task);
	}
	
	/**
	 * A single instance is registered as the success, failure and completion listener of one fetch
	 * task.
	 */
	private class FetchCallback implements OnCompleteListener<Void>, OnFailureListener, OnSuccessListener<Void> {
		private BaseRemoteConfig config;
		private OnUpdateListener listener;
		
		public FetchCallback(BaseRemoteConfig config, OnUpdateListener listener) {
			this.config = config;
			this.listener = listener;
		}
		
		/**
		 * Fetched values are activated before the listener is told, so a listener that calls get()
		 * in onSuccess already sees the new values.
		 */
		@Override
		public void onSuccess(Void aVoid) {
			//Activate config
			config.activateFetched();
			
			//Notify listeners
			if (listener != null)
				listener.onSuccess(config);
		}
		
		@Override
		public void onComplete(@NonNull Task<Void> task) {
			if (listener != null)
				listener.onComplete(config, task);
		}
		
		@Override
		public void onFailure(@NonNull Exception e) {
			// The stack trace is printed even when no listener was given.
			e.printStackTrace();
			
			if (listener != null)
				listener.onFailure(e);
		}
	}
	
	private FirebaseRemoteConfig remoteConfig;
	
	public BaseRemoteConfig() {
		initRemoteConfig();
	}
	
	private void initRemoteConfig() {
		//Reference firebase remote config
		remoteConfig = FirebaseRemoteConfig.getInstance();
		
		//Set defaults
		remoteConfig.setDefaults(getDefaults());
		
		//In debug mode, enable developer mode to remove config fetch frequency limits
		boolean isDebug = isDebug();
		// Outside debug the settings are left as they were, so the library's normal fetch
		// throttling applies.
		if (isDebug) {
			FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(isDebug)
				.build();
			remoteConfig.setConfigSettings(remoteConfigSettings);
		}
	}
	
	protected abstract boolean isDebug();
	
	public void activateFetched() {
		remoteConfig.activateFetched();
	}
	
	protected abstract int getCacheSeconds();
	protected abstract TreeMap<String, Object> getDefaults();
	
	/**
	 * Builds the defaults map from the keys' strings. If two keys share a string, the later one
	 * wins. An empty argument list gives an empty map.
	 */
	protected TreeMap<String, Object> fromDefaults(RemoteConfigKey... keys) {
		TreeMap<String, Object> defaults = new TreeMap<>();
		
		for (int i = 0; i < keys.length; i++) {
			RemoteConfigKey key = keys[i];
			defaults.put(key.getKey(), key.getDefaultValue());
		}
		
		return defaults;
	}
	
	public FirebaseRemoteConfigValue get(String key) {
		FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
		return value;
	}
	
	public void update(Context context) {
		update(context, null);
	}
	
	public void update(Context context, OnUpdateListener listener) {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		// Any status other than SUCCESS, such as missing or outdated services, counts as
		// unavailable.
		boolean playServicesAvailable = apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
		
		if (playServicesAvailable) {
			FetchCallback callback = new FetchCallback(this, listener);
			
			// getCacheSeconds() is passed as the cache expiration, so a fetch within that window
			// can be answered from cached values.
			remoteConfig.fetch(getCacheSeconds())
			            .addOnSuccessListener(callback)
			            .addOnFailureListener(callback)
			            .addOnCompleteListener(callback);
		} else if (listener != null) {
			// With no listener, unavailable Play services end the call silently.
			listener.onPlayServicesFail();
		}
	}
}
