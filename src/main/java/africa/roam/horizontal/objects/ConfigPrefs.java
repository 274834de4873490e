/*
 * Caches app configuration fetched from the server in a private SharedPreferences file and reads
 * it back as flags, strings, integers, contact details and image upload limits. load starts an Api
 * config request. On success its GetResponse writes the response into the shared singleton through
 * parse and then tells the LoadListener; on failure it only tells the listener. Reads go straight
 * to SharedPreferences, so callers get the read defaults until a config response has been stored.
 * getIntentFromPath matches a path against the stored deep-link strings and returns the Intent for
 * the matching screen.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Set;

import za.co.lorrono.library.core.image.Image;

public class ConfigPrefs {

    public static final String CREDITS_ONLY_PAYMENT = "credits_only";
    public static final String SHOW_FACEBOOK_LOGIN = "show_facebook_login";
    public static final String SHOW_GOOGLE_LOGIN = "show_google_login";
    public static final String SHOW_PRODUCT_UPGRADES = "show_product_upgrades";
    public static final String SHOW_ORDERS = "show_orders";
    public static final String CHECKOUT_SUCCESS_PATH = "checkout_success_path";
    public static final String DEEP_LINK_AUTH = "deep_link_auth";
    public static final String DEEP_LINK_LISTING_CREATE = "deep_link_listing_create";
    public static final String DEEP_LINK_MESSAGES = "deep_link_messages";
    public static final String DEEP_LINK_MOBILE_VERIFICATION = "deep_link_mobile_verification";
    public static final String DEEP_LINK_ORDERS_LIST = "deep_link_orders_list";
    public static final String DEEP_LINK_QUICK_LISTING_CREATE = "deep_link_quick_listing_create";
    public static final String DEEP_LINK_USER_BUSINESS_DASHBOARD = "deep_link_user_business_dashboard";
    public static final String DEEP_LINK_USER_CREDIT_BUNDLES = "deep_link_user_credit_bundles";
    public static final String DEEP_LINK_USER_LISTINGS = "deep_link_user_listings";
    public static final String PURCHASE_CREDITS = "purchase_credits";
    public static final String IMAGE_UPLOAD_MAX = "image_upload_max";
    public static final String IMAGE_UPLOAD_MIN = "image_upload_min";
    private static final String PREFS_NAME = "ke.co.pigiame.config";
    private static final int DEFAULT_IMAGE_UPLOAD_MAX = 1920;
    private static final int DEFAULT_IMAGE_UPLOAD_MIN = 1440;
    /**
     * Single process-wide instance, created lazily by getInstance.
     */
    private static ConfigPrefs sConfig;
    private Context mContext;
    private SharedPreferences mPrefs;

    private ConfigPrefs(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mContext = context;
    }

    /**
     * Only the context given on the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static ConfigPrefs getInstance(Context context) {
        if (sConfig == null) {
            sConfig = new ConfigPrefs(context);
        }
        return sConfig;
    }

    /**
     * The listener may be null; GetResponse checks it before each callback.
     */
    public static void load(Context context, final LoadListener listener) {
        Api.with(context)
                .config()
                .into(new GetResponse(context, listener))
                .get();
    }

    /**
     * Absent keys read as false, so these flags stay off until a config has been stored.
     */
    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public Contact getContact() {
        return Contact.fromPrefs(this);
    }

    /**
     * Builds the image upload settings from the stored limits, falling back to 1440 for the
     * minimum and 1920 for the maximum when those keys have never been written.
     */
    public Image getImageUpload() {
        return Image.with(mContext)
                .min(getInt(IMAGE_UPLOAD_MIN, DEFAULT_IMAGE_UPLOAD_MIN))
                .max(getInt(IMAGE_UPLOAD_MAX, DEFAULT_IMAGE_UPLOAD_MAX))
                .config(Constant.DEFAULT_IMAGE_CONFIG);
    }

    public int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public Intent getIntentFromPath(String path, Context context) {
        Intent intent = null;
        // Scans every stored key, not just the deep-link constants; any key containing deep_link
        // whose stored string equals path is considered.
        Set<String> keys = mPrefs.getAll().keySet();
        for (String key : keys) {
            // path must be non-null because equals is called on it; a key with no stored string
            // never matches, since getString then returns null.
            if (key.contains("deep_link") && path.equals(getString(key))) {
                // Each match overwrites intent, so when several keys hold the same path the last
                // one visited decides, and the Map from getAll promises no iteration order. Both
                // listing-create keys open the same screen. With no match the method returns null.
                switch (key) {
                    case DEEP_LINK_AUTH:
                        intent = LoginActivity.getIntent(context);
                        break;
                    case DEEP_LINK_USER_LISTINGS:
                        intent = MyListingsActivity.getIntent(context);
                        break;
                    case DEEP_LINK_MESSAGES:
                        intent = MessagesActivity.getIntent(context);
                        break;
                    case DEEP_LINK_LISTING_CREATE:
                    case DEEP_LINK_QUICK_LISTING_CREATE:
                        intent = ListingCreateActivity.getListingIntent(context);
                        break;
                    case DEEP_LINK_USER_CREDIT_BUNDLES:
                        intent = CreditBundleActivity.getIntent(context);
                        break;
                    case DEEP_LINK_USER_BUSINESS_DASHBOARD:
                        intent = MyBusinessesActivity.getIntent(context);
                        break;
                    case DEEP_LINK_ORDERS_LIST:
                        intent = OrdersListActivity.getIntent(context);
                        break;
                    case DEEP_LINK_MOBILE_VERIFICATION:
                        intent = MobileVerificationActivity.getIntent(context);
                        break;
                    default:
                        // an unmapped deep link key matching the path clears any earlier match
                        intent = null;
                        break;
                }
            }
        }
        return intent;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Collects every write in one editor and commits them together with a single apply, which
     * updates memory at once and saves to disk in the background.
     */
    public boolean parse(JsonHelper response) {
        String[] booleans = {SHOW_FACEBOOK_LOGIN, SHOW_GOOGLE_LOGIN, CREDITS_ONLY_PAYMENT, SHOW_PRODUCT_UPGRADES, SHOW_ORDERS, PURCHASE_CREDITS};
        String[] strings = {CHECKOUT_SUCCESS_PATH, DEEP_LINK_AUTH, DEEP_LINK_LISTING_CREATE, DEEP_LINK_MESSAGES, DEEP_LINK_LISTING_CREATE, DEEP_LINK_MOBILE_VERIFICATION, DEEP_LINK_ORDERS_LIST, DEEP_LINK_QUICK_LISTING_CREATE, DEEP_LINK_USER_BUSINESS_DASHBOARD, DEEP_LINK_USER_LISTINGS, DEEP_LINK_USER_CREDIT_BUNDLES};
        String[] integers = {IMAGE_UPLOAD_MIN, IMAGE_UPLOAD_MAX};
        SharedPreferences.Editor editor = mPrefs.edit();
        for (String key : booleans) {
            editor.putBoolean(key, response.getBoolean(key));
        }

        for (String key : strings) {
            editor.putString(key, response.getString(key));
        }

        for (String key : integers) {
            editor.putInt(key, response.getInt(key));
        }

        // Let Contact deal with its own keys
        Contact.toPrefs(editor, response);

        // apply comes after Contact.toPrefs so that the contact keys are committed together with
        // the rest.
        editor.apply();

        return true;
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    /**
     * Bridges the Api callback to LoadListener. It is static, so it holds no ConfigPrefs reference
     * and reaches the store through getInstance instead.
     */
    private static class GetResponse extends ApiResponse {
        private LoadListener mLoadListener;

        public GetResponse(Context context, LoadListener listener) {
            super(context);
            mLoadListener = listener;
        }

        @Override
        public void onFail() {
            // The base ApiResponse handling runs first; the listener is notified afterwards, if
            // one was given.
            super.onFail();
            if (mLoadListener != null) {
                mLoadListener.onConfigFailed();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Parses into the same singleton that getInstance returns everywhere else, so later
            // readers see the new values.
            boolean success = ConfigPrefs.getInstance(getContext()).parse(getDataHelper());
            if (success) {
                if (mLoadListener != null) {
                    mLoadListener.onConfigLoaded();
                }
            } else {
                // A false result from parse goes down the failure path, so the listener hears
                // onConfigFailed.
                onFail();
            }
        }
    }

    /**
     * Callback for load; for each response GetResponse handles, one of these two methods is called
     * when a listener was given.
     */
    public interface LoadListener {
        void onConfigFailed();
        void onConfigLoaded();
    }
}
