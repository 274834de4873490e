/*
 * Fills a ContactUsActivity's injected fields from five providers. Four values go into fields
 * declared on BaseActivity through BaseActivity_MembersInjector's static helpers, and the fifth
 * goes into ContactUsActivity's own mRemoteConfig. The static create method builds the injector
 * with the same arguments as the constructor.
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
public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * Feeds the BaseActivity remote config field, kept apart from the provider for this class's own
   * field even though both have the same type.
   */
  private final Provider<RemoteConfig> baseRemoteConfigProvider;

  /**
   * Feeds ContactUsActivity.mRemoteConfig only.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  public ContactUsActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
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

  public static MembersInjector<ContactUsActivity> create(
      Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ContactUsActivity_MembersInjector(
        userBrokerProvider,
        settingsBrokerProvider,
        networkUtilProvider,
        baseRemoteConfigProvider,
        remoteConfigProvider);
  }

  /**
   * Base-class fields are set first, then the subclass field. Each provider's get() is called once
   * per call, so whether both RemoteConfig fields hold the same object depends on how those
   * providers are bound.
   */
  @Override
  public void injectMembers(ContactUsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, baseRemoteConfigProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Writes the package-private field directly; the annotation records the exact field this method
   * targets.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ContactUsActivity.mRemoteConfig")
  public static void injectMRemoteConfig(ContactUsActivity instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
