/*
 * Produces a Tracker by taking an Application from its provider and passing it to
 * ApplicationModule.provideTracker. The factory keeps no Tracker, so each get() fetches the
 * Application and calls the module again. A null returned by the module is turned into a
 * NullPointerException.
 */
package africa.roam.horizontal.dagger;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideTrackerFactory implements Factory<Tracker> {
    private final ApplicationModule module;

    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideTrackerFactory(ApplicationModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Tracker get() {
        // The Application is obtained at request time, so creating the factory has no side effects
        // on the provider.
        return provideTracker(module, applicationProvider.get());
    }

    public static ApplicationModule_ProvideTrackerFactory create(ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideTrackerFactory(module, applicationProvider);
    }

    public static Tracker provideTracker(ApplicationModule instance, Application application) {
        // The module's Tracker is null-checked before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideTracker(application));
    }
}
