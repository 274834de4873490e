/*
 * Process-wide holder of the API base URL, which Api reads when building each request. The URL is
 * read from SharedPrefsRepository once, in the constructor.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;
import android.text.TextUtils;

public class ApiHelper {

    public String mBaseApiUrl;

    private static ApiHelper instance;

    private ApiHelper(Context context) {
        SharedPrefsRepository sharedPreferences = new SharedPrefsRepository (context);
        // Fall back to the default host when no base url is stored
        if (TextUtils.isEmpty(sharedPreferences.getBaseUrl())) {
            mBaseApiUrl = "https://api.classifieds.example";
        } else {
            mBaseApiUrl = sharedPreferences.getBaseUrl();
        }
    }

    public static ApiHelper getInstance(Context context) {
        // The first caller's context builds the instance. Later calls ignore their context and
        // keep returning the URL read then, even if the stored base URL changes afterwards.
        if (instance == null) {
            instance = new ApiHelper(context);
        }
        return instance;
    }

    public String getBaseApiUrl() {
        return mBaseApiUrl;
    }

}
