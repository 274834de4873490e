/*
 * Dagger component that ties ApplicationModule to the classes that need its objects. Each inject
 * method fills the @Inject fields of the argument it receives, taking values from the module's
 * provider methods; objects bound with @Singleton are created once per component and shared by
 * every class injected here. The two methods at the end hand out the settings repository and user
 * broker directly to code that cannot receive field injection. A class only gets its fields filled
 * when it calls the matching inject method, usually on the component returned by
 * HorizontalApplication.component().
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.loaders.AlertsLoader;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.BaseActivity;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.DataModeActivity;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.IntroActivity;
import africa.roam.horizontal.ui.activities.LanguageSelectActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.SplashAppDisabledActivity;
import africa.roam.horizontal.ui.fragments.AlertsListFragment;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.ui.fragments.ChatListFragment;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment;
import africa.roam.horizontal.ui.fragments.FavouritesListFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.horizontal.ui.fragments.OrdersListFragment;
import africa.roam.horizontal.ui.fragments.TheatreListFragment;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.ui.views.BaseForm;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.CardSupportPlans;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.ui.views.FavouriteIcon;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.MyCreditsTypeView;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.utils.CacheListings;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component (Java interface) between the Module and the Modules consumers
 * - similar to a Bridge pattern
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent
{
    //APP
    void inject(HorizontalApplication application);

    //ANALYTICS
    void inject(AnalyticsBuilder analyticsBuilder);
    /**
     * Overloads are chosen by the argument's static type at the call site, so a class must pass
     * itself as its exact declared type to have its own fields filled.
     */
    void inject(AnalyticsDebugger analyticsDebugger);


    //INJECT
    void inject(CacheListings cacheItem);

    //CONFIG
    void inject(RemoteConfig remoteConfig);

    //BROKERS
    void inject(InjectWrapperUserBroker user);

    //LOADERS
    void inject(AlertsLoader alertsLoader);
    /**
     * Loaders are injected like UI classes, so each one must call inject on itself before using
     * its fields.
     */
    void inject(CategoriesLoader categoriesLoader);
    void inject(MyBusinessesLoader myBusinessesLoader);

    //MESSAGING SERVICE
    void inject(HorizontalMessagingService horizontalMessagingService);

    //ACTIVITIES
    void inject(AlertsListActivity alertsListActivity);
    void inject(BaseActivity baseActivity);
    void inject(BusinessDetailsActivity businessDetailsActivity);
    void inject(BuyActivity activity);
    void inject(CategorySelectActivity activity);
    void inject(ChatDetailActivity chatDetailActivity);
    void inject(ChatFileUploadActivity chatFileUploadActivity);
    void inject(ContactUsActivity contactUsActivity);
    void inject(CreditBundleActivity creditBundleActivity);
    void inject(DataModeActivity dataModeActivity);
    void inject(FilterActivity filterActivity);
    void inject(ForgotPasswordActivity passwordActivity);
    void inject(IntroActivity IntroActivity);
    void inject(LanguageSelectActivity languageSelectActivity);
    void inject(ListingCreateActivity listingCreateActivity);
    void inject(ListingDetailsActivity listingDetailsActivity);
    void inject(LoginActivity loginActivity);
    /**
     * Each activity listed has its own overload so fields it declares beyond BaseActivity are also
     * injected.
     */
    void inject(MainActivity mainActivity);
    void inject(MessagesActivity messagesActivity);
    void inject(MobileVerificationActivity mobileVerificationActivity);
    void inject(MyAccountActivity myAccountActivity);
    void inject(MyBusinessesActivity myBusinessesActivity);
    void inject(MyListingsActivity myListingsActivity);
    void inject(OrdersListActivity orderssActivity);
    void inject(RegisterActivity registerActivity);
    /**
     * The splash and app-disabled screens get injected fields too, so they can read remote config
     * before the rest of the app starts.
     */
    void inject(SplashActivity splashActivity);
    void inject(SplashAppDisabledActivity splashAppDisabledActivity);

    //FRAGMENTS
    void inject(AlertsListFragment alertsListFragment);
    /**
     * Fragments are not created by Dagger, so each must call its overload itself, typically once
     * it is attached.
     */
    void inject(BusinessDetailsFragment businessDetailsFragment);
    void inject(BusinessesFragment businessesFragment);
    void inject(ChatListFragment chatListFragment);
    void inject(CheckoutFragment checkoutFragment);
    void inject(CreateListingSegmentDetailsFragment listingDetailsSegmentFragment);
    void inject(EnquiriesListFragment enquiriesListFragment);
    void inject(FavouritesListFragment favouritesListFragment);
    /**
     * The landing screen is injected separately from the landing cards it shows;
     * LandingCardListingList has its own overload below.
     */
    void inject(LandingFragment landingFragment);
    void inject(ListingListFragment listingListFragment);
    void inject(MyListingListFragment myListingListFragment);
    void inject(OrdersListFragment ordersListFragment);
    void inject(TheatreListFragment theatreListFragment);

    //VIEWS
    void inject(ExternalClickListener listener);
    /**
     * Views and listeners are built by layouts or by hand, so they inject themselves through these
     * overloads.
     */
    void inject(LandingCardListingList landingCardListingList);
    /**
     * As with BaseActivity, only fields declared in BaseForm and above are filled; a subclass form
     * with its own fields needs an overload of its own.
     */
    void inject(BaseForm baseForm);
    void inject(BottomNavigationView bottomNavigationView);
    void inject(CardSupportPlans cardSupportPlans);
    void inject(FabContact fabContact);
    void inject(FavouriteIcon favouriteIcon);
    void inject(ListingView listingView);
    void inject(MyCreditsTypeView myCreditsTypeView);
    void inject(NavigationView navigationView);


    //REPOSITORIES
    SettingsRepository settingsRepository();

    //BROKERS
    UserBroker userBroker();
}
