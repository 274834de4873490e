/*
 * Fills a ChatListFragment's injected fields from four providers. injectMembers first hands the
 * SettingsRepository to the base-class injector, then sets mSettingsBroker, mUserBroker and
 * mRemoteConfig in that order, asking each provider once per call. The static inject methods
 * assign the fields directly. This works for the package-private mSettingsBroker and mUserBroker
 * because this class sits in the same package.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  /**
   * The providers are kept rather than resolved here, so each injectMembers call asks them afresh.
   */
  public ChatListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  /**
   * Static factory that only forwards its providers to the constructor.
   */
  public static MembersInjector<ChatListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    return new ChatListFragment_MembersInjector(settingsRepositoryProvider, settingsBrokerProvider, userBrokerProvider, mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    // The base-class field comes first, so the fragment's own fields are set after it.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ChatListFragment.mSettingsBroker")
  public static void injectMSettingsBroker(ChatListFragment instance,
      SettingsBroker settingsBroker) {
    // Direct write to a package-private field, which needs this class to stay in the fragment's
    // package.
    instance.mSettingsBroker = settingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ChatListFragment.mUserBroker")
  public static void injectMUserBroker(ChatListFragment instance, UserBroker userBroker) {
    instance.mUserBroker = userBroker;
  }

  /**
   * mRemoteConfig is public, unlike the other two fields set here.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ChatListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(ChatListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
