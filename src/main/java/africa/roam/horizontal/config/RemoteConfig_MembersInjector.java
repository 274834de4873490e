/*
 * Injects the preferences repository into a RemoteConfig by writing its mPrefs field directly. The
 * component builds it with a provider and calls injectMembers, which RemoteConfig's constructor
 * triggers.
 */
package africa.roam.horizontal.config;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteConfig_MembersInjector implements MembersInjector<RemoteConfig> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public RemoteConfig_MembersInjector(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  public static MembersInjector<RemoteConfig> create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new RemoteConfig_MembersInjector(sharedPrefsRepositoryProvider);
  }

  @Override
  public void injectMembers(RemoteConfig instance) {
    // Asks the provider on every injection, so the scope of the SharedPrefsRepository binding
    // decides whether instances are shared.
    injectMPrefs(instance, sharedPrefsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.config.RemoteConfig.mPrefs")
  public static void injectMPrefs(RemoteConfig instance, SharedPrefsRepository mPrefs) {
    // Works because this class sits in the same package as the package-private field.
    instance.mPrefs = mPrefs;
  }
}
