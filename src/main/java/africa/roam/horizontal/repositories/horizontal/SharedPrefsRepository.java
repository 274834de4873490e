/*
 * Keeps app settings in one private SharedPreferences file. Plain values are stored as ints,
 * longs, booleans and strings. Maps and lists are turned into JSON strings with Gson or GsonUtils,
 * and each change reads the JSON, updates one entry and writes the whole value back. Favourite ids
 * are also held in a static list that every instance shares; it is loaded lazily and changed in
 * place. Every write goes through apply, which queues the change asynchronously instead of
 * committing it before the call returns.
 */
package africa.roam.horizontal.repositories.horizontal;

import africa.roam.horizontal.definitions.DataSaverModes;
import africa.roam.horizontal.objects.Language;
import africa.roam.horizontal.objects.device.Device;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.GsonUtils;
import africa.roam.horizontal.utils.VentureConstant;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings store whose listener type is the nested Listener interface.
 */
public class SharedPrefsRepository implements SettingsRepository<SharedPrefsRepository.Listener> {

    /**
     * Public key names; parseLongPref reads DEV_APP_VERSION_LIVE and DEV_APP_VERSION_MIN as
     * numbers, and getBaseUrl reads API_BASE_URL.
     */
    public static final String API_BASE_URL = "base_api_url";
    public static final String DEV_APP_VERSION = "dev_app_version";
    public static final String DEV_APP_VERSION_LIVE = "dev_app_version_live";
    public static final String DEV_APP_VERSION_MIN = "dev_app_version_min";
    /**
     * Static cache shared by all instances: null until getAllFavouriteIds first loads it, then the
     * same list is returned and changed in place by add and remove.
     */
    private static ArrayList<Long> favouriteIds;
    /**
     * Kept so removeListener can unregister the same object that setListener registered.
     */
    private Listener listener;
    private SharedPreferences prefs;

    public SharedPrefsRepository(Context context) {
        // The name is formatted from two fixed strings, so every instance opens the same private
        // preferences file.
        prefs = context.getSharedPreferences(String.format("co.%s.sharedPrefs", "pigiame"), Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor, and callers apply it at once, so edits are not batched
     * across calls.
     */
    private SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    /**
     * Absent, empty or non-numeric strings all give -1; for example "42" gives 42 and "4x" gives
     * -1.
     */
    private long parseLongPref(String pref) {
        long id = -1;
        String strId = getString(pref);
        if (!TextUtils.isEmpty(strId)) {
            try {
                id = Long.parseLong(strId);
            } catch (NumberFormatException e) {
                // nothing to do here
            }
        }
        return id;
    }

    /**
     * Returns null both when nothing is stored and when the JSON is malformed; only the malformed
     * case is logged.
     */
    private HashMap<String, Long> getCacheListingExpiryMap() {
        Gson gson = new Gson();
        String json = prefs.getString("cache_listing_expiry", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, getCacheListingExpiryType());
            } catch (JsonSyntaxException e) {
                Log.e("SharedPrefs", e.getMessage(), e);
            }
        }
        return null;
    }

    private Type getCacheListingExpiryType() {
        return (new TypeToken<HashMap<String, Long>>() {
        }).getType();
    }

