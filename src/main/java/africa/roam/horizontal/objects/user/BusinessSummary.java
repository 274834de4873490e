/*
 * A list item summarising one business listing: its id, title, premium flag and a selection flag.
 * It can be built from a Listing, and it reports a fixed item type and uses its title as the
 * comparison string for the list library's ListItem base.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.horizontal.objects.listings.Listing;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class BusinessSummary extends ListItem {

    /**
     * Returned by getType, so every summary reports the same item type.
     */
    private static final int TYPE_ID_BUSINESS = 1;
    private boolean mIsSelected;
    public String title;
    public long id;
    private boolean mIsPremium;

    public BusinessSummary() {

    }

    public BusinessSummary(Listing listing) {
        this.id = listing.getId();
        this.title = listing.getTitle();
        this.mIsPremium = listing.isPremium();
    }

    @Override
    public String getComparatorString() {
        return this.title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_ID_BUSINESS;
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Marks this summary as selected if its ID matches the given one.
     *
     * @param id The ID of the selected business summary.
     * @return The updated selected state of this business summary.
     */
    public boolean setSelected(long id) {
        // Cleared first so that the call always sets the state. For example with id 5,
        // setSelected(5) gives true and setSelected(6) gives false, which lets a caller run it
        // over every summary to keep one selected.
        mIsSelected = false;

        if (this.id == id) {
            mIsSelected = true;
        }

        return mIsSelected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPremium(boolean premium) {
        mIsPremium = premium;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Business{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", mIsSelected=" + mIsSelected +
                ", mIsPremium=" + mIsPremium +
                "} " + super.toString();
    }

}
