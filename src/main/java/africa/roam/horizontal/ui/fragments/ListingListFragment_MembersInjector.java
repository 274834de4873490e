/*
 * Fills a ListingListFragment's injected fields from seven providers. injectMembers first passes
 * four values to the injectors of BaseListFragment and BaseListingListFragment, then writes the
 * fragment's own userBroker, remoteConfig and fileRepository through the static inject methods
 * below. Each provider's get() is called once per injectMembers call, in a fixed order:
 * BaseListFragment first, then BaseListingListFragment, then this class's own fields.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ListingListFragment_MembersInjector implements MembersInjector<ListingListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * A second SettingsRepository source. It feeds BaseListingListFragment's injector, while
   * settingsRepositoryProvider feeds BaseListFragment's.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider2;

  private final Provider<UserBroker> userBrokerProvider;

  /**
   * This feeds ListingListFragment's own userBroker. userBrokerProvider feeds the base class
   * field mUserBroker. mRemoteConfigProvider pairs with remoteConfigProvider in the same way.
   */
  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<FileRepository> mFileRepositoryProvider;

  /**
   * Two pairs of parameters share a type (SettingsRepository and UserBroker, plus RemoteConfig),
   * so swapping arguments still compiles but sends values to the wrong fields; callers must keep
   * this order.
   */
  public ListingListFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider2,
      Provider<UserBroker> userBrokerProvider,
      Provider<UserBroker> mUserBrokerProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<FileRepository> mFileRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider2 = settingsRepositoryProvider2;
    this.userBrokerProvider = userBrokerProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mFileRepositoryProvider = mFileRepositoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and simply wraps them.
   */
  public static MembersInjector<ListingListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider2,
      Provider<UserBroker> userBrokerProvider, Provider<UserBroker> mUserBrokerProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<FileRepository> mFileRepositoryProvider) {
    return new ListingListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider, settingsRepositoryProvider2, userBrokerProvider, mUserBrokerProvider, mRemoteConfigProvider, mFileRepositoryProvider);
  }

  @Override
  public void injectMembers(ListingListFragment instance) {
    // Base-class fields are filled before the subclass's own fields, so the subclass values are
    // written last.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider2.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    injectMFileRepository(instance, mFileRepositoryProvider.get());
  }

  /**
   * Assigns the argument straight to the fragment's userBroker field, so that field must not be
   * private and must be reachable from this package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ListingListFragment.mUserBroker")
  public static void injectMUserBroker(ListingListFragment instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ListingListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(ListingListFragment instance, RemoteConfig mRemoteConfig) {
    instance.remoteConfig = mRemoteConfig;
  }

  /**
   * Same direct field write as the other injectors, here for fileRepository.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ListingListFragment.mFileRepository")
  public static void injectMFileRepository(ListingListFragment instance,
      FileRepository mFileRepository) {
    instance.fileRepository = mFileRepository;
  }
}
