/*
 * Signs a user in through one of three paths: mobile number plus password, Facebook, or Google. In
 * the phone path the fields are validated, the number is normalised to E.164, the users endpoint
 * reports whether an account exists, and only then is the user endpoint called with basic auth.
 * The social paths get a token from the provider SDK, or reuse a cached one, and send it to the
 * user endpoint in an "authorization" header of the form "<provider> <token>". A successful social
 * login goes through onSocialLoginSuccess; a failed Facebook login fetches the Facebook profile
 * and opens registration pre-filled. Fields such as mobileNumber, password and the tokens are
 * written before each asynchronous request and read later by the nested response handlers.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.api.response.FavouritesGetResponse;
import africa.roam.horizontal.api.response.UserLoginResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPassword;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CollapsingActivity  implements
    FieldMobileNumberInterface, View.OnClickListener {

    /**
     * Extra key written by getIntent(Context, int).
     */
    public static final String KEY_REQUEST_CODE = "request_code";


    private FieldViewHandler fieldViewHandler;

    private LoginButton facebookLoginButton;

    @Inject
    UserBroker userBroker;

    @Inject
    SettingsRepository settingsRepository;

    /**
     * Created with the activity; onActivityResult hands it every result that is not a
     * mobile-verification or Google sign-in result, which is how Facebook login results reach
     * FacebookLoginCallback.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    private DialogUtil.Progress progressDialog;
    private AnalyticsBuilder analytics;

    /**
     * password, mobileNumber and countryCode are set in the login click handler and read later by
     * UserExistsResponse and UserLoginResponseHandler, after the request has returned.
     */
    private String password;

    private String mobileNumber;
    private String countryCode;

    /**
     * Pre-filled field values, keyed by field name. readIntentExtras builds it before setupFields
     * reads it.
     */
    private HashMap<String, Object> initialFields;

    /**
     * The AccessToken object is kept for the Graph profile request made when the backend rejects
     * the Facebook login; facebookToken is its string form, used in headers and for registration.
     */
    private AccessToken facebookAccessToken;

    private String facebookToken;

    private String googleToken;
    private GoogleSignInClient googleSignInClient;


    /**
     * Shows the error text and returns false to the base class.
     */
    @Override
    protected boolean handleAuthError(String error) {
        // Handle authentication error.
        showError(error);
        return false;
    }

    private void setupFacebookLogin(){
        facebookLoginButton = (LoginButton) findViewById(R.id.button_facebook_login);
        // Requests the public profile and email so FacebookProfileCallback can read "name" and
        // "email".
        facebookLoginButton.setPermissions("public_profile", "email");

        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback());
    }

    private class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {

            // The token is stored before loginWithFacebook runs because that method and the
            // response handlers read it from the field rather than from a parameter.
            facebookAccessToken = loginResult.getAccessToken();
            facebookToken = loginResult.getAccessToken().getToken();
            showProgress();
            loginWithFacebook();

        }

        @Override
        public void onCancel() {
            DialogUtil.alert(LoginActivity.this, R.string.facebook_login_cancelled, null).show();
        }

        @Override
        public void onError(FacebookException e) {
            DialogUtil.alert(LoginActivity.this, R.string.error_generic, null).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A mobile-verification result opens the main screen whatever its resultCode. Google
        // sign-in results are parsed into an account task.
        switch (requestCode) {
            case Constant.ACTIVITY_ID_MOBILE_VERIFICATION:
                openMain();
                break;
            case Constant.GOOGLE_RC_SIGN_IN:
                Task<GoogleSignInAccount> task =
                        GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
                break;
            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loginWithFacebook(){
        // Sends a GET to the user endpoint with a header such as "facebook abc" for token "abc";
        // FacebookLoginResponse handles the reply.
        NetworkRequest request = Api.with(getBaseContext()).user()
            .into(new FacebookLoginResponse(this));
        request.header("authorization", String.format("%s %s", "facebook", facebookToken))
                .get();
    }

    private void loginWithGoogle() {
        // Same request shape as loginWithFacebook, with the "google" prefix and the Google ID
        // token.
        NetworkRequest request = Api.with(getBaseContext()).user()
                .into(new GoogleLoginResponse(this));
        request.header("authorization", String.format("%s %s", "google", googleToken))
                .get();
    }

    private void openMain(){
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // CLEAR_TOP makes an existing MainActivity in the task the top activity and removes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which ends in a
            // generic error dialog. The ID token exists because onCreate requests one.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            googleToken = account.getIdToken();
            loginWithGoogle();
        } catch (ApiException e) {
            DialogUtil.error(this, getString(R.string.error_generic)).show();
        }
    }

    private class LoginButtonClickListener implements View.OnClickListener {

        /**
         * Activity used to show the progress and error dialogs.
         */
        private AppCompatActivity host;

        public LoginButtonClickListener(AppCompatActivity host){
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            analytics.setAction("clicked");
            // If validation fails, no request is sent and a generic input error appears.
            if (fieldViewHandler.isValid()) {
                progressDialog.show(host, R.string.dialog_progress_login);
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                HashMap<String, Object> params = new HashMap<>();

                try {
                    // These keys match the field names built in buildFields;
                    // "mobile_number_country" comes from the country selector, whose default
                    // setupFields seeds.
                    mobileNumber = fieldViewHandler.getValuesHashMap().get("mobile_number");
                    countryCode = fieldViewHandler.getValuesHashMap().get("mobile_number_country");
                    password = fieldViewHandler.getValuesHashMap().get("password");
                    // Parses the typed number in the context of the chosen region and rewrites it
                    // to E.164. For example, region "GB" and "07700 900123" give "+447700900123",
                    // and countryCode becomes the main region for calling code 44, "GB".
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(mobileNumber, countryCode);
                    mobileNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                    countryCode = phoneNumberUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());

                    params.put("mobile_number", mobileNumber);

                    // Only the normalised number is sent; UserExistsResponse decides whether to
                    // continue to the password login.
                    Api.with(getBaseContext())
                            .users()
                            .into(new UserExistsResponse(getBaseContext()))
                            .params(params)
                            .get();

                } catch (NumberParseException e) {
                    // An unparseable number closes the progress dialog that was opened above.
                    progressDialog.hide();
                    DialogUtil.error(host, R.string.error_input_generic).show();
                }

            } else {
                DialogUtil.error(host, R.string.error_input_generic).show();
            }
        }
    }

    /**
     * Reads the boolean "found" from the response data. When it is true, it chains the real login
     * with basic auth built from the E.164 number and the raw password, and leaves the progress
     * dialog open for that request. When it is false, or the check fails, it closes the dialog.
     */
    private class UserExistsResponse extends ApiResponse {

        public UserExistsResponse(Context context) {
            super(context);
        }

        @Override
        public void onComplete() {
            super.onComplete();

        }

        @Override
        public void onFail() {
            super.onFail();
            progressDialog.hide();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            boolean exists = getDataHelper().getBoolean("found");
            if(exists) {
                NetworkRequest request = Api.with(LoginActivity.this.getBaseContext()).user()
                    .into(new UserLoginResponseHandler(LoginActivity.this));
                request.header("authorization", userBroker.getBasicAuth(mobileNumber, password))
                       .get();
            } else {
                progressDialog.hide();
                DialogUtil.error(LoginActivity.this, R.string.dialog_message_unregistered_user).show();
            }
        }
    }

    private class UserLoginResponseHandler extends UserLoginResponse {

        public UserLoginResponseHandler(Context context) {
            // Passes the stored password, this activity, the broker and the analytics builder to
            // UserLoginResponse, which handles the response itself. This subclass only closes the
            // progress dialog afterwards on both outcomes.
            super(context, LoginActivity.this.password, LoginActivity.this,
                    LoginActivity.this.userBroker, LoginActivity.this.analytics);
        }

        @Override
        public void onFail() {
            super.onFail();
            progressDialog.hide();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            progressDialog.hide();
        }
    }

    /**
     * On success it hands the data and meta to onSocialLoginSuccess; on failure it only runs the
     * base handling.
     */
    private class GoogleLoginResponse extends ApiResponse{

        public GoogleLoginResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            onSocialLoginSuccess(SocialLogins.GOOGLE, getDataHelper(), getMeta());
        }
    }

    private class FacebookLoginResponse extends ApiResponse {

        public FacebookLoginResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // A failed Facebook login leads to a Graph "me" request for id, name and email with
            // the stored access token. FacebookProfileCallback then opens registration with those
            // values.
            GraphRequest request = GraphRequest.newMeRequest(facebookAccessToken,
                new FacebookProfileCallback());
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            onSocialLoginSuccess(SocialLogins.FACEBOOK, getDataHelper(), getMeta());

        }
    }

    private void onSocialLoginSuccess(SocialLogins source, JsonHelper dataHelper, ResponseMeta meta){
        // Builds the user from the "user" object and attaches the token of the provider that was
        // used, plus the Firebase custom token from the response meta, before saving.
        User user = User.fromApi(dataHelper.getObject("user"));
        if(source == SocialLogins.GOOGLE){
            user.setGoogleToken(googleToken);
        } else if (source == SocialLogins.FACEBOOK){
            user.setFacebookToken(facebookToken);
        }
        user.setFirebaseCustomToken(meta.getFirebaseCustomToken());
        userBroker.saveUser(user);
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        // Credits and favourites are fetched as separate requests whose handlers process the
        // results; this method does not wait for them before finishing.
        Api.with(getBaseContext()).user("credits")
                .into(new CreditsGetResponse(getBaseContext(), userBroker)).get();
        Api.with(getBaseContext()).favourites()
                .into(new FavouritesGetResponse(getBaseContext())).get();
        UserFlowHelper.deviceRegister(getApplicationContext(), userBroker, null);
        // Ending the SDK session means the next Facebook tap finds no current token and shows the
        // login dialog again.
        LoginManager.getInstance().logOut();
        hideProgress();
        finish();
    }

    private class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
        @Override
        public void onCompleted(@Nullable JSONObject object, @Nullable GraphResponse response) {
            progressDialog.hide();
            hideProgress();
            try {
                String  email = null;
                if (object.has("email")) {
                    email = object.getString("email");
                }
                Intent intent = RegisterActivity.getIntent(getBaseContext(),
                    facebookToken,
                    object.getString("name"),
                    email, SocialLogins.FACEBOOK);
                startActivity(intent);
                LoginManager.getInstance().logOut();
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                showToastMessage(getString(R.string.error_generic));
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                showToastMessage(getString(R.string.error_generic));
            }
        }
    }

    /**
     * Identifies the social provider; getName returns its lowercase label.
     */
    public enum SocialLogins{
        FACEBOOK("facebook"),
        GOOGLE("google");

        String mName;

        SocialLogins(String name){
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    private void openRegister(View view){
        startActivity(RegisterActivity.getIntent(getBaseContext()));
    }

    private void setupViews(){
        findViewById(R.id.button_login).setOnClickListener(
            new LoginButtonClickListener(this));
        findViewById(R.id.button_register).setOnClickListener((v)-> openRegister(v));
        findViewById(R.id.text_forgot_password).setOnClickListener(this);
        ShapeableImageView facebookLogin = findViewById(R.id.image_facebook_login);
        ShapeableImageView googleLogin   = findViewById(R.id.image_google_login);
        // Remote config flags control the social buttons. If neither is set the whole social block
        // is hidden. If exactly one is set, the block and that icon are shown and the other icon
        // is hidden. The "or" divider appears only when both are set.
        ConfigPrefs configPrefs = ConfigPrefs.getInstance(getBaseContext());
        boolean googleEnabled = configPrefs.getBoolean("show_google_login");
        boolean facebookEnabled = configPrefs.getBoolean("show_facebook_login");
        if(facebookEnabled || googleEnabled){
            findViewById(R.id.layout_social_logins).setVisibility(View.VISIBLE);
            if(facebookEnabled){
                facebookLogin.setVisibility(View.VISIBLE);
                facebookLogin.setOnClickListener(this);
            } else {
                facebookLogin.setVisibility(View.GONE);
            }
            if(googleEnabled){
                googleLogin.setVisibility(View.VISIBLE);
                googleLogin.setOnClickListener(this);
            }else {
                googleLogin.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layout_social_logins).setVisibility(View.GONE);
        }

        if(facebookEnabled && googleEnabled){
            findViewById(R.id.text_or).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_or).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Facebook and Google taps reuse a still-valid session when there is one and otherwise
        // start the provider's sign-in UI.
        switch (v.getId()){
            case R.id.button_register:
                startActivity(RegisterActivity.getIntent(getBaseContext()));
                break;
            case R.id.text_forgot_password:
                startActivity(ForgotPasswordActivity.getIntent(getBaseContext()));
                break;
            case R.id.image_facebook_login:
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean facebookLoggedIn = accessToken != null && !accessToken.isExpired();
                if(!facebookLoggedIn) {
                    // Clicking the Facebook LoginButton opens the dialog, and its result comes
                    // back through callbackManager.
                    facebookLoginButton.performClick(); // Trigger the login dialog.
                } else {
                    showProgress();
                    facebookAccessToken = accessToken;
                    facebookToken = accessToken.getToken();
                    loginWithFacebook();
                }
                break;
            case R.id.image_google_login:
                GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(this);
                // Without an ID token the account cannot be used, so sign-in is started again and
                // its result comes back in onActivityResult.
                boolean googleLoggedIn = googleAccount != null && googleAccount.getIdToken() != null;
                if(!googleLoggedIn) {
                    // Get Google token.
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, Constant.GOOGLE_RC_SIGN_IN);
                } else {
                    // Login with Google token.
                    googleToken = googleAccount.getIdToken();
                    loginWithGoogle();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        HorizontalApplication application = (HorizontalApplication) getApplicationContext();
        // Injection fills userBroker and settingsRepository before any handler can use them.
        HorizontalApplication.component().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupViews();
        setUpToolBarSubtitleActionBar(
            R.string.title_welcome_back,
            R.string.login_body_message,
            Banner.Defaults.LOGIN.getResId());
        setupFacebookLogin();
        // Asks for an ID token for the configured web client, which handleGoogleSignInResult and
        // the last-account check rely on.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).build());
        analytics = AnalyticsBuilder.init().setArea("user")
            .setCategory("login")
            .setSource("login");
        hideBottomNavigation();
        // readIntentExtras must run before setupFields, which reads initialFields. progressDialog
        // is created last; only click and response handlers use it, after onCreate returns.
        readIntentExtras();
        setupFields();
        progressDialog = new DialogUtil.Progress();
    }

    private void setupFields() {
        if(initialFields != null) {
            // Seeds the country selector with the app's default region alongside any values taken
            // from the intent.
            initialFields.put("mobile_number_country", getString(R.string.venture_iso));
            LinearLayout container = findViewById(R.id.layout_fields);
            fieldViewHandler = new FieldViewHandler(container, buildFields(), this,
                ListingType.UNKNOWN, initialFields);
        } else {
            LinearLayout container = findViewById(R.id.layout_fields);
            fieldViewHandler = new FieldViewHandler(container, buildFields(), this,
                ListingType.UNKNOWN);
        }
    }

    private void readIntentExtras() {
        // Always leaves a non-null map, even when the intent carries no extras.
        initialFields = new HashMap<>();
        if(getIntent().hasExtra("mobile_number")){
            initialFields.put("mobile_number", getIntent().getStringExtra("mobile_number"));
        }
        if (getIntent().hasExtra("SOCIAL_USER_NAME")) {
            // Removes spaces from the social display name, so "a b c" becomes "abc".
            String username = getIntent().getStringExtra("SOCIAL_USER_NAME").replace(" ", "");
            initialFields.put("username", username);
        }
        if (getIntent().hasExtra(Constant.FACEBOOK_TOKEN)) {
            initialFields.put("facebook", getIntent().getStringExtra(Constant.FACEBOOK_TOKEN));
        }

    }

    private void showToastMessage(String message){
        // Long-duration toast used by the Facebook profile error paths.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public static Intent getIntent(Context context){
        return new Intent(context, LoginActivity.class);
    }

    public static Intent getIntent(Context context, int callbackCode){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_REQUEST_CODE, callbackCode);
        return intent;
    }

    @Override
    public void onCountryFieldPopulated() {

    }

    private ArrayList<Field> buildFields(){
        // The mobile field is added first, then the password field, whose "password" key the click
        // listener reads back.
        ArrayList<Field> fields = new ArrayList<Field>();
        FieldPassword password = FieldUtils.getPasswordField(getBaseContext(),
                "password", false);
        password.showTitle(true);
        password.setRequired(false);


        Field mobileField = FieldUtils.getMobileNumber(this, false);
        mobileField.setLabel(getString(R.string.field_label_phone_number));
        mobileField.showIcon(false);
        fields.add(mobileField);
        fields.add(password);
        return fields;
    }

        /**
         * Pre-fills the mobile number field through readIntentExtras.
         */
        public static Intent getIntent(Context context, String mobileNumber){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("mobile_number", mobileNumber);
        return intent;
    }
}
