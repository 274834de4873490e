/*
 * Base remote-config type that the rest of the app depends on, with a subclass supplying the
 * concrete keys and getters. Its constructor injects the shared preferences repository through the
 * application component, so the repository is ready before any value is read. Defaults here hold
 * only the lowest-supported-version entry, which the graceful-deprecation library uses. getLong
 * sits in front of the library lookup so a developer setting in preferences can replace the remote
 * minimum version.
 */
package africa.roam.horizontal.config;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;

import java.util.TreeMap;

import javax.inject.Inject;

import za.co.lorrono.library.gracefuldeprecation.GracefulDeprecationKey;
import za.co.lorrono.library.remoteconfig.BaseRemoteConfig;

/**
 * Remote Config keys and defaults
 */
public abstract class RemoteConfig extends BaseRemoteConfig
{
    @Inject
    SharedPrefsRepository mPrefs;

    public RemoteConfig()
    {
        // Runs during construction, so HorizontalApplication.component() must already return a
        // built component whenever a RemoteConfig is created; otherwise mPrefs stays null and
        // getLong fails.
        HorizontalApplication.component().inject(this);
    }

    @Override
    protected TreeMap<String, Object> getDefaults()
    {
        // Subclasses that override getDefaults must start from this same call or the
        // minimum-version key loses its default.
        return fromDefaults(GracefulDeprecationKey.LOWEST_VERSION_SUPPORTED);
    }

    @Override
    protected boolean isDebug()
    {
        return false;
    }

    @Override
    protected int getCacheSeconds()
    {
        return DEFAULT_CACHE_SECONDS;
    }

    public abstract int getAlertCountMax();
    public abstract int getBusinessLogoLimit();
    public abstract int getBusinessMinLogo();
    public abstract long getCurrentLiveVersion(Context context);
    public abstract long getCurrentLiveVersion(Context context, boolean ignoreDevPref);
    public abstract String getDisabledAppButtonText();
    public abstract String getDisabledAppLink();
    public abstract String getDisabledAppText();
    public abstract boolean getIsAppDisabled();
    public abstract int getListingImageLimit();
    public abstract int getListingMinImages();
    public abstract int getPagingIndex();

//=============================================================================
// GETTERS
//=============================================================================

    /**
     * A developer minimum app version stored in the preferences overrides the remote value.
     */
    @Override
    public long getLong(String key)
    {
        // The preference override applies only when the stored developer minimum is above zero;
        // zero or a negative value falls through to the normal remote or default lookup.
        if(key == GracefulDeprecationKey.LOWEST_VERSION_SUPPORTED.getKey() && mPrefs.getDevMinAppVersion() > 0L)
        {
            return mPrefs.getDevMinAppVersion();
        }

        return super.getLong(key);
    }

//=============================================================================
// UTILITY
//=============================================================================

    /**
     * @return String - values for FRC
     */
    @Override
    public abstract String toString();
}
