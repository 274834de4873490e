/*
 * Declares the Remote Config key for the minimum supported app version. Its default of -1 keeps
 * every app version of -1 or above from counting as deprecated.
 */
package com.lorreza.library.gracefuldeprecation;

import com.lorreza.library.firebase.remoteconfig.RemoteConfigKey;

public enum GracefulDeprecationKey implements RemoteConfigKey {
	LOWEST_VERSION_SUPPORTED("lowest_supported_version", -1);
	
	private String mKey;
	private Object mDefaultValue;
	
	GracefulDeprecationKey(String key, Object defaultValue) {
		mKey = key;
		mDefaultValue = defaultValue;
	}
	
	@Override
	public Object getDefaultValue() {
		return mDefaultValue;
	}
	
	@Override
	public String getKey() {
		return mKey;
	}
}
