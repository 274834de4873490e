/*
 * Dagger-generated injector that fills AnalyticsBuilder's analytics, userBroker and settingsBroker
 * fields. injectMembers takes one value from each provider and writes it through a static
 * per-field method. Each static method can also be called on its own. The AnalyticsBuilder
 * constructor reads userBroker right after its inject call, so these fields must be set by then.
 */
package africa.roam.horizontal.analytics;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsBuilder_MembersInjector implements MembersInjector<AnalyticsBuilder> {
  // Providers, not instances, so each injection asks the binding again. Whether that yields a new
  // or a shared object depends on how the binding is scoped.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  public AnalyticsBuilder_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
  }

  public static MembersInjector<AnalyticsBuilder> create(Provider<Analytics> analyticsProvider,
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider) {
    return new AnalyticsBuilder_MembersInjector(analyticsProvider, userBrokerProvider, settingsBrokerProvider);
  }

  @Override
  public void injectMembers(AnalyticsBuilder instance) {
    // Order is analytics, then user broker, then settings broker; each provider is asked once per
    // injected builder.
    injectMAnalytics(instance, analyticsProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
  }

  // Writes the package-private field directly, which is why that field cannot be private.
  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsBuilder.mAnalytics")
  public static void injectMAnalytics(AnalyticsBuilder instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsBuilder.mUserBroker")
  public static void injectMUserBroker(AnalyticsBuilder instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.analytics.AnalyticsBuilder.mSettingsBroker")
  public static void injectMSettingsBroker(AnalyticsBuilder instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }
}
