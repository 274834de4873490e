/*
 * A Listing subclass with an empty body; everything it has comes from Listing.
 */
package africa.roam.horizontal.objects.listings;

public class Theatre extends Listing {
}
