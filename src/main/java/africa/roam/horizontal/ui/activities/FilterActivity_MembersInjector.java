/*
 * Fills the injected fields of a FilterActivity through Dagger's MembersInjector interface. It
 * keeps one Provider per dependency, and injectMembers asks each for an instance at injection
 * time, setting the four fields declared on BaseActivity through BaseActivity_MembersInjector and
 * then categoriesBroker through its own static method.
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

@DaggerGenerated
public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CategoriesBroker> categoriesBrokerProvider;

  public FilterActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.categoriesBrokerProvider = categoriesBrokerProvider;
  }

  /**
   * Static factory used in place of the constructor; it only stores the five providers.
   */
  public static MembersInjector<FilterActivity> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CategoriesBroker> categoriesBrokerProvider) {
    return new FilterActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, categoriesBrokerProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // BaseActivity's fields are set before FilterActivity's own; each Provider.get() call happens
    // here, once per injection.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMCategoriesBroker(instance, categoriesBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.FilterActivity.mCategoriesBroker")
  public static void injectMCategoriesBroker(FilterActivity instance,
      CategoriesBroker mCategoriesBroker) {
    // Writes the field directly, which requires categoriesBroker to stay non-private in
    // FilterActivity and this class to stay in the same package.
    instance.categoriesBroker = mCategoriesBroker;
  }
}
