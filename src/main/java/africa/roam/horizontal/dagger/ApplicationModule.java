/*
 * Dagger module that builds the app's shared services from the Application passed to its
 * constructor. Most providers are @Singleton, so the component creates each once and reuses it;
 * Firebase Database is the only unscoped one. Abstract broker, repository and config types are
 * bound to concrete classes in the horizontal subpackages. Analytics is assembled from the
 * Firebase and Google providers, and the Google provider in turn needs the Tracker built here.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import dagger.Provides;

import javax.inject.Singleton;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;
import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

/**
 * Provides the module wide dependency
 */
@dagger.Module
public class ApplicationModule
{
    /**
     * Kept for the life of the module and returned as the Application binding that most other
     * providers depend on.
     */
    Application application;

//=============================================================================
// DEPENDENCIES
//=============================================================================

    public ApplicationModule(Application application)
    {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application providesApplication()
    {
        return application;
    }

    @Provides
    @Singleton
    public Analytics provideAnalytics(GoogleAnalyticsProvider googleAnalyticsProvider, FirebaseAnalyticsProvider firebaseAnalyticsProvider)
    {
        // Firebase is added before Google, which sets the order in which the builder receives its
        // providers.
        Analytics.Builder builder = new Analytics.Builder();
        builder.addProvider(firebaseAnalyticsProvider);
        builder.addProvider(googleAnalyticsProvider);

        Analytics analytics = builder.create();
        // Development mode is turned off while debug output is turned on.
        analytics.setDevelopmentMode(false);
        analytics.setDebug(true);

        return analytics;
    }

    @Provides
    @Singleton
    public CategoriesBroker provideCategoriesBroker(FileRepository fileRepository)
    {
        return new africa.roam.horizontal.brokers.horizontal.CategoriesBroker(fileRepository);
    }

    @Provides
    @Singleton
    public FileRepository provideFileRespository(Application application)
    {
        return new africa.roam.horizontal.repositories.horizontal.FileRepository(application);
    }

    @Provides
    @Singleton
    public FirebaseAnalyticsProvider provideFirebaseAnalyticsProvider(Application application)
    {
        return new FirebaseAnalyticsProvider(application);
    }

    @Provides
    @Singleton
    public FirebaseAuth provideFirebaseAuth()
    {
        return FirebaseAuth.getInstance();
    }

    /**
     * Has no scope, so Dagger calls this method again for every request instead of caching the
     * result.
     */
    @Provides
    public FirebaseDatabase provideFirebaseDatabase()
    {
        return FirebaseDatabase.getInstance();
    }

    @Provides
    @Singleton
    public GoogleAnalyticsProvider provideGoogleAnalyticsProvider(Tracker tracker)
    {
        return new GoogleAnalyticsProvider(tracker);
    }

    @Provides
    @Singleton
    public NetworkUtil provideNetworkUtil(Application application)
    {
        return new NetworkUtil(application);
    }

    @Provides
    @Singleton
    public RemoteConfig provideRemoteConfig()
    {
        // The concrete config's constructor injects itself through the application component, so
        // the component must be reachable when this is first requested.
        return new africa.roam.horizontal.config.horizontal.RemoteConfig();
    }
    @Provides
    @Singleton
    public SettingsBroker provideSettingsDataBroker(SettingsRepository settingsRepository)
    {
        return new africa.roam.horizontal.brokers.horizontal.SettingsBroker(settingsRepository);
    }

    @Provides
    @Singleton
    public SettingsRepository provideSettingsRepository(Application application)
    {
        // SettingsRepository and SharedPrefsRepository each have their own singleton binding, so
        // two separate SharedPrefsRepository objects exist over the same application.
        return new SharedPrefsRepository(application);
    }

    @Provides
    @Singleton
    public SharedPrefsRepository provideSharedPrefsRepository(Application application)
    {
        return new SharedPrefsRepository(application);
    }

    @Provides
    @Singleton
    public Tracker provideTracker(Application application)
    {
        // The tracker is configured from the global_tracker XML resource before its settings are
        // adjusted in code.
        Tracker tracker = GoogleAnalytics.getInstance(application).newTracker(R.xml.global_tracker);
        // Sends every hit (100 percent sampling); automatic activity tracking is off, so screen
        // views are sent only when code reports them, while advertising ID collection and
        // exception reporting are on.
        tracker.setSampleRate(100.0);
        tracker.enableAutoActivityTracking(false);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);

        return tracker;
    }

    @Provides
    @Singleton
    public UserBroker provideUserBroker(Application application, FileRepository fileRepository, SettingsRepository settingsRepository)
    {
        // The user broker receives both the file repository and the settings repository, which are
        // themselves singletons here.
        return new africa.roam.horizontal.brokers.horizontal.UserBroker(application, fileRepository, settingsRepository);
    }

    @Provides
    @Singleton
    public ListingsBroker providesListingsBroker(FileRepository fileRepository)
    {
        return new africa.roam.horizontal.brokers.horizontal.ListingsBroker(fileRepository);
    }
}
