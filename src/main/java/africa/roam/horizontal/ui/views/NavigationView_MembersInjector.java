/*
 * A Dagger MembersInjector for NavigationView that holds three providers. injectMembers asks each
 * provider for a value and writes it into userBroker, settingsBroker and remoteConfig, in that
 * order. The static create method builds the same injector the constructor does, and each static
 * inject method sets one field directly.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationView_MembersInjector implements MembersInjector<NavigationView> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NavigationView_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    // Only the providers are kept here; no value is requested until injectMembers runs.
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<NavigationView> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new NavigationView_MembersInjector(userBrokerProvider, settingsBrokerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(NavigationView instance) {
    // A new get call is made on each provider every time an instance is injected.
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.NavigationView.mUserBroker")
  public static void injectMUserBroker(NavigationView instance, UserBroker mUserBroker) {
    // A direct field write, which requires the field to be non-private and in the same package.
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.NavigationView.mSettingsBroker")
  public static void injectMSettingsBroker(NavigationView instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.NavigationView.mRemoteConfig")
  public static void injectMRemoteConfig(NavigationView instance, RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
