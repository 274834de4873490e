/*
 * Dagger-generated injector for EnquiriesListFragment. Each injectMembers call first sets the
 * settings repository field inherited from BaseListFragment, through that class's own static
 * setter. It then sets the fragment's own mRemoteConfig. It holds one provider for each of the two
 * fields.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EnquiriesListFragment_MembersInjector implements MembersInjector<EnquiriesListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public EnquiriesListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<EnquiriesListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    return new EnquiriesListFragment_MembersInjector(settingsRepositoryProvider, mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(EnquiriesListFragment instance) {
    // Fields inherited from the superclass are filled by reusing the superclass injector's setter
    // rather than by assigning them here.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.EnquiriesListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(EnquiriesListFragment instance,
      RemoteConfig mRemoteConfig) {
    // The assignment needs the public mRemoteConfig field declared in EnquiriesListFragment.
    instance.mRemoteConfig = mRemoteConfig;
  }
}
