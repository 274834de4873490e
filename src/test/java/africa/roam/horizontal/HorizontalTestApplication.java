package africa.roam.horizontal;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import stubs.api.ApiServer;

/**
 * The app as the tests start it: before its own start, it is pointed through its base_api_url
 * setting at the REST server stand-in (the one -Dapi.url names, else one started in this process),
 * and Firebase, Facebook and WorkManager are set up as their start providers would do on a device.
 */
public class HorizontalTestApplication extends HorizontalApplication {

  private static ApiServer server;

  public static synchronized ApiServer server() {
    if (server == null) {
      try {
        server = ApiServer.start(0);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return server;
  }

  static String apiUrl() {
    String url = System.getProperty("api.url");
    return url != null ? url : "http://127.0.0.1:" + server().port();
  }

  @Override
  public void onCreate() {
    try {
      Field prefs = SharedPrefsRepository.class.getDeclaredField("prefs");
      prefs.setAccessible(true);
      ((SharedPreferences) prefs.get(new SharedPrefsRepository(this))).edit()
          .putString(SharedPrefsRepository.API_BASE_URL, apiUrl()).commit();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    FirebaseApp.initializeApp(this);
    FacebookSdk.sdkInitialize(this);
    // WorkManager's own start provider, for this test's app: workers run at once, on one thread.
    Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    super.onCreate();
  }
}
