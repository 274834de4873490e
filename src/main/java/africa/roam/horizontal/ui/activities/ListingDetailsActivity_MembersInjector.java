/*
 * Injects ListingDetailsActivity's dependencies for Dagger. The constructor stores one Provider
 * per dependency, and each injectMembers call asks every provider for an instance. Four base
 * activity fields are set through the base injector's helpers, and the settingsRepository field is
 * assigned directly.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ListingDetailsActivity_MembersInjector implements MembersInjector<ListingDetailsActivity> {
  /**
   * Providers are stored rather than resolved, so the component decides at each injectMembers call
   * which instance get returns.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ListingDetailsActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Factory for the component; it only forwards the five providers to the constructor.
   */
  public static MembersInjector<ListingDetailsActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ListingDetailsActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ListingDetailsActivity instance) {
    // The four base activity dependencies are set first, then this activity's own field.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ListingDetailsActivity.mSharedPrefs")
  public static void injectMSharedPrefs(ListingDetailsActivity instance,
      SettingsRepository settingsRepository) {
    // Assigning the field directly from this class only works because the field is not private.
    instance.settingsRepository = settingsRepository;
  }
}
