/*
 * Fills the injectable fields of a DataModeActivity from five providers. The four dependencies
 * declared on BaseActivity are set through that class's static injector helpers, and the settings
 * repository is set through this class's own helper. The injector stores only providers, so one
 * instance can fill any number of activities, and each injectMembers call asks every provider for
 * a value once.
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

/**
 * An instance is obtained through create or the constructor and then applied with injectMembers to
 * each activity that needs its fields filled.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModeActivity_MembersInjector implements MembersInjector<DataModeActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Only stores the providers. No dependency is requested until injectMembers runs.
  public DataModeActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<DataModeActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DataModeActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, settingsRepositoryProvider);
  }

  // Fills the base-class fields first and the activity's own field last. Whether get returns a
  // shared or a fresh object depends on how each provider is bound.
  @Override
  public void injectMembers(DataModeActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  // Writes the field directly, so settingsRepository in DataModeActivity cannot be private. The
  // field has to stay visible to this class in the same package.
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.DataModeActivity.mSettingsRepository")
  public static void injectMSettingsRepository(DataModeActivity instance,
      SettingsRepository mSettingsRepository) {
    instance.settingsRepository = mSettingsRepository;
  }
}
