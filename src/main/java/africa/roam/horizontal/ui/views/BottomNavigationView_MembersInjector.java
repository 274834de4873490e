/*
 * Fills the three injected fields of a BottomNavigationView from Dagger providers. The constructor
 * or the static create method stores one Provider per dependency. injectMembers then asks each
 * provider for a value and passes it to a static setter that writes the matching field. The static
 * setters can also be called on their own to set a single field.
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
public final class BottomNavigationView_MembersInjector implements MembersInjector<BottomNavigationView> {
  /**
   * Each provider is asked again on every injectMembers call, so whether views share an instance
   * depends on how the binding is scoped.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public BottomNavigationView_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<BottomNavigationView> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new BottomNavigationView_MembersInjector(userBrokerProvider, settingsBrokerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(BottomNavigationView instance) {
    // The order is user broker, settings broker, then remote config; if a provider throws, the
    // fields after it stay null.
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BottomNavigationView.mUserBroker")
  public static void injectMUserBroker(BottomNavigationView instance, UserBroker mUserBroker) {
    // Writes the package-private field directly, which only works because this class sits in the
    // same package as the view.
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BottomNavigationView.mSettingsBroker")
  public static void injectMSettingsBroker(BottomNavigationView instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.BottomNavigationView.mRemoteConfig")
  public static void injectMRemoteConfig(BottomNavigationView instance,
      RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
