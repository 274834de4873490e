/*
 * Dagger-generated injector that fills the three injected fields of
 * CreateListingSegmentDetailsFragment: its user broker, its remote config and its settings
 * repository. The constructor or create only stores the providers. Each injectMembers call then
 * asks every provider for a value and hands it to a static setter that assigns the matching field.
 * The setters can also be called on their own to set a single field.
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
public final class CreateListingSegmentDetailsFragment_MembersInjector implements MembersInjector<CreateListingSegmentDetailsFragment> {
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Although named for shared prefs, this provider supplies the SettingsRepository that ends up in
   * the fragment's mSharedPrefs field.
   */
  private final Provider<SettingsRepository> mSharedPrefsProvider;

  public CreateListingSegmentDetailsFragment_MembersInjector(
      Provider<UserBroker> userBrokerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.mSharedPrefsProvider = mSharedPrefsProvider;
  }

  public static MembersInjector<CreateListingSegmentDetailsFragment> create(
      Provider<UserBroker> userBrokerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> mSharedPrefsProvider) {
    return new CreateListingSegmentDetailsFragment_MembersInjector(userBrokerProvider, remoteConfigProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(CreateListingSegmentDetailsFragment instance) {
    // Every call to injectMembers calls get() on each provider again, so the binding decides
    // whether the fragment gets a fresh or a shared instance.
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSharedPrefs(instance, mSharedPrefsProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment.mUserBroker")
  public static void injectMUserBroker(CreateListingSegmentDetailsFragment instance,
      UserBroker mUserBroker) {
    // The field is assigned directly from this class in the same package, so it cannot be private
    // in the fragment.
    instance.mUserBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment.mRemoteConfig")
  public static void injectMRemoteConfig(CreateListingSegmentDetailsFragment instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment.mSharedPrefs")
  public static void injectMSharedPrefs(CreateListingSegmentDetailsFragment instance,
      SettingsRepository mSharedPrefs) {
    instance.mSharedPrefs = mSharedPrefs;
  }
}
