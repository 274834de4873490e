/*
 * Pairs a remote config key name with its default value for BaseRemoteConfig.fromDefaults.
 */
package za.co.lorrono.library.remoteconfig;

public interface RemoteConfigKey
{
    Object getDefaultValue();
    String getKey();
}
