/*
 * Fills the injectable fields of a MobileVerificationActivity from five providers kept by the
 * constructor. injectMembers sets the four BaseActivity fields through
 * BaseActivity_MembersInjector before the activity's own mUserBroker, and queries each provider
 * once per call. The activity's verify response later passes that mUserBroker on after a
 * successful verification.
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
public final class MobileVerificationActivity_MembersInjector implements MembersInjector<MobileVerificationActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds the subclass field MobileVerificationActivity.mUserBroker, which is separate from the
   * BaseActivity field filled by userBrokerProvider even though both hold a UserBroker.
   */
  private final Provider<UserBroker> activityUserBrokerProvider;

  public MobileVerificationActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.activityUserBrokerProvider = activityUserBrokerProvider;
  }

  public static MembersInjector<MobileVerificationActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider) {
    return new MobileVerificationActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, activityUserBrokerProvider);
  }

  /**
   * Inherited fields come first, so every BaseActivity dependency is already in place by the time
   * the activity's own field is set.
   */
  @Override
  public void injectMembers(MobileVerificationActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, activityUserBrokerProvider.get());
  }

  /**
   * Direct field write: mUserBroker must remain non-private and reachable from this package for
   * this to compile.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MobileVerificationActivity.mUserBroker")
  public static void injectMUserBroker(MobileVerificationActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
