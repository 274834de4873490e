/*
 * Dagger factory that builds the Analytics object by calling the module's provideAnalytics method
 * with the Google and Firebase analytics providers. The component creates it with create and calls
 * get when Analytics is needed; singleton caching is applied by the component around this factory,
 * not inside it.
 */
package africa.roam.horizontal.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;
import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

@DaggerGenerated
public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  private final Provider<GoogleAnalyticsProvider> googleAnalyticsProviderProvider;

  private final Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProviderProvider;

  public ApplicationModule_ProvideAnalyticsFactory(
      ApplicationModule module,
      Provider<GoogleAnalyticsProvider> googleAnalyticsProviderProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProviderProvider) {
    this.module = module;
    this.googleAnalyticsProviderProvider = googleAnalyticsProviderProvider;
    this.firebaseAnalyticsProviderProvider = firebaseAnalyticsProviderProvider;
  }

  @Override
  public Analytics get() {
    // Asks both providers first, in Google then Firebase order, matching the module method's
    // parameter order.
    return provideAnalytics(
        module, googleAnalyticsProviderProvider.get(), firebaseAnalyticsProviderProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(
      ApplicationModule module,
      Provider<GoogleAnalyticsProvider> googleAnalyticsProviderProvider,
      Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProviderProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(
        module, googleAnalyticsProviderProvider, firebaseAnalyticsProviderProvider);
  }

  public static Analytics provideAnalytics(
      ApplicationModule instance,
      GoogleAnalyticsProvider googleAnalyticsProvider,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider) {
    // Throws a NullPointerException if the module method returns null, so a null Analytics is
    // never handed out.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAnalytics(googleAnalyticsProvider, firebaseAnalyticsProvider));
  }
}
