/*
 * Implements SettingsBroker as a pass-through. Each method calls the matching SettingsRepository
 * method with the same arguments and returns its result, with no caching, checks or defaults
 * added.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.repositories.SettingsRepository;

public class SettingsBroker implements africa.roam.horizontal.brokers.SettingsBroker {

    private SettingsRepository settingsRepository;

    /**
     * The repository must not be null, since every method calls it directly.
     */
    public SettingsBroker(final SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }


    @Override
    public int getListingsPhoneViewsCount() {
        // Method names differ from the repository's: the broker's ...Count getters read the
        // repository's getListingsPhoneViews and getListingsViews.
        return settingsRepository.getListingsPhoneViews();
    }

    @Override
    public int getListingsViewsCount() {
        return settingsRepository.getListingsViews();
    }

    @Override
    public int getNewMessageCount() {
        return settingsRepository.getNewMessageCount();
    }

    @Override
    public int getUnreadMessagesCount() {
        return settingsRepository.getUnreadMessagesCount();
    }

    /**
     * Records that the intro was shown; mustShowIntro returns whatever the repository decides from
     * that, and this class derives nothing itself.
     */
    @Override
    public void introDone() {
        settingsRepository.introDone();
    }

    @Override
    public boolean mustShowIntro() {
        return settingsRepository.mustShowIntro();
    }

    @Override
    public void setAllListingsViewsCount(int views, int phoneViews) {
        // Both counts go to the repository in one call, views first and phone views second,
        // matching setAllListingsViews' parameter order.
        settingsRepository.setAllListingsViews(views, phoneViews);
    }

    @Override
    public void setNewMessageCount(int count) {
        // New-message and unread-message counts are separate values with separate setters, and
        // writing one here does not touch the other.
        settingsRepository.setNewMessageCount(count);
    }

    @Override
    public void setShouldLogoutOnPasswordChange(boolean shouldLogout) {
        settingsRepository.setShouldLogoutOnPasswordChange(shouldLogout);
    }

    @Override
    public void setShouldLogoutOnResume(boolean shouldLogout) {
        settingsRepository.setShouldLogoutOnResume(shouldLogout);
    }

    @Override
    public void setShouldShowUnreadMessages(boolean shouldShow) {
        // ChatGetThreadsResponse also sets this flag directly on a SharedPrefsRepository, without
        // going through this broker.
        settingsRepository.setShouldShowUnreadMessages(shouldShow);
    }

    @Override
    public void setShouldUpdateUser(boolean shouldUpdate) {
        settingsRepository.setShouldUpdateUser(shouldUpdate);
    }

    @Override
    public void setUnreadMessagesCount(int count) {
        settingsRepository.setUnreadMessagesCount(count);
    }

    @Override
    public boolean shouldLogoutOnPasswordChange() {
        return settingsRepository.shouldLogoutOnPasswordChange();
    }

    @Override
    public boolean shouldLogoutOnResume() {
        return settingsRepository.shouldLogoutOnResume();
    }

    @Override
    public boolean shouldShowUnreadMessages() {
        return settingsRepository.shouldShowUnreadMessages();
    }

    @Override
    public boolean shouldUpdateUser() {
        return settingsRepository.shouldUpdateUser();
    }

}
