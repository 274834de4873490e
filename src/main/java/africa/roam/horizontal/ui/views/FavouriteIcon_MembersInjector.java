/*
 * Dagger-generated injector for FavouriteIcon's two injected fields. injectMembers takes one value
 * from each provider and assigns it to the matching field: the user broker first, then the
 * settings repository. The static inject methods write the package-visible fields directly, which
 * is why FavouriteIcon leaves them non-private.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.UserBroker;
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
public final class FavouriteIcon_MembersInjector implements MembersInjector<FavouriteIcon> {
  private final Provider<UserBroker> userBrokerProvider;

  // Supplies the repository that holds the stored favourite ids.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FavouriteIcon_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<FavouriteIcon> create(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FavouriteIcon_MembersInjector(userBrokerProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(FavouriteIcon instance) {
    injectMUserBroker(instance, userBrokerProvider.get());
    // Runs after the broker is set; the two fields do not depend on each other.
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.FavouriteIcon.mUserBroker")
  public static void injectMUserBroker(FavouriteIcon instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.FavouriteIcon.mSharedPrefs")
  public static void injectMSharedPrefs(FavouriteIcon instance,
      SettingsRepository mSharedPrefs) {
    // The parameter name differs from the field, but the assignment targets settingsRepository.
    instance.settingsRepository = mSharedPrefs;
  }
}
