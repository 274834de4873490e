/*
 * Fills the injectable fields of a BuyActivity from six providers. Four go to the fields declared
 * in BaseActivity through that class's injector helpers, and two go to BuyActivity's own
 * mRemoteConfig and settingsRepository fields. Each provider is queried once per injectMembers
 * call, so whether objects are shared depends on how each provider is bound. BaseActivity's fields
 * are always set before the subclass fields.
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
public final class BuyActivity_MembersInjector implements MembersInjector<BuyActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Kept apart from remoteConfigProvider because BuyActivity declares its own mRemoteConfig field
   * alongside the one in BaseActivity; the two providers may or may not yield the same object.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public BuyActivity_MembersInjector(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<BuyActivity> create(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new BuyActivity_MembersInjector(
        userBrokerProvider,
        settingsBrokerProvider,
        networkUtilProvider,
        remoteConfigProvider,
        mRemoteConfigProvider,
        settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(BuyActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    // The subclass's mRemoteConfig is filled after BaseActivity's, from its own provider, so a
    // caller that swaps one provider changes only one of the two fields.
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BuyActivity.mRemoteConfig")
  public static void injectMRemoteConfig(BuyActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  /**
   * Assigns the settingsRepository field; the injected-field signature string above names it
   * mSharedPrefs.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BuyActivity.mSharedPrefs")
  public static void injectMSharedPrefs(BuyActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
