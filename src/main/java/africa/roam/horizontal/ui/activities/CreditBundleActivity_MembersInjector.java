/*
 * Fills a CreditBundleActivity's injected fields from five providers. Four values go into fields
 * declared on BaseActivity through BaseActivity_MembersInjector, and the fifth goes into the
 * activity's own mRemoteConfig. create builds an instance with the same provider arguments as the
 * constructor.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditBundleActivity_MembersInjector
    implements MembersInjector<CreditBundleActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * Supplies the BaseActivity remote config field; it is a separate provider from the one for this
   * activity's own field.
   */
  private final Provider<RemoteConfig> baseRemoteConfigProvider;

  /**
   * Supplies only CreditBundleActivity.mRemoteConfig.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  public CreditBundleActivity_MembersInjector(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.baseRemoteConfigProvider = baseRemoteConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CreditBundleActivity> create(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CreditBundleActivity_MembersInjector(
        userBrokerProvider,
        settingsBrokerProvider,
        networkUtilProvider,
        baseRemoteConfigProvider,
        remoteConfigProvider);
  }

  /**
   * Runs when onCreate calls inject(this): base-class fields first, then the subclass field. Each
   * get() runs once per call, so whether the two RemoteConfig fields share an object depends on
   * the provider bindings.
   */
  @Override
  public void injectMembers(CreditBundleActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, baseRemoteConfigProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is why that field is not private; the
   * annotation names the exact field it targets.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.CreditBundleActivity.mRemoteConfig")
  public static void injectMRemoteConfig(
      CreditBundleActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
