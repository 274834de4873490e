/*
 * A background loader whose result is the listing list that ListingsBroker.getMyBusinesses
 * returns. The constructor injects fields first because load relies on listingsBroker being set.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.objects.listings.Listing;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyBusinessesLoader extends BaseAsyncLoader<ArrayList<Listing>> {
    @Inject
    ListingsBroker listingsBroker;

    public MyBusinessesLoader(Context context) {
        super(context);
        HorizontalApplication.component().inject(this);
    }

    @Override
    public ArrayList<Listing> load() {
        return listingsBroker.getMyBusinesses();
    }
}
