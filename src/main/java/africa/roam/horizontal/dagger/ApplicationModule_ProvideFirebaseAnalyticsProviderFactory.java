/*
 * Builds a FirebaseAnalyticsProvider on request by asking the injected Application provider for an
 * Application and handing it to ApplicationModule.provideFirebaseAnalyticsProvider. The factory
 * stores only the module and the provider and keeps no result, so each get() fetches the
 * Application again and calls the module again. A null returned by the module is turned into a
 * NullPointerException rather than being passed to the caller.
 */
package africa.roam.horizontal.dagger;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideFirebaseAnalyticsProviderFactory implements Factory<FirebaseAnalyticsProvider> {
    private final ApplicationModule module;

    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideFirebaseAnalyticsProviderFactory(ApplicationModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FirebaseAnalyticsProvider get() {
        // The Application is fetched here, at request time, so building the factory never touches
        // the provider.
        return provideFirebaseAnalyticsProvider(module, applicationProvider.get());
    }

    public static ApplicationModule_ProvideFirebaseAnalyticsProviderFactory create(ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideFirebaseAnalyticsProviderFactory(module, applicationProvider);
    }

    public static FirebaseAnalyticsProvider provideFirebaseAnalyticsProvider(ApplicationModule instance,
            Application application) {
        // The static form lets callers reuse the same null-checked path without holding a factory
        // instance.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsProvider(application));
    }
}
