/*
 * Checks input validation at two levels: the core rule classes and Validator called directly, then
 * the login, register, edit profile and contact forms inside their activities. Form tests reuse
 * LoginJobsTest's helpers to open screens, type text and read dialogs, and read field errors from
 * each TextInputLayout through error. After each refusal they check that no user was stored, no
 * code was sent, or no email was saved on the server. tearDown closes the opened screens through
 * LoginJobsTest.closeAll.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.LoginJobsTest.dialogMessage;
import static africa.roam.horizontal.LoginJobsTest.open;
import static africa.roam.horizontal.LoginJobsTest.type;
import static africa.roam.horizontal.LoginJobsTest.userBroker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.EditProfileActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.lorrono.library.core.validation.EmailRule;
import za.co.lorrono.library.core.validation.MaxLengthRule;
import za.co.lorrono.library.core.validation.MinLengthRule;
import za.co.lorrono.library.core.validation.PhoneRule;
import za.co.lorrono.library.core.validation.Validator;

/** The input rules: the core validation classes, and the forms refusing bad or missing input before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    LoginJobsTest.closeAll();
  }

  @Test
  public void coreRulesForEmailPhoneAndLength() {
    // EmailRule needs text on each side of an @: a@b passes, while ab and @b fail.
    EmailRule email = new EmailRule();
    assertTrue(email.isValid("a@b"));
    assertFalse(email.isValid("ab"));
    assertFalse(email.isValid("@b"));

    // With region KE, a local number and a full international number with + pass, and a too-short
    // or non-numeric one fails.
    PhoneRule kenya = new PhoneRule("KE");
    assertTrue(kenya.isValid("0711123456"));
    assertTrue(kenya.isValid("+447911123456"));
    assertFalse(kenya.isValid("12345"));
    assertFalse(kenya.isValid("not a number"));

    MinLengthRule min = new MinLengthRule(6);
    MaxLengthRule max = new MaxLengthRule(8);
    min.setErrorMessageResId(R.string.error_minimum_length);
    // Validator.isValid passes only when every rule passes. Both bounds are inclusive, so lengths
    // 6 and 8 pass and lengths 5 and 9 fail.
    assertTrue(Validator.isValid("abcdef", min, max));
    assertTrue(Validator.isValid("abcdefgh", min, max));
    assertFalse(Validator.isValid("abcde", min, max));
    assertFalse(Validator.isValid("abcdefghi", min, max));
    // One message per failed rule; a rule with no message gives null.
    assertEquals(Arrays.asList(app.getString(R.string.error_minimum_length, 6)), Validator.getErrorMessages("abc", app, min, max));
    // abcdefghi fails EmailRule, which has no message set, and passes the minimum at length 9, so
    // the list holds one null.
    assertEquals(Arrays.asList((String) null), Validator.getErrorMessages("abcdefghi", app, new EmailRule(), min));
  }

  @Test
  public void loginAndRegisterRefuseABadNumberAndAShortPassword() throws Exception {
    LoginActivity login = open(LoginActivity.getIntent(app), LoginActivity.class);
    // 12345 is refused on the device: the field shows a format error, a generic dialog appears,
    // and no user is stored.
    type(login, R.id.edit_text, "12345");
    type(login, R.id.edit_text_password, "secret123");
    login.findViewById(R.id.button_login).performClick();
    JobSupport.settle(500);
    assertEquals(app.getString(R.string.error_phone_number_format_invalid), error(login.findViewById(R.id.input_text)));
    assertEquals(app.getString(R.string.error_input_generic), dialogMessage());
    assertNull(userBroker().getUser());

    // A fresh number per run, which the register form takes without its first four characters.
    String mobile = JobSupport.newMobileNumber();
    RegisterActivity register = open(RegisterActivity.getIntent(app), RegisterActivity.class);
    type(register, R.id.edit_text, mobile.substring(4));
    // abc12 has five characters, one below the six required.
    type(register, R.id.edit_text_password, "abc12");
    type(register, R.id.edit_text_password_confirm, "abc12");
    register.findViewById(R.id.button_register).performClick();
    JobSupport.settle(1000);
    assertEquals(app.getString(R.string.error_password_length, "6"), error(register.findViewById(R.id.input_password)));
    // The server holds no code sent for this number, so registration never reached it.
    assertNull(HorizontalTestApplication.server().lastCodeSent(mobile));
  }

  @Test
  public void formsRefuseShortMalformedOrTakenEmailsAndEmptyRequiredFields() throws Exception {
    // A logged-in user with password secret123, whose profile is read back below.
    String mobile = JobSupport.logIn();
    EditProfileActivity edit = open(EditProfileActivity.getIntent(app), EditProfileActivity.class);
    JobSupport.settle(1500);
    ViewGroup emailForm = edit.findViewById(R.id.form_my_email_edit);
    EditText emailInput = emailForm.findViewById(R.id.edit_text);

    emailInput.setText("a@b.c");
    edit.findViewById(R.id.button_save_email_changes).performClick();
    assertEquals(app.getString(R.string.error_minimum_length, "6"), error(emailForm.findViewById(R.id.input_text)));
    // Without an @, someone.example.com fails the email format rule.
    emailInput.setText("someone.example.com");
    edit.findViewById(R.id.button_save_email_changes).performClick();
    assertEquals(app.getString(R.string.error_contact_email_invalid), error(emailForm.findViewById(R.id.input_text)));
    JobSupport.settle(1000);
    // After settling, the server profile still has no email.
    assertTrue(AccountJobsTest.me(mobile, "secret123").isNull("email"));

    // The server's 422 for the field shows on that field.
    String other = JobSupport.newMobileNumber();
    // A second user claims the address first with a direct PUT to v2/me, so the form's save of the
    // same address is refused.
    JobSupport.register(other, "secret123");
    JobSupport.call("PUT", "v2/me", JobSupport.basic(other, "secret123"),
        new org.json.JSONObject().put("email", "taken" + other.substring(1) + "@example.com").toString());
    // The address is built from the other number minus its first character, so each run uses a new
    // one.
    emailInput.setText("taken" + other.substring(1) + "@example.com");
    edit.findViewById(R.id.button_save_email_changes).performClick();
    JobSupport.settle(2000);
    assertEquals("The email has already been taken.", error(emailForm.findViewById(R.id.input_text)));
    // The first user's email stays unset after the refusal.
    assertTrue(AccountJobsTest.me(mobile, "secret123").isNull("email"));

    ContactUsActivity contact = open(ContactUsActivity.newIntent(app), ContactUsActivity.class);
    ViewGroup contactForm = contact.findViewById(R.id.form_contact_us);
    ((EditText) contactForm.findViewById(R.id.edit_text)).setText("Test Person");
    // Only the name is filled in, so the message area must show the required-field error.
    contact.findViewById(R.id.button_submit).performClick();
    assertEquals(app.getString(R.string.error_required_field), error(contact.findViewById(R.id.input_text_area)));
  }

  private static String error(View inputLayout) {
    // String.valueOf turns a missing error into the text null, so a field with no error fails the
    // equality checks with a readable value.
    return String.valueOf(((TextInputLayout) inputLayout).getError());
  }
}
