/*
 * Dagger members injector for CacheListings. injectMembers takes one FileRepository and then one
 * SettingsRepository from their providers and writes them straight into the instance's
 * package-visible fields. The static create and inject methods let component code build the
 * injector, or set a single field without an injector instance.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CacheListings_MembersInjector implements MembersInjector<CacheListings> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CacheListings_MembersInjector(Provider<FileRepository> fileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<CacheListings> create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CacheListings_MembersInjector(fileRepositoryProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(CacheListings instance) {
    // Each call asks the providers again, so whether two CacheListings share repositories depends
    // on the providers' scope.
    injectMFileRepository(instance, fileRepositoryProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.utils.CacheListings.mFileRepository")
  public static void injectMFileRepository(CacheListings instance, FileRepository mFileRepository) {
    instance.fileRepository = mFileRepository;
  }

  @InjectedFieldSignature("africa.roam.horizontal.utils.CacheListings.mSharedPrefs")
  public static void injectMSharedPrefs(CacheListings instance,
      SettingsRepository mSharedPrefs) {
    instance.settingsRepository = mSharedPrefs;
  }
}
