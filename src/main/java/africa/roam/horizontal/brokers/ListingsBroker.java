/*
 * Declares access to the user's stored business listings.
 */
package africa.roam.horizontal.brokers;

import africa.roam.horizontal.objects.listings.Listing;

import java.util.ArrayList;

public interface ListingsBroker {

    ArrayList<Listing> getMyBusinesses();

}
