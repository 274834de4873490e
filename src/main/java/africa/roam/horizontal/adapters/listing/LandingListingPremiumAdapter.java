/*
 * Shows listings in the premium landing style, with one LandingListingPremiumViewHolder per item.
 * Every holder gets the same listener passed to the constructor. Binding passes the holder both
 * the item and its adapter position.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.LandingListingPremiumViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LandingListingPremiumAdapter extends BaseListAdapter<Listing> {

    private Listener listener;

    public LandingListingPremiumAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((LandingListingPremiumViewHolder) holder).bindView(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LandingListingPremiumViewHolder viewHolder = new LandingListingPremiumViewHolder(parent, listener);

        return viewHolder;
    }

    /**
     * Lets callers depend on the adapter's own listener type while the callbacks themselves are
     * declared by the view holder's listener.
     */
    public interface Listener extends LandingListingPremiumViewHolder.Listener {

    }
}
