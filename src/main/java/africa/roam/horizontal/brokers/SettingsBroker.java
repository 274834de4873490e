/*
 * Declares app settings access: listing view and phone-view counts, new and unread message counts,
 * the unread flag, the intro-shown state, and flags that ask for a logout or a user refresh.
 */
package africa.roam.horizontal.brokers;

public interface SettingsBroker {

    int getListingsPhoneViewsCount();

    int getListingsViewsCount();

    int getNewMessageCount();

    int getUnreadMessagesCount();

    void introDone();

    boolean mustShowIntro();

    void setAllListingsViewsCount(final int views, final int phoneViews);

    void setNewMessageCount(final int count);

    void setShouldLogoutOnPasswordChange(boolean shouldLogout);

    void setShouldLogoutOnResume(boolean shouldLogout);

    void setShouldShowUnreadMessages(boolean shouldShow);

    void setShouldUpdateUser(boolean shouldUpdate);

    void setUnreadMessagesCount(final int count);

    boolean shouldLogoutOnPasswordChange();

    boolean shouldLogoutOnResume();

    boolean shouldShowUnreadMessages();

    boolean shouldUpdateUser();

}
