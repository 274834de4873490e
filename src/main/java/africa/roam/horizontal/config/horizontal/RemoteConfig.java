/*
 * Concrete remote configuration that maps each setting to a string key, reads it through the
 * inherited typed getters and supplies local defaults for every key. Integer settings are stored
 * and fetched as longs and narrowed to int. The current live version can be replaced by a
 * developer value stored in shared preferences unless the caller asks to ignore it. toString
 * builds a one-line summary of several values for logging.
 */
package africa.roam.horizontal.config.horizontal;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;
import android.text.TextUtils;

import java.util.TreeMap;

import za.co.lorrono.library.gracefuldeprecation.GracefulDeprecationKey;

public class RemoteConfig extends africa.roam.horizontal.config.RemoteConfig
{
    public static final String KEY_PAGING_INDEX = "paging_index";
    public static final String KEY_ALERT_COUNT_MAX = "alert_count_max";
    public static final String KEY_BUSINESS_LOGO_LIMIT = "business_logo_limit";
    public static final String KEY_BUSINESS_MIN_LOGO = "business_min_logo";
    public static final String KEY_LISTING_MIN_IMAGES = "listing_min_images";
    public static final String KEY_LISTING_IMAGE_LIMIT = "listing_image_limit";
    public static final String KEY_CURRENT_LIVE_VERSION = "current_live_version";
    public static final String KEY_IS_APP_DISABLED = "is_app_disabled";
    public static final String KEY_DISABLED_APP_TEXT = "disabled_app_text";
    public static final String KEY_DISABLED_APP_LINK = "disabled_app_link";
    public static final String KEY_DISABLED_APP_BUTTON_TEXT = "disabled_app_button_text";

//=============================================================================
// GETTERS
//=============================================================================

    @Override
    public int getPagingIndex()
    {
        // The long is narrowed to int, so remote values must fit in int range; a value outside it
        // wraps. The other int getters below follow the same rule.
        return (int) getLong(KEY_PAGING_INDEX);
    }

    @Override
    public int getAlertCountMax()
    {
        return (int) getLong(KEY_ALERT_COUNT_MAX);
    }

    @Override
    public int getBusinessLogoLimit()
    {
        return (int) getLong(KEY_BUSINESS_LOGO_LIMIT);
    }

    @Override
    public int getListingImageLimit()
    {
        return (int) getLong(KEY_LISTING_IMAGE_LIMIT);
    }

    @Override
    public int getBusinessMinLogo()
    {
        return (int) getLong(KEY_BUSINESS_MIN_LOGO);
    }

    @Override
    public int getListingMinImages()
    {
        return (int) getLong(KEY_LISTING_MIN_IMAGES);
    }

    @Override
    public long getCurrentLiveVersion(Context context)
    {
        // Defaults to honouring the developer preference.
        return getCurrentLiveVersion(context, false);
    }

    @Override
    public long getCurrentLiveVersion(Context context, boolean ignoreDevPref)
    {
        if(!ignoreDevPref)
        {
            // Builds a new preferences repository from the given context on each call instead of
            // using the injected mPrefs.
            SharedPrefsRepository prefs = new SharedPrefsRepository(context);

            String devLiveVersion = prefs.getString("dev_app_version_live");

            // A present developer value always wins; for example "42" returns 42 even if the
            // remote value is higher.
            if(!TextUtils.isEmpty(devLiveVersion))
            {
                // A value that is not a plain integer makes Long.parseLong throw
                // NumberFormatException to the caller.
                return Long.parseLong(devLiveVersion);
            }
            else
            {
                return getLong(KEY_CURRENT_LIVE_VERSION);
            }
        }

        // Reached only when ignoreDevPref is true, so the remote value is returned as is.
        return getLong(KEY_CURRENT_LIVE_VERSION);
    }

    @Override
    public boolean getIsAppDisabled()
    {
        return getBoolean(KEY_IS_APP_DISABLED);
    }

    @Override
    public String getDisabledAppText()
    {
        return getString(KEY_DISABLED_APP_TEXT);
    }

    @Override
    public String getDisabledAppLink()
    {
        return getString(KEY_DISABLED_APP_LINK);
    }

    @Override
    public String getDisabledAppButtonText()
    {
        return getString(KEY_DISABLED_APP_BUTTON_TEXT);
    }
//=============================================================================
// UTILITY
//=============================================================================

    @Override
    protected TreeMap<String, Object> getDefaults()
    {
        // Starts from the parent's map so the minimum-version default stays present alongside the
        // keys added below.
        TreeMap<String, Object> defaults = fromDefaults(GracefulDeprecationKey.LOWEST_VERSION_SUPPORTED);
        // Numeric defaults are boxed Integers; getLong is relied on to read them as longs.
        defaults.put(KEY_PAGING_INDEX, 10);
        defaults.put(KEY_ALERT_COUNT_MAX, 20);
        defaults.put(KEY_BUSINESS_LOGO_LIMIT, 1);
        defaults.put(KEY_LISTING_IMAGE_LIMIT, 15);
        defaults.put(KEY_BUSINESS_MIN_LOGO, 1);
        defaults.put(KEY_LISTING_MIN_IMAGES, 1);
        // Zero is the live-version default, used until a remote value is fetched.
        defaults.put(KEY_CURRENT_LIVE_VERSION, 0);
        // The app is enabled by default, and the three disabled-app texts default to empty
        // strings.
        defaults.put(KEY_IS_APP_DISABLED, false);
        defaults.put(KEY_DISABLED_APP_TEXT, "");
        defaults.put(KEY_DISABLED_APP_LINK, "");
        defaults.put(KEY_DISABLED_APP_BUTTON_TEXT, "");
        return defaults;
    }

    @Override
    protected int getCacheSeconds()
    {
        return DEFAULT_CACHE_SECONDS;
    }

    @Override
    protected boolean isDebug()
    {
        return false;
    }

//=============================================================================
// DEBUG
//=============================================================================

    /**
     * @return String - values for FRC
     */
    @Override
    public String toString()
    {
        // Each getter reads the value again on every call; the business minimum logo, listing
        // minimum images and current live version settings are not included.
        return "RemoteConfig: " +
               "{paging_index : " + getPagingIndex() +
               ", business_logo_limit : " + getBusinessLogoLimit() +
               ", listing_image_limit : " + getListingImageLimit() +
               ", alert_count_max : " + getAlertCountMax() +
               ", is_app_disabled : " + getIsAppDisabled() +
               ", disabled_app_text : " + getDisabledAppText() +
               ", disabled_app_link : " + getDisabledAppLink() +
               ", disabled_app_button_text : " + getDisabledAppButtonText() +
               "}";
    }
}
