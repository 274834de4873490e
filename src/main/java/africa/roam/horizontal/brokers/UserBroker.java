/*
 * Declares the current-user operations: building a Basic auth header, loading and saving the user,
 * checking login state, logging out, and updating credits.
 */
package africa.roam.horizontal.brokers;

import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;

public interface UserBroker {

    String getBasicAuth(final String username, final String password);

    User getUser();

    boolean isLoggedIn();

    void logout();

    void saveUser(final User user);

    void updateCredits(final Credits credits);

}
