/*
 * Dagger-generated injector that fills the injected fields of TheatreListFragment and of its base
 * classes from five providers. SettingsRepository and RemoteConfig each have two providers because
 * the base classes and this fragment each declare their own field of that type. injectMembers sets
 * the base-class fields first through their own injectors and then sets this class's
 * mRemoteConfig. create is the factory that builds the injector from the providers.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TheatreListFragment_MembersInjector implements MembersInjector<TheatreListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds BaseListingListFragment's settings repository field, separate from the BaseListFragment
   * one above.
   */
  private final Provider<SettingsRepository> listSettingsRepositoryProvider;

  private final Provider<UserBroker> userBrokerProvider;

  /**
   * Feeds the mRemoteConfig declared on TheatreListFragment itself, separate from the one given to
   * BaseListingListFragment.
   */
  private final Provider<RemoteConfig> listRemoteConfigProvider;

  public TheatreListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> listSettingsRepositoryProvider,
      Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> listRemoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.listSettingsRepositoryProvider = listSettingsRepositoryProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.listRemoteConfigProvider = listRemoteConfigProvider;
  }

  public static MembersInjector<TheatreListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> listSettingsRepositoryProvider,
      Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> listRemoteConfigProvider) {
    return new TheatreListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider, listSettingsRepositoryProvider, userBrokerProvider, listRemoteConfigProvider);
  }

  /**
   * Each provider's get() is called once per injection, and the fields are set from the base class
   * down to this subclass.
   */
  @Override
  public void injectMembers(TheatreListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, listSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    injectMRemoteConfig(instance, listRemoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.TheatreListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(TheatreListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