    /**
     * Decoded with the raw HashMap class rather than a TypeToken; null when nothing is stored.
     */
    private HashMap<String, Boolean> getLandingCardMap() {
        Gson gson = new Gson();
        String json = prefs.getString("should_show_landing_card", null);
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, HashMap.class);
        }
        return null;
    }

    /**
     * Defaults to 127 when unset, the same constant shouldUpgrade compares against, so an unset
     * value never triggers the reset there.
     */
    private int getShouldUpgradeVersion() {
        return prefs.getInt("should_upgrade_version", 127);
    }

    /**
     * Returns an empty list when no path is stored, so addUserPath can always append.
     */
    private ArrayList<String> getUserPathList() {
        Gson gson = new Gson();
        String json = getUserPath();
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, ArrayList.class);
        }
        return new ArrayList<>();
    }

    private void setShouldUpgradeVersion(int buildVersion) {
        getEditor().putInt("should_upgrade_version", buildVersion).apply();
    }

    @Override
    public void addAppOpen() {
        // Reads the count, increments it and stores it; a stored 4 becomes 5, and an absent count
        // becomes 1.
        int count = getAppOpenCount();
        getEditor().putInt("app_open_count", ++count).apply();
    }

    @Override
    public void addCacheListingExpiry(String tag, Long expiry) {
        Gson gson = new Gson();
        HashMap<String, Long> map = getCacheListingExpiryMap();
        // A null map, whether nothing was stored or the JSON was unreadable, starts a fresh map
        // that replaces the stored value on this write.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(tag, expiry);
        String json = gson.toJson(map, getCacheListingExpiryType());
        getEditor().putString("cache_listing_expiry", json).apply();
    }

    @Override
    public void addChatThreadId(long listingId, long chatThreadId) {
        HashMap<Long, Long> chatThreadIds = getChatThreadIds();
        // Keys are unique, so a later id for the same listing replaces the earlier thread id.
        chatThreadIds.put(listingId, chatThreadId);
        setChatThreadIds(chatThreadIds);
    }

    @Override
    public void addFavouriteId(long listingId) {
        // Changes the shared static list in place; the changed flag and the stored JSON are
        // updated only for a new id, so adding an id twice does nothing.
        ArrayList<Long> allFavouriteIds = getAllFavouriteIds();
        if (!allFavouriteIds.contains(listingId)) {
            setFavouriteChanged(true);
            allFavouriteIds.add(listingId);
            getEditor().putString("favourite_ids", GsonUtils.convert(allFavouriteIds)).apply();
        }
    }

    @Override
    public void addUserPath(String tag, String data) {
        ArrayList<String> pathList = getUserPathList();
        // Each entry reads "nanoTime : tag : data"; nanoTime values only order entries within one
        // process run.
        pathList.add(System.nanoTime() + " : " + tag + " : " + data);
        Gson gson = new Gson();
        getEditor().putString("debug_user_path", gson.toJson(pathList, ArrayList.class)).apply();
    }

    @Override
    public void clear(String tag) {
        // Removes the key whatever type of value it holds.
        getEditor().remove(tag).apply();
    }

    @Override
    public ArrayList<Long> getAllFavouriteIds() {
        if (favouriteIds == null) {
            // Loaded once from the favourite_ids JSON with an empty list as fallback; later calls
            // return the cached list without reading preferences.
            favouriteIds = GsonUtils.asLongArray(prefs.getString("favourite_ids", null), new ArrayList<>());
        }
        return favouriteIds;
    }

    @Override
    public int getAppOpenAtListingPost() {
        return prefs.getInt("app_open_count_at_listing_post", 0);
    }

    @Override
    public int getAppOpenCount() {
        return prefs.getInt("app_open_count", 0);
    }

    @Override
    public String getBaseUrl() {
        return prefs.getString(API_BASE_URL, null);
    }

    @Override
    public Long getCacheListingExpiry(String tag) {
        HashMap<String, Long> map = getCacheListingExpiryMap();
        // Null when the map is missing or has no entry for the tag.
        if (map != null && map.containsKey(tag)) {
            return map.get(tag);
        }
        return null;
    }

    @Override
    public Long getChatThreadId(long listingId) {
        HashMap<Long, Long> chatThreadIds = getChatThreadIds();
        if (chatThreadIds.containsKey(listingId)) {
            return chatThreadIds.get(listingId);
        }
        // -1 means no thread is stored for that listing.
        return -1L;
    }

    @Override
    public HashMap<Long, Long> getChatThreadIds() {
        return GsonUtils.asLongLongHashMap(getString("chat_thread_ids"), new HashMap<>());
    }

    /**
     * Stored by id; NORMAL until a mode is chosen.
     */
    @Override
    public DataSaverModes getDataSaverMode() {
        return DataSaverModes.fromId(prefs.getInt("data_saver_mode", DataSaverModes.NORMAL.getId()));
    }

    @Override
    public long getDevCurrentLiveAppVersion() {
        return parseLongPref(DEV_APP_VERSION_LIVE);
    }

    @Override
    public long getDevMinAppVersion() {
        return parseLongPref(DEV_APP_VERSION_MIN);
    }

    public String getFirebaseToken() {
        return getString("firebase_token");
    }

    /**
     * Stored by ISO code; the venture's default language until one is chosen.
     */
    public Language getLanguage() {
        return Language.fromIso(prefs.getString("language", VentureConstant.DEFAULT_LANGUAGE_ISO));
    }

    @Override
    public long getListingPostedId() {
        // -1 when no id has been stored; setListingPosted stores only ids above zero.
        return prefs.getLong("listing_posted_id", -1);
    }

    @Override
    public int getListingsPhoneViews() {
        return prefs.getInt("listings_phone_views", 0);
    }

    @Override
    public int getListingsViews() {
        return prefs.getInt("listings_views", 0);
    }

    public Device getLoggedInDevice() {
        // Returns null when no device has been saved; otherwise the stored JSON is decoded into a
        // Device.
        if (prefs.contains("logged_in_device")) {
            Gson gson = new Gson();
            return gson.fromJson(prefs.getString("logged_in_device", null), Device.class);
        }
        return null;
    }

    @Override
    public int getNewMessageCount() {
        return prefs.getInt("MESSAGE_COUNT", 0);
    }

    @Override
    public boolean getQuickPostIntroViewed() {
        if (prefs.contains("quick_post_intro_viewed")) {
            return prefs.getBoolean("quick_post_intro_viewed", false);
        }
        return false;
    }

    @Override
    public String getString(String tag) {
        return prefs.getString(tag, null);
    }

    @Override
    public int getUnreadMessagesCount() {
        return prefs.getInt("unread_messages_count", 0);
    }

    @Override
    public long getUpgradeDialogShownVersion() {
        // The default 127 is the same constant the upgrade checks use.
        return prefs.getLong("dialog_shown_version", 127L);
    }

    @Override
    public String getUserPath() {
        return prefs.getString("debug_user_path", null);
    }

    @Override
    public boolean hasFavouriteChanged() {
        return prefs.getBoolean("favourites_changed", false);
    }

    @Override
    public void introDone() {
        getEditor().putBoolean("SHOW_INTRO", false).apply();
    }

    @Override
    public boolean listingPosted() {
        return prefs.getBoolean("listing_posted", false);
    }

    @Override
    public boolean mustShowIntro() {
        // Defaults to true, so the intro shows until introDone stores false.
        return prefs.getBoolean("SHOW_INTRO", true);
    }

    @Override
    public void quickPostIntroViewed() {
        getEditor().putBoolean("quick_post_intro_viewed", true).apply();
    }

    @Override
    public void removeFavouriteId(long listingId) {
        ArrayList<Long> allFavouriteIds = getAllFavouriteIds();
        if (allFavouriteIds.contains(listingId)) {
            setFavouriteChanged(true);
            // Passing a Long selects List.remove(Object), which removes the first element equal to
            // the id.
            allFavouriteIds.remove(Long.valueOf(listingId));
            getEditor().putString("favourite_ids", GsonUtils.convert(allFavouriteIds)).apply();
        }
    }

    @Override
    public void removeListener() {
        // Unregisters the listener stored by setListener.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void resetUserPath() {
        getEditor().remove("debug_user_path").apply();
    }

    public void saveFirebaseToken(String token) {
        saveString("firebase_token", token);
    }

    public void saveLoggedInDevice(Device device) {
        Gson gson = new Gson();
        // A null device clears the stored entry, and the contains check skips the edit when
        // nothing is stored.
        if (device != null) {
            getEditor().putString("logged_in_device", gson.toJson(device, Device.class)).apply();
        } else if (prefs.contains("logged_in_device")) {
            getEditor().remove("logged_in_device").apply();
        }
    }

    @Override
    public void saveString(String tag, String data) {
        getEditor().putString(tag, data).apply();
    }

    @Override
    public void setAllListingsViews(int listings, int listingsPhoneViews) {
        // Two separate apply calls, so the two counts are written as independent edits.
        getEditor().putInt("listings_views", listings).apply();
        getEditor().putInt("listings_phone_views", listingsPhoneViews).apply();
    }

    @Override
    public void setChatThreadIds(HashMap<Long, Long> ids) {
        getEditor().putString("chat_thread_ids", GsonUtils.convert(ids)).apply();
    }

    @Override
    public void setFavouriteChanged(boolean favouritesChanged) {
        getEditor().putBoolean("favourites_changed", favouritesChanged).apply();
    }

    @Override
    public void setFavouriteIds(ArrayList<Long> ids) {
        getEditor().putString("favourite_ids", GsonUtils.convert(ids)).apply();
        // Replaces the shared static cache with the caller's own list, so later add and remove
        // calls change that same list object.
        favouriteIds = ids;
    }

    public void setLanguage(Language language) {
        getEditor().putString("language", language.getIso()).apply();
    }

    @Override
    public void setListingPosted(boolean posted) {
        // -1 stands for no id, because the overload writes listing_posted_id only for ids above
        // zero.
        setListingPosted(posted, -1L);
    }

    @Override
    public void setNewMessageCount(int newMessagesCount) {
        getEditor().putInt("MESSAGE_COUNT", newMessagesCount).apply();
    }

    @Override
    public void setShouldLogoutOnPasswordChange(boolean should) {
        getEditor().putBoolean("should_logout_after_password_change", should).apply();
    }

    @Override
    public void setShouldLogoutOnResume(boolean should) {
        getEditor().putBoolean("should_logout_on_resume", should).apply();
    }

    @Override
    public void setShouldShowUnreadMessages(boolean shouldShow) {
        getEditor().putBoolean("show_unread_messages", shouldShow).apply();
    }

    @Override
    public void setShouldUpdateUser(boolean shouldUpdateUser) {
        getEditor().putBoolean("UPDATE_USER", shouldUpdateUser).apply();
    }

    @Override
    public void setShouldUpgrade(boolean shouldUpgrade) {
        getEditor().putBoolean("should_upgrade", shouldUpgrade).apply();
        // Records 127 while an upgrade is pending and -1 once it is cleared; shouldUpgrade
        // compares this value against 127.
        if (shouldUpgrade) {
            setShouldUpgradeVersion(127);
        } else {
            setShouldUpgradeVersion(-1);
        }
    }

    @Override
    public void setUnreadMessagesCount(int unreadMessagesCount) {
        getEditor().putInt("unread_messages_count", unreadMessagesCount).apply();
    }

    @Override
    public void setUpgradeDialogShownVersion(long version) {
        getEditor().putLong("dialog_shown_version", version).apply();
    }

    @Override
    public void updateDataSaverMode(DataSaverModes mode) {
        getEditor().putInt("data_saver_mode", mode.getId()).apply();
    }

    @Override
    public void setUpgradeModalViewed(boolean viewed) {
        getEditor().putBoolean("show_upgrade_modal", viewed).apply();
    }

    @Override
    public boolean shouldLogoutOnPasswordChange() {
        // Defaults to true, unlike the resume flag, which defaults to false.
        return prefs.getBoolean("should_logout_after_password_change", true);
    }

    @Override
    public boolean shouldLogoutOnResume() {
        return prefs.getBoolean("should_logout_on_resume", false);
    }

    @Override
    public void shouldShowLandingCard(String category, boolean should) {
        Gson gson = new Gson();
        // Rewrites the whole JSON map; for example, storing false for "cars" keeps the entries for
        // other categories.
        HashMap<String, Boolean> map = getLandingCardMap();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(category, should);
        getEditor().putString("should_show_landing_card", gson.toJson(map)).apply();
    }

    @Override
    public boolean shouldShowUnreadMessages() {
        return prefs.getBoolean("show_unread_messages", false);
    }

    @Override
    public boolean shouldShowUpgradeModal(boolean isLoggedIn) {
        // Logged-out users never get the modal. Logged-in users get it until a value is stored
        // under show_upgrade_modal, and after that the stored value decides.
        if (isLoggedIn) {
            if (prefs.contains("show_upgrade_modal")) {
                return prefs.getBoolean("show_upgrade_modal", false);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldUpdateUser() {
        // Defaults to true, so an update is requested until it is set to false.
        return prefs.getBoolean("UPDATE_USER", true);
    }

    @Override
    public boolean shouldUpgrade() {
        boolean should = prefs.getBoolean("should_upgrade", false);
        // A pending upgrade whose stored version is below 127 is cleared and reported as false.
        // For example, should_upgrade true with a stored -1 resets both, while a stored 127
        // returns the flag unchanged.
        if (should && 127 > getShouldUpgradeVersion()) {
            setShouldUpgrade(false);
            return false;
        }
        return should;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
        // SharedPreferences holds registered listeners weakly, so this field also keeps the
        // listener reachable until removeListener is called.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void setListingPosted(boolean posted, long listingId) {
        getEditor().putBoolean("listing_posted", posted).apply();
        // The app-open count is recorded only when posted is true, and the id only when positive,
        // so a call with -1 leaves any earlier id in place.
        if (posted) {
            getEditor().putInt("app_open_count_at_listing_post", getAppOpenCount()).apply();
        }
        if (listingId > 0L) {
            getEditor().putLong("listing_posted_id", listingId).apply();
        }
    }

    @Override
    public boolean shouldShowLandingCard(String category) {
        HashMap<String, Boolean> map = getLandingCardMap();
        // A category with no stored entry shows its landing card by default.
        if (map != null && map.containsKey(category)) {
            return map.get(category);
        }
        return true;
    }

    /**
     * Gives callers a named listener type to pass through the generic SettingsRepository.
     */
    public interface Listener extends SharedPreferences.OnSharedPreferenceChangeListener {
    }
}
