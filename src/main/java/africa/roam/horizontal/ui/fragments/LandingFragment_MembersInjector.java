/*
 * Sets the four @Inject fields of a LandingFragment from four providers. The constructor or create
 * stores one provider per field. injectMembers then calls each provider once, in a fixed order,
 * and passes the value to the matching static method, which assigns the field directly. The static
 * methods can also be called one at a time to set a single field.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.ListingsBroker;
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
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  // One provider per injected field, fixed at construction and asked for a value on every
  // injectMembers call.
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<ListingsBroker> listingsBrokerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public LandingFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserBroker> userBrokerProvider, Provider<ListingsBroker> listingsBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.listingsBrokerProvider = listingsBrokerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  // Static factory taking the same four providers as the constructor.
  public static MembersInjector<LandingFragment> create(
      Provider<RemoteConfig> remoteConfigProvider, Provider<UserBroker> userBrokerProvider,
      Provider<ListingsBroker> listingsBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LandingFragment_MembersInjector(remoteConfigProvider, userBrokerProvider, listingsBrokerProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // get() runs once per provider per call; whether it returns a shared or a new object depends
    // on how that binding is scoped.
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMListingsBroker(instance, listingsBrokerProvider.get());
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mRemoteConfig")
  public static void injectMRemoteConfig(LandingFragment instance, RemoteConfig mRemoteConfig) {
    // Assigns the field directly, so the field must stay visible to this package; making it
    // private would break this line.
    instance.remoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mUserBroker")
  public static void injectMUserBroker(LandingFragment instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mListingsBroker")
  public static void injectMListingsBroker(LandingFragment instance,
      ListingsBroker mListingsBroker) {
    instance.listingsBroker = mListingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.LandingFragment.mSharedPrefs")
  public static void injectMSharedPrefs(LandingFragment instance,
      SettingsRepository mSharedPrefs) {
    // Overwrites any earlier value, as the other three methods do.
    instance.settingsRepository = mSharedPrefs;
  }
}
