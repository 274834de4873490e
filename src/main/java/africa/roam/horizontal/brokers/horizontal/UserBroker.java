/*
 * Keeps the signed-in user both in memory and on file. getUser loads from the FileRepository on
 * first use, saveUser writes the file and the cache together, and logout clears both. Saving or
 * logging out also updates the analytics user id, and logout posts a UserStateChanged event.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.content.Context;
import android.util.Base64;

import org.greenrobot.eventbus.EventBus;

public class UserBroker implements africa.roam.horizontal.brokers.UserBroker {

    private User user;
    private FileRepository fileRepository;
    private SettingsRepository settingsRepository;

    /**
     * Leaves both repositories null, so getUser, saveUser and logout need the other constructor.
     */
    public UserBroker() {
    }

    /**
     * The context argument is not stored.
     */
    public UserBroker(final Context context, final FileRepository fileRepository, final SettingsRepository settingsRepository) {
        this.fileRepository = fileRepository;
        this.settingsRepository = settingsRepository;
    }


    @Override
    public String getBasicAuth(final String username, final String password) {
        // Joins the two as "username:password", Base64-encodes its default-charset bytes without
        // line breaks, and adds the "Basic " prefix; for example "a" and "b" give "Basic YTpi".
        return String.format("Basic %s", Base64.encodeToString(String.format("%s:%s", username, password).getBytes(), Base64.NO_WRAP));
    }

    @Override
    public User getUser() {
        // While no user is stored, the cache stays null and every call reads the file again.
        if (user == null) {
            user = fileRepository.getUser();
        }

        return user;
    }

    @Override
    public boolean isLoggedIn() {
        // Goes through getUser, so a user stored in the file is loaded into the cache first.
        return getUser() != null;
    }

    @Override
    public void logout() {
        // Delete saved alerts and user
        fileRepository.deleteAlerts();
        fileRepository.deleteUser();

        // Clear the analytics user id
        AnalyticsBuilder.getExtras().setUserId(null);

        // Remove user object, and notify listeners
        user = null;
        // The cache is cleared before the event is posted, so a listener's getUser goes back to
        // the file deleted above.
        EventBus.getDefault().post(new UserStateChanged());
    }

    @Override
    public void saveUser(final User user) {
        fileRepository.saveUser(user);
        // The cache is set right after the file write, so the isLoggedIn check below is true for
        // any non-null user.
        this.user = user;

        // Set the analytics user id
        AnalyticsBuilder.getExtras().setUserId(user.getId());

        // Hide the login/register landing card
        if (isLoggedIn()) {
            settingsRepository.shouldShowLandingCard("action_login_register", false);
        }
    }

    @Override
    public void updateCredits(final Credits credits) {
        final User user = getUser();
        user.setCredits(credits);

        saveUser(user);
    }

}
