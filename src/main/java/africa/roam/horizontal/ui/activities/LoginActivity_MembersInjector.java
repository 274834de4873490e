/*
 * Fills the injectable fields of a LoginActivity from six Dagger providers held since
 * construction. injectMembers calls get() on each provider once per call and writes the four
 * BaseActivity fields first, through BaseActivity_MembersInjector, then the two LoginActivity
 * fields through the static helpers below. The helpers can also be called on their own to set a
 * single field. Two separate UserBroker providers exist: one feeds the base-class field and the
 * other feeds the activity's own field.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Second UserBroker provider, read only for LoginActivity's own broker field and kept apart from
   * userBrokerProvider, which feeds the base-class field.
   */
  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public LoginActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Static factory that only forwards the six providers to the constructor; no provider is called
   * until injectMembers runs.
   */
  public static MembersInjector<LoginActivity> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LoginActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mUserBrokerProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Base-class fields are set before the subclass fields, and each get() may produce a new
    // object depending on the provider's scope.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.LoginActivity.mUserBroker")
  public static void injectMUserBroker(LoginActivity instance, UserBroker mUserBroker) {
    // Writes the activity's userBroker field directly, so that field must be visible to this
    // package.
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.LoginActivity.mSharedPrefs")
  public static void injectMSharedPrefs(LoginActivity instance,
      SettingsRepository mSharedPrefs) {
    // Stores the settings repository in the activity's settingsRepository field; nothing here
    // checks for null.
    instance.settingsRepository = mSharedPrefs;
  }
}
