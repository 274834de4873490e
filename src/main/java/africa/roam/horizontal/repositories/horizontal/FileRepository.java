/*
 * Persists app data as JSON files with one fixed name per kind: alerts, categories, user, my
 * listings, my businesses and the listing cache. Each getter and saver hands the context, file
 * name and a Gson TypeToken type to the project's FileUtils. The TypeToken is built on each call,
 * so generic element types such as Alert inside ArrayList can be carried through. getAlert reads
 * the whole alerts file and scans it. Deletion resolves the file under the data directory that the
 * library FileUtils gives for the context.
 */
package africa.roam.horizontal.repositories.horizontal;

import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.User;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import za.co.lorrono.library.core.file.FileUtils;

/**
 * The fully qualified interface name is needed because this class has the same simple name as the
 * interface it implements.
 */
public class FileRepository implements africa.roam.horizontal.repositories.FileRepository {

    /**
     * Passed to every read and write, and used to find the data directory on delete.
     */
    private Context context;

    public FileRepository(Context context) {
        this.context = context;
    }

    /**
     * A missing file is left alone, and the boolean result of delete is not used.
     */
    private void deleteFile(String fileName) {
        File file = new File(FileUtils.getDataDir(context), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The anonymous TypeToken subclass captures ArrayList<Alert> in full, which ArrayList.class
     * cannot carry at runtime because of erasure.
     */
    private Type getAlertsType() {
        return (new TypeToken<ArrayList<Alert>>() {
        }).getType();
    }

    /**
     * Captures the nested generic map type used by cache.json.
     */
    private Type getCacheListingsType() {
        return (new TypeToken<HashMap<String, ArrayList<Listing>>>() {
        }).getType();
    }

    private Type getCategoriesType() {
        return (new TypeToken<ArrayList<Category>>() {
        }).getType();
    }

    /**
     * Shared by my_listings.json and my_businesses.json, which hold the same element type in
     * separate files.
     */
    private Type getListingsType() {
        return (new TypeToken<ArrayList<Listing>>() {
        }).getType();
    }

    /**
     * User is not generic, so this token's Type is the same as User.class.
     */
    private Type getUserType() {
        return (new TypeToken<User>() {
        }).getType();
    }

    @Override
    public void deleteAlerts() {
        deleteFile("alerts.json");
    }

    @Override
    public void deleteCategories() {
        deleteFile("categories.json");
    }

    @Override
    public void deleteUser() {
        deleteFile("user.json");
    }

    @Override
    public Alert getAlert(long alertId) {
        // Scans a fresh read of alerts.json; the first alert whose id matches is returned, or null
        // when none does.
        for (Alert alert : getAlerts()) {
            if (alert.getId() == alertId) {
                return alert;
            }
        }
        return null;
    }

    @Override
    public ArrayList<Alert> getAlerts() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "alerts.json", getAlertsType(), ArrayList.class);
    }

    @Override
    public ArrayList<Category> getCategories() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "categories.json", getCategoriesType(), ArrayList.class);
    }

    @Override
    public ArrayList<Listing> getMyBusinesses() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "my_businesses.json", getListingsType(), ArrayList.class);
    }

    @Override
    public ArrayList<Listing> getMyListings() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "my_listings.json", getListingsType(), ArrayList.class);
    }

    @Override
    public User getUser() {
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "user.json", getUserType(), User.class);
    }

    @Override
    public HashMap<String, ArrayList<Listing>> loadCacheListings() {
        // Reads the cache map back with the same Type that saveCacheListings writes with.
        return africa.roam.horizontal.utils.FileUtils.readJsonObjectFromFile(context, "cache.json", getCacheListingsType(), HashMap.class);
    }

    @Override
    public void saveAlerts(ArrayList<Alert> alerts) {
        // Written with the same Type token that getAlerts reads with, so the file round-trips.
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "alerts.json", alerts, getAlertsType());
    }

    @Override
    public void saveCacheListings(HashMap<String, ArrayList<Listing>> cacheListings) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "cache.json", cacheListings, getCacheListingsType());
    }

    @Override
    public void saveCategories(ArrayList<Category> categories) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "categories.json", categories, getCategoriesType());
    }

    @Override
    public void saveMyBusinesses(ArrayList<Listing> listings) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "my_businesses.json", listings, getListingsType());
    }

    @Override
    public void saveMyListings(ArrayList<Listing> listings) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "my_listings.json", listings, getListingsType());
    }

    @Override
    public void saveUser(User user) {
        africa.roam.horizontal.utils.FileUtils.writeJsonObjectFile(context, "user.json", user, getUserType());
    }
}
