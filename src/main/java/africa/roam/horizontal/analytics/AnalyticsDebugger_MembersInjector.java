/*
 * Dagger-generated injector that sets AnalyticsDebugger's settingsRepository field from its
 * provider. The AnalyticsDebugger constructor calls its inject before building its own builder.
 * Every later path or log call goes through this repository.
 */
package africa.roam.horizontal.analytics;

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
public final class AnalyticsDebugger_MembersInjector implements MembersInjector<AnalyticsDebugger> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AnalyticsDebugger_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<AnalyticsDebugger> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AnalyticsDebugger_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(AnalyticsDebugger instance) {
    // Asks the provider once per debugger, and each AnalyticsDebugger.init call makes a new
    // debugger and so a new request.
    injectMSharedPrefs(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsDebugger.mSharedPrefs")
  public static void injectMSharedPrefs(AnalyticsDebugger instance,
      SettingsRepository mSharedPrefs) {
    instance.settingsRepository = mSharedPrefs;
  }
}
