/*
 * Builds tracking URLs for app events and sends them with Ion. init creates the shared instance,
 * whose constructor loads a cached advertiser id and starts AdvertiserIdTask to refresh it; the id
 * is stored in params under "ck". Each event method (home, category, product, productList,
 * conversion) calls buildUrl, which stores one URL in url. track sends that URL and clears it, so
 * an event must be built before each track call. fromUrl records in preferences whether a campaign
 * source matched, and conversion reads that flag subject to a 30-day expiry.
 */
package africa.roam.rtb;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.HashMap;
import java.util.Random;

/**
 * Tracking Wrapper for Rtb House
 */

public class RtbTracking implements AdvertiserIdTask.Listener{

    /**
     * Fixed order of the query parameters in the built URL; keys absent from params are skipped.
     */
    private static final String[] trackingKeys = new String[] {
            "type", "ckt", "ck", "id", "cd"
    };

    /**
     * Null until init is called; each init replaces it with a fresh instance.
     */
    private static RtbTracking instance;

    public static RtbTracking getInstance() {
        return instance;
    }

    public static RtbTracking init(Context context, String idPrefix) {
        instance = new RtbTracking(context, idPrefix);
        return instance;
    }

    private SharedPreferences preferences;
    /**
     * Query values keyed by trackingKeys names; "id" is rewritten for every event, and "cd" exists
     * only while a conversion URL is being built.
     */
    private HashMap<String, String> params;
    private String idPrefix;
    /**
     * Last built URL, or null when none is pending or no advertiser id is known.
     */
    private String url;

    private boolean debug = false;
    private String debugBaseUrl = null;

    private RtbTracking(Context context, String idPrefix) {
        this.idPrefix = idPrefix;

        preferences = context.getSharedPreferences("rtb_tracking_preferences", Context.MODE_PRIVATE);

        params = new HashMap<>();
        putParam("type", "none");
        putParam("ckt", "AAID");

        // The lookup runs asynchronously, so the cached id below fills "ck" until
        // onAdvertiserIdSuccess overwrites it.
        AdvertiserIdTask advertiserIdTask = new AdvertiserIdTask(context, this);
        advertiserIdTask.execute();

        if (preferences.contains("advertiser_id")) {
            String advertiserId = preferences.getString("advertiser_id", null);

            if (!TextUtils.isEmpty(advertiserId)) {
                putParam("ck", advertiserId);
            }
        }
    }

    /**
     * Null or empty keys and values are dropped, leaving any existing entry unchanged.
     */
    private void putParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private boolean isRtbSourceActive() {
        boolean active = preferences.getBoolean("source_rtb", false);

        if (active) {
            long now = System.currentTimeMillis();
            // Thirty days is 2,592,000,000 ms; a stored timestamp of -1 skips the expiry check, so
            // the flag stays active.
            long timestamp = preferences.getLong("source_rtb_timestamp", -1);

            // Tracking expires in 30 days
            if (timestamp >= 0 && timestamp + 1000L * 60 * 60 * 24 * 30 < now) {
                preferences.edit().putBoolean("source_rtb", false).apply();
                preferences.edit().putLong("source_rtb_timestamp", -1).apply();
                active = false;
            }
        }

        return active;
    }

    private boolean hasAdvertiserId() {
        if (params.containsKey("ck")) {
            return true;
        } else {
            return false;
        }
    }

    private void buildUrl(String... trackingValues) {
        // Without "ck" no URL is built, so url is cleared and a later track call only logs.
        if (hasAdvertiserId()) {
            String id = idPrefix;

            // Example: prefix "shop" with home() gives id "shop_home"; category("shoes") gives
            // "shop_category2_shoes".
            for (String value : trackingValues) {
                id += "_" + value;
            }

            params.put("id", id);

            String base = "";

            if (!TextUtils.isEmpty(debugBaseUrl)) {
                base += debugBaseUrl;
            } else {
                base += "https://creativecdn.com/tags";
            }

            boolean firstParameter = true;

            // Example result: the base followed by "?type=none&ckt=AAID&ck=<id>&id=shop_home",
            // with each value URI-encoded.
            for (String key : trackingKeys) {
                if (params.containsKey(key)) {
                    if (firstParameter) {
                        firstParameter = false;
                        base += "?";
                    } else {
                        base += "&";
                    }

                    base += key + "=" + Uri.encode(params.get(key));
                }
            }

            url = base;
        } else {
            url = null;
        }
    }

