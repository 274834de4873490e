/*
 * Dagger-generated injector for BusinessDetailsFragment. Its seven providers cover fields at three
 * levels: BaseListFragment's settingsRepository, BaseListingListFragment's remote config, settings
 * and user broker, and this class's sharedPrefs, userBroker and remoteConfig. injectMembers fills
 * the superclass fields through the superclass injectors' static setters first, then this class's
 * own fields. Each field gets its own provider call, so fields of the same type at different
 * levels are filled independently.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusinessDetailsFragment_MembersInjector implements MembersInjector<BusinessDetailsFragment> {
  // Fills BaseListFragment.settingsRepository.
  private final Provider<SettingsRepository> baseSettingsRepositoryProvider;

  // Fills BaseListingListFragment.mRemoteConfig, despite the "base" prefix.
  private final Provider<RemoteConfig> baseRemoteConfigProvider;

  // The "listing" providers fill the settings repository and user broker fields of
  // BaseListingListFragment.
  private final Provider<SettingsRepository> listingSettingsRepositoryProvider;

  private final Provider<UserBroker> listingUserBrokerProvider;

  // The three providers below fill only this class's own fields.
  private final Provider<SettingsRepository> sharedPrefsProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public BusinessDetailsFragment_MembersInjector(
      Provider<SettingsRepository> baseSettingsRepositoryProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<SettingsRepository> listingSettingsRepositoryProvider,
      Provider<UserBroker> listingUserBrokerProvider,
      Provider<SettingsRepository> sharedPrefsProvider,
      Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.baseSettingsRepositoryProvider = baseSettingsRepositoryProvider;
    this.baseRemoteConfigProvider = baseRemoteConfigProvider;
    this.listingSettingsRepositoryProvider = listingSettingsRepositoryProvider;
    this.listingUserBrokerProvider = listingUserBrokerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<BusinessDetailsFragment> create(
      Provider<SettingsRepository> baseSettingsRepositoryProvider,
      Provider<RemoteConfig> baseRemoteConfigProvider,
      Provider<SettingsRepository> listingSettingsRepositoryProvider,
      Provider<UserBroker> listingUserBrokerProvider,
      Provider<SettingsRepository> sharedPrefsProvider,
      Provider<UserBroker> userBrokerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    // Arguments go to the constructor in the same order. The three SettingsRepository providers
    // have the same type, so a wrong order would still compile but fill the wrong fields.
    return new BusinessDetailsFragment_MembersInjector(baseSettingsRepositoryProvider, baseRemoteConfigProvider, listingSettingsRepositoryProvider, listingUserBrokerProvider, sharedPrefsProvider, userBrokerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(BusinessDetailsFragment instance) {
    // Superclass fields are set through the setters of the superclass injectors.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, baseSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, baseRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, listingSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, listingUserBrokerProvider.get());
    // This class's own fields are set last.
    injectMSharedPrefs(instance, sharedPrefsProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessDetailsFragment.mSharedPrefs")
  public static void injectMSharedPrefs(BusinessDetailsFragment instance,
      SettingsRepository mSharedPrefs) {
    // Package-private fields, so they are assigned directly from this package.
    instance.sharedPrefs = mSharedPrefs;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessDetailsFragment.mUserBroker")
  public static void injectMUserBroker(BusinessDetailsFragment instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessDetailsFragment.mRemoteConfig")
  public static void injectMRemoteConfig(BusinessDetailsFragment instance,
      RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }
}
