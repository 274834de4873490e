/*
 * Starts the app through SplashActivity with chosen remote config values and checks which screen
 * or dialog each start leads to. launch builds the splash screen and settles, and nextStarted then
 * gives the activity it opened. remoteConfig captures the app's own defaults into appDefaults
 * once, lays the test values over a copy of them and stores the result as Firebase defaults.
 * restoreRemoteConfig puts the captured defaults back after each test and clears the two static
 * HorizontalApplication flags. click finds a shown TextView by its exact text and taps it.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.ui.activities.IntroActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.SplashAppDisabledActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's way to the home page (server config, intro once), and the remote
 * config checks that stop it: an unsupported version, a disabled app, a newer live version.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

  /** The app's own remote config defaults, put back after a test changed them. */
  private Map<String, Object> appDefaults;

  /**
   * Runs after every test so that changed remote config values and outdated flags do not carry
   * into the next test; when appDefaults was never captured, there is nothing to restore.
   */
  @After
  public void restoreRemoteConfig() {
    if (appDefaults != null) {
      await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(appDefaults));
    }
    // These are static fields, so building new activities does not reset them; they are cleared
    // here.
    HorizontalApplication.IS_OUTDATED = false;
    HorizontalApplication.SHOW_OUTDATED_DIALOG = false;
  }

  @Test
  public void launcherShowsIntroOnceThenHome() {
    // On a first launch the splash screen goes to the intro and finishes itself.
    Activity splash = launch(new Intent(Intent.ACTION_MAIN));
    Intent intro = nextStarted();
    assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    IntroActivity introScreen = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
    assertTrue(JobSupport.shownText(decor(introScreen)).contains("Buy and sell anything in Kenya."));
    // click returns true only when a shown TextView with the text SKIP took the click.
    assertTrue(click(decor(introScreen), "SKIP"));
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    assertTrue(introScreen.isFinishing());

    // The next start skips the intro.
    launch(new Intent(Intent.ACTION_MAIN));
    // With the intro already seen, the second launch goes straight to MainActivity.
    Intent home = nextStarted();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
    // 3 s of settling lets the home page load its sections before its text is read.
    JobSupport.settle(3000);
    assertTrue(JobSupport.shownText(decor(main)).contains("Featured ads"));
    // Each screen shown is a screen view on the debugger's path.
    String path = HorizontalApplication.component().settingsRepository().getUserPath();
    assertTrue(path, path.contains("screen_view : SplashActivity") && path.contains("screen_view : MainActivity"));
  }

  @Test
  public void unsupportedVersionGetsOnlyTheUpdateDialog() throws Exception {
    int version = versionCode();
    // With lowest_supported_version one above the installed versionCode (for example installed 5
    // and lowest 6), the app counts as unsupported.
    remoteConfig("lowest_supported_version", version + 1);
    Activity splash = launch(new Intent(Intent.ACTION_MAIN));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The update dialog cannot be cancelled, and no next activity is started while it shows.
    assertFalse(shadowOf(dialog).isCancelable());
    assertNull(shadowOf(splash).getNextStartedActivity());

    // The positive button opens the store page for this package through a market URI and finishes
    // the splash screen.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JobSupport.settle(100);
    assertEquals("market://details?id=" + splash.getPackageName(), nextStarted().getDataString());
    assertTrue(splash.isFinishing());

    // The lowest supported version itself still passes.
    remoteConfig("lowest_supported_version", version);
    launch(new Intent(Intent.ACTION_MAIN));
    // This checks only that some next activity was started.
    assertNotNull(nextStarted());
  }

  @Test
  public void disabledAppShowsOnlyTheDisabledScreen() throws Exception {
    // All values are set together, so the app is disabled and also below the lowest supported
    // version; the disabled screen must win.
    Map<String, Object> values = new HashMap<>();
    values.put("is_app_disabled", true);
    values.put("lowest_supported_version", versionCode() + 1);
    values.put("disabled_app_text", "We have moved to a new app.");
    values.put("disabled_app_button_text", "Get the new app");
    values.put("disabled_app_link", "https://www.classifieds.example/app");
    remoteConfig(values);

    launch(new Intent(Intent.ACTION_MAIN));
    Intent disabled = nextStarted();
    assertEquals(SplashAppDisabledActivity.class.getName(), disabled.getComponent().getClassName());
    // Only one activity is started, so a second nextStarted returns null.
    assertNull(nextStarted());
    // A disabled app is not offered an update.
    assertNull(ShadowDialog.getLatestDialog());

    Activity screen = Robolectric.buildActivity(SplashAppDisabledActivity.class, disabled).setup().get();
    String shown = JobSupport.shownText(decor(screen));
    assertTrue(shown, shown.contains("We have moved to a new app."));
    // The button shows the configured text and opens the configured link with ACTION_VIEW.
    assertTrue(click(decor(screen), "Get the new app"));
    Intent linkOut = nextStarted();
    assertEquals(Intent.ACTION_VIEW, linkOut.getAction());
    assertEquals("https://www.classifieds.example/app", linkOut.getDataString());
  }

  @Test
  public void newerLiveVersionOffersTheUpgradeOnce() throws Exception {
    // current_live_version one above the installed versionCode marks a newer version as live.
    remoteConfig("current_live_version", versionCode() + 1);
    // There are two starts: the first must show the Update available dialog and the second must
    // not.
    for (int start = 0; start < 2; start++) {
      launch(new Intent(Intent.ACTION_MAIN));
      Intent next = nextStarted();
      // If this start reached the intro, the home page intent is made directly so that both starts
      // end on MainActivity.
      if (next.getComponent().getClassName().equals(IntroActivity.class.getName())) {
        next = MainActivity.getIntent(RuntimeEnvironment.getApplication());
      }
      MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
      // getLatestDialog can return an earlier dialog, so it counts only while showing and when its
      // text has Update available.
      android.app.Dialog dialog = ShadowDialog.getLatestDialog();
      boolean upgradeShown = dialog != null && dialog.isShowing()
          && JobSupport.shownText(dialog.getWindow().getDecorView()).contains("Update available");
      assertEquals("start " + start, start == 0, upgradeShown);
      if (dialog != null) {
        // Dismissing the dialog and finishing the home page leaves nothing showing for the second
        // start to pick up.
        dialog.dismiss();
      }
      main.finish();
    }
    // The newer live version also sets the static IS_OUTDATED flag, which restoreRemoteConfig
    // resets.
    assertTrue(HorizontalApplication.IS_OUTDATED);
  }

  private static Activity launch(Intent intent) {
    // Runs the splash screen through its full setup, then settles 1.5 s so its remote config
    // checks and routing have run.
    Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    JobSupport.settle(1500);
    return splash;
  }

  private static View decor(Activity activity) {
    return activity.getWindow().getDecorView();
  }

  private static int versionCode() throws Exception {
    android.content.Context app = RuntimeEnvironment.getApplication();
    // The installed versionCode as the package manager reports it; the tests set remote config
    // versions relative to it.
    return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
  }

  /** Taps the shown view with the given text. */
  static boolean click(View view, String text) {
    // contentEquals compares the text exactly, so SKIP does not match Skip. performClick's result,
    // true when a click listener ran, is passed back.
    if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view.performClick();
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        // The first match in depth-first order is clicked, and the search stops there.
        if (click(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  private void remoteConfig(String key, Object value) {
    Map<String, Object> values = new HashMap<>();
    values.put(key, value);
    remoteConfig(values);
  }

  /**
   * Gives remote config the values as its defaults would: Firebase's defaults store is emptied,
   * the app's RemoteConfig is made (it stores the app's defaults), and the values are laid over
   * those.
   */
  private void remoteConfig(Map<String, Object> values) {
    FirebaseRemoteConfig firebase = FirebaseRemoteConfig.getInstance();
    // The app's defaults are captured once per test instance; later calls in the same test reuse
    // appDefaults.
    if (appDefaults == null) {
      // Emptying the defaults first means a zero paging_index shows that the app's defaults are
      // not stored yet.
      await(firebase.setDefaultsAsync(new HashMap<>()));
      HorizontalApplication.component().inject(new SplashAppDisabledActivity());
      // Polls up to 250 times, 20 ms apart, until paging_index turns non-zero.
      for (int i = 0; i < 250 && firebase.getLong("paging_index") == 0; i++) {
        JobSupport.settle(20);
      }
      // The app's default paging_index is 10, so any other value means the capture did not see the
      // app's defaults.
      assertEquals("the app's remote config defaults", 10, firebase.getLong("paging_index"));
      appDefaults = new HashMap<>();
      // Values are copied as strings, so every captured default is restored as a string.
      firebase.getAll().forEach((key, value) -> appDefaults.put(key, value.asString()));
    }
    // A fresh copy keeps appDefaults unchanged, so each call starts from the app's own values and
    // the given keys replace them.
    Map<String, Object> defaults = new HashMap<>(appDefaults);
    defaults.putAll(values);
    await(firebase.setDefaultsAsync(defaults));
  }

  private static void await(Task<?> task) {
    // Waits up to 250 settles of 20 ms, about 5 s; a task still running after that fails the
    // assertion like a failed one.
    for (int i = 0; i < 250 && !task.isComplete(); i++) {
      JobSupport.settle(20);
    }
    assertTrue("remote config defaults stored", task.isSuccessful());
  }
}
