/*
 * Stand-in for com.google.android.gms.analytics.Tracker from
 * com.google.android.gms:play-services-analytics (not served here). It sends nothing: settings are
 * kept as tracker parameters, and every hit passed to send() is stored together with them, to be
 * read back through getHits(). A stand-in by design, not a defect.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public int getConfigResId() {
        return configResId;
    }

    /**
     * The hits sent so far, oldest first. Each holds the hit's own values and the tracker's
     * parameters (screen name, client id, settings) as they were when it was sent.
     */
    public List<Map<String, String>> getHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent;
        synchronized (params) {
            sent = new HashMap<>(params);
        }
        sent.putAll(hit);
        hits.add(sent);
    }

    private void set(String key, String value) {
        synchronized (params) {
            params.put(key, value);
        }
    }

    public void setSampleRate(double sampleRate) {
        set("sampleRate", String.valueOf(sampleRate));
    }

    public void enableAutoActivityTracking(boolean enabled) {
        set("autoActivityTracking", String.valueOf(enabled));
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("advertisingIdCollection", String.valueOf(enabled));
    }

    public void enableExceptionReporting(boolean enabled) {
        set("exceptionReporting", String.valueOf(enabled));
    }

    public void setScreenName(String screenName) {
        set("screenName", screenName);
    }

    public void setClientId(String clientId) {
        set("clientId", clientId);
    }
}
