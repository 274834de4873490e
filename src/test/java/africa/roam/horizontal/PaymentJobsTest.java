/*
 * Exercises the payment screens against the test server, borrowing SellingJobsTest's helpers to
 * create a seller, start activities, tap, select and read dialogs. The checkout web view never
 * renders pages: each test reads the URL the view loaded and fetches that page itself with read.
 * leavePaymentPage feeds the page's return link to the view's WebViewClient so the activity checks
 * the order. Credits are read from the server's credits endpoint. The credits_only setting is
 * switched by reaching into the server's config object by reflection and reloading ConfigPrefs,
 * and it is restored in finally.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static africa.roam.horizontal.SellingJobsTest.app;
import static africa.roam.horizontal.SellingJobsTest.dialogText;
import static africa.roam.horizontal.SellingJobsTest.select;
import static africa.roam.horizontal.SellingJobsTest.seller;
import static africa.roam.horizontal.SellingJobsTest.settle;
import static africa.roam.horizontal.SellingJobsTest.start;
import static africa.roam.horizontal.SellingJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.api.ApiServer;
import stubs.api.PaidOrders;

/** Payment jobs: the checkout web view, credit bundles and orders, with their rules. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

  /**
   * BuyActivity builds the order and loads its payment page. Back from the page, a
   * pending order is not reported as a success; once paid (only by this test), it is.
   */
  @Test
  public void paymentPageResultFollowsTheOrder() throws Exception {
    // The returned mobile number identifies the seller account whose credits are checked below.
    String mobile = seller();
    BuyActivity pending = start(BuyActivity.class, BuyActivity.newIntentCreditBundle(app(), 1));
    String page = shadowOf((WebView) pending.findViewById(R.id.buy_credits_webview)).getLastLoadedUrl();
    // The web view must have loaded the server's payment page, whose path starts with "/pay/".
    assertTrue(page, page.startsWith(HorizontalTestApplication.apiUrl() + "/pay/"));
    // The order behind this page is still unpaid when the page is left. The screen must stay open
    // and show its not-completed message.
    leavePaymentPage(pending, page);
    assertFalse(pending.isFinishing());
    assertTrue(dialogText(), dialogText().contains("Payment has not been completed."));
    // Leaving an unpaid order adds no credits.
    assertEquals(0, credits(mobile));

    BuyActivity paid = start(BuyActivity.class, BuyActivity.newIntentCreditBundle(app(), 1));
    page = shadowOf((WebView) paid.findViewById(R.id.buy_credits_webview)).getLastLoadedUrl();
    // The order id is the last path segment of the page URL, so ".../pay/17" gives 17. Marking
    // that order paid on the server makes the return check succeed.
    PaidOrders.markPaid(HorizontalTestApplication.server(), Long.parseLong(page.substring(page.lastIndexOf('/') + 1)));
    leavePaymentPage(paid, page);
    assertTrue(paid.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
    // Bundle 1 adds 10 credits once its order is paid.
    assertEquals(10, credits(mobile));
  }

  /** The credit bundles are listed; the chosen one goes to the payment screen. */
  @Test
  public void buyCreditBundle() throws Exception {
    seller();
    Activity bundles = start(CreditBundleActivity.class, CreditBundleActivity.getIntent(app()));
    // tap selects the bundle by its shown label.
    tap(bundles, "50 credits for KES 4,000.00");
    bundles.findViewById(R.id.button_purchase_bundle).performClick();
    IntentForResult buy = shadowOf(bundles).getNextStartedActivityForResult();
    // 12 is the request code the bundle screen uses when it starts the payment screen.
    assertEquals(12, buy.requestCode);
    BuyActivity pay = start(BuyActivity.class, buy.intent);
    String page = read(shadowOf((WebView) pay.findViewById(R.id.buy_credits_webview)).getLastLoadedUrl());
    assertTrue(page, page.contains("50 credits"));
    // Returning RESULT_OK with no data is enough for the bundle screen to show its purchase
    // message.
    shadowOf(bundles).receiveResult(buy.intent, Activity.RESULT_OK, null);
    settle(500);
    assertTrue(dialogText(), dialogText().contains("Your credits have been purchased."));
  }

  /** The account's orders are listed with their status. */
  @Test
  public void ordersListed() throws Exception {
    String mobile = seller();
    // Checking out bundle 2 directly creates an order that is never paid, so the orders list must
    // show it as "Pending".
    JobSupport.call("POST", "v2/credit-bundles/checkout", basic(mobile, "secret123"), "{\"id\": 2}");
    Activity orders = start(OrdersListActivity.class, OrdersListActivity.getIntent(app()));
    String shown = JobSupport.shownText(orders.getWindow().getDecorView());
    assertTrue(shown, shown.contains("50 credits") && shown.contains("Pending"));
  }

  /**
   * Rule (CheckoutFragment): a paid upgrade the account's credits do not cover goes to the payment
   * page; with credits_only set, prices show in credits and the account is sent to buy credits.
   */
  @Test
  public void checkoutOutOfCredits() throws Exception {
    String mobile = seller();
    long id = SellingJobsTest.listing(mobile, "Bike without credits");
    Activity upgrade = start(ListingUpgradeActivity.class, ListingUpgradeActivity.getIntent(app(), Long.toString(id)));
    // select picks the "Standard" group and then its "Silver" option on the upgrade screen.
    select(upgrade, "Standard", "Silver");
    upgrade.findViewById(R.id.button_upgrade).performClick();
    settle(2000);
    // The new seller has no credits to cover the Silver upgrade, so the upgrade screen starts the
    // payment screen for a result.
    IntentForResult pay = shadowOf(upgrade).getNextStartedActivityForResult();
    BuyActivity buyActivity = start(BuyActivity.class, pay.intent);
    String page = read(shadowOf((WebView) buyActivity.findViewById(R.id.buy_credits_webview)).getLastLoadedUrl());
    assertTrue(page, page.contains("Silver"));

    // serverConfig returns the live config object, so the property set below changes what the
    // server serves on its next config request.
    JsonObject config = serverConfig();
    config.addProperty("credits_only", true);
    try {
      // Reloading ConfigPrefs makes the app fetch the changed config, so the next screen sees
      // credits_only.
      ConfigPrefs.load(app(), null);
      settle(500);
      Activity creditsOnly = start(ListingUpgradeActivity.class, ListingUpgradeActivity.getIntent(app(), Long.toString(id)));
      select(creditsOnly, "Standard", "Silver");
      // With credits_only set, the Silver price is shown as "5 credits".
      assertNotNull(SellingJobsTest.find(creditsOnly, "5 credits"));
      creditsOnly.findViewById(R.id.button_upgrade).performClick();
      settle(2000);
      // Confirming the dialog sends the account to the credit bundles screen instead of the
      // payment page.
      SellingJobsTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
      IntentForResult buy = shadowOf(creditsOnly).getNextStartedActivityForResult();
      assertEquals(CreditBundleActivity.class.getName(), buy.intent.getComponent().getClassName());
    } finally {
      // Restored in finally so later tests get the default config even if an assertion above
      // fails.
      config.addProperty("credits_only", false);
      ConfigPrefs.load(app(), null);
      settle(500);
    }
  }

  // ---- helpers ---------------------------------------------------------------------------------

  /** Follows the payment page's link back to the site, as the web view would. */
  static void leavePaymentPage(BuyActivity activity, String page) throws Exception {
    // The first single-quoted href in the page's HTML is taken as its return link. The assertion
    // fails if the page has no link.
    Matcher link = Pattern.compile("href='([^']+)'").matcher(read(page));
    assertTrue(link.find());
    WebView webView = activity.findViewById(R.id.buy_credits_webview);
    // Calling the client directly does what following that link in a real web view would do, so
    // the activity runs its order check.
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
    settle(2000);
  }

  /** The stand-in's config object, as its /v2/config serves it (changed here like a server-side setting). */
  static JsonObject serverConfig() throws Exception {
    // Reflection reaches ApiServer's private "store" field and then that object's "config" field.
    // Field.get returns the object held there, so changes made to it are seen by the server.
    Field store = ApiServer.class.getDeclaredField("store");
    store.setAccessible(true);
    Object held = store.get(HorizontalTestApplication.server());
    Field config = held.getClass().getDeclaredField("config");
    config.setAccessible(true);
    return (JsonObject) config.get(held);
  }

  /**
   * Fetches a URL's body as UTF-8 text. Try-with-resources closes the stream even when reading
   * fails.
   */
  static String read(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static int credits(String mobile) throws Exception {
    JSONObject body = JobSupport.call("GET", "v2/user/credits", basic(mobile, "secret123"), null);
    // The count sits at data.credits.credits in the server's reply.
    return body.getJSONObject("data").getJSONObject("credits").getInt("credits");
  }
}
