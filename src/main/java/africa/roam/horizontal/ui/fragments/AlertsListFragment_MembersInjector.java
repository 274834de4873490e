/*
 * Fills the two injected fields of an AlertsListFragment. The settings repository field declared
 * on BaseListFragment is set through that class's own injector, and the remote config field
 * declared here is set directly. Each value comes from its Provider at the moment of injection.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AlertsListFragment_MembersInjector implements MembersInjector<AlertsListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AlertsListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<AlertsListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AlertsListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider);
  }

  /**
   * Calls get() on both providers every time it injects, so whether two fragments share an
   * instance depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(AlertsListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Static, so the field can be written without an injector instance; the annotation names the
   * exact field it assigns.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.AlertsListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(AlertsListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
