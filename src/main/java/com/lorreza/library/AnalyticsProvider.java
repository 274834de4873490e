/*
 * Declares the logging calls that each analytics backend implements, plus getTag for lookup by
 * name and two switches for debug output and development mode.
 */
package com.lorreza.library;

import java.util.Map;

public interface AnalyticsProvider {
    String getTag();
    void logError(String error, String message, Map<String, String> extras);

    void logEvent(String category, String action, String label, Map<String, String> extras);

    void logScreenView(String category, Map<String, String> extras);

    void logTimingEvent(String category, String name, String action, Integer time, Map<String, String> extras);
    void setDebug(boolean debug);
    void setDevelopmentMode(boolean developing);
}
