/*
 * Builds a SettingsRepository from an Application: get() obtains the Application from its provider
 * and hands it to ApplicationModule.provideSettingsRepository. The factory holds no result, so
 * every request repeats the lookup and the module call. A null return from the module causes a
 * NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.repositories.SettingsRepository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
    private final ApplicationModule module;

    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideSettingsRepositoryFactory(ApplicationModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SettingsRepository get() {
        // The Application is resolved lazily, on each request, rather than when the factory is
        // constructed.
        return provideSettingsRepository(module, applicationProvider.get());
    }

    public static ApplicationModule_ProvideSettingsRepositoryFactory create(ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideSettingsRepositoryFactory(module, applicationProvider);
    }

    public static SettingsRepository provideSettingsRepository(ApplicationModule instance,
            Application application) {
        // Callers can use this directly with an Application they already hold and still get the
        // null check.
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(application));
    }
}
