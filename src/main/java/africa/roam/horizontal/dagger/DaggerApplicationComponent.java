/*
 * Builds and holds the app-wide dependency graph and hands its objects to Android classes that
 * cannot be built by constructor. The nested Builder takes an ApplicationModule, and build()
 * passes it to the private constructor, which runs initialize once to wrap every module factory in
 * a memoizing provider. The public inject overloads each forward to a private helper that writes
 * fields through the matching MembersInjector classes, pulling every value from those shared
 * providers. Each binding is created on its first get() and reused by every later request on the
 * same component, so all injected screens, views, loaders and services share one instance per
 * type.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.HorizontalApplication_MembersInjector;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsBuilder_MembersInjector;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.analytics.AnalyticsDebugger_MembersInjector;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.config.RemoteConfig_MembersInjector;
import africa.roam.horizontal.loaders.AlertsLoader;
import africa.roam.horizontal.loaders.AlertsLoader_MembersInjector;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.loaders.CategoriesLoader_MembersInjector;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.loaders.MyBusinessesLoader_MembersInjector;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService_MembersInjector;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.AlertsListActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.BaseActivity;
import africa.roam.horizontal.ui.activities.BaseActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.BuyActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.ContactUsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.DataModeActivity;
import africa.roam.horizontal.ui.activities.DataModeActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.FilterActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.IntroActivity;
import africa.roam.horizontal.ui.activities.IntroActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.LanguageSelectActivity;
import africa.roam.horizontal.ui.activities.LanguageSelectActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.LoginActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MainActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.SplashActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.SplashAppDisabledActivity;
import africa.roam.horizontal.ui.activities.SplashAppDisabledActivity_MembersInjector;
import africa.roam.horizontal.ui.fragments.AlertsListFragment;
import africa.roam.horizontal.ui.fragments.AlertsListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BaseListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BaseListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.ui.fragments.BusinessesFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.ChatListFragment;
import africa.roam.horizontal.ui.fragments.ChatListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.fragments.CheckoutFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.FavouritesListFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.horizontal.ui.fragments.MyListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.OrdersListFragment;
import africa.roam.horizontal.ui.fragments.OrdersListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.TheatreListFragment;
import africa.roam.horizontal.ui.fragments.TheatreListFragment_MembersInjector;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.helpers.ExternalClickListener_MembersInjector;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.ui.landing.LandingCardListingList_MembersInjector;
import africa.roam.horizontal.ui.views.BaseForm;
import africa.roam.horizontal.ui.views.BaseForm_MembersInjector;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.BottomNavigationView_MembersInjector;
import africa.roam.horizontal.ui.views.CardSupportPlans;
import africa.roam.horizontal.ui.views.CardSupportPlans_MembersInjector;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.ui.views.FabContact_MembersInjector;
import africa.roam.horizontal.ui.views.FavouriteIcon;
import africa.roam.horizontal.ui.views.FavouriteIcon_MembersInjector;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.MyCreditsTypeView;
import africa.roam.horizontal.ui.views.MyCreditsTypeView_MembersInjector;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.ui.views.NavigationView_MembersInjector;
import africa.roam.horizontal.utils.CacheListings;
import africa.roam.horizontal.utils.CacheListings_MembersInjector;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;
import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

/**
 * Instances exist only through Builder.build, because the constructor is private. Each instance
 * owns its own set of memoizing providers, so two separate components would each build their own
 * UserBroker, SettingsRepository and the rest rather than sharing them.
 */
