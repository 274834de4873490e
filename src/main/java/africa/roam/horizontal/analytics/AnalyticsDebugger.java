/*
 * Keeps a trail of visited screens in the settings repository and can send that trail as a "debug"
 * analytics event. Every AnalyticsBuilder.log creates a debugger and passes itself to addPath.
 * addPath records only "screen_view" events, under that key, with the extra named "screen" as the
 * value. log sends the stored trail in the one-time extra "log", and reset clears it.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.repositories.SettingsRepository;

import javax.inject.Inject;

public class AnalyticsDebugger {

    @Inject
    SettingsRepository settingsRepository;
    private AnalyticsBuilder builder;

    private AnalyticsDebugger() {
        HorizontalApplication.component().inject(this);
        // This builder's category is "debug", which addPath ignores, so sending the trail does not
        // add to it.
        builder = AnalyticsBuilder.init().setCategory("debug");
    }

    public static AnalyticsDebugger init() {
        return new AnalyticsDebugger();
    }

    public AnalyticsDebugger addPath(AnalyticsBuilder builder) {
        String category = builder.getCategory();

        if ("screen_view".equals(category)) {
            addPath(category, builder.getEventExtras().get("screen"));
        }

        return this;
    }

    public AnalyticsDebugger addPath(String key, String value) {
        settingsRepository.addUserPath(key, value);
        return this;
    }

    public void log(String action, String label) {
        builder.setLabel(label);
        builder.setAction(action);
        builder.addOneTimeExtra("log", settingsRepository.getUserPath());
        builder.log();
    }

    public AnalyticsDebugger reset() {
        settingsRepository.resetUserPath();
        return this;
    }

    public AnalyticsDebugger setDebug(boolean debug) {
        builder.setDebug(debug);
        return this;

    }
}
