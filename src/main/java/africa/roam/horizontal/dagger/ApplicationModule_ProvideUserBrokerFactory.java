/*
 * Assembles a UserBroker from three dependencies: get() pulls an Application, a FileRepository and
 * a SettingsRepository from their providers, then passes all three to
 * ApplicationModule.provideUserBroker. Nothing is cached, so every request queries all three
 * providers and calls the module again. A null result from the module causes a
 * NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.repositories.FileRepository;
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
public final class ApplicationModule_ProvideUserBrokerFactory implements Factory<UserBroker> {
    private final ApplicationModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<FileRepository> fileRepositoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public ApplicationModule_ProvideUserBrokerFactory(ApplicationModule module,
            Provider<Application> applicationProvider, Provider<FileRepository> fileRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public UserBroker get() {
        // Java evaluates arguments left to right, so the Application is fetched first, then the
        // FileRepository, then the SettingsRepository. If one provider throws, the providers after
        // it are not called and the module is never reached.
        return provideUserBroker(module, applicationProvider.get(), fileRepositoryProvider.get(), settingsRepositoryProvider.get());
    }

    public static ApplicationModule_ProvideUserBrokerFactory create(ApplicationModule module,
            Provider<Application> applicationProvider, Provider<FileRepository> fileRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        return new ApplicationModule_ProvideUserBrokerFactory(module, applicationProvider, fileRepositoryProvider, settingsRepositoryProvider);
    }

    public static UserBroker provideUserBroker(ApplicationModule instance, Application application,
            FileRepository fileRepository, SettingsRepository settingsRepository) {
        // The module's UserBroker is null-checked before it is returned to the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideUserBroker(application, fileRepository, settingsRepository));
    }
}
