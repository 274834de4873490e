/*
 * Implements Dagger's MembersInjector for HorizontalMessagingService. It holds one Provider per
 * injected field, and injectMembers takes a value from each provider and assigns it to the
 * matching field, in a fixed order: settings broker, user broker, analytics, shared prefs
 * repository, then file repository. Each static inject method sets one field, so a single field
 * can be filled directly. These methods write the service's package-private fields, which is why
 * the class lives in the service's package.
 */
package africa.roam.horizontal.services.fcm;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;

@DaggerGenerated
public final class HorizontalMessagingService_MembersInjector implements MembersInjector<HorizontalMessagingService> {
  /**
   * Providers are kept, not resolved, so each injectMembers call asks them again; whether that
   * gives a new or shared instance depends on each binding's scope.
   */
  private final Provider<SettingsBroker> mSettingsBrokerProvider;

  private final Provider<UserBroker> mUserBrokerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<SharedPrefsRepository> mSharedPrefsRepositoryProvider;

  private final Provider<FileRepository> mFileRepositoryProvider;

  public HorizontalMessagingService_MembersInjector(Provider<SettingsBroker> mSettingsBrokerProvider,
      Provider<UserBroker> mUserBrokerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<SharedPrefsRepository> mSharedPrefsRepositoryProvider,
      Provider<FileRepository> mFileRepositoryProvider) {
    this.mSettingsBrokerProvider = mSettingsBrokerProvider;
    this.mUserBrokerProvider = mUserBrokerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mSharedPrefsRepositoryProvider = mSharedPrefsRepositoryProvider;
    this.mFileRepositoryProvider = mFileRepositoryProvider;
  }

  public static MembersInjector<HorizontalMessagingService> create(
      Provider<SettingsBroker> mSettingsBrokerProvider, Provider<UserBroker> mUserBrokerProvider,
      Provider<Analytics> mAnalyticsProvider, Provider<SharedPrefsRepository> mSharedPrefsRepositoryProvider,
      Provider<FileRepository> mFileRepositoryProvider) {
    // Only wraps the constructor, so the component can obtain an injector from its providers.
    return new HorizontalMessagingService_MembersInjector(mSettingsBrokerProvider, mUserBrokerProvider, mAnalyticsProvider, mSharedPrefsRepositoryProvider, mFileRepositoryProvider);
  }

  @Override
  public void injectMembers(HorizontalMessagingService instance) {
    // Each get() runs at injection time, so the service receives whatever the providers return at
    // that moment.
    injectMSettingsBroker(instance, mSettingsBrokerProvider.get());
    injectMUserBroker(instance, mUserBrokerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMSharedPrefsRepository(instance, mSharedPrefsRepositoryProvider.get());
    injectMFileRepository(instance, mFileRepositoryProvider.get());
  }

  /**
   * The annotation names the field this method writes, as the service's class name followed by the
   * field name.
   */
  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mSettingsBroker")
  public static void injectMSettingsBroker(HorizontalMessagingService instance,
      SettingsBroker mSettingsBroker) {
    // Plain field assignment, which requires the field to be non-private and visible from this
    // package.
    instance.mSettingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mUserBroker")
  public static void injectMUserBroker(HorizontalMessagingService instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mAnalytics")
  public static void injectMAnalytics(HorizontalMessagingService instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mSharedPrefsRepository")
  public static void injectMSharedPrefsRepository(HorizontalMessagingService instance,
      SharedPrefsRepository mSharedPrefsRepository) {
    instance.mSharedPrefsRepository = mSharedPrefsRepository;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mFileRepository")
  public static void injectMFileRepository(HorizontalMessagingService instance,
      FileRepository mFileRepository) {
    instance.mFileRepository = mFileRepository;
  }
}
