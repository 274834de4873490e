package africa.roam.horizontal.services.horizontal;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.user.User;

/**
 * Authorization header values for requests to the API.
 */
public class BaseRestService {

    /**
     * The logged-in user's header (social token or basic auth), or the anonymous one when nobody
     * is logged in.
     */
    public static String getBasicAuth() {
        User user = HorizontalApplication.component().userBroker().getUser();
        return user != null ? user.getAuth() : getAnonAuth();
    }

    /**
     * Sent by callers that are not logged in; it carries no credentials, so only public calls
     * succeed with it.
     */
    public static String getAnonAuth() {
        return "anonymous";
    }
}
