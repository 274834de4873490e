package africa.roam.horizontal.objects.listings;

/**
 * Enumerates four listing list kinds, each with a fixed numeric id from 1 to 4.
 */
public enum ListingListType {
	FEATURED(1), STANDARD(2), MINE(3), FAVOURITE(4);

	private final int mId;

	ListingListType(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}
}
