/*
 * Signs a user up with a mobile number and a password, and can carry a social-login token and
 * prefilled values in from the launching intent. onCreate injects dependencies and turns the
 * intent extras into prefill values. It then builds the field form from them and creates the
 * progress dialog; the register button is wired only once the country field reports it is
 * populated. A click validates the form and posts the values to the users endpoint.
 * RegisterApiResponse then either shows errors or saves the returned user, sends follow-up
 * requests and offers a way on to the main screen, while network error events from the event bus
 * run through the same dialogs.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiCode;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.api.response.FavouritesGetResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorGeneral;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPassword;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.objects.user.UserSocial;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends CollapsingActivity implements
    FieldMobileNumberInterface {

    /**
     * Built in setupFieldViewHandler and read by the click listener, the confirm-exit check and
     * the success handler, so it must exist before any of them run.
     */
    private FieldViewHandler fieldViewHandler;
    private DialogUtil.Progress progressDialog;
    private AnalyticsBuilder analytics;
    /**
     * Maps field keys to prefill values, plus the social login's name mapped to its token;
     * prefillFromIntent fills it before setupFieldViewHandler reads it.
     */
    private HashMap<String, Object> intentExtras;

    /**
     * Set only when the intent carried a social token; its name is both the intentExtras key for
     * that token and the prefix of the submitted social_token value.
     */
    private LoginActivity.SocialLogins socialLogin;

    @Inject
    UserBroker mUserBroker;

    public static Intent getIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * A null number adds no extra, so the form opens with that field empty.
     */
    public static Intent getIntent(Context context, String mobileNumber) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (mobileNumber != null) {
            intent.putExtra("mobile_number", mobileNumber);
        }
        return intent;
    }

    /**
     * Only the email is skipped when null; token, user name and login type are always put, even if
     * null.
     */
    public static Intent getIntent(Context context, String token, String socialUserName, String email,
                                   LoginActivity.SocialLogins loginType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("social_token", token);
        intent.putExtra("SOCIAL_USER_NAME", socialUserName);
        intent.putExtra("social_login_type", loginType);
        if (email != null) {
            intent.putExtra("email", email);
        }
        return intent;
    }

    /**
     * Both extras are put even when null; prefillFromIntent then stores whatever getStringExtra
     * returns for each key present.
     */
    public static Intent getIntent(Context context, String mobileNumber, String mobileNumberCountryIso) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("mobile_number_country", mobileNumberCountryIso);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        HorizontalApplication applicationContext = (HorizontalApplication) getApplicationContext();
        // Injection has to happen here, before the success handler uses mUserBroker.
        HorizontalApplication.component().inject(this);

        setActionbarTitle(R.string.title_activity_register);
        setDisplayHomeAsUpEnabled(true);

        analytics = AnalyticsBuilder.init()
                .setCategory("registration")
                .setSource("registration")
                .setArea("user");

        // prefillFromIntent must run before setupFieldViewHandler, which reads intentExtras to
        // prefill the form.
        prefillFromIntent();
        setupFieldViewHandler();
        setUpToolBarSubtitleActionBar(R.string.register_title_message, R.string.register_body_message, Banner.Defaults.REGISTER.getResId());
        hideBottomNavigation();
        progressDialog = new DialogUtil.Progress();
    }

    @Override
    protected int getConfirmExitMessageResId() {
        return R.string.dialog_confirm_register_cancel;
    }

    /**
     * Ties the exit confirmation to whether any field holds input, so leaving an untouched form
     * needs no confirmation.
     */
    @Override
    protected boolean shouldShowConfirm() {
        return fieldViewHandler.hasInput();
    }

    private void prefillFromIntent() {
        intentExtras = new HashMap<>();

        if (getIntent().hasExtra("mobile_number")) {
            intentExtras.put("mobile_number", getIntent().getStringExtra("mobile_number"));
        }

        if (getIntent().hasExtra("mobile_number_country")) {
            intentExtras.put("mobile_number_country", getIntent().getStringExtra("mobile_number_country"));
        }

        if (getIntent().hasExtra("email")) {
            intentExtras.put("email", getIntent().getStringExtra("email"));
        }


        // Spaces are stripped before the social user name becomes the username prefill, so "first
        // last" becomes "firstlast".
        if (getIntent().getStringExtra("SOCIAL_USER_NAME") != null) {
            String SOCIAL_USER_NAME = getIntent().getStringExtra("SOCIAL_USER_NAME").replace(" ", "");
            intentExtras.put("username", SOCIAL_USER_NAME);
        }

        // The token is stored under the login type's name, not under "social_token", and a
        // statement dialog appears at once with that name filled into both placeholders of its
        // message.
        if (getIntent().hasExtra("social_token")) {
            socialLogin = (LoginActivity.SocialLogins) getIntent().getSerializableExtra("social_login_type");
            intentExtras.put(socialLogin.getName(), getIntent().getStringExtra("social_token"));
            DialogUtil.statementDialog(this,
                    getString(R.string.no_social_account_title),
                    getString(R.string.no_social_account_message, socialLogin.getName(), socialLogin.getName())).show();
        }

    }

    /**
     * The register button gets its listener only here, so taps made before the country field is
     * populated do nothing.
     */
    @Override
    public void onCountryFieldPopulated() {
        findViewById(R.id.button_register).setOnClickListener(new InputClickListener(this));
    }

    private void setupFieldViewHandler() {
        if (intentExtras == null) {
            fieldViewHandler = new FieldViewHandler((LinearLayout) findViewById(R.id.layout_fields),
                    buildFields(), this, ListingType.UNKNOWN);
        } else {
            // When the intent gave no country, it falls back to the ISO code from resources, so
            // the mobile number field always has a country to prefill.
            if (!intentExtras.containsKey("mobile_number_country")) {
                intentExtras.put("mobile_number_country", getString(R.string.venture_iso));
            }
            fieldViewHandler = new FieldViewHandler((LinearLayout) findViewById(R.id.layout_fields),
                    buildFields(), this, ListingType.UNKNOWN, intentExtras);
        }
    }

    /**
     * The mobile number comes first and the password second; after creation the password is
     * explicitly marked not required.
     */
    private ArrayList<Field> buildFields() {
        ArrayList<Field> fields = new ArrayList<>();
        Field mobileNumber = FieldUtils.getMobileNumber(this, true);
        mobileNumber.setLabel(getString(R.string.field_label_phone_number));
        mobileNumber.showIcon(false);
        FieldPassword password = FieldUtils.getPasswordField(getBaseContext(), "password", true);
        password.showTitle(true);
        password.setRequired(false);
        fields.add(mobileNumber);
        fields.add(password);
        return fields;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the mobile verification activity, whatever its resultCode, leads to the
        // main screen; other request codes go to the superclass.
        switch (requestCode) {
            case Constant.ACTIVITY_ID_MOBILE_VERIFICATION:
                openMainActivity();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Attached to the success dialog, so pressing its button moves on to the main screen.
     */
    private class MainNavigationClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            openMainActivity();
        }
    }

    /**
     * With CLEAR_TOP, if MainActivity is already in the task, the activities above it, this one
     * included, are finished.
     */
    private void openMainActivity() {
        Intent i = new Intent(getBaseContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private class InputClickListener implements View.OnClickListener {

        private AppCompatActivity activity;

        public InputClickListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        private void showInputError() {
            DialogUtil.error(activity, R.string.error_input_generic).show();
        }

        /**
         * The click is recorded in analytics before validation; an invalid form shows a generic
         * input error and sends nothing.
         */
        @Override
        public void onClick(View v) {
            analytics.setAction("clicked");
            if (fieldViewHandler.isValid()) {
                progressDialog.show(activity, R.string.dialog_progress_register);

                HashMap<String, String> values = fieldViewHandler.getValuesHashMap();
                // The social token is sent as the name, a space, then the token: a login named N
                // with token T yields "N T".
                if (socialLogin != null && intentExtras.containsKey(socialLogin.getName())) {
                    values.put("social_token", String.format("%s %s", socialLogin.getName(), intentExtras.get(socialLogin.getName())));
                }

                // Success or failure of this request goes to RegisterApiResponse, which hides the
                // progress dialog on every path.
                Api.with(getBaseContext())
                        .users()
                        .verboseResponse()
                        .into(new RegisterApiResponse(getBaseContext()))
                        .arguments(Api.toObjectMap(values))
                        .post();
            } else {
                showInputError();
            }
        }
    }

    /**
     * Hides the progress dialog first, then shows the server's field errors and attaches each
     * message to the field named by its key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorFieldValidation event) {
        progressDialog.hide();
        event.showDialog(this, new NetworkErrorFieldValidation.ErrorListener() {
            @Override
            public void onError(String fieldKey, String errorMessage) {
                fieldViewHandler.setErrorMessage(fieldKey, errorMessage);
            }
        });
    }

    /**
     * Logs the failure and shows the event's message, or the generic registration error when that
     * message is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorGeneral event) {
        analytics.setLabel("failure").log();
        showRegisterError(event.getMessage());
    }

    private class RegisterApiResponse extends africa.roam.horizontal.api.ApiResponse {

        public RegisterApiResponse(Context context) {
            super(context);
        }

        /**
         * Field validation failures, and any failure for which shouldShowError is false, skip the
         * dialog and go to handleErrors. Other failures show the server message, or the generic
         * text when no meta came back.
         */
        @Override
        public void onFail() {
            super.onFail();
            analytics.setLabel("failure").log();
            if (shouldShowError() && getCode() != ApiCode.CODE_FIELD_VALIDATION_ERROR) {
                if (getMeta() == null) {
                    showRegisterError(null);
                } else {
                    showRegisterError(getErrorMessage());
                }
            } else {
                progressDialog.hide();
                handleErrors(RegisterActivity.this);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            analytics.setLabel("success").log();

            // The basic-auth value is built from the password read back from the form, not from
            // the response.
            User user = User.fromApi(getDataHelper().getObject("user"));
            User.generateBasicAuth(user, fieldViewHandler.getValuesHashMap().get("password"));

            // meta is used without a null check, so success responses must carry it.
            ResponseMeta meta = getMeta();
            user.setFirebaseCustomToken(meta.getFirebaseCustomToken());
            UserSocial userSocial = meta.getUserSocial();
            // The social token is copied to the user only when the provider equals "facebook",
            // ignoring case; other providers are not stored.
            if (userSocial != null && userSocial.getProvider() != null && userSocial.getProvider().equalsIgnoreCase("facebook")) {
                user.setFacebookToken(meta.getUserSocial().getToken());
            }
            // The user is saved before the three follow-up requests are built; a failure of the
            // mobile code request is only logged.
            mUserBroker.saveUser(user);
            Api.with(getBaseContext())
                    .sendVerifyMobileCode()
                    .into(new LoggingApiResponse(RegisterActivity.this))
                    .post();

            Api.with(getBaseContext())
                    .user("credits")
                    .into(new CreditsGetResponse(getBaseContext(), mUserBroker))
                    .get();

            Api.with(getBaseContext())
                    .favourites()
                    .into(new FavouritesGetResponse(getBaseContext()))
                    .get();

            UserFlowHelper.deviceRegister(getApplicationContext(), mUserBroker, null);

            progressDialog.hide();
            DialogUtil
                    .success(RegisterActivity.this, R.string.dialog_message_success_register, new MainNavigationClickListener())
                    .show();
        }
    }

    /**
     * A null or empty message falls back to the generic error text, formatted with the
     * registration context.
     */
    private void showRegisterError(String msg) {
        progressDialog.hide();
        DialogUtil.error(RegisterActivity.this,
                TextUtils.isEmpty(msg) ? getString(R.string.dialog_message_error, getString(R.string.error_context_user_register)) : msg)
                .show();
    }

    /**
     * Static, so it holds no reference to the activity beyond the base context taken in the
     * constructor; failures are written to the log and nothing is shown.
     */
    private static class LoggingApiResponse extends ApiResponse {
        public LoggingApiResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
        }

        @Override
        public void onFail() {
            super.onFail();
            Log.e("RegisterActivity", getErrorMessage());
        }
    }

}
