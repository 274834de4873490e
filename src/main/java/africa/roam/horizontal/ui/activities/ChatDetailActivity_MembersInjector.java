/*
 * Fills the injected fields of a ChatDetailActivity from five providers kept for the injector's
 * lifetime. injectMembers asks each provider for one value per call and hands the four shared ones
 * to BaseActivity_MembersInjector's static setters. The static injectMSettingsRepository writes
 * the one field this class adds, and it can also be called on its own with any instance and value.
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
 * Field injection for ChatDetailActivity. The BaseActivity members are injected first, then
 * mSettingsRepository.
 */
@DaggerGenerated
public final class ChatDetailActivity_MembersInjector implements MembersInjector<ChatDetailActivity> {
  /**
   * Providers are only stored here; nothing is asked of them until injectMembers runs, so building
   * the injector resolves no dependency.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public ChatDetailActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  /**
   * Same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<ChatDetailActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new ChatDetailActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatDetailActivity instance) {
    // The base class fields are set before mSettingsRepository, in the order of these calls.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  /**
   * The field is assigned directly, so it must stay visible to this class in the same package and
   * must not become private.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ChatDetailActivity.mSettingsRepository")
  public static void injectMSettingsRepository(ChatDetailActivity instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
