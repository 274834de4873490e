/*
 * Pairs a Remote Config key string with the default value that fromDefaults registers for it.
 */
package com.lorreza.library.firebase.remoteconfig;

public interface RemoteConfigKey {
	String getKey();
	Object getDefaultValue();
}
