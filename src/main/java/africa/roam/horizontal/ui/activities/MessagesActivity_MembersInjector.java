/*
 * Fills the injectable fields of a MessagesActivity from five providers kept by the constructor.
 * injectMembers first sets the four inherited BaseActivity fields through
 * BaseActivity_MembersInjector, then the activity's own mUserBroker through injectMUserBroker.
 * Providers are only queried when injectMembers runs, once each per call.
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
public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Supplies MessagesActivity's own mUserBroker, distinct from userBrokerProvider, which fills the
   * BaseActivity field of the same type.
   */
  private final Provider<UserBroker> activityUserBrokerProvider;

  public MessagesActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.activityUserBrokerProvider = activityUserBrokerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; because the first and last
   * arguments share a type, swapping them would compile but cross the two user broker fields.
   */
  public static MembersInjector<MessagesActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    return new MessagesActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, activityUserBrokerProvider);
  }

  @Override
  public void injectMembers(MessagesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, activityUserBrokerProvider.get());
  }

  /**
   * Writes the field directly, so mUserBroker must stay non-private and in this package; it can be
   * called on its own to set just this field.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MessagesActivity.mUserBroker")
  public static void injectMUserBroker(MessagesActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
