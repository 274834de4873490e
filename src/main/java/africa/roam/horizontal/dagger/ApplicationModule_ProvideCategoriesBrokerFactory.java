/*
 * Dagger factory that gets the file repository from its provider and passes it to the module's
 * provideCategoriesBroker. The component calls get to obtain the broker, and any singleton caching
 * happens outside this class.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.repositories.FileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ApplicationModule_ProvideCategoriesBrokerFactory
    implements Factory<CategoriesBroker> {
  private final ApplicationModule module;

  private final Provider<FileRepository> fileRepositoryProvider;

  public ApplicationModule_ProvideCategoriesBrokerFactory(
      ApplicationModule module, Provider<FileRepository> fileRepositoryProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public CategoriesBroker get() {
    // Asks the repository provider on every call, so sharing depends on that binding's scope.
    return provideCategoriesBroker(module, fileRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCategoriesBrokerFactory create(
      ApplicationModule module, Provider<FileRepository> fileRepositoryProvider) {
    return new ApplicationModule_ProvideCategoriesBrokerFactory(module, fileRepositoryProvider);
  }

  public static CategoriesBroker provideCategoriesBroker(
      ApplicationModule instance, FileRepository fileRepository) {
    // A null result from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoriesBroker(fileRepository));
  }
}
