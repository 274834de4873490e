package africa.roam.horizontal.network;

import android.app.Application;

import javax.inject.Singleton;

/**
 * One instance for the app, provided by ApplicationModule and injected into every BaseActivity.
 */
@Singleton
public class NetworkUtil {

    private Application application;

    public NetworkUtil(Application application) {
        this.application = application;
    }
}
