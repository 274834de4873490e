/*
 * Defines the remote config key for the lowest supported app version, defaulting to -1 so that any
 * version of 0 or more counts as supported while only the default applies.
 */
package za.co.lorrono.library.gracefuldeprecation;

import za.co.lorrono.library.remoteconfig.RemoteConfigKey;

public enum GracefulDeprecationKey implements RemoteConfigKey
{
    LOWEST_VERSION_SUPPORTED("lowest_supported_version", -1);

    private String mKey;

    private Object mDefaultValue;

    GracefulDeprecationKey(String key, Object defaultValue)
    {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue()
    {
        return mDefaultValue;
    }

    @Override
    public String getKey()
    {
        return mKey;
    }
}
