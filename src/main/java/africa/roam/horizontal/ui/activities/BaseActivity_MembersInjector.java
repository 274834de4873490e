package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills BaseActivity's four injected fields. Subclass injectors call the static setters below
 * before setting their own fields.
 */
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<NetworkUtil> mNetworkUtilProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  public BaseActivity_MembersInjector(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mNetworkUtilProvider = mNetworkUtilProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<UserBroker> mUserBrokerProvider,
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<NetworkUtil> mNetworkUtilProvider,
      Provider<RemoteConfig> mRemoteConfigProvider) {
    return new BaseActivity_MembersInjector(mUserBrokerProvider, mSettingsBrokerProvider, mNetworkUtilProvider, mRemoteConfigProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    injectMNetworkUtil(instance, mNetworkUtilProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
  }

  /**
   * The signature strings keep the m-prefixed names; the fields they write are userBroker,
   * settingsBroker, networkUtil and remoteConfig, which must not become private.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mUserBroker")
  public static void injectMUserBroker(BaseActivity instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mSettingsBroker")
  public static void injectMSettingsBroker(BaseActivity instance, SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mNetworkUtil")
  public static void injectMNetworkUtil(BaseActivity instance, NetworkUtil mNetworkUtil) {
    instance.networkUtil = mNetworkUtil;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.BaseActivity.mRemoteConfig")
  public static void injectMRemoteConfig(BaseActivity instance, RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