    public RtbTracking category(String category) {
        buildUrl("category2", category);
        return this;
    }

    public RtbTracking conversion(String basket) {
        return conversion(1f, basket);
    }

    public RtbTracking conversion(String basket, String transactionId) {
        return conversion(1f, basket, transactionId);
    }

    public RtbTracking conversion(float revenue, String basket) {
        // nextInt(899999) yields 0..899998, so the id is a six-digit number from 100000 to 999998.
        String transactionId = Integer.toString(new Random().nextInt(899999) + 100000);
        return conversion(revenue, basket, transactionId);
    }

    public RtbTracking conversion(float revenue, String basket, String transactionId) {
        // "cd" is "true" when no active rtb source is recorded; it is removed right after
        // building, so other events never carry it.
        putParam("cd", Boolean.toString(!isRtbSourceActive()));
        // Example: conversion("b1") with transaction id 123456 under prefix "shop" gives
        // "shop_orderstatus2_1.0_b1_123456", since Float.toString(1f) is "1.0".
        buildUrl("orderstatus2", Float.toString(revenue), basket, transactionId);
        params.remove("cd");
        return this;
    }

    public RtbTracking fromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            String source = uri.getQueryParameter("utm_source");

            // Any non-empty utm_source resets both the flag and its 30-day clock; URLs without one
            // leave the stored state alone.
            if (!TextUtils.isEmpty(source)) {
                boolean isRtb = source.equals("rtbhouse");
                preferences.edit().putBoolean("source_rtb", isRtb).apply();
                preferences.edit().putLong("source_rtb_timestamp", System.currentTimeMillis()).apply();
            }
        }

        return this;
    }

    public String getUrl() {
        return url;
    }

    public RtbTracking home() {
        buildUrl("home");
        return this;
    }

    @Override
    public void onAdvertiserIdFailed() {
        if (debug) {
            Log.e("Rtb", "Failed to retrieve advertiser id");
        }
    }

    /**
     * Runs on the main thread from onPostExecute and caches the id, so the next init can build
     * URLs before its own lookup finishes.
     */
    @Override
    public void onAdvertiserIdSuccess(String advertiserId) {
        putParam("ck", advertiserId);
        preferences.edit().putString("advertiser_id", advertiserId).apply();
    }

    public RtbTracking product(String product) {
        buildUrl("offer", product);
        return this;
    }

    public RtbTracking productList(String... products) {
        String value = "";

        // Joins the products with commas, e.g. ("a", "b") gives "a,b".
        for (String product : products) {
            if (!TextUtils.isEmpty(value)) {
                value += ",";
            }

            value += product;
        }

        buildUrl("listing", value);
        return this;
    }

    public RtbTracking setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RtbTracking setDebugBaseUrl(String debugBaseUrl) {
        this.debugBaseUrl = debugBaseUrl;
        return this;
    }

    public void track(Context context) {
        // The URL is cleared after this branch, even when context is null and nothing is sent, so
        // a second track without a new event only logs.
        if (!TextUtils.isEmpty(url)) {
            if (debug) {
                Log.d("Rtb", "Url: " + url);
            }

            if (context != null) {
                Ion.with(context).load(url).asString().setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (debug) {
                            if (e != null) {
                                Log.e("Rtb", e.getMessage(), e);
                            } else {
                                Log.d("Rtb", "Success: " + result);
                            }
                        }
                    }
                });
            }

            url = null;
        } else {
            if (debug) {
                Log.e("Rtb", "The given url was null");
            }
        }
    }
}
