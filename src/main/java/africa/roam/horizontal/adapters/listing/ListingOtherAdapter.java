/*
 * Shows listings with ListingOtherViewHolder, one holder per item, each created with the
 * constructor's listener and bound to the item at its position.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.ListingOtherViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListingOtherAdapter extends BaseListAdapter<Listing> {

    private Listener listener;

    public ListingOtherAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ListingOtherViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A new holder is built for each created row, and every one shares the single listener.
        return new ListingOtherViewHolder(parent, listener);
    }

    public interface Listener extends ListingOtherViewHolder.Listener {

    }
}
