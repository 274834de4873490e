/*
 * Fills a MyBusinessesActivity's injected fields. injectMembers first sets the four base-activity
 * fields through BaseActivity_MembersInjector. It then sets the activity's own mUserBroker through
 * the static method below.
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
public final class MyBusinessesActivity_MembersInjector implements MembersInjector<MyBusinessesActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * This provider is separate from userBrokerProvider. It feeds the subclass's own field, while
   * the other feeds the base-class field.
   */
  private final Provider<UserBroker> mUserBrokerProvider;

  public MyBusinessesActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> mUserBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  /**
   * The argument order must match the constructor. The two UserBroker providers share a type, so a
   * swap would still compile.
   */
  public static MembersInjector<MyBusinessesActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    return new MyBusinessesActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mUserBrokerProvider);
  }

  @Override
  public void injectMembers(MyBusinessesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyBusinessesActivity.mUserBroker")
  public static void injectMUserBroker(MyBusinessesActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
