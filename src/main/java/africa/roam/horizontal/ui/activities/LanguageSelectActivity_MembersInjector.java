/*
 * Sets the injectable fields of a LanguageSelectActivity from five providers. The user broker,
 * settings broker, network utility and remote config belong to BaseActivity and go through
 * BaseActivity_MembersInjector's static helpers. The categories broker goes through this class's
 * own helper. The injector holds nothing but the providers, so it can be reused across activity
 * instances, and each injectMembers call queries each provider once.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Built with create or the constructor, then applied with injectMembers to each activity whose
 * fields need setting.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanguageSelectActivity_MembersInjector implements MembersInjector<LanguageSelectActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CategoriesBroker> categoriesBrokerProvider;

  // Stores the providers without calling get. No dependency is created until an activity is
  // injected.
  public LanguageSelectActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.categoriesBrokerProvider = categoriesBrokerProvider;
  }

  public static MembersInjector<LanguageSelectActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    return new LanguageSelectActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, categoriesBrokerProvider);
  }

  // The base-class fields are set before the activity's own categories broker. Whether each get
  // returns a shared object depends on the provider's binding.
  @Override
  public void injectMembers(LanguageSelectActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMCategoriesBroker(instance, categoriesBrokerProvider.get());
  }

  // Assigns categoriesBroker directly, so that field in LanguageSelectActivity must not be private
  // and must stay reachable from this package.
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.LanguageSelectActivity.mCategoriesBroker")
  public static void injectMCategoriesBroker(LanguageSelectActivity instance,
      CategoriesBroker mCategoriesBroker) {
    instance.categoriesBroker = mCategoriesBroker;
  }
}
