/*
 * Fills a MyListingListFragment's injected fields from five providers. injectMembers sends the
 * first four values to the BaseListFragment and BaseListingListFragment injectors and then sets
 * the fragment's own mCategoriesBroker. Unlike ListingListFragment's injector, it sets no
 * subclass-level user broker, remote config or file repository.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyListingListFragment_MembersInjector implements MembersInjector<MyListingListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Feeds BaseListingListFragment's settings field, while settingsRepositoryProvider feeds
   * BaseListFragment's.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider2;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<CategoriesBroker> mCategoriesBrokerProvider;

  /**
   * Parameter order must match create and the field assignments, because the two
   * SettingsRepository providers share a type.
   */
  public MyListingListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider2,
      Provider<UserBroker> userBrokerProvider,
      Provider<CategoriesBroker> mCategoriesBrokerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider2 = settingsRepositoryProvider2;
    this.userBrokerProvider = userBrokerProvider;
    this.mCategoriesBrokerProvider = mCategoriesBrokerProvider;
  }

  public static MembersInjector<MyListingListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider2,
      Provider<UserBroker> userBrokerProvider,
      Provider<CategoriesBroker> mCategoriesBrokerProvider) {
    return new MyListingListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider, settingsRepositoryProvider2, userBrokerProvider, mCategoriesBrokerProvider);
  }

  /**
   * Base-class fields are filled first and mCategoriesBroker last; each provider's get() is called
   * once per injection.
   */
  @Override
  public void injectMembers(MyListingListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider2.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    injectMCategoriesBroker(instance, mCategoriesBrokerProvider.get());
  }

  /**
   * Writes the public field directly; collectCategories in the fragment needs it set before any
   * listings arrive.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.MyListingListFragment.mCategoriesBroker")
  public static void injectMCategoriesBroker(MyListingListFragment instance,
      CategoriesBroker mCategoriesBroker) {
    instance.mCategoriesBroker = mCategoriesBroker;
  }
}
