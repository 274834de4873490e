package africa.roam.horizontal.api.response;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles login: saves the user with Basic auth built from the entered password, starts the
 * follow-up fetches, then closes the activity with RESULT_OK.
 */
public class UserLoginResponse extends ApiResponse {

    private Context context;
    private FragmentActivity activity;

    private UserBroker userBroker;

    private AnalyticsBuilder analytics;
    private String password;


    public UserLoginResponse(final Context context, final String password, final FragmentActivity activity, final UserBroker userBroker, final AnalyticsBuilder analytics) {
        super(context);
        // The follow-up requests outlive the login screen, which finishes at once, so they are
        // sent with the application context; Ion drops replies to a finished screen.
        this.context = context.getApplicationContext();
        this.password = password;
        this.activity = activity;
        this.userBroker = userBroker;
        this.analytics = analytics;
    }


    @Override
    public void onFail() {
        super.onFail();

        // Track failed API call
        analytics.setLabel("failure").log();

        // The failure is logged every time; the error is shown only when the base class allows it.
        if (shouldShowError()) {
            handleErrors(activity);
        }
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        // Setup the UserBroker, and save User
        final User user = User.fromApi(getDataHelper().getObject("user"));
        // Basic auth and the "jwt" token from meta must be set before saveUser so they are written
        // to the file along with the user.
        User.generateBasicAuth(user, password);
        user.setFirebaseCustomToken(getMetaHelper().getString("jwt"));

        userBroker.saveUser(user);
        // Posted after saving, so listeners reading the broker get the logged-in user.
        EventBus.getDefault().post(new UserStateChanged());

        // Track successful API call
        analytics.setLabel("success").log();

        // Get the user's credits
        Api.with(context).user("credits").into(new CreditsGetResponse(context, userBroker)).get();

        // Get the user's favourites
        Api.with(context).favourites().into(new FavouritesGetResponse(context)).get();

        // Get the user's alerts
        Api.with(context).alerts().into(new AlertsGetResponse(context)).get();

        // Get the user's businesses
        Api.with(context).user("businesses").into(new UserBusinessesGetResponse(context)).get();

        // Get the user's chat threads
        Api.with(context).chat("threads").verboseResponse().into(new ChatGetThreadsResponse(context)).get();

        // Register the device with the API
        UserFlowHelper.deviceRegister(context, userBroker, null);

        // Show a success message to the user
        Toast.makeText(context, R.string.login_success, Toast.LENGTH_SHORT).show();

        // Finish the activity
        activity.setResult(Activity.RESULT_OK);
        // RESULT_OK must be set before finish so the calling activity receives it.
        activity.finish();
    }

}
