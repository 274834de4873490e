/*
 * Dagger-generated injector for BaseListingListFragment. It fills the three fields of this class
 * and also the settingsRepository inherited from BaseListFragment. injectMembers sets the
 * inherited field through BaseListFragment's injector and then sets this class's own fields. There
 * are two SettingsRepository providers, one per field, so the base field and the listing field
 * each get their own get() call. The static setters are public so that subclass injectors can fill
 * these fields too.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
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
public final class BaseListingListFragment_MembersInjector<T, U extends BaseListAdapter<T>> implements MembersInjector<BaseListingListFragment<T, U>> {
  // Supplies the inherited BaseListFragment.settingsRepository field.
  private final Provider<SettingsRepository> baseSettingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  // Supplies this class's mSettingsRepository, which is a different field from the inherited one.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UserBroker> userBrokerProvider;

  public BaseListingListFragment_MembersInjector(
      Provider<SettingsRepository> baseSettingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UserBroker> userBrokerProvider) {
    this.baseSettingsRepositoryProvider = baseSettingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userBrokerProvider = userBrokerProvider;
  }

  public static <T, U extends BaseListAdapter<T>> MembersInjector<BaseListingListFragment<T, U>> create(
      Provider<SettingsRepository> baseSettingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UserBroker> userBrokerProvider) {
    // Passes the providers on in constructor order. Swapping the two SettingsRepository arguments
    // would fill the wrong fields.
    return new BaseListingListFragment_MembersInjector<T, U>(
        baseSettingsRepositoryProvider,
        remoteConfigProvider,
        settingsRepositoryProvider,
        userBrokerProvider);
  }

  @Override
  public void injectMembers(BaseListingListFragment<T, U> instance) {
    // The superclass field is set through that class's own static setter rather than by a separate
    // assignment here.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, baseSettingsRepositoryProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListingListFragment.mRemoteConfig")
  public static <T, U extends BaseListAdapter<T>> void injectMRemoteConfig(
      BaseListingListFragment<T, U> instance, RemoteConfig mRemoteConfig) {
    // Fields are public, so they are assigned directly.
    instance.mRemoteConfig = mRemoteConfig;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListingListFragment.mSettingsRepository")
  public static <T, U extends BaseListAdapter<T>> void injectMSettingsRepository(
      BaseListingListFragment<T, U> instance, SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListingListFragment.mUserBroker")
  public static <T, U extends BaseListAdapter<T>> void injectMUserBroker(
      BaseListingListFragment<T, U> instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
