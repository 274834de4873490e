/*
 * Fills the dependency fields of the registration activity from five providers. The constructor
 * and create only store the providers. Each injectMembers call writes four base activity fields
 * through the base injector's static helpers, then the activity's own user broker field. Two
 * UserBroker providers feed two separate fields, so the base field and the subclass's mUserBroker
 * hold one object only if the bindings return the same instance.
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
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds RegisterActivity.mUserBroker, the broker its success handler uses to save the user and
   * to load credits.
   */
  private final Provider<UserBroker> mUserBrokerProvider;

  public RegisterActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> mUserBrokerProvider) {
    return new RegisterActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mUserBrokerProvider);
  }

  /**
   * Every call asks each provider again; the subclass field is written last, after the four base
   * fields.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  /**
   * Public and static, so the field can be set directly on an instance without an injector; the
   * annotation records the exact field written.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.RegisterActivity.mUserBroker")
  public static void injectMUserBroker(RegisterActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
