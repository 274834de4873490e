/*
 * Lists one listing's deals. The listing is fixed at construction: its deals become the items, and
 * its price goes to each holder when it is created. The listener is pushed onto each holder just
 * before it binds.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.DealsViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The deals of one listing, each shown against the listing's regular price.
 */
public class DealsAdapter extends BaseListAdapter<Deal> {

    private Listing listing;
    private Listener listener;

    public DealsAdapter(Context context, Listing listing) {
        super(context);
        this.listing = listing;
        // The items are the listing's deals as they were at construction. Changing the listing
        // later does not update them.
        setItems(listing.getDeals());
    }

    /**
     * Read when rows are bound, so it may be set after the rows exist.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DealsViewHolder dealsViewHolder = (DealsViewHolder) holder;
        // Set before bindView on every bind, so a recycled holder carries the current listener,
        // including null until setListener is called.
        dealsViewHolder.setListener(listener);
        dealsViewHolder.bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder receives the same listing price, read from the listing kept at
        // construction.
        return new DealsViewHolder(parent, listing.getPrice());
    }

    public interface Listener extends DealsViewHolder.Listener {
    }
}
