/*
 * Drives the app's messaging screens under Robolectric and checks each outcome both on screen and
 * on the API server reached through JobSupport.call. Each test logs in, builds activities with
 * Robolectric, acts through views, menu items and dialogs, then waits with JobSupport.settle so
 * background requests and main-looper work finish before it asserts. Results between screens are
 * handed over by hand with receiveResult, because each screen is built on its own. The private
 * helpers find a RecyclerView row by its shown text, read the latest dialog's message, and gather
 * all shown text after idling the main looper.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.ui.activities.AlertEditActivity;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.BusinessDirectoryActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.EnquiryDetailActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.ui.views.TextInputChatMessage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import za.co.lorrono.library.core.file.FilePicker;

/** Chat, the messages inbox, received enquiries and alerts. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {

  /**
   * Basic credentials of the other party in these tests: they post replies into the buyer's
   * threads and list the enquiries that account received. The enquiry test logs in with the same
   * number.
   */
  private static final String SELLER = basic("+254700000100", "secret123");

  /**
   * A message typed in a listing's chat is shown, held by the stand-in and its thread returned; files picked
   * for the chat come back from the upload screen with their captions and are sent.
   */
  @Test
  public void chatWithSellerSendsTextAndFiles() throws Exception {
    // logIn returns the logged-in account's mobile number, which is reused below to build
    // credentials for direct server calls.
    String mobile = JobSupport.logIn();
    // The bare activity only supplies the Context the intent builder needs. The final 0 sits where
    // PushNotificationsTest passes an existing thread id, so this chat starts with no thread.
    Activity listing = Robolectric.buildActivity(Activity.class).setup().get();
    Intent intent = ChatDetailActivity.getChatDetailActivityIntentFromListing(listing, 1, 1, "Toyota Corolla 2015",
        "Example Motors", 0);
    ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
    TextInputChatMessage input = chat.findViewById(R.id.input_chat_message);
    // Sending with an empty input must show the "Please enter a message." dialog instead of
    // sending. dialogMessage also asserts that the dialog is still showing.
    input.findViewById(R.id.image_send).performClick();
    assertEquals("Please enter a message.", dialogMessage());
    input.setText("Is it still available?");
    input.findViewById(R.id.image_send).performClick();
    // Gives the send request time to reach the server and the screen time to show the message
    // before its text is read.
    JobSupport.settle(3000);

    assertTrue(shown(chat).contains("Is it still available?"));
    // The chat reports the thread its first message created as the "thread_id" extra of its
    // result. The -1 default would mean the extra is absent, and the GET below would then find no
    // such thread.
    long threadId = shadowOf(chat).getResultIntent().getLongExtra("thread_id", -1);
    JSONArray held = JobSupport.call("GET", "v2/chat/messages/" + threadId, basic(mobile, "secret123"), null)
        .getJSONObject("data").getJSONArray("chat_messages");
    // Index 0 is the first, and so far the only, message in the thread.
    assertEquals("Is it still available?", held.getJSONObject(0).getString("message"));

    ArrayList<Uri> files = new ArrayList<>();
    for (String name : new String[] {"logbook.pdf", "receipt.pdf"}) {
      File file = new File(chat.getFilesDir(), name);
      Files.write(file.toPath(), ("%PDF " + name).getBytes(StandardCharsets.UTF_8));
      files.add(Uri.fromFile(file));
    }
    Intent pick = ChatFileUploadActivity.getIntent(chat, files, FilePicker.Type.FILE);
    ChatFileUploadActivity upload = Robolectric.buildActivity(ChatFileUploadActivity.class, pick).setup().get();
    TextInputChatMessage caption = null;
    // The upload screen holds one fragment per file. Each fragment gets a caption built from its
    // "file_name" argument, e.g. "About logbook.pdf", so each caption can later be matched to its
    // attachment.
    for (Fragment page : upload.getSupportFragmentManager().getFragments()) {
      caption = page.getView().findViewById(R.id.input_chat_message);
      caption.setText("About " + page.getArguments().getString("file_name"));
    }
    // Only the last page's send button is clicked. The assertions below expect that one click to
    // finish the screen with both files' messages in its result.
    caption.findViewById(R.id.image_send).performClick();
    assertTrue(upload.isFinishing());
    Intent result = shadowOf(upload).getResultIntent();
    ArrayList<ChatMessage> messages = result.getParcelableArrayListExtra(ChatFileUploadActivity.EXTRA_MESSAGES);
    assertEquals(2, messages.size());
    // Starting the pick intent with request code 36 records it, so receiveResult can pair it with
    // the chat's pending request. The chat then sends the returned messages.
    chat.startActivityForResult(pick, 36);
    shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, result);
    JobSupport.settle(4000);
    held = JobSupport.call("GET", "v2/chat/messages/" + threadId, basic(mobile, "secret123"), null)
        .getJSONObject("data").getJSONArray("chat_messages");
    // Three messages: the first text message plus one per file.
    assertEquals(3, held.length());
    StringBuilder sent = new StringBuilder();
    // Indexes 1 and 2 are the two file messages. Each is appended as "caption:file_name ", so the
    // check passes whichever order the server stored them in.
    for (int i = 1; i < 3; i++) {
      JSONObject m = held.getJSONObject(i);
      sent.append(m.getString("message")).append(':').append(m.getJSONObject("attachment").getString("file_name"))
          .append(' ');
    }
    assertTrue(sent.toString(), sent.toString().contains("About logbook.pdf:logbook.pdf")
        && sent.toString().contains("About receipt.pdf:receipt.pdf"));

    // A sent file that no installed app can open: tapping it leaves the chat on screen.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    // With activity checking on, starting an intent that no activity matches throws
    // ActivityNotFoundException. This click therefore checks that the chat handles that case and
    // stays open.
    row(chat, "logbook.pdf").performClick();
    assertFalse(chat.isFinishing());
  }

  /** Rule: a file chosen while the chat screen was recreated (e.g. turned) goes on to the upload screen. */
  @Test
  public void fileChosenAfterChatRecreatedGoesToUpload() throws Exception {
    JobSupport.logIn();
    // Storage permissions are granted first so that the attach action starts the file chooser
    // without a permission prompt. The test reads that chooser as the next activity started for a
    // result.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Intent intent = ChatDetailActivity.getChatDetailActivityIntentFromListing(
        Robolectric.buildActivity(Activity.class).setup().get(), 1, 1, "Toyota Corolla 2015", "Example Motors", 0);
    ActivityController<ChatDetailActivity> chat = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup();
    shadowOf(chat.get()).clickMenuItem(R.id.action_attach);
    // The chooser intent is kept from the first instance, so its result can be delivered to the
    // rebuilt activity as the answer to that earlier request.
    Intent chooser = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
    // recreate destroys and rebuilds the activity. The pending pick must therefore survive through
    // saved state for the upload screen to open afterwards.
    chat.recreate();
    File file = new File(chat.get().getFilesDir(), "logbook.pdf");
    Files.write(file.toPath(), "%PDF logbook".getBytes(StandardCharsets.UTF_8));
    // The result carries the picked file's Uri as its data, as a chooser returns it.
    shadowOf(chat.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    JobSupport.settle(3000);
    Intent upload = shadowOf(chat.get()).getNextStartedActivity();
    assertNotNull(upload);
    assertEquals(ChatFileUploadActivity.class.getName(), upload.getComponent().getClassName());
  }

  /**
   * The inbox, and the rule of the unread badges: the inbox lists the user's threads with their last message; unread
   * replies show on the thread's counter and the drawer's messages badge until the thread is read.
   */
  @Test
  public void inboxListsThreadsWithUnreadBadges() throws Exception {
    String mobile = JobSupport.logIn();
    // The buyer's first message about listing 1 opens a thread. The thread id is read from the
    // created message's chat_thread_id.
    long thread = JobSupport.call("POST", "v2/chat/messages", basic(mobile, "secret123"), new JSONObject()
        .put("listing_id", 1).put("message", "Last price?").toString())
        .getJSONObject("data").getJSONObject("chat_message").getLong("chat_thread_id");
    // Two replies from the other account leave two unread messages, which the counter check below
    // looks for.
    for (String reply : new String[] {"1.2 million", "Final"}) {
      JobSupport.call("POST", "v2/chat/messages", SELLER, new JSONObject().put("thread_id", thread)
          .put("message", reply).toString());
    }
    ActivityController<MessagesActivity> inbox = Robolectric.buildActivity(MessagesActivity.class,
        MessagesActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
    JobSupport.settle(3000);
    assertTrue(shown(inbox.get()).contains("Final"));
    TextView counter = inbox.get().findViewById(R.id.text_unread_messages_count);
    assertTrue(counter.isShown() && counter.getText().toString().contains("2"));
    // The badge is read after pausing and resuming the inbox, so any refresh the activity does on
    // resume has already run.
    assertEquals(View.VISIBLE, messagesBadge(inbox.pause().resume().get()).getVisibility());

    // Opening the thread from its row and building the chat from the started intent is what marks
    // the replies read.
    row(inbox.get(), "Final").performClick();
    Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(inbox.get()).getNextStartedActivity()).setup();
    JobSupport.settle(3000);
    // A fresh inbox is built so that the counts are loaded again rather than kept from the first
    // instance.
    inbox = Robolectric.buildActivity(MessagesActivity.class).setup();
    JobSupport.settle(3000);
    assertFalse(inbox.get().findViewById(R.id.text_unread_messages_count).isShown());
    assertEquals(View.GONE, messagesBadge(inbox.pause().resume().get()).getVisibility());
  }

  /** Rows scrolled into the inbox reuse rows scrolled out of it; only the unread thread's row shows a counter. */
  @Test
  @Config(qualifiers = "h320dp")
  public void scrolledInboxRowsShowOnlyTheirOwnCounters() throws Exception {
    String mobile = JobSupport.logIn();
    long thread = 0;
    // Eight threads, created from listing 8 down to listing 1, overflow the 320dp-high screen, so
    // the list must scroll and reuse rows. The last thread created, for listing 1, is the one that
    // gets a reply.
    for (int listing = 8; listing >= 1; listing--) {
      thread = JobSupport.call("POST", "v2/chat/messages", basic(mobile, "secret123"), new JSONObject()
          .put("listing_id", listing).put("message", "Is it available?").toString())
          .getJSONObject("data").getJSONObject("chat_message").getLong("chat_thread_id");
    }
    // A single reply goes only to the last thread, which the loop below expects at adapter
    // position 0, the top of the list.
    JobSupport.call("POST", "v2/chat/messages", SELLER, new JSONObject().put("thread_id", thread).put("message", "Yes").toString());
    Activity inbox = Robolectric.buildActivity(MessagesActivity.class, MessagesActivity.getIntent(RuntimeEnvironment.getApplication()))
        .setup().get();
    JobSupport.settle(3000);
    RecyclerView list = inbox.findViewById(R.id.fragment_listings_recyclerview);
    // The list scrolls 50 pixels at a time until it reaches the end. At each step, every attached
    // row must show its counter exactly when it sits at position 0, so a reused row must hide a
    // counter left over from the unread row.
    while (list.canScrollVertically(1)) {
      list.scrollBy(0, 50);
      for (int i = 0; i < list.getChildCount(); i++) {
        View row = list.getChildAt(i);
        assertEquals(list.getChildAdapterPosition(row) == 0, row.findViewById(R.id.text_unread_messages_count).isShown());
      }
    }
  }

  /**
   * The drawer's messages item uses its action view as the unread badge. The inbox test expects it
   * VISIBLE while replies are unread and GONE once the thread is read.
   */
  private static View messagesBadge(Activity activity) {
    NavigationView drawer = activity.findViewById(R.id.nav_view);
    return drawer.getMenu().findItem(R.id.nav_messages).getActionView();
  }

  /**
   * A received enquiry is listed, opened, and deleted from the stand-in; deleting one already gone shows
   * the server's reason. The list fragment has no host screen in the code, so a bare activity hosts it.
   */
  @Test
  public void receivedEnquiryListedOpenedAndDeleted() throws Exception {
    // A fresh mobile number makes the enquiry text unique, so row and server checks cannot match
    // an enquiry left by another run.
    String question = "Enquiry " + JobSupport.newMobileNumber();
    // Posted with no credentials, as a visitor's enquiry about listing 1. The receiving account
    // then logs in to see it.
    JobSupport.call("POST", "v2/listings/1/enquiries", null, new JSONObject().put("name", "Wanjiru")
        .put("user_email", "wanjiru@example.com").put("description", question).toString());
    JobSupport.logIn("+254700000100", "secret123");
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // commitNow attaches the fragment at once, so its view exists before the settle that lets it
    // load the list.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, EnquiriesListFragment.get())
        .commitNow();
    JobSupport.settle(3000);
    row(host, question).performClick();
    Intent open = shadowOf(host).getNextStartedActivity();
    EnquiryDetailActivity detail = Robolectric.buildActivity(EnquiryDetailActivity.class, open).setup().get();
    assertTrue(shown(detail).contains(question));

    // Delete asks for confirmation, and the latest dialog's positive button confirms it.
    shadowOf(detail).clickMenuItem(R.id.action_delete);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JobSupport.settle(3000);
    assertFalse(JobSupport.call("GET", "v2/enquiries", SELLER, null).toString().contains(question));
    // The detail screen's result is passed back to the host, which must then reload the list and
    // drop the deleted row.
    shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
    JobSupport.settle(3000);
    assertFalse(shown(host).contains(question));

    // Error path: deleting it again (from a screen opened before) tells the user why it failed.
    EnquiryDetailActivity stale = Robolectric.buildActivity(EnquiryDetailActivity.class, open).setup().get();
    // Confirming again asks the server to delete an id it no longer has. The dialog must then show
    // the server's error message.
    shadowOf(stale).clickMenuItem(R.id.action_delete);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JobSupport.settle(3000);
    assertEquals("Enquiry not found.", dialogMessage());
  }

  /**
   * The alerts list shows the saved searches; editing one saves it and reloads the list; opening it lists
   * its listings, or the business directory for a business search.
   */
  @Test
  public void alertsListedEditedAndOpened() throws Exception {
    String mobile = JobSupport.logIn();
    // One saved search is marked is_business "true" and the other is a plain text search. The two
    // are expected to open different screens below.
    JobSupport.call("POST", "v2/saved-searches", basic(mobile, "secret123"), new JSONObject().put("title", "Dealers")
        .put("filters", new JSONObject().put("q", "motors").put("is_business", "true")).toString());
    JobSupport.call("POST", "v2/saved-searches", basic(mobile, "secret123"), new JSONObject().put("title", "Corollas")
        .put("filters", new JSONObject().put("q", "corolla")).toString());
    AlertsListActivity alerts = Robolectric.buildActivity(AlertsListActivity.class, AlertsListActivity.getIntent(
        RuntimeEnvironment.getApplication())).setup().get();
    JobSupport.settle(3000);
    assertTrue(shown(alerts).contains("Corollas"));

    // The row's edit icon, not the row itself, opens the edit screen.
    row(alerts, "Corollas").findViewById(R.id.image_edit).performClick();
    Intent editing = shadowOf(alerts).getNextStartedActivity();
    AlertEditActivity edit = Robolectric.buildActivity(AlertEditActivity.class, editing).setup().get();
    JobSupport.settle(3000);
    ((EditText) edit.findViewById(R.id.edit_search)).setText("toyota");
    edit.findViewById(R.id.action_save).performClick();
    JobSupport.settle(3000);
    assertTrue(JobSupport.call("GET", "v2/saved-searches", basic(mobile, "secret123"), null).toString()
        .contains("\"q\":\"toyota\""));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Settling with no wait lets the dialog button's queued work run, after which the edit screen
    // is expected to be finishing.
    JobSupport.settle(0);
    assertTrue(edit.isFinishing());
    // The edit screen's result code and intent go back to the list so that it reloads.
    shadowOf(alerts).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    JobSupport.settle(3000);

    // After the edit, the "Corollas" alert searches for "toyota", and its listings screen must
    // show the Toyota Corolla listing.
    row(alerts, "Corollas").performClick();
    AlertListingsActivity found = Robolectric.buildActivity(AlertListingsActivity.class,
        shadowOf(alerts).getNextStartedActivity()).setup().get();
    JobSupport.settle(3000);
    assertTrue(shown(found).contains("Toyota Corolla 2015"));
    // A business alert opens the business directory instead, with its filters.
    row(alerts, "Dealers").performClick();
    Intent directory = shadowOf(alerts).getNextStartedActivity();
    assertEquals(BusinessDirectoryActivity.class.getName(), directory.getComponent().getClassName());
    // The directory receives the search's filters as a serialized HashMap, and its "q" entry keeps
    // the saved query.
    assertEquals("motors", ((HashMap<?, ?>) directory.getSerializableExtra("filters")).get("q"));
  }

  /** The list row that shows the text. */
  private static View row(Activity activity, String text) {
    // The search starts from the window's decor view, so every shown view on the screen is
    // considered.
    View found = row(activity.getWindow().getDecorView(), text);
    assertNotNull("No row shows " + text, found);
    return found;
  }

  /**
   * A depth-first search over shown views. A match is a shown direct child of a RecyclerView whose
   * shown text contains the text, so the whole row comes back rather than the TextView inside it.
   * Hidden views and their subtrees are skipped, the first match in child order wins, and null
   * means no row matched.
   */
  private static View row(View view, String text) {
    if (view.isShown() && view.getParent() instanceof RecyclerView && JobSupport.shownText(view).contains(text)) {
      return view;
    }
    for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = row(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The message of the dialog shown last, which must still be showing. */
  private static String dialogMessage() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // android.R.id.message is the view in which an AlertDialog shows its message text.
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  /**
   * Idles the main looper for 100 ms so posted UI updates have run. It then collects the text of
   * every shown view under the window.
   */
  private static String shown(Activity activity) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    return JobSupport.shownText(activity.getWindow().getDecorView());
  }
}
