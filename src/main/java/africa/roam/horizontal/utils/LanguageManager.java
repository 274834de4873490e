/*
 * Keeps the app's language in shared preferences and a static cache, and pushes it into the JVM
 * default locale and the resources' configuration. getLanguage(Context) reloads the cache from
 * preferences, while getLanguage() and setLanguage(Configuration) use the cache as it stands.
 * setLanguage(Context, Language) saves, caches and applies, in that order.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.objects.Language;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LanguageManager {
    /**
     * Starts as English until a context-based call loads or sets a language.
     */
    private static Language currentLanguage = Language.ENGLISH;

    private LanguageManager() {
    }

    private static void saveLanguage(Context context, Language language) {
        SharedPrefsRepository prefs = new SharedPrefsRepository(context);
        prefs.setLanguage(language);
    }

    /**
     * Changes a copy of the configuration and writes it back with updateConfiguration, which
     * updates the given context's resources in place; the same context is returned.
     */
    private static Context applyLanguage(Context context, Language language) {
        Locale locale = new Locale(language.getIso());
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        setLanguage(configuration, language);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    public static Language getLanguage() {
        return currentLanguage;
    }

    /**
     * Reads the stored language and saves it back unchanged while applying it.
     */
    public static Context setLanguage(Context context) {
        return setLanguage(context, getLanguage(context));
    }

    public static Language getLanguage(Context context) {
        SharedPrefsRepository prefs = new SharedPrefsRepository(context);
        currentLanguage = prefs.getLanguage();
        return currentLanguage;
    }

    public static Context setLanguage(Context context, Language language) {
        // A null language leaves preferences, cache and locale as they are and returns the context
        // unchanged.
        if (language != null) {
            saveLanguage(context, language);
            LanguageManager.currentLanguage = language;
            applyLanguage(context, language);
        }
        return context;
    }

    public static void setLanguage(Configuration config) {
        setLanguage(config, currentLanguage);
    }

    public static void setLanguage(Configuration config, Language language) {
        Locale locale = new Locale(language.getIso());

        // Apply the Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            // Before API 17 setLocale does not exist, so the public locale field is assigned
            // directly.
            config.locale = locale;
        }
    }
}
