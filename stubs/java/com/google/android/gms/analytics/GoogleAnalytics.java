/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics from
 * com.google.android.gms:play-services-analytics, whose implementation no registry reachable here
 * serves. Nothing is sent anywhere: each Tracker keeps the hits the app sends (Tracker.getHits) so
 * they can be looked at. A stand-in by design, not a defect.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * configResId is the tracker's XML configuration (R.xml.global_tracker); it is kept on the
     * tracker but not read.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
