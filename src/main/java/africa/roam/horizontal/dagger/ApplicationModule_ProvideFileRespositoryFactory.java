/*
 * Dagger factory that obtains the Application from its provider and calls the module's
 * provideFileRespository to build the file repository. The component creates it with create and
 * calls get, caching the result separately for the singleton scope.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.repositories.FileRepository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideFileRespositoryFactory
    implements Factory<FileRepository> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideFileRespositoryFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileRepository get() {
    // Each call asks the application provider, which returns the Application held by the module.
    return provideFileRespository(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideFileRespositoryFactory create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideFileRespositoryFactory(module, applicationProvider);
  }

  public static FileRepository provideFileRespository(
      ApplicationModule instance, Application application) {
    // Fails with a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideFileRespository(application));
  }
}
