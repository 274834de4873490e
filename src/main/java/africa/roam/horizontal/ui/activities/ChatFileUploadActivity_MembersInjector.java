/*
 * Injects the mSettingsRepository field of a ChatFileUploadActivity for Dagger. injectMembers asks
 * the stored Provider for an instance on every call and hands it to the static setter, which
 * assigns the field directly.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatFileUploadActivity_MembersInjector implements MembersInjector<ChatFileUploadActivity> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ChatFileUploadActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<ChatFileUploadActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChatFileUploadActivity_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatFileUploadActivity instance) {
    // A fresh get() runs on each injection, so whether instances are shared depends on the
    // provider's scope.
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  /**
   * The method is static, so the field can be set with any SettingsRepository without a Provider.
   * The annotation records which field it fills.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ChatFileUploadActivity.mSettingsRepository")
  public static void injectMSettingsRepository(ChatFileUploadActivity instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
