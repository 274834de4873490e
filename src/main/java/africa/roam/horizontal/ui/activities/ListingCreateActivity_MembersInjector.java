/*
 * Holds six providers and, on each injectMembers call, asks every one of them for a value and
 * writes it into the given activity. The four base fields go through
 * BaseActivity_MembersInjector's static setters, and the two own fields go through this class's
 * static setters, which can also be called on their own. create only calls the constructor, so
 * both routes give the same injector.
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

/**
 * Fills ListingCreateActivity's injected fields. BaseActivity's four fields are set first, then
 * ListingCreateActivity's own mRemoteConfig and mSharedPrefs.
 */
@DaggerGenerated
public final class ListingCreateActivity_MembersInjector implements MembersInjector<ListingCreateActivity> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * A separate provider for ListingCreateActivity's own mRemoteConfig field, apart from
   * remoteConfigProvider, which feeds the BaseActivity field.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<SettingsRepository> mSharedPrefsProvider;

  /**
   * Stores the providers as given and calls none of them, so no value is fetched until
   * injectMembers runs. The two RemoteConfig providers have the same type, so only their argument
   * order decides which field each one feeds.
   */
  public ListingCreateActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  /**
   * Takes the same argument order as the constructor. Swapping the two RemoteConfig arguments
   * would still compile, but each field would then be fed by the other's provider.
   */
  public static MembersInjector<ListingCreateActivity> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new ListingCreateActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mRemoteConfigProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(ListingCreateActivity instance) {
    // Each get() call asks its provider at injection time, so whether two activities share an
    // instance depends on the provider, not on this class.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    // Both mRemoteConfig fields are written, the base one here and the activity's own on the next
    // line. Each comes from a separate get() call, so they hold the same object only if the
    // providers return one.
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, so the fields must stay
   * non-private.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ListingCreateActivity.mRemoteConfig")
  public static void injectMRemoteConfig(ListingCreateActivity instance, RemoteConfig mRemoteConfig) {
    // Overwrites any earlier value and does no null check.
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ListingCreateActivity.mSharedPrefs")
  public static void injectMSharedPrefs(ListingCreateActivity instance,
      SettingsRepository mSharedPrefs) {
    // The repository is stored exactly as passed, with no check.
    instance.mSharedPrefs = mSharedPrefs;
  }
}
