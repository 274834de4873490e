/*
 * On success, parses the "user" object from the reply and keeps it for getUser. Only its mobile
 * and email verification flags are copied onto the broker's stored user, which is then saved.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.User;

import android.content.Context;

public class UserGetResponse extends ApiResponse {

    private User user;
    private UserBroker userBroker;
    /**
     * Only stored and exposed through isVerificationCheck; onSuccess does not read it.
     */
    private boolean verificationCheck;


    public UserGetResponse(final Context context, final boolean verificationCheck, final UserBroker userBroker) {
        super(context);
        this.userBroker = userBroker;
        this.verificationCheck = verificationCheck;
    }


    public User getUser() {
        return user;
    }

    public boolean isVerificationCheck() {
        return verificationCheck;
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        user = User.fromApi(getDataHelper().getObject("user"));

        final User currentUser = userBroker.getUser();
        // All other fields of the stored user, such as its credits, keep their current values.
        currentUser.setMobileVerified(user.isMobileVerified());
        currentUser.setEmailVerified(user.isEmailVerified());
        userBroker.saveUser(currentUser);
    }

}
