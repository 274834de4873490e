/*
 * Supplies CardSupportPlans with its single injected field, remoteConfig, from a Dagger Provider
 * stored at construction.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CardSupportPlans_MembersInjector implements MembersInjector<CardSupportPlans> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public CardSupportPlans_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CardSupportPlans> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CardSupportPlans_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(CardSupportPlans instance) {
    // The provider is asked on every call, so each view gets whatever the binding returns at that
    // moment.
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.CardSupportPlans.mRemoteConfig")
  public static void injectMRemoteConfig(CardSupportPlans instance, RemoteConfig mRemoteConfig) {
    // A direct write to the package-private field.
    instance.remoteConfig = mRemoteConfig;
  }
}
