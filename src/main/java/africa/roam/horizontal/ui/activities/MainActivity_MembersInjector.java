/*
 * Fills the injectable fields of a MainActivity from eight providers, one per field. The create
 * factory and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs, which calls get on each provider once per call. The four fields declared on BaseActivity
 * are set first through BaseActivity_MembersInjector, then the four fields MainActivity declares
 * itself through the static inject methods below. Those static methods write the fields directly,
 * so the target fields must be non-private and visible from this package.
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
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The first four providers feed the BaseActivity fields. They are kept apart from the
   * activity-level providers of the same type because each injected field gets its own provider.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds MainActivity's own user broker field, separate from the BaseActivity one supplied by
   * userBrokerProvider.
   */
  private final Provider<UserBroker> activityUserBrokerProvider;

  private final Provider<RemoteConfig> activityRemoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SettingsBroker> activitySettingsBrokerProvider;

  /**
   * Argument order matches the field order and must match create; swapping two providers of the
   * same type would still compile but would cross-wire the fields.
   */
  public MainActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider,
      Provider<RemoteConfig> activityRemoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsBroker> activitySettingsBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.activityUserBrokerProvider = activityUserBrokerProvider;
    this.activityRemoteConfigProvider = activityRemoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.activitySettingsBrokerProvider = activitySettingsBrokerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> activityUserBrokerProvider,
      Provider<RemoteConfig> activityRemoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsBroker> activitySettingsBrokerProvider) {
    return new MainActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, activityUserBrokerProvider, activityRemoteConfigProvider, settingsRepositoryProvider, activitySettingsBrokerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base class fields go in first, so the inherited ones are already present when the subclass
    // fields are set; whether each get returns a new or a shared object depends on the binding.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, activityUserBrokerProvider.get());
    injectMRemoteConfig(instance, activityRemoteConfigProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
    injectMSettingsBroker(instance, activitySettingsBrokerProvider.get());
  }

  /**
   * Public and static so a component or another injector can set this one field without building a
   * whole injector; the annotation records which field it targets.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mUserBroker")
  public static void injectMUserBroker(MainActivity instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mRemoteConfig")
  public static void injectMRemoteConfig(MainActivity instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mSharedPrefs")
  public static void injectMSharedPrefs(MainActivity instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.MainActivity.mSettingsBroker")
  public static void injectMSettingsBroker(MainActivity instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }
}
