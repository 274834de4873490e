/*
 * Hands a MyAccountActivity the objects it needs once it has been created. injectMembers first
 * fills the four fields that the base activity type declares, going through
 * BaseActivity_MembersInjector. It then fills the three fields that MyAccountActivity declares
 * itself, using the static inject methods below. Each field has its own Provider, so a type that
 * appears twice, such as RemoteConfig, is fetched once for the base field and once for the
 * subclass field.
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
public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  /**
   * The first four providers feed fields declared on the base activity. The last three feed fields
   * declared on MyAccountActivity itself.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<UserBroker> mUserBrokerProvider;

  public MyAccountActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    // Stores the providers only. Nothing is fetched until injectMembers runs.
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  /**
   * The parameter order must match the constructor's exactly. Several parameters share a type, so
   * swapping two of them still compiles but puts the wrong provider's object into a field.
   */
  public static MembersInjector<MyAccountActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    return new MyAccountActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mRemoteConfigProvider, mSettingsBrokerProvider, mUserBrokerProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // The base-class fields are injected before the subclass's own. get() is called once per field
    // on every injectMembers call.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mRemoteConfig")
  public static void injectMRemoteConfig(MyAccountActivity instance, RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mSettingsBroker")
  public static void injectMSettingsBroker(MyAccountActivity instance,
      SettingsBroker mSettingsBroker) {
    // Writes the given broker to the instance's settingsBroker field.
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MyAccountActivity.mUserBroker")
  public static void injectMUserBroker(MyAccountActivity instance, UserBroker mUserBroker) {
    // Writes the given broker to the instance's userBroker field.
    instance.userBroker = mUserBroker;
  }
}
