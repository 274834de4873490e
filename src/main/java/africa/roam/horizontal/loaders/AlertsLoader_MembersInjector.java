/*
 * A Dagger MembersInjector for AlertsLoader that holds a Provider of FileRepository. On each
 * injectMembers call it asks the provider for an instance and assigns it to the loader's
 * package-private fileRepository field. The static injectMFileRepository does only the assignment,
 * so a caller can set the field with an instance it already has.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.repositories.FileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AlertsLoader_MembersInjector implements MembersInjector<AlertsLoader> {
  private final Provider<FileRepository> rFileRepositoryProvider;

  public AlertsLoader_MembersInjector(Provider<FileRepository> rFileRepositoryProvider) {
    this.rFileRepositoryProvider = rFileRepositoryProvider;
  }

  public static MembersInjector<AlertsLoader> create(
      Provider<FileRepository> rFileRepositoryProvider) {
    return new AlertsLoader_MembersInjector(rFileRepositoryProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.loaders.AlertsLoader.mFileRepository")
  public static void injectMFileRepository(
      AlertsLoader instance, FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }

  @Override
  public void injectMembers(AlertsLoader instance) {
    injectMFileRepository(instance, rFileRepositoryProvider.get());
  }
}
