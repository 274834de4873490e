/*
 * On success, turns the "favourites" array into listings and keeps only each listing's id. It then
 * writes that id list through the SettingsRepository interface.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;

import java.util.ArrayList;

public class FavouritesGetResponse extends ApiResponse {

    private SettingsRepository settingsRepository;


    public FavouritesGetResponse(final Context context) {
        super(context);
        // The SharedPrefsRepository is held as a SettingsRepository, so only the settings methods
        // are reachable here.
        settingsRepository = new SharedPrefsRepository(context);
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        // Get the listings from the response, and only store the id in favourites
        final ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("favourites"));
        // Ids keep the order of the reply; the parsed listing objects are not kept after this
        // loop.
        final ArrayList<Long> favourites = new ArrayList<>();
        for (final Listing listing : listings) {
            favourites.add(listing.getId());
        }
        settingsRepository.setFavouriteIds(favourites);
    }

}
