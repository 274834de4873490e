/*
 * Implements ListingsBroker by passing each call to the FileRepository given at construction. The
 * business listings are whatever that repository has stored.
 */
package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.FileRepository;

import java.util.ArrayList;

public class ListingsBroker implements africa.roam.horizontal.brokers.ListingsBroker {

    private FileRepository fileRepository;

    public ListingsBroker(final FileRepository fileRepository) {
        this.fileRepository = fileRepository;
    }


    @Override
    public ArrayList<Listing> getMyBusinesses() {
        return fileRepository.getMyBusinesses();
    }

}
