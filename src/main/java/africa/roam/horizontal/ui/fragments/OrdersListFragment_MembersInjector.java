/*
 * Fills an OrdersListFragment's injected fields from two providers. The SettingsRepository value
 * goes to BaseListFragment's injector first, then RemoteConfig goes to the fragment's own
 * mRemoteConfig.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OrdersListFragment_MembersInjector implements MembersInjector<OrdersListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public OrdersListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<OrdersListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    return new OrdersListFragment_MembersInjector(settingsRepositoryProvider, mRemoteConfigProvider);
  }

  /**
   * Each provider's get() is called once per injection, with the base-class field set first.
   */
  @Override
  public void injectMembers(OrdersListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  /**
   * Writes the public field directly, with no check on the value.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.OrdersListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(OrdersListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
