package africa.roam.horizontal;

import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.ui.activities.SplashActivity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app starts as Android starts it (the Application, then the launcher
 * activity) against the REST server stand-in, and each screen it opens is printed with its
 * visible text, up to the main screen. Not part of the test suite; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {

  @Test
  public void start() throws Exception {
    System.out.println("API: " + HorizontalTestApplication.apiUrl());
    Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    Class<? extends Activity> type = SplashActivity.class;
    for (int screens = 0; screens < 6 && type != null; screens++) {
      Activity activity = Robolectric.buildActivity(type, next).setup().get();
      JobSupport.settle(4000);
      System.out.println("== " + activity.getClass().getName());
      System.out.print(JobSupport.shownText(activity.getWindow().getDecorView()).replaceAll("(?m)^", "  "));
      next = shadowOf(activity).getNextStartedActivity();
      if (next == null && JobSupport.find(activity.getWindow().getDecorView(), "SKIP") != null) {
        JobSupport.click(activity.getWindow().getDecorView(), "SKIP");
        JobSupport.settle(1000);
        next = shadowOf(activity).getNextStartedActivity();
      }
      if (next == null || next.getComponent() == null) {
        break;
      }
      type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    }
  }
}
