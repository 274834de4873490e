/*
 * Sets the SettingsRepository field of an ExternalClickListener from a Dagger provider.
 * injectMembers takes a value from the provider on each call and assigns it through the static
 * injectMSharedPrefs, which writes the package-visible field directly.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalClickListener_MembersInjector implements MembersInjector<ExternalClickListener> {
  /**
   * Asked for a value each time injectMembers runs.
   */
  private final Provider<SettingsRepository> settingsProvider;

  public ExternalClickListener_MembersInjector(Provider<SettingsRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ExternalClickListener> create(
      Provider<SettingsRepository> settingsProvider) {
    return new ExternalClickListener_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ExternalClickListener instance) {
    injectMSharedPrefs(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.helpers.ExternalClickListener.mSharedPrefs")
  public static void injectMSharedPrefs(ExternalClickListener instance,
      SettingsRepository mSharedPrefs) {
    // Works because the field is package-visible and this class is in the same package.
    instance.mSharedPrefs = mSharedPrefs;
  }
}
