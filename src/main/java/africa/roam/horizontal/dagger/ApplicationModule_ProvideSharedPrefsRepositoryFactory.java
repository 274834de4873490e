/*
 * Builds a SharedPrefsRepository by fetching an Application from its provider and passing it to
 * ApplicationModule.provideSharedPrefsRepository. Because the factory stores no result, each get()
 * repeats the provider lookup and the module call. Whether repeated requests share one repository
 * is therefore up to the module method. A null from the module causes a NullPointerException.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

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
public final class ApplicationModule_ProvideSharedPrefsRepositoryFactory implements Factory<SharedPrefsRepository> {
    private final ApplicationModule module;

    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideSharedPrefsRepositoryFactory(ApplicationModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPrefsRepository get() {
        // Each call fetches the Application again instead of reusing one captured earlier.
        return provideSharedPrefsRepository(module, applicationProvider.get());
    }

    public static ApplicationModule_ProvideSharedPrefsRepositoryFactory create(ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideSharedPrefsRepositoryFactory(module, applicationProvider);
    }

    public static SharedPrefsRepository provideSharedPrefsRepository(ApplicationModule instance,
            Application application) {
        // The null check runs on every path, whether the call comes through get() or directly.
        return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefsRepository(application));
    }
}
