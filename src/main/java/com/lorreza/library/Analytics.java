/*
 * Fans out every analytics call to a list of registered providers, so callers log once and each
 * backend receives the same arguments. Instances come only from the nested Builder, since the
 * constructor is private. addProvider fills the list in call order, and create refuses to return
 * an instance with no providers. Calls reach providers in registration order, and an exception
 * from one provider stops delivery to those after it.
 */
package com.lorreza.library;

import java.util.ArrayList;
import java.util.Map;

public class Analytics implements AnalyticsProvider {
    private final ArrayList<AnalyticsProvider> providers = new ArrayList<>();

    /**
     * Returns the first registered provider whose getTag equals tag, or null when none match; tag
     * must be non-null because equals is called on it.
     */
    public AnalyticsProvider findProviderByTag(String tag){
        for (AnalyticsProvider provider : providers) {
            if (tag.equals(provider.getTag())) {
                return provider;
            }
        }
        return null;
    }

    /**
     * The composite has no tag of its own, so asking for one always fails.
     */
    @Override
    public String getTag() {
        throw new UnsupportedOperationException("The get tag method is not supported in the class");
    }

    @Override
    public void logError(String error, String message, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logError(error, message, extras);
        }
    }

    @Override
    public void logEvent(String category, String action, String label, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logEvent(category, action, label, extras);
        }
    }

    @Override
    public void logScreenView(String category, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logScreenView(category, extras);
        }
    }

    @Override
    public void logTimingEvent(String category, String name, String action, Integer time, Map<String, String> extras) {
        for (AnalyticsProvider provider : providers) {
            provider.logTimingEvent(category, name, action, time, extras);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        for (AnalyticsProvider provider : providers) {
            provider.setDebug(debug);
        }
    }

    @Override
    public void setDevelopmentMode(boolean developing) {
        for (AnalyticsProvider provider : providers) {
            provider.setDevelopmentMode(developing);
        }
    }

    private Analytics() {
    }

    private void registerProvider(AnalyticsProvider provider) {
        this.providers.add(provider);
    }

    public static class Builder {
        private Analytics analytics = new Analytics();

        public Builder addProvider(AnalyticsProvider provider) {
            analytics.registerProvider(provider);
            return this;
        }

        /**
         * The Builder holds a single Analytics instance, so repeated create calls return that same
         * object, and providers added after create still join it.
         */
        public Analytics create() {
            if(analytics.providers.size() == 0){
                throw new RuntimeException("You must add at least one provider");
            }
            return analytics;
        }
    }
}
