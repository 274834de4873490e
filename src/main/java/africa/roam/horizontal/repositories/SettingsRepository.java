/*
 * Declares a key-value settings store for app state. It holds counters such as app opens and
 * message counts, and flags for the intro, upgrade and logout prompts. It also keeps favourite
 * ids, chat thread ids per listing, cache expiry times per tag, a user path log and the data saver
 * mode. saveString, getString and clear give raw string access by key.
 */
package africa.roam.horizontal.repositories;

import africa.roam.horizontal.definitions.DataSaverModes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * T is the listener type that setListener accepts, so each implementation picks its own change
 * callback type.
 */
public interface SettingsRepository<T> {

    void addAppOpen();
    void addCacheListingExpiry(String tag, Long expiry);
    void addChatThreadId(long listingId, long chatId);
    void addFavouriteId(long listingId);
    void addUserPath(String tag, String data);

    void removeFavouriteId(long listingId);
    void removeListener();
    void resetUserPath();
    void setAllListingsViews(int listings, int listingsPhoneViews);
    void saveString(String key, String value);

    void clear(String key);

    void shouldShowLandingCard(String tag, boolean value);
    /**
     * Overloaded by arity: the two-argument form stores a show flag for a tag, and this one reads
     * it back.
     */
    boolean shouldShowLandingCard(String tag);

    void setChatThreadIds(HashMap<Long, Long> ids);
    void setFavouriteChanged(boolean changed);
    void setFavouriteIds(ArrayList<Long> ids);
    void setShouldUpdateUser(boolean shouldUpdateUser);
    void setUnreadMessagesCount(int unreadMessagesCount);
    void setListingPosted(boolean posted);
    /**
     * Same as the one-argument form but also carries the id of the posted listing.
     */
    void setListingPosted(boolean posted, long id);

    void setUpgradeModalViewed(boolean viewed);
    void setShouldUpgrade(boolean shouldUpgrade);
    void setUpgradeDialogShownVersion(long version);
    void setNewMessageCount(int newMessagesCount);
    void introDone();

    void setShouldLogoutOnPasswordChange(boolean should);
    boolean shouldLogoutOnPasswordChange();

    void setShouldLogoutOnResume(boolean should);
    boolean shouldLogoutOnResume();

    void setShouldShowUnreadMessages(boolean shouldShow);
    boolean shouldShowUnreadMessages();

    void quickPostIntroViewed();
    boolean getQuickPostIntroViewed();

    long getDevCurrentLiveAppVersion();
    long getDevMinAppVersion();
    long getListingPostedId();
    /**
     * Boxed Long, so the result can be null; the implementation in this package returns null for
     * an unknown tag.
     */
    Long getCacheListingExpiry(String tag);
    Long getChatThreadId(long listingId);
    HashMap<Long, Long> getChatThreadIds();
    int getAppOpenAtListingPost();
    int getAppOpenCount();
    String getBaseUrl();
    boolean shouldShowUpgradeModal(boolean isLoggedIn);
    int getListingsViews();
    int getListingsPhoneViews();

    DataSaverModes getDataSaverMode();
    void updateDataSaverMode(DataSaverModes mode);

    boolean shouldUpgrade();
    boolean shouldUpdateUser();
    boolean listingPosted();
    boolean mustShowIntro();
    boolean hasFavouriteChanged();
    ArrayList<Long> getAllFavouriteIds();
    String getString(String key);
    int getNewMessageCount();
    int getUnreadMessagesCount();
    String getUserPath();
    long getUpgradeDialogShownVersion();

    /**
     * removeListener takes no argument, so an implementation has to keep the listener passed here
     * in order to unregister it later.
     */
    void setListener(T listener);
}
