/*
 * Fills the four injected fields of an IntroActivity, one provider per field. injectMembers calls
 * each provider's get() and passes the result to a static setter. That setter writes the field
 * directly, which relies on the fields being package-private in the same package.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;

@DaggerGenerated
public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserBroker> userBrokerProvider;

  /**
   * Holds the providers rather than their values, so each injection asks the providers again.
   */
  public IntroActivity_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<Analytics> analyticsProvider,
      Provider<UserBroker> userBrokerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userBrokerProvider = userBrokerProvider;
  }

  /**
   * Factory that builds the same injector as the constructor, with the same parameter order.
   */
  public static MembersInjector<IntroActivity> create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<Analytics> analyticsProvider,
      Provider<UserBroker> userBrokerProvider) {
    return new IntroActivity_MembersInjector(remoteConfigProvider, settingsBrokerProvider, analyticsProvider, userBrokerProvider);
  }

  /**
   * Sets remoteConfig, settingsBroker, analytics and userBroker in that order, each from a
   * separate get() call.
   */
  @Override
  public void injectMembers(IntroActivity instance) {
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMAnalytics(instance, analyticsProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field without the other three.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mRemoteConfig")
  public static void injectMRemoteConfig(IntroActivity instance, RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mSettingsBroker")
  public static void injectMSettingsBroker(IntroActivity instance, SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mAnalytics")
  public static void injectMAnalytics(IntroActivity instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.IntroActivity.mUserBroker")
  public static void injectMUserBroker(IntroActivity instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
