/*
 * Dagger members injector for LandingCardListingList: injectMembers takes a SettingsRepository
 * from the provider and assigns it to the card's settingsRepository field. The constructor and
 * create() only keep the provider, so nothing is fetched until injectMembers runs, and each call
 * asks the provider again.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LandingCardListingList_MembersInjector implements MembersInjector<LandingCardListingList> {
  private final Provider<SettingsRepository> settingsProvider;

  public LandingCardListingList_MembersInjector(Provider<SettingsRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LandingCardListingList> create(
      Provider<SettingsRepository> settingsProvider) {
    return new LandingCardListingList_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(LandingCardListingList instance) {
    injectMSettingsRepository(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.landing.LandingCardListingList.mSettingsRepository")
  public static void injectMSettingsRepository(LandingCardListingList instance,
      SettingsRepository mSettingsRepository) {
    // Assigns the field directly, which works because the field is package-visible and this class
    // is in the same package.
    instance.settingsRepository = mSettingsRepository;
  }
}
