/*
 * Keeps search results in memory, keyed by a cache string, and backs them with a file that is read
 * once per instance and written by save(). Each put records, in SettingsRepository, an expiry ten
 * minutes ahead, and shouldUpdate compares that expiry with the current time. The constructor
 * injects the two repositories and then starts an AsyncTask load. Its result is merged under any
 * entries put in the meantime before the optional listener is told. getInstance(Listener) always
 * builds a new instance and replaces the shared one, while getInstance() builds one only when none
 * exists yet.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public class CacheListings {

    private static CacheListings instance;
    /**
     * 1000 ms x 60 x 10 = 600000 ms.
     */
    private static final Long CACHE_EXPIRY_MS = Long.valueOf(1000 * 60 * 10); //10 mins

    @Inject
    FileRepository fileRepository;
    @Inject
    SettingsRepository settingsRepository;

    private HashMap<String, ArrayList<Listing>> listings;
    private boolean dirty;

    public CacheListings(Listener listener)
    {
        dirty = false;
        listings = new HashMap<>();
        // Injection must run before startLoad, because the load task reads fileRepository.
        HorizontalApplication.component().inject(this);
        startLoad(listener);
    }

    private void startLoad(Listener listener)
    {
        new LoadCacheTask(listener).execute();
    }

    public static CacheListings getInstance(Listener listener)
    {
        instance = new CacheListings(listener);
        return instance;
    }

    public ArrayList<Listing> get(String search)
    {
        // Returns null both for an unknown key and for a key stored with a null list.
        if(listings != null && listings.containsKey(search))
        {
            return listings.get(search);
        }

        return null;
    }

    public void put(String cacheKey, ArrayList<Listing> listings)
    {
        Date now = DateUtils.getCurrent();

        if(this.listings == null)
            this.listings = new HashMap<>();

        this.listings.put(cacheKey, listings);
        // The expiry is stored apart from the list, e.g. a put at 1,000,000 ms stores an expiry of
        // 1,600,000 ms.
        this.settingsRepository.addCacheListingExpiry(cacheKey, now.getTime() + CACHE_EXPIRY_MS);

        dirty = true;
    }

    public void save()
    {
        // Writes only after at least one put, and hands the task a copy of the map so later puts
        // do not change what is written.
        if(dirty && listings != null)
            new SaveCacheTask().execute(new HashMap<>(listings));
    }

    public boolean shouldUpdate(String listingsKey)
    {
        Long cacheExpiry = settingsRepository.getCacheListingExpiry(listingsKey);

        // A missing or non-positive expiry counts as due. Otherwise the key is due once its expiry
        // is earlier than now.
        if(cacheExpiry != null && cacheExpiry > 0)
        {

            Date current = DateUtils.getCurrent();
            return cacheExpiry < current.getTime();
        }

        return true;
    }

    public static CacheListings getInstance()
    {
        if(instance == null) //not previously init
            instance = new CacheListings(null);

        return instance;
    }

    private class LoadCacheTask extends AsyncTask
    {
        private Listener listener;

        public LoadCacheTask(Listener listener)
        {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Reads the file contents. A null result means nothing was saved, so the map
            // stays as it is.
            return fileRepository.loadCacheListings();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object o) {
            // The file result is cast straight to the map type, so the file must hold that shape.
            HashMap<String, ArrayList<Listing>> loaded = (HashMap<String, ArrayList<Listing>>) o;

            if(loaded != null)
            {
                // Entries put before the load finished take precedence over the file contents.
                if(listings != null)
                    loaded.putAll(listings);
                listings = loaded;
            }

            if(listener != null)
                listener.onCacheLoadComplete();
        }
    }

    private class SaveCacheTask extends AsyncTask
    {

        @Override
        @SuppressWarnings("unchecked")
        protected Object doInBackground(Object[] objects) {
            // Writes a copy of the whole map on a background thread.
            fileRepository.saveCacheListings((HashMap<String, ArrayList<Listing>>) objects[0]);
            return null;
        }
    }

    public interface Listener
    {
        void onCacheLoadComplete();
    }

}
