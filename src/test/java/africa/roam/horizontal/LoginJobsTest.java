/*
 * Robolectric tests of the account screens: logging in by number and password, by Facebook or
 * Google token, the login-method chooser, and resetting a password with a sent code. Screens are
 * opened through open, which records each controller so the @After step can pause, stop and
 * destroy them before the next test. Input is typed straight into EditTexts. Outcomes are read
 * from the user kept by the app's UserBroker, from toasts, from the top shown alert dialog and
 * from started intents. Server state is prepared with JobSupport calls, and
 * HorizontalTestApplication.server() supplies the last reset code sent to a number.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.api.ApiHelper;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.LoginMethodActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.UpdatePasswordActivity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in (number + password, Facebook token, Google id token), the login-method chooser, password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

  /**
   * Set again before each test from Robolectric's application.
   */
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    // Closing the screens after every test keeps the static list and any screen's subscriptions
    // from reaching the next test.
    closeAll();
  }

  @Test
  public void logInWithMobileNumberAndPassword() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    JobSupport.register(mobile, "secret123");
    // Two favourites are saved first, so the test can check that logging in also fetches them into
    // the app's shared preferences.
    for (long listing : new long[] {2, 3}) {
      JobSupport.call("POST", "v2/favourites", JobSupport.basic(mobile, "secret123"), new JSONObject().put("listing_id", listing).toString());
    }

    LoginActivity login = open(LoginActivity.getIntent(app, mobile), LoginActivity.class);
    type(login, R.id.edit_text_password, "secret123");
    login.findViewById(R.id.button_login).performClick();
    JobSupport.settle(3000);

    User user = userBroker().getUser();
    assertEquals(mobile, user.getMobileNumber());
    // The follow-up requests' replies are kept although the login screen has finished (the stand-in lists the newest first).
    assertEquals(List.of(3L, 2L), new SharedPrefsRepository(app).getAllFavouriteIds());
    // The stored auth is the value of a Basic authorization header.
    assertTrue(user.getAuth().startsWith("Basic "));
    assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    assertTrue(login.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
  }

  @Test
  public void wrongPasswordUnknownNumberAndEmptyNumberAreRefused() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    JobSupport.register(mobile, "secret123");

    LoginActivity login = open(LoginActivity.getIntent(app, mobile), LoginActivity.class);
    type(login, R.id.edit_text_password, "wrong-password");
    login.findViewById(R.id.button_login).performClick();
    JobSupport.settle(3000);
    // The message comes from the server's reply, shown in an alert dialog; nobody must be logged
    // in afterwards.
    assertEquals("These credentials do not match our records.", dialogMessage());
    assertNull(userBroker().getUser());
    assertFalse(login.isFinishing());

    // A number that was never registered gets the app's own "unregistered user" message.
    LoginActivity unknown = open(LoginActivity.getIntent(app, JobSupport.newMobileNumber()), LoginActivity.class);
    type(unknown, R.id.edit_text_password, "secret123");
    unknown.findViewById(R.id.button_login).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_unregistered_user), dialogMessage());

    LoginActivity empty = open(LoginActivity.getIntent(app), LoginActivity.class);
    type(empty, R.id.edit_text_password, "secret123");
    // With no number, the login is refused at once. That is why no settle comes between the click
    // and the check.
    empty.findViewById(R.id.button_login).performClick();
    assertEquals(app.getString(R.string.error_input_generic), dialogMessage());
    assertNull(userBroker().getUser());

    // With the server out of reach the account check fails: the progress dialog goes away.
    LoginActivity offline = open(LoginActivity.getIntent(app, mobile), LoginActivity.class);
    type(offline, R.id.edit_text_password, "secret123");
    ApiHelper api = ApiHelper.getInstance(app);
    String url = api.mBaseApiUrl;
    // Port 0 makes the system choose a free port, and the socket closes at the end of this block,
    // so connections to that port are refused.
    try (ServerSocket closed = new ServerSocket(0)) {
      api.mBaseApiUrl = "http://127.0.0.1:" + closed.getLocalPort();
    }
    // The finally block restores the base URL even if the click throws, so later tests still reach
    // the server.
    try {
      offline.findViewById(R.id.button_login).performClick();
      JobSupport.settle(2000);
    } finally {
      api.mBaseApiUrl = url;
    }
    assertFalse(progressShown());
  }

  @Test
  public void socialTokenRegistersThenLogsIn() throws Exception {
    // The 418 path ends in RegisterActivity with the Facebook token (the Graph profile call needs the SDK's server).
    String mobile = JobSupport.newMobileNumber();
    // The token is built from the number without its first character, so each run gets a different
    // token.
    String token = "fb-token-" + mobile.substring(1);
    RegisterActivity register = open(
        RegisterActivity.getIntent(app, token, "Jane Doe", null, LoginActivity.SocialLogins.FACEBOOK), RegisterActivity.class);
    // Opening registration with a social token should first show the "no social account" dialog.
    assertEquals(app.getString(R.string.no_social_account_title), dialogTitle());
    // The number is typed without its first four characters.
    type(register, R.id.edit_text, mobile.substring(4));
    type(register, R.id.edit_text_password, "secret123");
    type(register, R.id.edit_text_password_confirm, "secret123");
    register.findViewById(R.id.button_register).performClick();
    JobSupport.settle(3000);
    assertEquals(app.getString(R.string.dialog_message_success_register), dialogMessage());
    // After registering, the stored auth is the token prefixed with "facebook ".
    assertEquals("facebook " + token, userBroker().getUser().getAuth());
    userBroker().logout();

    // A current Facebook token now logs in as that account.
    ConfigPrefs.load(app, null);
    JobSupport.settle(1500);
    // Setting the SDK's current access token lets the Facebook icon log in without showing
    // Facebook's own screen.
    AccessToken.setCurrentAccessToken(new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user", null, null, null,
        null, null, null, null));
    LoginActivity login = open(LoginActivity.getIntent(app), LoginActivity.class);
    login.findViewById(R.id.image_facebook_login).performClick();
    JobSupport.settle(3000);
    assertEquals(mobile, userBroker().getUser().getMobileNumber());
    assertEquals("facebook " + token, userBroker().getUser().getAuth());
    assertTrue(login.isFinishing());

    // A token no account is linked to (418) logs nobody in.
    userBroker().logout();
    // The token is changed, so no account is linked to it.
    AccessToken.setCurrentAccessToken(new AccessToken("fb-unlinked-" + token, FacebookSdk.getApplicationId(), "fb-other", null,
        null, null, null, null, null, null));
    LoginActivity unlinked = open(LoginActivity.getIntent(app), LoginActivity.class);
    unlinked.findViewById(R.id.image_facebook_login).performClick();
    JobSupport.settle(3000);
    assertNull(userBroker().getUser());
    assertFalse(unlinked.isFinishing());
    // The current token is static in the SDK, so it is cleared here to keep it out of later tests.
    AccessToken.setCurrentAccessToken(null);
  }

  @Test
  public void googleIconSignsInAndTheIdTokenLogsIn() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    String token = "google-id-" + mobile.substring(1);
    // The account is created directly through the API with a "google " social token, so the id
    // token below can match it.
    JobSupport.call("POST", "v2/users", null, new JSONObject().put("mobile_number", mobile).put("mobile_number_country", "KE")
        .put("password", "secret123").put("social_token", "google " + token).toString());
    ConfigPrefs.load(app, null);
    JobSupport.settle(1500);
    LoginActivity login = open(LoginActivity.getIntent(app), LoginActivity.class);
    login.findViewById(R.id.image_google_login).performClick();
    ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
    assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
    // The Google icon must start Google's sign-in screen for a result with request code 33.
    assertEquals(33, signIn.requestCode);

    // Google's screen hands back the account with its id token.
    GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("tokenId", token).put("obfuscatedIdentifier", "g1")
        .put("expirationTime", "9999999999").put("grantedScopes", new JSONArray()).toString());
    // Delivers the result as Google's screen would, under the "googleSignInAccount" extra, to the
    // request started above.
    shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    JobSupport.settle(3000);
    assertEquals(mobile, userBroker().getUser().getMobileNumber());
    assertEquals("google " + token, userBroker().getUser().getAuth());
    assertTrue(login.isFinishing());
  }

  @Test
  public void loginMethodChooserSendsToLoginOrRegister() throws Exception {
    String known = JobSupport.newMobileNumber();
    JobSupport.register(known, "secret123");
    LoginMethodActivity chooser = open(LoginMethodActivity.getIntent(app), LoginMethodActivity.class);
    TextInputLayout input = chooser.findViewById(R.id.input_mobile_number);

    // An empty number shows an error on the input and starts nothing.
    chooser.findViewById(R.id.button_continue).performClick();
    assertEquals(app.getString(R.string.error_empty_mobile_number), String.valueOf(input.getError()));
    assertNull(shadowOf(chooser).getNextStartedActivity());

    input.getEditText().setText(known);
    chooser.findViewById(R.id.button_continue).performClick();
    JobSupport.settle(2000);
    // A registered number must lead to LoginActivity with the number passed on as "mobile_number".
    Intent next = shadowOf(chooser).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(known, next.getStringExtra("mobile_number"));
    assertFalse(progressShown()); // not left for when the user comes back

    input.getEditText().setText(JobSupport.newMobileNumber());
    chooser.findViewById(R.id.button_continue).performClick();
    JobSupport.settle(2000);
    // A number never registered must lead to RegisterActivity instead.
    assertEquals(RegisterActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

    chooser.findViewById(R.id.text_assistance).performClick();
    assertEquals(ContactUsActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

    // A login finished there closes the chooser with the same result.
    shadowOf(chooser).receiveResult(next, Activity.RESULT_OK, null);
    assertTrue(chooser.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
  }

  @Test
  public void forgotPasswordThenResetWithTheSentCode() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    JobSupport.register(mobile, "secret123");

    ForgotPasswordActivity forgot = open(ForgotPasswordActivity.getIntent(app), ForgotPasswordActivity.class);
    // The number is typed without its first four characters, and the check below expects the full
    // number back.
    type(forgot, R.id.edit_text, mobile.substring(4));
    forgot.findViewById(R.id.button_update_password).performClick();
    JobSupport.settle(2000);
    Intent next = shadowOf(forgot).getNextStartedActivity();
    assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(mobile, next.getStringExtra("mobile_number"));

    UpdatePasswordActivity update = open(next, UpdatePasswordActivity.class);
    TextInputLayout passwordInput = update.findViewById(R.id.input_password);
    // "000000" is only a code the server should reject.
    type(update, R.id.edit_text_confirmation_code, "000000");
    type(update, R.id.edit_text_password, "abc");
    // The short password is refused before any request, so an error is expected at once.
    update.findViewById(R.id.button_update_password).performClick();
    assertNotNull(passwordInput.getError());

    type(update, R.id.edit_text_password, "newpass123");
    update.findViewById(R.id.button_update_password).performClick();
    JobSupport.settle(2000);
    // With a valid password, the wrong code is refused by the server.
    assertTrue(dialogMessage(), dialogMessage().contains("The code is invalid."));
    // The dialog is dismissed so that dialog() finds the next one and not this one.
    dialog().dismiss();

    // The code the server last sent to this number is typed, so the reset must succeed.
    type(update, R.id.edit_text_confirmation_code, HorizontalTestApplication.server().lastCodeSent(mobile));
    update.findViewById(R.id.button_update_password).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_success_updated_password_logout), dialogMessage());
    // Confirming the success dialog must send the user back to LoginActivity with the number
    // filled in.
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JobSupport.settle(100);
    Intent back = shadowOf(update).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
    assertEquals(mobile, back.getStringExtra("mobile_number"));

    // Logging in with the new password proves that the server changed it.
    assertEquals(mobile, JobSupport.logIn(mobile, "newpass123").getMobileNumber());
  }

  // ---- helpers the account tests share ----

  private static final List<ActivityController<?>> OPENED = new ArrayList<>();

  /**
   * Builds and sets up the activity, records its controller for closeAll, and waits 300 ms for its
   * first work.
   */
  static <T extends Activity> T open(Intent intent, Class<T> type) {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    OPENED.add(controller);
    JobSupport.settle(300);
    return controller.get();
  }

  /** Stops the screens a test opened, so that none stays subscribed to the app's events in the next test. */
  static void closeAll() {
    for (ActivityController<?> controller : OPENED) {
      try {
        // An activity that the app itself already finished can throw here; the exception is
        // ignored so the rest still close.
        controller.pause().stop().destroy();
      } catch (RuntimeException alreadyGone) {
        // finished by the app itself
      }
    }
    // The list is static and lasts for the whole JVM, so it is emptied after every test.
    OPENED.clear();
  }

  static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  static UserBroker userBroker() {
    return HorizontalApplication.component().userBroker();
  }

  static boolean progressShown() {
    // Checks every shown dialog, since a ProgressDialog is not necessarily the newest one.
    for (Dialog shown : ShadowDialog.getShownDialogs()) {
      if (shown instanceof ProgressDialog && shown.isShowing()) {
        return true;
      }
    }
    return false;
  }

  /** The alert dialog on top, or null. */
  static AlertDialog dialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    // Walks from the newest shown dialog down, skipping dismissed ones, so the alert currently on
    // top is returned.
    for (int i = shown.size() - 1; i >= 0; i--) {
      if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
        return (AlertDialog) shown.get(i);
      }
    }
    return null;
  }

  static String dialogMessage() {
    AlertDialog dialog = dialog();
    // Returns "" rather than null when no alert is showing, so a failed check still prints a
    // readable value.
    return dialog == null ? "" : String.valueOf(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
  }

  static String dialogTitle() {
    AlertDialog dialog = dialog();
    // The title is read from appcompat's alertTitle view, which is where AlertDialog shows its
    // title.
    return dialog == null ? "" : String.valueOf(((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
  }
}
