/*
 * Sets the injected fields of a BusinessesFragment from three providers: first the
 * SettingsRepository, through the base-class injector, then mRemoteConfig and mUserBroker
 * directly. Each injectMembers call asks every provider once, so each fragment gets whatever its
 * provider returns at that moment.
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
public final class BusinessesFragment_MembersInjector implements MembersInjector<BusinessesFragment> {
  /**
   * Provider for a field owned by BaseListFragment, handed on to that class's injector.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<UserBroker> mUserBrokerProvider;

  public BusinessesFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<UserBroker> mUserBrokerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  public static MembersInjector<BusinessesFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<UserBroker> mUserBrokerProvider) {
    return new BusinessesFragment_MembersInjector(settingsRepositoryProvider, mRemoteConfigProvider, mUserBrokerProvider);
  }

  @Override
  public void injectMembers(BusinessesFragment instance) {
    // The base-class field is filled first, then this class's own two fields.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessesFragment.mRemoteConfig")
  public static void injectMRemoteConfig(BusinessesFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessesFragment.mUserBroker")
  public static void injectMUserBroker(BusinessesFragment instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
