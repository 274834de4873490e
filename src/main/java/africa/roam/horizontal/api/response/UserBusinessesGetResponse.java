package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.horizontal.FileRepository;

import android.content.Context;

import java.util.ArrayList;

/**
 * Parses the user's businesses from the "listings" array of a successful response and persists
 * them through FileRepository, where MyBusinessesLoader reads them back; nothing is kept on this
 * object.
 */
public class UserBusinessesGetResponse extends ApiResponse {

    public UserBusinessesGetResponse(final Context context) {
        super(context);
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        final FileRepository fileRepository = new FileRepository(getContext());
        final ArrayList<Listing> businesses = Listing.fromApi(getDataHelper().getArray("listings"));
        fileRepository.saveMyBusinesses(businesses);
    }

}
