/*
 * Builds one AnalyticsProvider out of several by forwarding each setting and log call to every
 * registered provider, in the order they were added. Instances come only from the Builder, whose
 * create rejects an empty provider list. findProviderByTag returns the first provider whose tag
 * matches, or null if none does. The composite has no tag of its own, so getTag throws instead of
 * returning a value.
 */
package za.co.lorrono.library.analytics;

import java.util.ArrayList;
import java.util.Map;

public class Analytics implements AnalyticsProvider {

    /**
     * Registration order is the dispatch order; a provider added twice receives every call twice.
     */
    private final ArrayList<AnalyticsProvider> providers = new ArrayList<>();

    /** Use Builder */
    private Analytics() {
    }

    private void registerProvider(AnalyticsProvider provider) {
        providers.add(provider);
    }

    /**
     * Calls equals on the given tag, so a null tag throws rather than matching; with duplicate
     * tags the earliest registered provider wins.
     */
    public AnalyticsProvider findProviderByTag(String tag) {
        for (AnalyticsProvider provider : providers) {
            if (tag.equals(provider.getTag())) {
                return provider;
            }
        }

        return null;
    }

    /**
     * Calling this on the composite always fails, so callers must look up a specific provider for
     * its tag.
     */
    @Override
    public String getTag() {
        throw new UnsupportedOperationException("The get tag method is not supported in the class");
    }

    @Override
    public void setDebug(boolean debug) {
        for (AnalyticsProvider provider : providers) {
            provider.setDebug(debug);
        }
    }

    @Override
    public void setDevelopmentMode(boolean developmentMode) {
        for (AnalyticsProvider provider : providers) {
            provider.setDevelopmentMode(developmentMode);
        }
    }

    @Override
    public void logScreenView(String screenName, Map<String, String> keyValues) {
        for (AnalyticsProvider provider : providers) {
            provider.logScreenView(screenName, keyValues);
        }
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> keyValues) {
        for (AnalyticsProvider provider : providers) {
            provider.logEvent(category, action, label, keyValues);
        }
    }

    @Override
    public void logTimingEvent(String category, String name, String label, Integer value, Map<String, String> keyValues) {
        for (AnalyticsProvider provider : providers) {
            provider.logTimingEvent(category, name, label, value, keyValues);
        }
    }

    @Override
    public void logError(String errorMessage, String tag, Map<String, String> keyValues) {
        for (AnalyticsProvider provider : providers) {
            provider.logError(errorMessage, tag, keyValues);
        }
    }

    /**
     * Each Builder wraps a single Analytics instance: repeated create calls return that same
     * object, and addProvider after create still adds to it.
     */
    public static class Builder {
        private Analytics analytics;

        public Builder() {
            analytics = new Analytics();
        }

        public Builder addProvider(AnalyticsProvider provider) {
            analytics.registerProvider(provider);
            return this;
        }

        public Analytics create() {
            // For example, new Builder().create() with no addProvider call throws here.
            if (analytics.providers.size() == 0) {
                throw new RuntimeException("You must add at least one provider");
            }
            return analytics;
        }
    }
}
