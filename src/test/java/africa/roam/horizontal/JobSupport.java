package africa.roam.horizontal;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.api.ApiHelper;
import africa.roam.horizontal.objects.user.User;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the main thread run while requests come back, accounts on the stand-in, and the shown text. */
public final class JobSupport {

  private static final AtomicLong NUMBERS = new AtomicLong(System.nanoTime() % 1000000);

  private JobSupport() {
  }

  /** Runs the main thread for a while, so that the app's requests come back and are shown. */
  public static void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A local address where no server listens, as with no network. */
  public static String closedUrl() throws IOException {
    try (ServerSocket socket = new ServerSocket(0)) {
      return "http://127.0.0.1:" + socket.getLocalPort();
    }
  }

  /** Runs the steps with the app's requests sent to closedUrl. */
  public static void withoutServer(Steps steps) throws Exception {
    ApiHelper api = ApiHelper.getInstance(RuntimeEnvironment.getApplication());
    String server = api.getBaseApiUrl();
    api.mBaseApiUrl = closedUrl();
    try {
      steps.run();
    } finally {
      api.mBaseApiUrl = server;
    }
  }

  public interface Steps {
    void run() throws Exception;
  }

  /** A mobile number no account has yet, in the form the app sends (E.164, Kenya). */
  public static String newMobileNumber() {
    return String.format("+254711%06d", NUMBERS.incrementAndGet() % 1000000);
  }

  /** Registers an account on the stand-in, as another device would. */
  public static void register(String mobile, String password) throws IOException, JSONException {
    JSONObject body = new JSONObject().put("mobile_number", mobile).put("mobile_number_country", "KE")
        .put("password", password);
    call("POST", "v2/users", null, body.toString());
  }

  /** Registers an account and keeps it in the app as its own login screen does; returns the number. */
  public static String logIn() throws IOException, JSONException {
    String mobile = newMobileNumber();
    register(mobile, "secret123");
    logIn(mobile, "secret123");
    return mobile;
  }

  public static User logIn(String mobile, String password) throws IOException, JSONException {
    String auth = basic(mobile, password);
    JSONObject me = call("GET", "v2/me", auth, null);
    User user = User.fromApi(me.getJSONObject("data").getJSONObject("user"));
    user.setBasicAuth(auth);
    HorizontalApplication.component().userBroker().saveUser(user);
    return user;
  }

  /** The authorization header the app sends for an account (HTTP Basic). */
  public static String basic(String mobile, String password) {
    return "Basic " + Base64.encodeToString((mobile + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }

  /** Puts a motorbike ad of the seller (password secret123) online in Kisumu on the stand-in; returns its id. */
  public static long createBike(String seller, String title, int price) throws IOException, JSONException {
    JSONObject body = new JSONObject().put("category_id", "3").put("title", title).put("description", "Runs well.")
        .put("price", Integer.toString(price)).put("location_id", "30")
        .put("contacts[phone][0][mobile_number]", seller).put("contacts[phone][0][mobile_number_country]", "KE");
    JSONObject reply = call("POST", "v2/listings", basic(seller, "secret123"), body.toString());
    assertNotNull(reply.toString(), reply.getJSONObject("data").optJSONObject("listing"));
    return reply.getJSONObject("data").getJSONObject("listing").getLong("id");
  }

  /** One call to the stand-in, outside the app; returns the body. */
  public static JSONObject call(String method, String path, String auth, String json) throws IOException, JSONException {
    HttpURLConnection connection = (HttpURLConnection) new URL(HorizontalTestApplication.apiUrl() + "/" + path).openConnection();
    connection.setRequestMethod(method);
    if (auth != null) {
      connection.setRequestProperty("authorization", auth);
    }
    if (json != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(json.getBytes(StandardCharsets.UTF_8));
      }
    }
    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    in.transferTo(body);
    return new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
  }

  /** Taps the shown text as the user does: the click goes to the first view holding it that listens. */
  public static void click(View root, String text) {
    View view = find(root, text);
    assertNotNull("no view shows " + text, view);
    while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  /** The shown text view under the view that shows the text, or null. */
  public static View find(View view, String text) {
    if (!view.isShown()) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The screens the app started, the last one first. */
  public static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Every text shown under the view, one line each. */
  public static String shownText(View view) {
    StringBuilder text = new StringBuilder();
    collect(view, text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), text);
      }
    }
  }
}
