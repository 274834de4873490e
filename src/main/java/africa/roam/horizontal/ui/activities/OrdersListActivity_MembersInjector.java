/*
 * Fills the dependency fields of an orders-list activity from five providers. The constructor and
 * create only store the providers. Each injectMembers call asks every provider for a value. It
 * writes four of them into fields declared on the base activity, using that activity's injector
 * helpers, and then writes the activity's own remote config field. Two separate RemoteConfig
 * providers feed two fields, so the base and subclass fields hold one object only if those
 * providers are bound to return the same one.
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
public final class OrdersListActivity_MembersInjector implements MembersInjector<OrdersListActivity> {
  /**
   * The first four providers feed fields of the base activity; the fifth feeds only the subclass's
   * own field.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public OrdersListActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<OrdersListActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    return new OrdersListActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mRemoteConfigProvider);
  }

  /**
   * Each call runs get() on every provider again, so an unscoped binding gives each injection
   * fresh objects; base fields are written before the subclass field.
   */
  @Override
  public void injectMembers(OrdersListActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector; the annotation names the
   * exact field it writes.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.OrdersListActivity.mRemoteConfig")
  public static void injectMRemoteConfig(OrdersListActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
