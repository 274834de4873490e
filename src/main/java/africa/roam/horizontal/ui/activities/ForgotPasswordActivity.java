/*
 * Lets a user request a password reset by phone number. onCreate injects dependencies, copies any
 * number extras into an argument map and builds one mobile-number field through FieldViewHandler.
 * The submit listener is attached only when onCountryFieldPopulated fires. On a valid tap it
 * normalises the entered number with libphonenumber, stores it in the mobileNumber fields and
 * posts it to the reset-password endpoint. ResetPasswordResponse then hides the shared progress
 * dialog and either shows an error or opens UpdatePasswordActivity with that stored number.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class ForgotPasswordActivity extends CollapsingActivity implements FieldMobileNumberInterface {

    @Inject
    UserBroker userBroker;
    @Inject
    SettingsBroker settingsBroker;

    /**
     * Initial values handed to FieldViewHandler, keyed by the same names as the intent extras;
     * readArgumentsFromIntent fills it.
     */
    private HashMap<String, Object> arguments;

    /**
     * SubmitClickListener writes these after normalising, and ResetPasswordResponse.onSuccess
     * reads them, so the next screen gets the E.164 number and region that were actually sent.
     */
    private String mobileNumber;
    private String mobileNumberCountry;

    private FieldViewHandler fieldViewHandler;
    private DialogUtil.Progress progressDialog;

    /**
     * Opens the screen with no number extras, so the argument map stays empty.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);

        return intent;
    }

    /**
     * The extras use the keys "mobile_number" and "mobile_number_country", which
     * readArgumentsFromIntent reads back.
     */
    public static Intent getIntent(Context context, String mobileNumber, String mobileNumberCountry) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);

        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("mobile_number_country", mobileNumberCountry);

        return intent;
    }

    /**
     * Only extras that are present are copied, so a missing extra leaves its key absent rather
     * than mapped to null.
     */
    private void readArgumentsFromIntent() {
        arguments = new HashMap<>();

        if(getIntent().hasExtra("mobile_number")) {
            arguments.put("mobile_number", getIntent().getStringExtra("mobile_number"));
        }

        if(getIntent().hasExtra("mobile_number_country")) {
            arguments.put("mobile_number_country", getIntent().getStringExtra("mobile_number_country"));
        }
    }

    private ArrayList<Field> buildFields() {
        ArrayList<Field> fields = new ArrayList<>();
        Field field = FieldUtils.getMobileNumber(this, false);
        field.setLabel(getString(R.string.field_label_phone_number));
        field.showIcon(false);
        fields.add(field);

        return fields;
    }

    /**
     * arguments is set by readArgumentsFromIntent, which onCreate calls just before this method.
     */
    private void setUpFieldViews() {
        if(arguments != null) {
            // Puts the venture ISO resource under the country key, replacing any country that came
            // in the intent.
            arguments.put("mobile_number_country", getString(R.string.venture_iso));
            fieldViewHandler = new FieldViewHandler((LinearLayout) findViewById(R.id.layout_fields), buildFields(), this, ListingType.UNKNOWN, arguments);
        } else {
            fieldViewHandler = new FieldViewHandler((LinearLayout) findViewById(R.id.layout_fields), buildFields(), this, ListingType.UNKNOWN);
        }
    }

    /**
     * The submit button gets its listener only here, so this class attaches no listener until the
     * field handler reports the country field as filled.
     */
    @Override
    public void onCountryFieldPopulated() {
        findViewById(R.id.button_update_password).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        HorizontalApplication app = (HorizontalApplication) getApplicationContext();
        // Fills the @Inject fields and must run before anything uses the brokers.
        HorizontalApplication.component().inject(this);

        setActionbarTitle(R.string.title_activity_password_reset);
        setDisplayHomeAsUpEnabled(true);

        setUpToolBarSubtitleActionBar(R.string.title_welcome_back, R.string.login_body_message, Banner.Defaults.LOGIN.getResId());

        AnalyticsBuilder
                .init()
                .setArea("user")
                .setCategory("forgot_password")
                .setSource("forgot_password");

        hideBottomNavigation();

        // Arguments must be read before setUpFieldViews passes them to FieldViewHandler.
        readArgumentsFromIntent();
        setUpFieldViews();

        // A single progress dialog is shared by the click listener and the response callbacks, and
        // the callbacks hide it.
        progressDialog = new DialogUtil.Progress();
    }

    /**
     * Reads the field values, converts the number to E.164 and posts the reset request; invalid or
     * unparseable input shows the generic input error instead.
     */
    private class SubmitClickListener implements View.OnClickListener{

        private AppCompatActivity activity;

        public SubmitClickListener(ForgotPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if(fieldViewHandler.isValid()) {
                // The dialog is shown before parsing, so the parse-failure branch has to hide it
                // again.
                progressDialog.show(activity, R.string.dialog_progress_updating_password);

                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                HashMap<String, String> data = new HashMap<>();

                try{
                    mobileNumber = fieldViewHandler.getValuesHashMap().get("mobile_number");
                    mobileNumberCountry = fieldViewHandler.getValuesHashMap().get("mobile_number_country");

                    // The country value is the default region for numbers without a leading plus;
                    // for example "0821234567" with "ZA" parses to country code 27, formats as
                    // "+27821234567" and maps back to region "ZA".
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(mobileNumber, mobileNumberCountry);
                    mobileNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                    // The region comes from the parsed country code, so a number typed with its
                    // own "+" prefix overrides the selected country.
                    mobileNumberCountry = phoneNumberUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());

                    data.put("mobile_number", mobileNumber);
                    data.put("mobile_number_country", mobileNumberCountry);

                    // The outcome of the reset request arrives through the ResetPasswordResponse
                    // callbacks.
                    Api.with(getBaseContext())
                            .resetPassword()
                            .into(new ResetPasswordResponse(getBaseContext()))
                            .arguments(Api.toObjectMap(data))
                            .post();

                } catch(NumberParseException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                    DialogUtil.error(activity, R.string.error_input_generic).show();
                }
            } else {
                DialogUtil.error(activity, R.string.error_input_generic).show();
            }
        }
    }

    /**
     * Completes the request started in SubmitClickListener; both outcomes hide the progress
     * dialog.
     */
    private class ResetPasswordResponse extends ApiResponse {
        public ResetPasswordResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();

            progressDialog.hide();
            DialogUtil.error(ForgotPasswordActivity.this, R.string.error_generic).show();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            progressDialog.hide();
            // This activity is not finished, so going back returns to it.
            startActivity(UpdatePasswordActivity.getIntent(getBaseContext(), mobileNumber, mobileNumberCountry));
        }
    }
}
