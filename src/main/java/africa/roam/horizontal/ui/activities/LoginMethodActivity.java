/*
 * Lets a user sign in either with a mobile number or through Facebook. The mobile path asks the
 * server whether the number exists, then opens LoginActivity or RegisterActivity for a result and
 * finishes with RESULT_OK when either succeeds. The Facebook path reuses a current, unexpired
 * token or starts the SDK login, then calls the user endpoint with that token. A server match
 * saves the user and loads their data. A failure reads the name and email from the Graph API and
 * opens registration.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.api.response.FavouritesGetResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.views.TextViewMultiColor;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMethodActivity
    extends DrawerActivity
    implements View.OnClickListener,
    GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Created with the activity. The same instance receives registerCallback in setupFacebookLogin
     * and the forwarded results in onActivityResult, so the SDK can deliver its login result to
     * the registered callback.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private LoginButton loginButton;
    
    /**
     * Shared between the login callbacks and the response classes. FacebookLoginResponse uses
     * accessToken for the Graph request, and facebookToken for the header and for registration.
     */
    private AccessToken accessToken;
    private String facebookToken;
    
    private TextInputLayout mobileNumberInput;
    
    public static Intent getIntent(Context context)
    {
        Intent nextIntent = new Intent(context, LoginMethodActivity.class);
        return nextIntent;
    }
    
    /**
     * The login and register screens report back under their own request codes, and a RESULT_OK
     * from them is passed on to whoever started this activity. Any other request code goes to
     * callbackManager for the Facebook SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode)
        {
            case Constant.ACTIVITY_ID_LOGIN:
            case Constant.ACTIVITY_ID_REGISTER:
                // A cancelled login or registration leaves this screen open so the user can try
                // another method.
                if (resultCode == RESULT_OK)
                {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case (R.id.button_facebook_login):
            {
                // A token that exists and has not expired skips the SDK dialog and goes straight
                // to the server. Otherwise the LoginButton is clicked in code to start the SDK
                // login, and its success callback then calls loginWithFacebook.
                AccessToken token = AccessToken.getCurrentAccessToken();
                boolean loggedIn = token != null && !token.isExpired();
                
                if (!loggedIn)
                {
                    loginButton.performClick();
                }
                else
                {
                    showProgress();
                    accessToken = token;
                    facebookToken = token.getToken();
                    loginWithFacebook();
                }
                break;
            }
            case (R.id.button_continue):
                // An empty number only shows the field error. A non-empty one is sent as the
                // mobile_number parameter to check whether an account exists.
                String mobileNumber = mobileNumberInput.getEditText().getText().toString();
                
                if (TextUtils.isEmpty(mobileNumber))
                {
                    // Show an error for the empty number
                    mobileNumberInput.setErrorEnabled(true);
                    mobileNumberInput.setError(getText(R.string.error_empty_mobile_number));
                }
                else
                {
                    mobileNumberInput.setErrorEnabled(false);
                    mobileNumberInput.setError(null);
                    
                    // Progress stays visible until CheckUserResponse hides it on success or
                    // failure.
                    showProgress();
                    
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile_number", mobileNumber);
                    
                    Api.with(getBaseContext()).users()
                        .into(new CheckUserResponse(getBaseContext()))
                        .params(params)
                        .get();
                }
                break;
        }
    }
    
    /**
     * Reports a Google API client connection failure using the error message from the connection
     * result.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        showToast(connectionResult.getErrorMessage());
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_login_method);
        
        HorizontalApplication applicationContext = (HorizontalApplication) getApplicationContext();
        
        HorizontalApplication.component().inject(this);
        
        setActionbarTitle(R.string.navigation_login);
        
        mobileNumberInput = (TextInputLayout) findViewById(R.id.input_mobile_number);
        // Set focus by default
        mobileNumberInput.getEditText().requestFocus();
        
        findViewById(R.id.button_facebook_login).setOnClickListener(this);
        findViewById(R.id.button_continue).setOnClickListener(this);
        
        setupAssistanceText();
        setupFacebookLogin();
    }
    
    /**
     * Asks for public_profile and email, so the registration path can prefill the email. The
     * success callback stores the new token and starts the server login, while cancel and error
     * both show a generic toast.
     */
    private void setupFacebookLogin()
    {
        loginButton = findViewById(R.id.login_button);
        loginButton.setPermissions("public_profile", "email");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                accessToken = loginResult.getAccessToken();
                facebookToken = loginResult.getAccessToken().getToken();
                showProgress();
                loginWithFacebook();
            }
            
            @Override
            public void onCancel()
            {
                showToast(getString(R.string.error_generic));
            }
            
            @Override
            public void onError(FacebookException e)
            {
                showToast(getString(R.string.error_generic));
            }
        });
    }
    
    /**
     * Builds the assistance line from two parts, the second in the primary colour. Tapping
     * anywhere on it opens ContactUsActivity.
     */
    private void setupAssistanceText()
    {
        TextViewMultiColor assistanceText = findViewById(R.id.text_assistance);
        
        assistanceText.addText(R.string.text_need_assistance);
        assistanceText.addText(R.string.text_contact_us, R.color.colorPrimary);
        
        assistanceText.setOnClickListener(new ContactUsClickListener());
    }
    
    private void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    
    /**
     * Sends the token in an authorization header of the form "facebook <token>".
     * FacebookLoginResponse then decides between login and registration.
     */
    private void loginWithFacebook()
    {
        Api.with(getBaseContext()).user()
            .into(new FacebookLoginResponse(this))
            .header("authorization", String.format("%s %s", "facebook", facebookToken))
            .get();
    }
    
    private class CheckUserResponse
        extends ApiResponse
    {
        public CheckUserResponse(Context context)
        {
            super(context);
        }
        
        @Override
        public void onFail()
        {
            super.onFail();
            
            hideProgress();
            showError(getErrorMessage());
        }
        
        @Override
        public void onSuccess()
        {
            super.onSuccess();
            
            hideProgress();
            
            // The number is read again from the field when the reply arrives, so it is whatever
            // the field holds at that moment.
            String mobileNumber = mobileNumberInput.getEditText().getText().toString();
            
            // "found" true means an account exists for this number, so login opens; otherwise
            // registration opens. Both use request codes that onActivityResult handles.
            if (getDataHelper().getBoolean("found"))
            {
                startActivityForResult(LoginActivity.getIntent(getBaseContext(), mobileNumber), Constant.ACTIVITY_ID_LOGIN);
            }
            else
            {
                startActivityForResult(RegisterActivity.getIntent(getBaseContext(), mobileNumber), Constant.ACTIVITY_ID_REGISTER);
            }
        }
    }
    
    private class FacebookLoginResponse
        extends ApiResponse
    {
        public FacebookLoginResponse(Context context)
        {
            super(context);
        }
        
        /**
         * Any failure of the server login is treated as a Facebook user with no account. A Graph
         * "me" request fetches id, name and email to prefill registration.
         */
        @Override
        public void onFail()
        {
            super.onFail();
            
            GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback()
            {
                @Override
                public void onCompleted(
                    JSONObject object,
                    GraphResponse response)
                {
                    hideProgress();
                    try
                    {
                        // Email is optional and passes on as null when missing, but a missing name
                        // throws JSONException. That exception, or an NPE from a null object, is
                        // recorded to Crashlytics and shown as a generic toast.
                        String email = null;
                        if (object.has("email"))
                        {
                            email = object.getString("email");
                        }
                        
                        Intent intent =
                            RegisterActivity.getIntent(getBaseContext(), facebookToken, object.getString("name"), email, LoginActivity.SocialLogins.FACEBOOK);
                        startActivity(intent);
                        // Logging out clears the SDK's current token, so the next Facebook tap
                        // starts the SDK login again.
                        LoginManager.getInstance().logOut();
                    }
                    catch (JSONException error)
                    {
                        FirebaseCrashlytics.getInstance()
                            .recordException(error);
                        showToast(getString(R.string.error_generic));
                    }
                    catch (NullPointerException error)
                    {
                        FirebaseCrashlytics.getInstance()
                            .recordException(error);
                        showToast(getString(R.string.error_generic));
                    }
                }
            });
            
            Bundle bundle = new Bundle();
            bundle.putString("fields", "id,name,email");
            request.setParameters(bundle);
            request.executeAsync();
        }
        
        /**
         * The user from the reply gets the Facebook token and the Firebase custom token from the
         * response meta before it is saved. The save comes before the credits request, which
         * receives the same userBroker.
         */
        @Override
        public void onSuccess()
        {
            super.onSuccess();
            
            User user = User.fromApi(getDataHelper().getObject("user"));
            
            user.setFacebookToken(facebookToken);
            
            user.setFirebaseCustomToken(getMeta().getFirebaseCustomToken());
            
            userBroker.saveUser(user);
            
            Toast.makeText(LoginMethodActivity.this, R.string.login_success, Toast.LENGTH_SHORT)
                .show();
            
            // The credits and favourites requests are sent without waiting for their replies; the
            // activity finishes right after.
            Api.with(getBaseContext()).user("credits")
                .into(new CreditsGetResponse(getBaseContext(), userBroker))
                .get();
            
            Api.with(getBaseContext()).favourites()
                .into(new FavouritesGetResponse(getBaseContext()))
                .get();
            
            // Registers the device for the saved user, then clears the SDK session as the
            // registration path does.
            UserFlowHelper.deviceRegister(getApplicationContext(), userBroker, null);
            LoginManager.getInstance().logOut();
            
            hideProgress();
            finish();
        }
    }
    
    private class ContactUsClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            startActivity(ContactUsActivity.newIntent(view.getContext()));
        }
    }
}
