/*
 * Feeds data maps straight into HorizontalMessagingService.onMessageReceived, as FCM delivery
 * would, and checks either the notifications posted through the shadowed NotificationManager or
 * the values the service stores in SettingsRepository. The @Before method gives each test a
 * freshly created service, its notification shadow and the settings repository. A notification's
 * content PendingIntent is unpacked into its saved intents, and the last of them names the screen
 * it opens. Chat and alert cases first create state on the server through JobSupport.call, then
 * push, settle and idle the main looper.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.ui.activities.MainActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** HorizontalMessagingService's handling of each push type, and its dispatch rules. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

  /**
   * Basic credentials of the other party, used to post replies into the logged-in buyer's threads.
   */
  private static final String SELLER = basic("+254700000100", "secret123");

  private HorizontalMessagingService service;
  private ShadowNotificationManager notifications;
  private SettingsRepository settings;

  @Before
  public void startService() {
    // create() runs the service's onCreate, so it is ready to handle pushes.
    service = Robolectric.buildService(HorizontalMessagingService.class).create().get();
    // The shadow records every notification the service posts. Tests that expect none assert that
    // its size is 0.
    notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    settings = HorizontalApplication.component().settingsRepository();
  }

  /** Each notifying type posts a notification that opens the screen it is about. */
  @Test
  public void notifyingTypesPostTheirNotifications() throws Exception {
    String mobile = JobSupport.logIn();
    push("type", "text", "title", "Welcome", "message", "Find it on Horizontal");
    assertEquals(MainActivity.class.getName(), screen(posted("Welcome")));
    // A url push carries its link, and the notification must open an ACTION_VIEW intent on that
    // exact URL.
    push("type", "url", "title", "Offer", "message", "See the offer", "url", "https://www.classifieds.example/offer");
    Intent url = target(posted("Offer"));
    assertEquals(Intent.ACTION_VIEW, url.getAction());
    assertEquals("https://www.classifieds.example/offer", url.getDataString());
    push("type", "TYPE_CREDITS_DEPLETED", "title", "No credits left", "message", "Buy credits");
    assertEquals(CreditBundleActivity.class.getName(), screen(posted("No credits left")));
    // This push has no title, so its notification is looked up by its text.
    push("type", "TYPE_LISTING_REJECTED", "listing_id", "77", "message", "Photos are missing");
    assertEquals(ListingCreateActivity.class.getName(), screen(postedWithText("Photos are missing")));
    push("type", "TYPE_UPGRADE_LISTING", "title", "Sell faster", "message", "Upgrade it", "listing_id", "1");
    assertEquals(ListingUpgradeActivity.class.getName(), screen(posted("Sell faster")));
    // A second upgrade push, for another listing, opens that listing's upgrade.
    push("type", "TYPE_UPGRADE_LISTING", "title", "Sell it today", "message", "Upgrade it", "listing_id", "2");
    assertEquals("2", target(posted("Sell it today")).getStringExtra(ListingUpgradeActivity.EXTRA_LISTING_ID));

    // A new chat message: the seller's reply is notified and opens its thread, which counts it read.
    String auth = basic(mobile, "secret123");
    // The buyer's first message about listing 1 opens the thread. The id of the second reply is
    // the one pushed below.
    long thread = send(auth, "listing_id", 1, "Is it available?").getLong("chat_thread_id");
    send(SELLER, "thread_id", thread, "Yes");
    long reply = send(SELLER, "thread_id", thread, "Come on Saturday").getLong("id");
    // The count update push sets the unread count directly, to 5 here.
    push("type", "TYPE_USER_CHAT_MESSAGES_COUNT_UPDATE", "messages_count", "5");
    assertEquals(5, settings.getUnreadMessagesCount());
    push("type", "NEW_CHAT_MESSAGE", "thread_id", Long.toString(thread), "id", Long.toString(reply));
    JobSupport.settle(2000);
    // Idling the main looper for a second lets the notification work posted there finish before
    // the notifications are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent chat = target(postedWithText("Come on Saturday"));
    assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
    ChatDetailActivity opened = Robolectric.buildActivity(ChatDetailActivity.class, chat).setup().get();
    JobSupport.settle(2000);
    assertTrue(JobSupport.shownText(opened.getWindow().getDecorView()).contains("Come on Saturday"));
    // Opening the thread reads its two replies, so the count drops from 5 to 3.
    assertEquals(3, settings.getUnreadMessagesCount());

    // Alerts: the update fetches the saved searches, so that the alert's new listings can be notified.
    long alert = JobSupport.call("POST", "v2/saved-searches", auth, new JSONObject().put("title", "Corollas")
        .put("filters", new JSONObject().put("q", "corolla")).toString())
        .getJSONObject("data").getJSONObject("saved_search").getLong("id");
    // ALERTS_UPDATE comes first so the service has fetched the saved search before the ALERTS push
    // names it by id. "[1]" lists listing 1 as the alert's new listing.
    push("type", "ALERTS_UPDATE");
    JobSupport.settle(2000);
    push("type", "ALERTS", "alert_id", Long.toString(alert), "listing_ids", "[1]");
    JobSupport.settle(2000);
    // The alert gets two notifications: one titled with the search's title that opens its
    // listings, and one titled with the listing's title that opens the listing.
    assertEquals(AlertListingsActivity.class.getName(), screen(posted("Corollas")));
    assertEquals(ListingDetailsActivity.class.getName(), screen(posted("Toyota Corolla 2015")));
  }

  /** The types that only update state store what they carry. */
  @Test
  public void stateTypesStoreWhatTheyCarry() throws Exception {
    JobSupport.logIn();
    // The pushed credit count is written onto the stored user.
    push("type", "CREDIT_CHANGED", "credits", "42");
    assertEquals(42, HorizontalApplication.component().userBroker().getUser().getCredits());
    // The count before the push, so the check below only depends on the increment of one.
    int messages = settings.getNewMessageCount();
    push("type", "TYPE_ALERT_MESSAGE", "title", "Notice", "message", "Read this");
    assertEquals(messages + 1, settings.getNewMessageCount());
    assertEquals(MainActivity.class.getName(), screen(posted("Notice")));
    push("type", "TYPE_USER_LISTING_VIEWS_UPDATE", "views", "120", "phone_views", "8");
    assertEquals(120, settings.getListingsViews());
    assertEquals(8, settings.getListingsPhoneViews());
    // In the background, a business update and a password change are left for the next start or resume.
    HorizontalApplication.IS_FOREGROUND = false;
    // The flag is cleared first, so a true value afterwards can only come from this push.
    settings.setShouldUpdateUser(false);
    push("type", "TYPE_MY_BUSINESSES_UPDATE");
    assertTrue(settings.shouldUpdateUser());
    // A password change asks for a logout on resume, once armed (as it is from the start).
    settings.setShouldLogoutOnPasswordChange(false);
    // With the flag cleared, the first push only sets it again. The second push, with the flag
    // already set, asks for a logout on resume.
    push("type", "PASSWORD_UPDATED");
    assertTrue(settings.shouldLogoutOnPasswordChange());
    assertFalse(settings.shouldLogoutOnResume());
    push("type", "PASSWORD_UPDATED");
    assertTrue(settings.shouldLogoutOnResume());
  }

  /**
   * Dispatch rules: an unknown or missing type, a text or url without what it needs, or a listings update (which
   * only reaches the app) posts nothing and does not throw.
   */
  @Test
  public void unknownMissingOrIncompleteTypesPostNothing() {
    // Five pushes in a row, none of which may post. A single size check covers all of them.
    push("type", "TYPE_MY_LISTINGS_UPDATE");
    push("type", "SOMETHING_NEW", "title", "Unknown", "message", "Unknown type");
    push("title", "Untyped", "message", "No type");
    push("type", "text", "message", "No title");
    push("type", "url", "title", "No link", "message", "No url");
    assertEquals(0, notifications.size());
  }

  /** Rule: a chat message for the thread open on screen is added there, and its notification is held back. */
  @Test
  public void chatMessageForTheOpenThreadIsShownNotNotified() throws Exception {
    String mobile = JobSupport.logIn();
    long thread = send(basic(mobile, "secret123"), "listing_id", 1, "Still for sale?").getLong("chat_thread_id");
    // The last argument opens the chat on the existing thread, so the pushed reply belongs to the
    // thread on screen.
    ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity
        .getChatDetailActivityIntentFromListing(Robolectric.buildActivity(Activity.class).get(), 1, 1,
            "Toyota Corolla 2015", "Example Motors", thread)).setup().get();
    JobSupport.settle(2000);
    long reply = send(SELLER, "thread_id", thread, "It is").getLong("id");
    push("type", "NEW_CHAT_MESSAGE", "thread_id", Long.toString(thread), "id", Long.toString(reply));
    JobSupport.settle(2000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(JobSupport.shownText(chat.getWindow().getDecorView()).contains("It is"));
    // The reply shows in the open chat, and no notification is posted for it.
    assertEquals(0, notifications.size());
  }

  /**
   * Arguments are read as alternating key and value, so there must be an even number of them:
   * push("type", "text") gives {type=text}.
   */
  private void push(String... pairs) {
    Map<String, String> data = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      data.put(pairs[i], pairs[i + 1]);
    }
    // The message carries only a data payload, so the service decides everything from the map.
    service.onMessageReceived(new RemoteMessage.Builder("horizontal@fcm.googleapis.com").setData(data).build());
  }

  /**
   * Returns the first notification whose EXTRA_TITLE equals the title. String.valueOf turns an
   * absent title into "null", which never matches a real title.
   */
  private Notification posted(String title) {
    for (Notification notification : notifications.getAllNotifications()) {
      if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
        return notification;
      }
    }
    throw new AssertionError("No notification titled " + title);
  }

  /**
   * Like posted, but matched on EXTRA_TEXT. It finds notifications whose push carried no title.
   */
  private Notification postedWithText(String text) {
    for (Notification notification : notifications.getAllNotifications()) {
      if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
        return notification;
      }
    }
    throw new AssertionError("No notification reading " + text);
  }

  /** One chat message sent to the stand-in, about a listing or in a thread. */
  private static JSONObject send(String auth, String key, long id, String message) throws Exception {
    // The key is "listing_id" to open a thread or "thread_id" to reply in one. The created message
    // is taken from data.chat_message.
    return JobSupport.call("POST", "v2/chat/messages", auth, new JSONObject().put(key, id).put("message", message)
        .toString()).getJSONObject("data").getJSONObject("chat_message");
  }

  /**
   * Only for intents with an explicit component. The url case reads target instead, since its
   * intent names an action and data.
   */
  private static String screen(Notification notification) {
    return target(notification).getComponent().getClassName();
  }

  /** The screen the notification opens: the last of the intents it starts. */
  private static Intent target(Notification notification) {
    // A PendingIntent built from several intents keeps them in order, and the last one is the
    // activity shown on top.
    Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
    return intents[intents.length - 1];
  }
}
