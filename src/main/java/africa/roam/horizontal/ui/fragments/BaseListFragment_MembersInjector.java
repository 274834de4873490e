/*
 * Dagger-generated injector that fills BaseListFragment's settingsRepository field from a
 * provider. create wraps the provider in a new injector. injectMembers asks the provider for a
 * value on every call and passes it to the static setter. Subclass injectors call that same setter
 * directly to fill this inherited field.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.list.BaseListAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseListFragment_MembersInjector<T, U extends BaseListAdapter<T>> implements MembersInjector<BaseListFragment<T, U>> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public BaseListFragment_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static <T, U extends BaseListAdapter<T>> MembersInjector<BaseListFragment<T, U>> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new BaseListFragment_MembersInjector<T, U>(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseListFragment<T, U> instance) {
    // get() is called on each injection; whether the same instance comes back depends on how the
    // provider is scoped.
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListFragment.mSettingsRepository")
  public static <T, U extends BaseListAdapter<T>> void injectMSettingsRepository(
      BaseListFragment<T, U> instance, SettingsRepository mSettingsRepository) {
    // Assigns the package-private field directly, which works only because this class is in the
    // fragment's package.
    instance.settingsRepository = mSettingsRepository;
  }
}
