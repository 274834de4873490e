/*
 * Returns preset AnalyticsBuilder instances for common app events, so callers only add a label or
 * extras and call log.
 */
package africa.roam.horizontal.analytics;

public class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /**
     * The event action comes out as "burger_clicked", since no source is set.
     */
    public static AnalyticsBuilder getBaseBurgerMenu() {
        AnalyticsBuilder builder = AnalyticsBuilder.init()
                .setCategory("app_tracking")
                .setArea("burger")
                .setAction("clicked");

        return builder;
    }

    public static AnalyticsBuilder getBaseSettingsChanged() {
        AnalyticsBuilder builder = AnalyticsBuilder.init()
                .setAction("changed")
                .setArea("settings")
                .setCategory("app_tracking");

        return builder;
    }

    /**
     * The event action joins area, source and action, so source "link" gives
     * "action_bar_listings_share_link".
     */
    public static AnalyticsBuilder getBaseShareUrl(String source) {
        AnalyticsBuilder builder = AnalyticsBuilder.init()
                .setCategory("listing")
                .setAction("share_" + source)
                .setSource("listings")
                .setArea("action_bar");

        return builder;
    }
}
