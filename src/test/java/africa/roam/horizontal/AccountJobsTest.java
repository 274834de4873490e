/*
 * Drives the account screens under Robolectric against the test application's local API server.
 * Each test clicks real views and waits with JobSupport.settle for background work to land, then
 * checks the result three ways: the dialog shown, the user held by the user broker, and the
 * account as GET v2/me returns it. Users come from JobSupport helpers (a fresh mobile number, then
 * registration and login), and open, type, dialog, dialogMessage and userBroker are borrowed from
 * LoginJobsTest. The helpers at the end read the server's private store by reflection, so they
 * depend on its field names.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static africa.roam.horizontal.LoginJobsTest.dialog;
import static africa.roam.horizontal.LoginJobsTest.dialogMessage;
import static africa.roam.horizontal.LoginJobsTest.open;
import static africa.roam.horizontal.LoginJobsTest.type;
import static africa.roam.horizontal.LoginJobsTest.userBroker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.EditProfileActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.utils.FieldUtils;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Register, verify the number, log out, device token, my account, edit profile, contact us. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

  /**
   * Set before every test and used for intents, string resources, the cache directory and shared
   * preferences.
   */
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    // Cleanup after every test is left to LoginJobsTest.closeAll.
    LoginJobsTest.closeAll();
  }

  @Test
  public void register() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    RegisterActivity register = open(RegisterActivity.getIntent(app), RegisterActivity.class);
    // The form is typed with the number minus its first four characters, but the assertions below
    // compare the full number, so the app must put that prefix back before it sends the number.
    type(register, R.id.edit_text, mobile.substring(4));
    type(register, R.id.edit_text_password, "secret123");
    type(register, R.id.edit_text_password_confirm, "secret123");
    register.findViewById(R.id.button_register).performClick();
    // Gives the register request time to finish before any assertion.
    JobSupport.settle(3000);

    assertEquals(app.getString(R.string.dialog_message_success_register), dialogMessage());
    assertEquals(mobile, userBroker().getUser().getMobileNumber());
    assertEquals(mobile, me(mobile, "secret123").getString("mobile_number"));
    // A verification code must have been sent to the new number as part of registering.
    assertNotNull(HorizontalTestApplication.server().lastCodeSent(mobile));
    // Pressing OK on the success dialog starts MainActivity; the short settle lets the click
    // handler run.
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JobSupport.settle(100);
    assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void registerShowsTheServersFieldErrorsAndRefusesUnmatchedPasswords() throws Exception {
    String taken = JobSupport.newMobileNumber();
    // Registers the number first, so the second registration below is refused by the server rather
    // than by the form.
    JobSupport.register(taken, "secret123");
    RegisterActivity register = open(RegisterActivity.getIntent(app), RegisterActivity.class);
    type(register, R.id.edit_text, taken.substring(4));
    type(register, R.id.edit_text_password, "secret123");
    type(register, R.id.edit_text_password_confirm, "secret124");
    register.findViewById(R.id.button_register).performClick();
    // Checked right after the click with no settle, so the mismatch is caught on the form itself.
    assertEquals(app.getString(R.string.error_passwords_dont_match),
        String.valueOf(((TextInputLayout) register.findViewById(R.id.input_password_confirm)).getError()));
    assertEquals(app.getString(R.string.error_input_generic), dialogMessage());
    dialog().dismiss();

    type(register, R.id.edit_text_password_confirm, "secret123");
    register.findViewById(R.id.button_register).performClick();
    JobSupport.settle(2000);
    // The server's field error for the mobile number appears as a dash-prefixed line in the
    // dialog, and no user is stored.
    assertTrue(dialogMessage(), dialogMessage().contains("- The mobile number has already been taken."));
    assertNull(userBroker().getUser());
  }

  @Test
  public void verifyMobileNumber() throws Exception {
    // logIn returns the mobile number and uses "secret123", which is what the later call to me
    // relies on.
    String mobile = JobSupport.logIn();
    MobileVerificationActivity verify = open(MobileVerificationActivity.getIntent(app), MobileVerificationActivity.class);
    TextInputLayout input = verify.findViewById(R.id.input_confirmation_code);

    verify.findViewById(R.id.button_verify_code).performClick();
    // An empty code is refused on the screen, with an error on the input and no wait.
    assertEquals(app.getString(R.string.error_empty_verification_code), String.valueOf(input.getError()));

    verify.findViewById(R.id.button_resend_code).performClick();
    JobSupport.settle(2000);
    // The code is read back from the server after the resend, so the test can type the correct one
    // later.
    String code = HorizontalTestApplication.server().lastCodeSent(mobile);
    assertNotNull(code);
    dialog().dismiss();

    input.getEditText().setText("wrong");
    verify.findViewById(R.id.button_verify_code).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_wrong_code), dialogMessage());
    // A wrong code also empties the input.
    assertEquals("", input.getEditText().getText().toString());
    dialog().dismiss();

    input.getEditText().setText(code);
    verify.findViewById(R.id.button_verify_code).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_success_verification), dialogMessage());
    assertTrue(userBroker().getUser().isMobileVerified());
    assertTrue(me(mobile, "secret123").getBoolean("mobile_number_verified"));
  }

  @Test
  public void logoutDeregistersTheDeviceAndClearsTheUser() throws Exception {
    String mobile = JobSupport.logIn();
    newToken("logout-token-" + mobile);
    // The token from newToken has reached the server as a device for this account.
    assertTrue(me(mobile, "secret123").getBoolean("has_device"));

    MyAccountActivity account = open(MyAccountActivity.getIntent(app), MyAccountActivity.class);
    account.findViewById(R.id.text_logout).performClick();
    JobSupport.settle(2000);

    assertEquals(app.getString(R.string.dialog_message_success_logout), dialogMessage());
    assertNull(userBroker().getUser());
    assertFalse(me(mobile, "secret123").getBoolean("has_device"));
    // Logging out also removes the device stored in preferences.
    assertNull(new SharedPrefsRepository(app).getLoggedInDevice());
  }

  @Test
  public void staleCredentialsLogOutOnceAndMyAccountLeavesOnResume() throws Exception {
    String mobile = JobSupport.logIn();
    newToken("stale-" + mobile);
    // The password is changed from another device, so the app's credentials are stale.
    JobSupport.call("PUT", "v2/user/password", basic(mobile, "secret123"), new JSONObject().put("password", "changed123").toString());
    // Built through a controller rather than open, so the test can drive pause and resume later.
    ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();

    controller.get().findViewById(R.id.text_logout).performClick();
    JobSupport.settle(3000);
    // Exactly one AlertDialog is still showing, so the stale credentials lead to a single logout
    // dialog.
    long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count();
    assertEquals(1, shown);
    assertEquals(app.getString(R.string.dialog_message_success_logout), dialogMessage());
    assertNull(userBroker().getUser());
    assertNull(new SharedPrefsRepository(app).getLoggedInDevice());

    // Left open without a user, My account sends the user home on resume, as the drawer's logout does.
    controller.pause().resume();
    assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    // Runs the rest of the lifecycle so the activity is torn down.
    controller.pause().stop().destroy();
  }

  @Test
  public void newPushTokenReplacesTheRegisteredDevice() throws Exception {
    String mobile = JobSupport.logIn();
    newToken("first-" + mobile);
    // The account has exactly one device, holding the first token.
    assertEquals(List.of("first-" + mobile), deviceTokens(userBroker().getUser().getId()));
    newToken("second-" + mobile);
    // The second token replaces the first instead of being added next to it.
    assertEquals(List.of("second-" + mobile), deviceTokens(userBroker().getUser().getId()));
    assertEquals("second-" + mobile, new SharedPrefsRepository(app).getLoggedInDevice().instanceId);
  }

  @Test
  public void myAccountDashboard() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    JobSupport.register(mobile, "secret123");
    // Sets the first and last name through the API before logging in, so the app gets them with
    // the user.
    JobSupport.call("PUT", "v2/me", basic(mobile, "secret123"), new JSONObject().put("firstname", "Amina").put("lastname", "Otieno").toString());
    JobSupport.logIn(mobile, "secret123");
    // Loads the app config before My account opens; the credits section's visibility is checked
    // after that.
    ConfigPrefs.load(app, null);
    JobSupport.settle(1500);

    MyAccountActivity account = open(MyAccountActivity.getIntent(app), MyAccountActivity.class);
    String shown = JobSupport.shownText(account.findViewById(android.R.id.content));
    assertTrue(shown, shown.contains("Amina Otieno"));
    assertEquals(View.VISIBLE, account.findViewById(R.id.section_my_credits).getVisibility());
    account.findViewById(R.id.section_my_ads).performClick();
    // Each click starts one activity, and getNextStartedActivity returns them in the order they
    // started.
    assertEquals(MyListingsActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    account.findViewById(R.id.image_edit_profile).performClick();
    assertEquals(EditProfileActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void editProfileEmailAvatarPasswordAndPhone() throws Exception {
    String mobile = JobSupport.logIn();
    // Built from the mobile number without its first character, so each run uses a different
    // address.
    String email = "u" + mobile.substring(1) + "@example.com";
    EditProfileActivity edit = open(EditProfileActivity.getIntent(app), EditProfileActivity.class);
    JobSupport.settle(1500);

    // The first edit_text under the profile form, in layout order, is the name field.
    field(edit, R.id.form_my_profile_edit, R.id.edit_text, 0).setText("Amina K");
    edit.findViewById(R.id.button_save_profile_changes).performClick();
    JobSupport.settle(2000);
    assertEquals("Amina K", me(mobile, "secret123").getString("name"));
    dialog().dismiss();
    // The new name is the one My account and the reopened form show (first and last name).
    String account = JobSupport.shownText(open(MyAccountActivity.getIntent(app), MyAccountActivity.class).findViewById(android.R.id.content));
    assertTrue(account, account.contains("Amina K"));
    // A new EditProfileActivity is opened so the test checks that the form reloads the saved name.
    assertEquals("Amina K", field(open(EditProfileActivity.getIntent(app), EditProfileActivity.class), R.id.form_my_profile_edit, R.id.edit_text, 0).getText().toString());

    field(edit, R.id.form_my_email_edit, R.id.edit_text, 0).setText(email);
    edit.findViewById(R.id.button_save_email_changes).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_success_updated_email), dialogMessage());
    assertEquals(email, me(mobile, "secret123").getString("email"));
    assertEquals(email, userBroker().getUser().getEmail());
    dialog().dismiss();

    edit.findViewById(R.id.image_edit_avatar).performClick();
    // The avatar click starts the crop screen, and its result is fed back as if the crop had
    // succeeded.
    Intent crop = shadowOf(edit).getNextStartedActivity();
    shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, cropResult());
    JobSupport.settle(3000);
    assertEquals(app.getString(R.string.dialog_profile_update_success), dialogMessage());
    // After the upload, the stored user has a non-empty avatar.
    assertTrue(userBroker().getUser().getAvatar().length() > 0);
    dialog().dismiss();

    field(edit, R.id.form_my_password_reset, R.id.edit_text_password, 0).setText("changed123");
    field(edit, R.id.form_my_password_reset, R.id.edit_text_password_confirm, 0).setText("changed123");
    edit.findViewById(R.id.button_save_password_changes).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_success_updated_password_logout), dialogMessage());
    // The server now accepts only the new password.
    assertEquals(mobile, me(mobile, "changed123").getString("mobile_number"));
    // Its OK logs out, as the message says.
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JobSupport.settle(500);
    assertNull(userBroker().getUser());

    // Logs in again with the new password so the phone change can run as a logged-in user.
    JobSupport.logIn(mobile, "changed123");
    String newMobile = JobSupport.newMobileNumber();
    EditProfileActivity again = open(EditProfileActivity.getIntent(app), EditProfileActivity.class);
    // Like registration, the phone form takes the number without its first four characters.
    field(again, R.id.form_my_phone_edit, R.id.edit_text, 0).setText(newMobile.substring(4));
    again.findViewById(R.id.button_save_phone_changes).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_success_updated_phone_logout), dialogMessage());
    // The server now knows the account under the new number.
    assertEquals(newMobile, me(newMobile, "changed123").getString("mobile_number"));
  }

  /** Opened before any locations are loaded, with no server, the edit screen shows the error and its OK closes it. */
  @Test
  public void editProfileWithoutLocationsOrServerShowsTheErrorAndCloses() throws Exception {
    JobSupport.logIn();
    // Clears FieldUtils' static locationTree by reflection, so the screen has to fetch locations,
    // and that fails with no server.
    java.lang.reflect.Field locations = FieldUtils.class.getDeclaredField("locationTree");
    locations.setAccessible(true);
    locations.set(null, null);
    JobSupport.withoutServer(() -> {
      EditProfileActivity edit = open(EditProfileActivity.getIntent(app), EditProfileActivity.class);
      JobSupport.settle(2000);
      assertEquals(app.getString(R.string.error_generic), dialogMessage());
      dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      JobSupport.settle(100);
      // The OK button closes the edit screen.
      assertTrue(edit.isFinishing());
    });
  }

  @Test
  public void contactUsMessageReachesTheServer() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    // Uses the prefix "c" where the edit test uses "u", so the two tests never make the same
    // address.
    String email = "c" + mobile.substring(1) + "@example.com";
    JobSupport.register(mobile, "secret123");
    JobSupport.call("PUT", "v2/me", basic(mobile, "secret123"),
        new JSONObject().put("firstname", "Amina").put("lastname", "Otieno").put("email", email).toString());
    JobSupport.logIn(mobile, "secret123");
    ConfigPrefs.load(app, null);
    JobSupport.settle(1500);
    ContactUsActivity contact = open(ContactUsActivity.newIntent(app), ContactUsActivity.class);
    // The contact number from the loaded config is shown on the screen.
    assertTrue(JobSupport.shownText(contact.findViewById(android.R.id.content)).contains("+254 700 000 002"));
    // The form is filled in from the account: index 0 holds the full name and index 1 holds the
    // email.
    assertEquals("Amina Otieno", field(contact, R.id.form_contact_us, R.id.edit_text, 0).getText().toString());
    assertEquals(email, field(contact, R.id.form_contact_us, R.id.edit_text, 1).getText().toString());

    // nanoTime makes the message unique, so finding it in the store proves that this submission
    // arrived.
    String message = "Where is my ad? " + System.nanoTime();
    ((TextInputLayout) contact.findViewById(R.id.input_text_area)).getEditText().setText(message);
    // An invalid email must stop the submission.
    field(contact, R.id.form_contact_us, R.id.edit_text, 1).setText("not-an-email");
    contact.findViewById(R.id.button_submit).performClick();
    JobSupport.settle(1000);
    // contactMessages is the store's contents as one string, so the checks are substring matches.
    assertFalse(contactMessages().contains(message));

    field(contact, R.id.form_contact_us, R.id.edit_text, 1).setText(email);
    contact.findViewById(R.id.button_submit).performClick();
    JobSupport.settle(2000);
    assertEquals(app.getString(R.string.dialog_message_success_contact_us), dialogMessage());
    assertTrue(contactMessages().contains(message));
    // The stored message also records the sender's mobile number.
    assertTrue(contactMessages().contains(mobile));
  }

  // ---- helpers ----

  /** The account as the stand-in now holds it. */
  static JSONObject me(String mobile, String password) throws Exception {
    // Returns the data.user object from the GET v2/me response, using basic auth with the given
    // password.
    return JobSupport.call("GET", "v2/me", basic(mobile, password), null).getJSONObject("data").getJSONObject("user");
  }

  private static void newToken(String token) {
    // Creates a new messaging service each time and gives it the token as a new push token, then
    // waits for the device registration.
    HorizontalMessagingService service = Robolectric.buildService(HorizontalMessagingService.class).create().get();
    service.onNewToken(token);
    JobSupport.settle(2000);
  }

  /** The index-th view with the given id under the form, in layout order. */
  private static EditText field(Activity activity, int formId, int id, int index) {
    List<View> found = new ArrayList<>();
    collect(activity.findViewById(formId), id, found);
    // Throws if the view found is not an EditText or if there are fewer than index+1 matches.
    return (EditText) found.get(index);
  }

  private static void collect(View view, int id, List<View> found) {
    // Checks the parent before its children, depth first, so the list follows layout order. With
    // two edit_text fields in a form, index 1 is the second one.
    if (view.getId() == id) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), id, found);
      }
    }
  }

  /** What the crop screen hands back: a small PNG in the cache directory. */
  private Intent cropResult() throws Exception {
    // Uses a fixed file name, so each call overwrites the same cache file.
    File file = new File(app.getCacheDir(), "avatar.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
    }
    Parcel parcel = Parcel.obtain();
    // Writes only the file Uri, then rewinds the parcel so CREATOR reads from the start.
    parcel.writeParcelable(Uri.fromFile(file), 0);
    parcel.setDataPosition(0);
    CropImage.ActivityResult result = CropImage.ActivityResult.CREATOR.createFromParcel(parcel);
    // The parcel is recycled once the result has been built from it.
    parcel.recycle();
    // The extra key under which the cropper library returns its result.
    return new Intent().putExtra("com.theartofdev.edmodo.cropper.RESULT", result);
  }

  /** Reads the stand-in's store, for what no API call shows. */
  private static Object store(String field) throws Exception {
    // store is a private field on ApiServer, so it is read from the server instance by reflection.
    java.lang.reflect.Field storeField = stubs.api.ApiServer.class.getDeclaredField("store");
    storeField.setAccessible(true);
    Object store = storeField.get(HorizontalTestApplication.server());
    java.lang.reflect.Field value = store.getClass().getDeclaredField(field);
    value.setAccessible(true);
    return value.get(store);
  }

  private static String contactMessages() throws Exception {
    return String.valueOf(store("contactMessages"));
  }

  private static List<String> deviceTokens(String userId) throws Exception {
    List<String> tokens = new ArrayList<>();
    // Each device has a userId, read as a long and compared to the user's id as text, and an
    // instanceId that holds the push token.
    for (Object device : ((java.util.Map<?, ?>) store("devices")).values()) {
      java.lang.reflect.Field user = device.getClass().getDeclaredField("userId");
      java.lang.reflect.Field instance = device.getClass().getDeclaredField("instanceId");
      user.setAccessible(true);
      instance.setAccessible(true);
      if (String.valueOf(user.getLong(device)).equals(userId)) {
        tokens.add((String) instance.get(device));
      }
    }
    return tokens;
  }
}
