/*
 * Sets the injected dependencies of a ForgotPasswordActivity from six providers. injectMembers
 * first fills the four fields declared for BaseActivity through BaseActivity_MembersInjector. It
 * then assigns the activity's own userBroker and settingsBroker from the second pair of UserBroker
 * and SettingsBroker providers. Each call asks every provider for a value, so whether instances
 * are shared depends on the providers.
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
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  /**
   * The first UserBroker and SettingsBroker providers serve the base-class fields, and the ones
   * ending in 2 serve the fields declared in ForgotPasswordActivity.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserBroker> userBrokerProvider2;

  private final Provider<SettingsBroker> settingsBrokerProvider2;

  /**
   * The parameter order must match create: base-class providers first, then the activity's own
   * pair.
   */
  public ForgotPasswordActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> userBrokerProvider2,
      Provider<SettingsBroker> settingsBrokerProvider2) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.userBrokerProvider2 = userBrokerProvider2;
    this.settingsBrokerProvider2 = settingsBrokerProvider2;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> userBrokerProvider2, Provider<SettingsBroker> settingsBrokerProvider2) {
    return new ForgotPasswordActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, userBrokerProvider2, settingsBrokerProvider2);
  }

  /**
   * Base-class fields are set before the subclass fields, each from its own get() call.
   */
  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, userBrokerProvider2.get());
    injectMSettingsBroker(instance, settingsBrokerProvider2.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the
   * activity's package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ForgotPasswordActivity.mUserBroker")
  public static void injectMUserBroker(ForgotPasswordActivity instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ForgotPasswordActivity.mSettingsBroker")
  public static void injectMSettingsBroker(ForgotPasswordActivity instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }
}
