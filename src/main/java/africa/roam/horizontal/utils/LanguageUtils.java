/*
 * Reads the app's language code from resources; setLanguage returns its context unchanged.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.Context;

public class LanguageUtils
{

    public static Context setLanguage(Context newBase)
    {
        return newBase;
    }

    public static String getLanguage(Context context)
    {
        // The value comes from whichever string resource matches the current configuration.
        return context.getString(R.string.language);
    }
}
