/*
 * Defines the calls that each analytics backend implements; Analytics forwards every call except
 * getTag to all its providers and uses getTag only to find one by tag.
 */
package za.co.lorrono.library.analytics;

import java.util.Map;

public interface AnalyticsProvider {

    String getTag();

    void setDebug(boolean required);
    void setDevelopmentMode(boolean required);

    void logScreenView(String page, Map<String, String> keyValues);

    void logEvent(String category, String action, String label, Map<String, String> keyValues);

    void logTimingEvent(String category, String name, String label, Integer value, Map<String, String> keyValues);

    void logError(String errorMessage, String tag, Map<String, String> keyValues);
}
