/*
 * Tests how ApiResponse maps HTTP statuses to EventBus events and failure messages, using a
 * loopback HttpServer started for each test that answers with the status number given in the path.
 * request builds an ApiResponse that records either the success or the onFail message, sends a
 * minimal NetworkRequest subclass to the URL, and polls until one of the two arrives. Meanwhile
 * the Events subscriber collects the simple name of each network-error event posted. The returned
 * string joins the event names and the outcome, so one assertion covers both. The other tests
 * check how screens react: logging out on bad credentials, asking for an upgrade on 410, and
 * showing a banner when no server runs.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.LoginJobsTest.dialog;
import static africa.roam.horizontal.LoginJobsTest.dialogMessage;
import static africa.roam.horizontal.LoginJobsTest.open;
import static africa.roam.horizontal.LoginJobsTest.userBroker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.jobqueue.networkcodes.BaseNetworkError;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorEndpointRemoved;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorGeneral;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorPermissions;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorSocialLogin;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.networking.NetworkRequest;
import africa.roam.networking.NetworkResponse;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API error mapping in ApiResponse, against a local responder that answers any status, and how screens take it. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorsTest {

  private Application app;
  /**
   * Bound to port 0, so the system picks a free port; fail reads that port back.
   */
  private HttpServer responder;
  private final Events events = new Events();

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Answers /status/N with HTTP status N and the stand-in's error envelope; 422 carries field errors.
    responder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    responder.createContext("/", exchange -> {
      // The status is the last path segment, so "/status/422" gives 422; a segment that is not a
      // number makes parseInt throw inside the handler.
      int status = Integer.parseInt(exchange.getRequestURI().getPath().replaceAll(".*/", ""));
      JSONObject data = new JSONObject();
      JSONObject meta = new JSONObject();
      try {
        if (status == 422) {
          data.put("errors", new JSONObject().put("email", new org.json.JSONArray().put("taken").put("too short")));
        }
        // meta.success is true only for statuses below 300.
        meta.put("success", status < 300).put("message", "Status " + status);
        byte[] body = new JSONObject().put("data", data).put("meta", meta).toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      } catch (org.json.JSONException e) {
        throw new IllegalStateException(e);
      }
    });
    responder.start();
    // The default bus is shared across the process, so the subscriber is registered per test and
    // unregistered in tearDown.
    EventBus.getDefault().register(events);
  }

  @After
  public void tearDown() {
    EventBus.getDefault().unregister(events);
    responder.stop(0);
    LoginJobsTest.closeAll();
  }

  @Test
  public void eachStatusPostsItsEventAndFailsWithTheServersMessage() throws Exception {
    // Statuses 401 and 498 both map to the authentication event.
    assertEquals("NetworkErrorAuthentication: Status 401", fail(401));
    assertEquals("NetworkErrorAuthentication: Status 498", fail(498));
    assertEquals("NetworkErrorEndpointRemoved: Status 410", fail(410));
    assertEquals("NetworkErrorPermissions: Status 403", fail(403));
    assertEquals("NetworkErrorSocialLogin: Status 418", fail(418));
    assertEquals("NetworkErrorGeneral: Status 500", fail(500));
    // A status with no mapping of its own, such as 404, falls to the general event.
    assertEquals("NetworkErrorGeneral: Status 404", fail(404));

    // 422: no event; every field's messages joined, to the listener and under the message.
    List<String> fieldErrors = new ArrayList<>();
    // No event is posted for 422, so the joined names are empty and the result starts with ": ".
    // The field's two messages are joined with ", " after a dash, below a blank line.
    assertEquals(": Status 422\n\n- taken, too short", fail(422, (field, message) -> fieldErrors.add(field + "=" + message)));
    assertEquals(List.of("email=taken, too short"), fieldErrors);

    // No server at all: the general event and the generic message.
    assertEquals("NetworkErrorGeneral: " + app.getString(R.string.error_generic),
        request(JobSupport.closedUrl() + "/status/200", null));
  }

  @Test
  public void screensLogOutOn401AndAskForAnUpdateOn410() throws Exception {
    String mobile = JobSupport.logIn();
    // The password is changed from another device, so the stored one no longer works.
    JobSupport.call("PUT", "v2/user/password", JobSupport.basic(mobile, "secret123"),
        new JSONObject().put("password", "other-device").toString());

    MobileVerificationActivity screen = open(MobileVerificationActivity.getIntent(app), MobileVerificationActivity.class);
    screen.findViewById(R.id.button_resend_code).performClick();
    JobSupport.settle(2000);
    assertEquals("These credentials do not match our records.", dialogMessage());
    assertEquals(app.getString(R.string.button_log_in), dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertNull(userBroker().getUser());
    dialog().dismiss();

    // The flag is static and outlives a test, so it is reset before the 410 check.
    HorizontalApplication.IS_OUTDATED = false;
    fail(410);
    assertTrue(HorizontalApplication.IS_OUTDATED);
    assertEquals(app.getString(R.string.dialog_message_upgrade), dialogMessage());
    dialog().dismiss();

    fail(403);
    // For 403 the dialog shows the server's own message.
    assertEquals("Status 403", dialogMessage());
  }

  @Test
  public void mainScreenWithoutTheServerShowsTheDefaultBanner() throws Exception {
    JobSupport.withoutServer(() -> {
      MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(app)).setup().get();
      JobSupport.settle(2000);
      android.view.ViewGroup toolbarContent = main.findViewById(R.id.frame_toolbar_content);
      assertTrue(toolbarContent.isShown() && toolbarContent.getChildAt(0) instanceof Banner);
    });
  }

  // ---- the request, as the app's Api sends one, to the local responder ----

  private String fail(int status) throws Exception {
    return fail(status, null);
  }

  private String fail(int status, africa.roam.horizontal.api.ApiErrorListener listener) throws Exception {
    return request("http://127.0.0.1:" + responder.getAddress().getPort() + "/status/" + status, listener);
  }

  /** Returns "EventName: message given to onFail", or "success". */
  private String request(String url, africa.roam.horizontal.api.ApiErrorListener listener) {
    // Cleared so only events from this request are counted.
    events.posted.clear();
    // A one-slot array, so the callbacks can write the outcome.
    String[] outcome = {null};
    ApiResponse response = new ApiResponse(app) {
      @Override
      public void onSuccess() {
        outcome[0] = "success";
      }
    };
    response.setErrorListener(listener);
    response.setOnFail(message -> outcome[0] = message);
    // into attaches the response as the listener, and get then issues the request.
    new Local(app, url).into(response).get();
    // Waits up to 100 rounds of 50 ms; if nothing arrives, the outcome reads "null".
    for (int i = 0; i < 100 && outcome[0] == null; i++) {
      JobSupport.settle(50);
    }
    return String.join(",", events.posted) + ": " + outcome[0];
  }

  private static final class Local extends NetworkRequest {
    Local(Context context, String url) {
      super(context);
      // domain is given the whole URL, path included.
      domain(url);
    }

    Local into(NetworkResponse response) {
      setListener(response);
      return this;
    }

    @Override
    protected NetworkResponse getBaseResponse() {
      return new NetworkResponse();
    }
  }

  public static final class Events {
    final List<String> posted = new ArrayList<>();

    private void add(BaseNetworkError event) {
      posted.add(event.getClass().getSimpleName());
    }

    @Subscribe
    public void on(NetworkErrorAuthentication event) {
      add(event);
    }

    @Subscribe
    public void on(NetworkErrorEndpointRemoved event) {
      add(event);
    }

    @Subscribe
    public void on(NetworkErrorPermissions event) {
      add(event);
    }

    @Subscribe
    public void on(NetworkErrorSocialLogin event) {
      add(event);
    }

    @Subscribe
    public void on(NetworkErrorGeneral event) {
      add(event);
    }
  }
}
