package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the remote config into a SplashAppDisabledActivity. It is not a BaseActivity, so no
 * base fields are set.
 */
@DaggerGenerated
public final class SplashAppDisabledActivity_MembersInjector implements MembersInjector<SplashAppDisabledActivity> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public SplashAppDisabledActivity_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<SplashAppDisabledActivity> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new SplashAppDisabledActivity_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(SplashAppDisabledActivity instance) {
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Writes the field directly, so mRemoteConfig must not be private.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.SplashAppDisabledActivity.mRemoteConfig")
  public static void injectMRemoteConfig(SplashAppDisabledActivity instance,
      RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
