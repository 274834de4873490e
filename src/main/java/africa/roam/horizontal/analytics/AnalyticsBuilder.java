/*
 * Builds and sends one analytics event from a category, a label, and an action made from area,
 * source and action parts. A builder comes from init, is set up through chained setters, and is
 * sent with log. log first hands the builder to AnalyticsDebugger to record screen paths. It then
 * writes the event to the Android log in debug mode, or passes it to the injected Analytics
 * otherwise. Event extras merge one Extras map shared by all builders with per-event one-time
 * extras, which win on clashing keys.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import javax.inject.Inject;

import za.co.lorrono.library.analytics.Analytics;

public class AnalyticsBuilder {

    /**
     * Static, so every builder reads and writes the same extras; getExtras creates it on first
     * use.
     */
    private static Extras extras;
    private String category;
    private String label;
    private String action;
    private String source;
    private String area;
    private boolean debug = false;
    private HashMap<String, String> oneTimeExtras;

    @Inject
    Analytics analytics;
    @Inject
    UserBroker userBroker;
    @Inject
    SettingsBroker settingsBroker;

    private AnalyticsBuilder() {
        HorizontalApplication.component().inject(this);

        // With no user present, user_id keeps whatever an earlier builder or the default "0" left
        // there.
        if (userBroker != null && userBroker.getUser() != null) {
            getExtras().setUserId(userBroker.getUser().getId());
        }
    }

    /**
     * The delimiter argument is the starting text and "_" is the separator. Starting from "" with
     * "area", null, "action" gives "area_action", since empty parts and their separators are
     * skipped.
     */
    private String joinNonEmpty(String delimiter, String... strings) {
        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                if (!TextUtils.isEmpty(delimiter)) {
                    delimiter += "_";
                }
                delimiter += string;
            }
        }
        return delimiter;
    }

    private String getEventAction() {
        // Parts go in the order area, source, action: area "burger", no source and action
        // "clicked" give "burger_clicked".
        String action = joinNonEmpty("", area, source, this.action);
        if (action == null) action = "";

        return action;
    }

    private String getEventCategory() {
        return category == null ? "" : category;
    }

    private String getEventLabel() {
        return label == null ? "" : label;
    }

    /**
     * With debug on, this chain goes only to the Android log, with event action
     * "area_source_action".
     */
    public static void example() {
        AnalyticsBuilder
                .init()
                .setDebug(true)
                .setCategory("category")
                .setArea("area")
                .setSource("source")
                .setLabel("label")
                .setAction("action")
                .log();
    }

    /**
     * Created on the first call and then reused by every builder.
     */
    public static Extras getExtras() {
        if (extras == null) {
            extras = new Extras();
        }

        return extras;
    }

    public static AnalyticsBuilder init() {
        return new AnalyticsBuilder();
    }

    /**
     * Creates the one-time map on first use; a repeated key replaces the earlier value.
     */
    public AnalyticsBuilder addOneTimeExtra(String key, String value) {
        if (oneTimeExtras == null) {
            oneTimeExtras = new HashMap<>();
        }

        oneTimeExtras.put(key, value);
        return this;
    }

    public String getCategory() {
        return category;
    }

    public HashMap<String, String> getEventExtras() {
        // Copying into a fresh map keeps one-time extras out of the shared Extras. Adding them
        // second lets them override shared keys such as listing_id.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(getExtras().get());

        if (oneTimeExtras != null) {
            map.putAll(oneTimeExtras);
        }

        return map;
    }

    public void log() {
        // Runs before the debug check, so screen paths are recorded in debug mode too.
        AnalyticsDebugger.init().addPath(this);

        if (debug) {
            Log.i("Analytics", toString());
        } else {
            analytics.logEvent(getEventCategory(), getEventAction(), getEventLabel(), getEventExtras());
        }
    }

    public AnalyticsBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public AnalyticsBuilder setArea(String area) {
        this.area = area;
        return this;
    }

    public AnalyticsBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public AnalyticsBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AnalyticsBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Stores the given map object itself, so later addOneTimeExtra calls change the caller's map.
     */
    public AnalyticsBuilder setOneTimeExtras(HashMap<String, String> extras) {
        this.oneTimeExtras = extras;
        return this;
    }

    public AnalyticsBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    @Override
    public String toString() {
        return "\nAnalytics:" +
                "\nevent_category: " + getEventCategory() +
                "\nevent_action: " + getEventAction() +
                "\nevent_label: " + getEventLabel() +
                "\nevent_extras: " + getEventExtras();
    }

    /**
     * debug is not copied, so the copy starts with debug off. The copy holds the same one-time
     * extras map object as this builder.
     */
    @Override
    public AnalyticsBuilder clone() {

        AnalyticsBuilder builder = AnalyticsBuilder.init()
                .setCategory(category)
                .setLabel(label)
                .setAction(action)
                .setSource(source)
                .setArea(area)
                .setOneTimeExtras(oneTimeExtras);

        return builder;
    }

    /**
     * Overwrites this builder's label before sending, so later log() calls reuse it.
     */
    public void log(String label) {
        this.label = label;
        log();
    }

    /**
     * Extras shared by all builders and filled with defaults. Setters write straight into the map,
     * and get returns that same map.
     */
    public static class Extras {

        public static final int NO_ID = -1;
        private HashMap<String, String> values;

        private void putExtra(String key, String value) {
            // TextUtils.isEmpty also treats null as empty, so a null or empty value is stored as
            // "0".
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            values.put(key, value);
        }

        public HashMap<String, String> get() {
            return values;
        }

        public Extras setDataMode(String mode) {
            putExtra("data_mode", mode);
            return this;
        }

        public Extras setEnquiryId(String id) {
            putExtra("enquiry_id", id);
            return this;
        }

        public Extras setLanguage() {
            // Reads the language code at call time. The constructor calls it once, so it holds the
            // language from when Extras was created unless called again.
            putExtra("language", HorizontalApplication.sLanguageIso);
            return this;
        }

        public Extras setListingId(String id) {
            putExtra("listing_id", id);
            return this;
        }

        public Extras setListingType(String type) {
            putExtra("listing_type", type);
            return this;
        }

        public Extras setSearchTerm(String term) {
            putExtra("search_term", term);
            return this;
        }

        public Extras setSlug(String slug) {
            putExtra("slug", slug);
            return this;
        }

        public Extras setUserId(String userId) {
            putExtra("user_id", userId);
            return this;
        }

        /**
         * Seeds every key with "0" so each event carries the full key set even when nothing
         * specific was set.
         */
        private Extras() {
            values = new HashMap<>();
            setListingId("0");
            setListingType("0");
            setEnquiryId("0");
            setSlug("0");
            setSearchTerm("0");
            setDataMode("0");
            setUserId("0");
            setLanguage();
        }
    }
}
