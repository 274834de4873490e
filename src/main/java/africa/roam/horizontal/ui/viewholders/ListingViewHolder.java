/*
 * Generic listing row that wraps a ListingView, passing it each bound Listing and forwarding row
 * taps to a listener. The constructor inflates the row, gives the listener to the ListingView for
 * advertiser-logo taps, applies a display type when one is given, and then listens for clicks on
 * the whole row. Subclasses can append layout into the ListingView with addExtraViews and read the
 * bound item through getListing.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ListingAdapter;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListingViewHolder extends BaseViewHolder<Listing> implements View.OnClickListener {

    // region Internal

    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing> {
        /**
         * Extends the adapter's item-click callback with a separate callback for taps on the
         * advertiser logo.
         */
        void onAdvertiserLogoClicked(Listing listing);
    }

    // endregion

    // region Variables

    private ListingView listingView;

    private Listener    listener;
    private Listing     listing;

    // endregion

    // region Properties

    public Listing getListing() {
        return listing;
    }

    public View getItemView() {
        return this.itemView;
    }

    // endregion

    // region Construction

    public ListingViewHolder(Context context, ViewGroup parent, ListingAdapter.Type type, Listener listener)
    {
        super(LayoutInflater.from(context).inflate(R.layout.row_listing_item, parent, false));

        this.listener = listener;

        this.listingView = itemView.findViewById(R.id.row_listing);
        // The same listener object serves logo taps inside ListingView and row taps below; it may
        // be null.
        this.listingView.setAdvertiserListener(this.listener);

        // A null type leaves the ListingView at whatever type it already has.
        if (type != null) {
            this.listingView.setType(type);
        }

        itemView.setOnClickListener(this);
    }

    public ListingViewHolder(ViewGroup parent, ListingAdapter.Type type, Listener listener)
    {
        // Inflates with the parent's own context.
        this(parent.getContext(), parent, type, listener);
    }

    // endregion

    // region Binding

    @Override
    public void bindView(Listing item) {
        this.listing = item;
        this.listingView.setup(item);
    }

    // endregion

    // region OnClickListener

    @Override
    public void onClick(View view) {
        // With no listener a tap is ignored; listing is whatever was last bound, and null before
        // the first bind.
        if (this.listener != null) {
            this.listener.onItemClicked(this.listing);
        }
    }

    // endregion

    // region Protected methods

    protected void addExtraViews(int layoutResId) {
        this.listingView.addExtraViews(layoutResId);
    }

    // endregion
}
