/*
 * Declares storage for alerts, categories, the signed-in user, the user's own listings and
 * businesses, and a listing cache keyed by string. Each kind has a getter and a saver, but only
 * alerts, categories and the user have delete operations.
 */
package africa.roam.horizontal.repositories;

import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.User;

import java.util.ArrayList;
import java.util.HashMap;

public interface FileRepository {

    void deleteAlerts();

    void deleteCategories();

    void deleteUser();

    /**
     * Looks up one alert by its numeric id among the stored alerts.
     */
    Alert getAlert(long id);

    ArrayList<Alert> getAlerts();

    ArrayList<Category> getCategories();

    ArrayList<Listing> getMyBusinesses();

    ArrayList<Listing> getMyListings();

    User getUser();

    /**
     * Each string key maps to its own list of listings, and the whole map is loaded or saved at
     * once.
     */
    HashMap<String, ArrayList<Listing>> loadCacheListings();

    void saveAlerts(ArrayList<Alert> alerts);

    void saveCacheListings(HashMap<String, ArrayList<Listing>> cache);

    void saveCategories(ArrayList<Category> categories);

    void saveMyBusinesses(ArrayList<Listing> listings);

    void saveMyListings(ArrayList<Listing> listings);

    void saveUser(User user);
}
