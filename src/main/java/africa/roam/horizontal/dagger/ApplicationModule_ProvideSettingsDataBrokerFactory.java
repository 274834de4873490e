/*
 * Turns a SettingsRepository into a SettingsBroker: get() asks the repository provider for an
 * instance and passes it to ApplicationModule.provideSettingsDataBroker, whose return type is
 * SettingsBroker. Nothing is cached, so each request fetches the repository again and rebuilds
 * through the module. A null returned by the module causes a NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideSettingsDataBrokerFactory implements Factory<SettingsBroker> {
    private final ApplicationModule module;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public ApplicationModule_ProvideSettingsDataBrokerFactory(ApplicationModule module,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        this.module = module;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public SettingsBroker get() {
        // The repository is fetched at request time, so any error from its provider appears on
        // this call.
        return provideSettingsDataBroker(module, settingsRepositoryProvider.get());
    }

    public static ApplicationModule_ProvideSettingsDataBrokerFactory create(ApplicationModule module,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        return new ApplicationModule_ProvideSettingsDataBrokerFactory(module, settingsRepositoryProvider);
    }

    public static SettingsBroker provideSettingsDataBroker(ApplicationModule instance,
            SettingsRepository settingsRepository) {
        // The module's result is null-checked before it is returned to the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsDataBroker(settingsRepository));
    }
}