@DaggerGenerated
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Supplies the Application held by ApplicationModule. Seven of the thirteen other providers take
   * it as an input, so it has to be assigned before any of them in initialize.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Feeds the UserBroker, CategoriesBroker and ListingsBroker factories. It is also written
   * straight into fields of HorizontalMessagingService, ListingListFragment, CacheListings and
   * AlertsLoader.
   */
  private Provider<FileRepository> provideFileRespositoryProvider;

  /**
   * The most widely injected binding. It feeds UserBroker and SettingsBroker and is returned by
   * settingsRepository(). Many targets receive it in fields named mSharedPrefs, while others
   * receive it as mSettingsRepository.
   */
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  /**
   * Built from the Application, FileRepository and SettingsRepository providers. The same memoized
   * UserBroker goes to the application object, nearly every activity, and many fragments and
   * views.
   */
  private Provider<UserBroker> provideUserBrokerProvider;

  /**
   * Yields the SettingsBroker, built from the SettingsRepository provider alone, and fills every
   * mSettingsBroker field set in this component.
   */
  private Provider<SettingsBroker> provideSettingsDataBrokerProvider;

  /**
   * Read only by BaseActivity_MembersInjector.injectMNetworkUtil, so only helpers that set the
   * base activity fields ever trigger its creation.
   */
  private Provider<NetworkUtil> provideNetworkUtilProvider;

  /**
   * Built from the module with no other provider as input, so creating the RemoteConfig does not
   * force the Application provider to run first.
   */
  private Provider<RemoteConfig> provideRemoteConfigProvider;

  private Provider<CategoriesBroker> provideCategoriesBrokerProvider;

  /**
   * Used only to build the GoogleAnalyticsProvider. No injector here writes a Tracker into a
   * field.
   */
  private Provider<Tracker> provideTrackerProvider;

  private Provider<GoogleAnalyticsProvider> provideGoogleAnalyticsProvider;

  private Provider<FirebaseAnalyticsProvider> provideFirebaseAnalyticsProvider;

  /**
   * Combines the Google and Firebase analytics providers. It is injected into IntroActivity,
   * HorizontalMessagingService and AnalyticsBuilder only.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Distinct from the SettingsRepository binding, even though several fields named mSharedPrefs
   * receive SettingsRepository. This one reaches only RemoteConfig (as mPrefs) and
   * HorizontalMessagingService.
   */
  private Provider<SharedPrefsRepository> provideSharedPrefsRepositoryProvider;

  /**
   * Built from the FileRepository provider. It is injected into LandingFragment and
   * MyBusinessesLoader.
   */
  private Provider<ListingsBroker> providesListingsBrokerProvider;

  /**
   * Runs initialize before the instance is returned, so no accessor or inject method can run while
   * a provider field is still null.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    initialize(applicationModuleParam);
  }

  /**
   * Returns a fresh Builder each time. A component is usable only after applicationModule has been
   * set on that Builder and build has been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the current values of the provider fields passed to it, not a live
   * reference to the fields. The assignment order must therefore keep every dependency ahead of
   * its users. For example, UserBroker at the fourth step reads the Application, FileRepository
   * and SettingsRepository fields; moving it above the FileRepository assignment would hand its
   * factory a null provider. The same holds for the analytics chain: Tracker, then
   * GoogleAnalyticsProvider, then Analytics.
   */
  private void initialize(final ApplicationModule applicationModuleParam) {

    // DoubleCheck makes the first get() call the module method and cache the result, and every
    // later get() returns that cached object. It locks around the first creation, so concurrent
    // first calls still yield a single instance.
    this.providesApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(applicationModuleParam));

    // Needs only the Application. It is placed second because three later factories (UserBroker,
    // CategoriesBroker, ListingsBroker) take this provider as input.
    this.provideFileRespositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFileRespositoryFactory.create(
                applicationModuleParam, providesApplicationProvider));

    // Assigned before UserBroker and SettingsBroker, the two factories that read it.
    this.provideSettingsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsRepositoryFactory.create(
                applicationModuleParam, providesApplicationProvider));

    // Takes three providers rather than three objects, so constructing this provider does not yet
    // build the Application, FileRepository or SettingsRepository. They are first requested when
    // UserBroker's own first get() runs.
    this.provideUserBrokerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserBrokerFactory.create(
                applicationModuleParam,
                providesApplicationProvider,
                provideFileRespositoryProvider,
                provideSettingsRepositoryProvider));

    // Depends on the SettingsRepository provider only, so it may follow any assignment after that
    // one.
    this.provideSettingsDataBrokerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsDataBrokerFactory.create(
                applicationModuleParam, provideSettingsRepositoryProvider));

    // Only needs the Application provider; its position among the later assignments is free.
    this.provideNetworkUtilProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNetworkUtilFactory.create(
                applicationModuleParam, providesApplicationProvider));

    // The factory receives only the module, so this provider could be assigned anywhere in the
    // sequence.
    this.provideRemoteConfigProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigFactory.create(applicationModuleParam));

    // Reads the FileRepository provider, which is already set at this point.
    this.provideCategoriesBrokerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCategoriesBrokerFactory.create(
                applicationModuleParam, provideFileRespositoryProvider));

    // Must precede the GoogleAnalyticsProvider assignment, which takes this provider as its input.
    this.provideTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTrackerFactory.create(
                applicationModuleParam, providesApplicationProvider));

    // Wraps the Tracker provider. The first get() here first calls the Tracker provider, which in
    // turn requests the Application.
    this.provideGoogleAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGoogleAnalyticsProviderFactory.create(
                applicationModuleParam, provideTrackerProvider));

    // Built from the Application provider. It is independent of the Google chain, but both must be
    // assigned before Analytics.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseAnalyticsProviderFactory.create(
                applicationModuleParam, providesApplicationProvider));

    // A first get() on Analytics can create up to four objects, in this order of request: the
    // Google provider (and through it the Tracker and Application), then the Firebase provider.
    // Later calls reuse all of them.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsFactory.create(
                applicationModuleParam,
                provideGoogleAnalyticsProvider,
                provideFirebaseAnalyticsProvider));

    // Reads only the Application provider and is consumed by no other factory in this component.
    this.provideSharedPrefsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPrefsRepositoryFactory.create(
                applicationModuleParam, providesApplicationProvider));

    // Shares the FileRepository provider with UserBroker and CategoriesBroker, so all three
    // brokers receive the same FileRepository object.
    this.providesListingsBrokerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesListingsBrokerFactory.create(
                applicationModuleParam, provideFileRespositoryProvider));
  }

  /**
   * The first call creates the Application and then the SettingsRepository through their
   * providers. Every later call, and every field injected with this binding, gets that same
   * object.
   */
  @Override
  public SettingsRepository settingsRepository() {
    return provideSettingsRepositoryProvider.get();
  }

  /**
   * The first call can build the Application, FileRepository and SettingsRepository before the
   * broker itself. The result is identical to the object written into every mUserBroker field by
   * the inject methods.
   */
  @Override
  public UserBroker userBroker() {
    return provideUserBrokerProvider.get();
  }

  /**
   * Sets only mUserBroker on the application. Because the broker is memoized, the application and
   * every screen injected later hold the same UserBroker.
   */
  @Override
  public void inject(HorizontalApplication application) {
    injectHorizontalApplication(application);
  }

  /**
   * Writes the SharedPrefsRepository into whichever RemoteConfig the caller passes. The
   * RemoteConfig handed out by provideRemoteConfigProvider is not routed through this method by
   * any code here.
   */
  @Override
  public void inject(RemoteConfig remoteConfig) {
    injectRemoteConfig(remoteConfig);
  }

  /**
   * Gives the wrapper the shared UserBroker. It is one of the few targets that receives nothing
   * but that single field.
   */
  @Override
  public void inject(InjectWrapperUserBroker injectWrapperUserBroker) {
    injectInjectWrapperUserBroker(injectWrapperUserBroker);
  }

  /**
   * Each activity overload like this one sets both the fields declared on BaseActivity and the
   * activity's own fields, in that order.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(MobileVerificationActivity mobileVerificationActivity) {
    injectMobileVerificationActivity(mobileVerificationActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MessagesActivity messagesActivity) {
    injectMessagesActivity(messagesActivity);
  }

  @Override
  public void inject(ChatDetailActivity chatDetailActivity) {
    injectChatDetailActivity(chatDetailActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  @Override
  public void inject(ChatFileUploadActivity chatFileUploadActivity) {
    injectChatFileUploadActivity(chatFileUploadActivity);
  }

  @Override
  public void inject(ListingDetailsActivity listingDetailsActivity) {
    injectListingDetailsActivity(listingDetailsActivity);
  }

  @Override
  public void inject(MyListingsActivity myListingsActivity) {
    injectMyListingsActivity(myListingsActivity);
  }

  /**
   * The parameter name differs from the others, but it forwards the same way, to the helper that
   * fills base and ListingCreateActivity fields.
   */
  @Override
  public void inject(ListingCreateActivity listingCreate) {
    injectListingCreateActivity(listingCreate);
  }

  @Override
  public void inject(CategorySelectActivity categorySelect) {
    injectCategorySelectActivity(categorySelect);
  }

  @Override
  public void inject(BuyActivity buyActivity) {
    injectBuyActivity(buyActivity);
  }

  @Override
  public void inject(CreditBundleActivity creditBundleActivity) {
    injectCreditBundleActivity(creditBundleActivity);
  }

  @Override
  public void inject(DataModeActivity dataModeActivity) {
    injectDataModeActivity(dataModeActivity);
  }

  @Override
  public void inject(LanguageSelectActivity languageSelectActivity) {
    injectLanguageSelectActivity(languageSelectActivity);
  }

  @Override
  public void inject(MyAccountActivity myAccountActivity) {
    injectMyAccountActivity(myAccountActivity);
  }

  @Override
  public void inject(ContactUsActivity contactUsActivity) {
    injectContactUsActivity(contactUsActivity);
  }

  @Override
  public void inject(IntroActivity introActivity) {
    injectIntroActivity(introActivity);
  }

  @Override
  public void inject(SplashAppDisabledActivity splashAppDisabledActivity) {
    injectSplashAppDisabledActivity(splashAppDisabledActivity);
  }

  /**
   * Fills five fields on the messaging service, more than any other non-fragment target here.
   */
  @Override
  public void inject(HorizontalMessagingService horizontalMessagingService) {
    injectHorizontalMessagingService(horizontalMessagingService);
  }

  @Override
  public void inject(BaseForm baseForm) {
    injectBaseForm(baseForm);
  }

  /**
   * Java picks an overload by the static type of the argument. A subclass such as LoginActivity
   * passed through a BaseActivity-typed variable lands here, and only the four base fields are
   * set; its own fields stay untouched.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * Fragment overloads forward to helpers that set the list base-class fields first where present,
   * then the fragment's own.
   */
  @Override
  public void inject(AlertsListFragment alertsListFragment) {
    injectAlertsListFragment(alertsListFragment);
  }

  @Override
  public void inject(AlertsListActivity alertsListActivity) {
    injectAlertsListActivity(alertsListActivity);
  }

  @Override
  public void inject(OrdersListFragment ordersListFragment) {
    injectOrdersListFragment(ordersListFragment);
  }

  @Override
  public void inject(OrdersListActivity ordersListActivity) {
    injectOrdersListActivity(ordersListActivity);
  }

  @Override
  public void inject(BusinessesFragment businessesFragment) {
    injectBusinessesFragment(businessesFragment);
  }

  @Override
  public void inject(MyBusinessesActivity myBusinessesActivity) {
    injectMyBusinessesActivity(myBusinessesActivity);
  }

  @Override
  public void inject(BusinessDetailsFragment businessDetailsFragment) {
    injectBusinessDetailsFragment(businessDetailsFragment);
  }

  @Override
  public void inject(BusinessDetailsActivity businessDetailsActivity) {
    injectBusinessDetailsActivity(businessDetailsActivity);
  }

  @Override
  public void inject(TheatreListFragment theatreListFragment) {
    injectTheatreListFragment(theatreListFragment);
  }

  @Override
  public void inject(FabContact fabContact) {
    injectFabContact(fabContact);
  }

  /**
   * Receives only the LandingFragment-specific fields; the helper calls no base-fragment injector.
   */
  @Override
  public void inject(LandingFragment fragment) {
    injectLandingFragment(fragment);
  }

  @Override
  public void inject(ListingListFragment fragment) {
    injectListingListFragment(fragment);
  }

  @Override
  public void inject(LandingCardListingList cardListingList) {
    injectLandingCardListingList(cardListingList);
  }

  @Override
  public void inject(MyListingListFragment fragment) {
    injectMyListingListFragment(fragment);
  }

  @Override
  public void inject(NavigationView navigationView) {
    injectNavigationView(navigationView);
  }

  /**
   * Gives CacheListings both the FileRepository and the SettingsRepository from the shared
   * providers.
   */
  @Override
  public void inject(CacheListings cacheListings) {
    injectCacheListings(cacheListings);
  }

  @Override
  public void inject(CardSupportPlans cardSupportPlans) {
    injectCardSupportPlans(cardSupportPlans);
  }

  @Override
  public void inject(AnalyticsBuilder analyticsBuilder) {
    injectAnalyticsBuilder(analyticsBuilder);
  }

  @Override
  public void inject(AnalyticsDebugger analyticsDebugger) {
    injectAnalyticsDebugger(analyticsDebugger);
  }

  @Override
  public void inject(MyCreditsTypeView myCreditsTypeView) {
    injectMyCreditsTypeView(myCreditsTypeView);
  }

  @Override
  public void inject(FavouriteIcon favouriteIcon) {
    injectFavouriteIcon(favouriteIcon);
  }

  @Override
  public void inject(FavouritesListFragment favouritesListFragment) {
    injectFavouritesListFragment(favouritesListFragment);
  }

  @Override
  public void inject(BottomNavigationView bottomNavigationView) {
    injectBottomNavigationView(bottomNavigationView);
  }

  @Override
  public void inject(EnquiriesListFragment enquiriesListFragment) {
    injectEnquiriesListFragment(enquiriesListFragment);
  }

  @Override
  public void inject(ChatListFragment chatListFragment) {
    injectChatListFragment(chatListFragment);
  }

  @Override
  public void inject(CreateListingSegmentDetailsFragment createListingSegmentDetailsFragment) {
    injectCreateListingSegmentDetailsFragment(createListingSegmentDetailsFragment);
  }

  @Override
  public void inject(CheckoutFragment fragment) {
    injectCheckoutFragment(fragment);
  }

  @Override
  public void inject(ExternalClickListener externalClickListener) {
    injectExternalClickListener(externalClickListener);
  }

  /**
   * Loader overloads each set exactly one field on the loader.
   */
  @Override
  public void inject(AlertsLoader alertsLoader) {
    injectAlertsLoader(alertsLoader);
  }

  @Override
  public void inject(MyBusinessesLoader myBusinessesLoader) {
    injectMyBusinessesLoader(myBusinessesLoader);
  }

  @Override
  public void inject(CategoriesLoader categoriesLoader) {
    injectCategoriesLoader(categoriesLoader);
  }

  @Override
  public void inject(ListingView listingView) {
  }

  /**
   * Calls get() rather than holding the broker in a field of this component, so the first
   * injection of any UserBroker target is what triggers its creation.
   */
  private HorizontalApplication injectHorizontalApplication(HorizontalApplication instance) {
    HorizontalApplication_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Sets the single mPrefs field from the SharedPrefsRepository provider.
   */
  private RemoteConfig injectRemoteConfig(RemoteConfig instance) {
    RemoteConfig_MembersInjector.injectMPrefs(instance, provideSharedPrefsRepositoryProvider.get());
    return instance;
  }

  /**
   * InjectWrapperUserBroker resolves within this package, so it needs no import. Its injector
   * writes only mUserBroker.
   */
  private InjectWrapperUserBroker injectInjectWrapperUserBroker(InjectWrapperUserBroker instance) {
    InjectWrapperUserBroker_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * The four BaseActivity fields go first, then SplashActivity's own. The RemoteConfig is written
   * twice, once to the base field and once to the subclass field, and both receive the same
   * memoized object. Its mSharedPrefs field gets the SettingsRepository, not the
   * SharedPrefsRepository.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    SplashActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    SplashActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Like the other activity helpers, this writes the shared UserBroker into both the base and the
   * subclass mUserBroker field, so the two references always point at one broker.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    LoginActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    LoginActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Both the UserBroker and the SettingsBroker are written twice, into base and subclass fields,
   * always with the same instances.
   */
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ForgotPasswordActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    ForgotPasswordActivity_MembersInjector.injectMSettingsBroker(
        instance, provideSettingsDataBrokerProvider.get());
    return instance;
  }

  /**
   * Adds one subclass field, mUserBroker, after the four base fields.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    RegisterActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Same pattern as RegisterActivity: the four base fields, then one subclass mUserBroker.
   */
  private MobileVerificationActivity injectMobileVerificationActivity(
      MobileVerificationActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MobileVerificationActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Sets the most activity fields of any helper here: four base fields and four subclass fields.
   * Each subclass field duplicates a base binding except mSharedPrefs, which gets the
   * SettingsRepository.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MainActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    MainActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MainActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    MainActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    return instance;
  }

  /**
   * Four base fields plus a subclass mUserBroker holding the same broker.
   */
  private MessagesActivity injectMessagesActivity(MessagesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MessagesActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * After the base fields, the subclass receives the SettingsRepository under the name
   * mSettingsRepository.
   */
  private ChatDetailActivity injectChatDetailActivity(ChatDetailActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ChatDetailActivity_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * The only activity besides LanguageSelectActivity that gets the CategoriesBroker. Its first
   * get() may create the FileRepository too.
   */
  private FilterActivity injectFilterActivity(FilterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    FilterActivity_MembersInjector.injectMCategoriesBroker(instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  /**
   * Calls no BaseActivity_MembersInjector method, so this activity receives only the
   * SettingsRepository.
   */
  private ChatFileUploadActivity injectChatFileUploadActivity(ChatFileUploadActivity instance) {
    ChatFileUploadActivity_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the SettingsRepository as mSharedPrefs after the base fields.
   */
  private ListingDetailsActivity injectListingDetailsActivity(ListingDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingDetailsActivity_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same shape as ListingDetailsActivity: base fields, then SettingsRepository as mSharedPrefs.
   */
  private MyListingsActivity injectMyListingsActivity(MyListingsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyListingsActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * The subclass gets a second reference to the RemoteConfig and the SettingsRepository as
   * mSharedPrefs.
   */
  private ListingCreateActivity injectListingCreateActivity(ListingCreateActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingCreateActivity_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    ListingCreateActivity_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the four base fields; CategorySelectActivity has no fields of its own written here.
   */
  private CategorySelectActivity injectCategorySelectActivity(CategorySelectActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base fields, then the RemoteConfig and SettingsRepository on the subclass.
   */
  private BuyActivity injectBuyActivity(BuyActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BuyActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BuyActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus a subclass RemoteConfig reference.
   */
  private CreditBundleActivity injectCreditBundleActivity(CreditBundleActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    CreditBundleActivity_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * After the base fields, the SettingsRepository goes into mSettingsRepository.
   */
  private DataModeActivity injectDataModeActivity(DataModeActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    DataModeActivity_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * The subclass receives the CategoriesBroker, which shares its FileRepository with the
   * UserBroker set in the base field above.
   */
  private LanguageSelectActivity injectLanguageSelectActivity(LanguageSelectActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    LanguageSelectActivity_MembersInjector.injectMCategoriesBroker(instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  /**
   * Duplicates three of the base bindings in subclass fields, so the base and subclass references
   * are always the same objects.
   */
  private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyAccountActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyAccountActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    MyAccountActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Base fields plus one subclass RemoteConfig reference.
   */
  private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ContactUsActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Sets no BaseActivity fields. Its mAnalytics request is the point at which the whole analytics
   * chain (Tracker, Google provider, Firebase provider, Analytics) may first be built.
   */
  private IntroActivity injectIntroActivity(IntroActivity instance) {
    IntroActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    IntroActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    IntroActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    IntroActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Receives the RemoteConfig and nothing else.
   */
  private SplashAppDisabledActivity injectSplashAppDisabledActivity(SplashAppDisabledActivity instance) {
    SplashAppDisabledActivity_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * The five get() calls may create several bindings on first use, including the full analytics
   * chain. All values are the same instances the activities and fragments receive.
   */
  private HorizontalMessagingService injectHorizontalMessagingService(
      HorizontalMessagingService instance) {
    HorizontalMessagingService_MembersInjector.injectMSettingsBroker(
        instance, provideSettingsDataBrokerProvider.get());
    HorizontalMessagingService_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    HorizontalMessagingService_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    HorizontalMessagingService_MembersInjector.injectMSharedPrefsRepository(
        instance, provideSharedPrefsRepositoryProvider.get());
    HorizontalMessagingService_MembersInjector.injectMFileRepository(
        instance, provideFileRespositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the form's mUserBroker.
   */
  private BaseForm injectBaseForm(BaseForm instance) {
    BaseForm_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * The four calls here are the same ones every activity helper above repeats for inherited
   * fields.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * The BaseListFragment field is written first, then the fragment's own RemoteConfig.
   */
  private AlertsListFragment injectAlertsListFragment(AlertsListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    AlertsListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base activity fields plus a subclass RemoteConfig.
   */
  private AlertsListActivity injectAlertsListActivity(AlertsListActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    AlertsListActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Same order as AlertsListFragment: BaseListFragment's SettingsRepository, then this fragment's
   * RemoteConfig.
   */
  private OrdersListFragment injectOrdersListFragment(OrdersListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    OrdersListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base activity fields plus a subclass RemoteConfig.
   */
  private OrdersListActivity injectOrdersListActivity(OrdersListActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    OrdersListActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Writes the BaseListFragment field, then the RemoteConfig and UserBroker on this fragment.
   */
  private BusinessesFragment injectBusinessesFragment(BusinessesFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BusinessesFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BusinessesFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Base activity fields plus a subclass mUserBroker.
   */
  private MyBusinessesActivity injectMyBusinessesActivity(MyBusinessesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyBusinessesActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Fields are set layer by layer: BaseListFragment, then BaseListingListFragment, then this
   * fragment. The SettingsRepository is written into three fields (two mSettingsRepository, one
   * mSharedPrefs), and the UserBroker and RemoteConfig into two each, all as the same instances.
   */
  private BusinessDetailsFragment injectBusinessDetailsFragment(BusinessDetailsFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    BusinessDetailsFragment_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    BusinessDetailsFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BusinessDetailsFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base activity fields plus the SettingsRepository as mSharedPrefs.
   */
  private BusinessDetailsActivity injectBusinessDetailsActivity(BusinessDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BusinessDetailsActivity_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Follows the same three-layer order as BusinessDetailsFragment but adds only a RemoteConfig at
   * its own level.
   */
  private TheatreListFragment injectTheatreListFragment(TheatreListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    TheatreListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * The floating contact view gets only mUserBroker.
   */
  private FabContact injectFabContact(FabContact instance) {
    FabContact_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Pulls from four different providers, including the ListingsBroker. Its first get() can create
   * the FileRepository if nothing earlier requested it.
   */
  private LandingFragment injectLandingFragment(LandingFragment instance) {
    LandingFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    LandingFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    LandingFragment_MembersInjector.injectMListingsBroker(instance, providesListingsBrokerProvider.get());
    LandingFragment_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * After the two base layers, this fragment also takes the FileRepository directly. That is the
   * same object the ListingsBroker and CategoriesBroker were built with.
   */
  private ListingListFragment injectListingListFragment(ListingListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    ListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    ListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingListFragment_MembersInjector.injectMFileRepository(
        instance, provideFileRespositoryProvider.get());
    return instance;
  }

  /**
   * Sets one field, the SettingsRepository, under mSettingsRepository.
   */
  private LandingCardListingList injectLandingCardListingList(LandingCardListingList instance) {
    LandingCardListingList_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * The two base-layer writes come first, then the CategoriesBroker at the subclass level.
   */
  private MyListingListFragment injectMyListingListFragment(MyListingListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    MyListingListFragment_MembersInjector.injectMCategoriesBroker(
        instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  /**
   * Sets the user, settings and remote-config fields; NetworkUtil is not requested.
   */
  private NavigationView injectNavigationView(NavigationView instance) {
    NavigationView_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    NavigationView_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    NavigationView_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * The FileRepository and SettingsRepository here are the same instances the brokers use.
   */
  private CacheListings injectCacheListings(CacheListings instance) {
    CacheListings_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    CacheListings_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives only the RemoteConfig.
   */
  private CardSupportPlans injectCardSupportPlans(CardSupportPlans instance) {
    CardSupportPlans_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Gets Analytics along with the user and settings brokers. Its first get() on Analytics can
   * build the whole analytics chain.
   */
  private AnalyticsBuilder injectAnalyticsBuilder(AnalyticsBuilder instance) {
    AnalyticsBuilder_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    AnalyticsBuilder_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    AnalyticsBuilder_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    return instance;
  }

  /**
   * Receives the SettingsRepository as mSharedPrefs.
   */
  private AnalyticsDebugger injectAnalyticsDebugger(AnalyticsDebugger instance) {
    AnalyticsDebugger_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the view's mUserBroker.
   */
  private MyCreditsTypeView injectMyCreditsTypeView(MyCreditsTypeView instance) {
    MyCreditsTypeView_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Sets the shared UserBroker and the SettingsRepository as mSharedPrefs.
   */
  private FavouriteIcon injectFavouriteIcon(FavouriteIcon instance) {
    FavouriteIcon_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    FavouriteIcon_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Writes only the inherited BaseListFragment and BaseListingListFragment fields; no
   * FavouritesListFragment injector is called.
   */
  private FavouritesListFragment injectFavouritesListFragment(FavouritesListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    return instance;
  }

  /**
   * Matches NavigationView's three bindings: UserBroker, SettingsBroker and RemoteConfig.
   */
  private BottomNavigationView injectBottomNavigationView(BottomNavigationView instance) {
    BottomNavigationView_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BottomNavigationView_MembersInjector.injectMSettingsBroker(
        instance, provideSettingsDataBrokerProvider.get());
    BottomNavigationView_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * BaseListFragment's SettingsRepository first, then this fragment's RemoteConfig.
   */
  private EnquiriesListFragment injectEnquiriesListFragment(EnquiriesListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    EnquiriesListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * After the base SettingsRepository, this fragment receives the SettingsBroker, UserBroker and
   * RemoteConfig.
   */
  private ChatListFragment injectChatListFragment(ChatListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    ChatListFragment_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    ChatListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    ChatListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Sets three fields and calls no base-class injector.
   */
  private CreateListingSegmentDetailsFragment injectCreateListingSegmentDetailsFragment(
      CreateListingSegmentDetailsFragment instance) {
    CreateListingSegmentDetailsFragment_MembersInjector.injectMUserBroker(
        instance, provideUserBrokerProvider.get());
    CreateListingSegmentDetailsFragment_MembersInjector.injectMRemoteConfig(
        instance, provideRemoteConfigProvider.get());
    CreateListingSegmentDetailsFragment_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the UserBroker and the SettingsRepository as mSharedPrefs.
   */
  private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
    CheckoutFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    CheckoutFragment_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives the SettingsRepository as mSharedPrefs and nothing else.
   */
  private ExternalClickListener injectExternalClickListener(ExternalClickListener instance) {
    ExternalClickListener_MembersInjector.injectMSharedPrefs(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the same FileRepository instance shared by the brokers and the other loaders.
   */
  private AlertsLoader injectAlertsLoader(AlertsLoader instance) {
    AlertsLoader_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    return instance;
  }

  /**
   * Receives the ListingsBroker, whose first get() also requests the FileRepository and
   * Application if neither exists yet.
   */
  private MyBusinessesLoader injectMyBusinessesLoader(MyBusinessesLoader instance) {
    MyBusinessesLoader_MembersInjector.injectMListingsBroker(
        instance, providesListingsBrokerProvider.get());
    return instance;
  }

  /**
   * Receives the CategoriesBroker, the same instance given to FilterActivity,
   * LanguageSelectActivity and MyListingListFragment.
   */
  private CategoriesLoader injectCategoriesLoader(CategoriesLoader instance) {
    CategoriesLoader_MembersInjector.injectMCategoriesBroker(
        instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before a component can exist. Its private constructor limits
   * creation to DaggerApplicationComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called. build checks it before creating the component.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, rather
     * than failing later in build. Calling it again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Each call creates a new component with its own fresh providers. Calling build twice on one
     * Builder therefore yields two independent graphs over the same module.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule if applicationModule was never set.
      // The constructor below is reached only with a non-null module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
