/*
 * Produces a GoogleAnalyticsProvider by taking a Tracker from the injected Tracker provider and
 * passing it to ApplicationModule.provideGoogleAnalyticsProvider. Each get() asks the provider for
 * a Tracker again and calls the module again, because nothing is cached here. If the module
 * returns null, a NullPointerException is thrown instead.
 */
package africa.roam.horizontal.dagger;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideGoogleAnalyticsProviderFactory implements Factory<GoogleAnalyticsProvider> {
    private final ApplicationModule module;

    private final Provider<Tracker> trackerProvider;

    public ApplicationModule_ProvideGoogleAnalyticsProviderFactory(ApplicationModule module,
            Provider<Tracker> trackerProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public GoogleAnalyticsProvider get() {
        // The Tracker is resolved on each request, so a failure in obtaining it surfaces here and
        // not when the factory is created.
        return provideGoogleAnalyticsProvider(module, trackerProvider.get());
    }

    public static ApplicationModule_ProvideGoogleAnalyticsProviderFactory create(ApplicationModule module,
            Provider<Tracker> trackerProvider) {
        return new ApplicationModule_ProvideGoogleAnalyticsProviderFactory(module, trackerProvider);
    }

    public static GoogleAnalyticsProvider provideGoogleAnalyticsProvider(ApplicationModule instance,
            Tracker tracker) {
        // The module's result goes through the null check before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideGoogleAnalyticsProvider(tracker));
    }
}
