/*
 * On success, replaces the credits of the broker's current user with those parsed from the reply's
 * "credits" object, then saves that user back through the same broker.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;

import android.content.Context;

public class CreditsGetResponse extends ApiResponse {

    private UserBroker userBroker;

    public CreditsGetResponse(final Context context, final UserBroker userBroker) {
        super(context);
        this.userBroker = userBroker;
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        final User user = userBroker.getUser();
        user.setCredits(Credits.fromApi(getDataHelper().getObject("credits")));
        // With the horizontal UserBroker, saving also replaces its cached user.
        userBroker.saveUser(user);
    }

}
