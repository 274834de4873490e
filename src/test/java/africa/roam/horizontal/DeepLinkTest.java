/*
 * Robolectric tests that start SplashActivity with an ACTION_VIEW link and read the screens it
 * starts from the application's started-activity queue. Each one pops the target screen first and
 * MainActivity after it, so home was started first, beneath the target. Targets that need content,
 * such as listing details and search results, are then built from the captured intent and settled
 * to check what the server returned.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Deep links, part of the start: a link opened in the app is a screen the server
 * config names by path, or else whatever the server resolves it to (a listing or a search),
 * always above the home page; a link neither knows opens the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

  /**
   * This host prefix begins every link the tests open. Routing depends on the path and query after
   * it.
   */
  private static final String WEB = "https://www.classifieds.example";

  @Test
  public void configPathOpensItsScreenAboveHome() {
    Activity splash = open(WEB + "/user/messages");
    assertEquals(MessagesActivity.class.getName(), nextStarted().getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    // The splash screen finishes itself after routing the link.
    assertTrue(splash.isFinishing());
  }

  @Test
  public void serverResolvesListingLinksAndUnknownLinksGoHome() {
    // The tracking query parameter must not stop the server from resolving the listing link.
    open(WEB + "/listings/1-toyota-corolla-2015?utm_source=newsletter");
    Intent listing = nextStarted();
    assertEquals(ListingDetailsActivity.class.getName(), listing.getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    // The details screen is built from the captured intent to check that it loads the seed ad's
    // description.
    Activity details = Robolectric.buildActivity(ListingDetailsActivity.class, listing).setup().get();
    JobSupport.settle(2000);
    String shown = JobSupport.shownText(details.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Clean, one owner, full service history."));

    open(WEB + "/no-such-page");
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    // An unknown link starts only MainActivity, and nothing else is left in the queue.
    assertNull(nextStarted());
  }

  @Test
  public void searchLinkShowsListingsWithItsFilters() {
    // The link's percent-encoded brackets decode to price[min]=900000 and price[max]=1000000.
    open(WEB + "/search?price%5Bmin%5D=900000&price%5Bmax%5D=1000000");
    Intent search = nextStarted();
    assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, search).setup().get();
    JobSupport.settle(3000);
    String shown = JobSupport.shownText(main.getWindow().getDecorView());
    // Only seed ads priced inside that range are shown.
    assertTrue(shown, shown.contains("Nissan X-Trail 2012"));
    assertFalse(shown, shown.contains("Toyota Corolla 2015"));
  }

  private static Activity open(String link) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    // The link becomes the splash screen's launch intent, and settle gives the server time to
    // resolve it.
    Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    JobSupport.settle(2500);
    return splash;
  }
}
