/*
 * Adapter with exactly one row, bound to the current listing, for use above a deals list. update
 * swaps the listing and redraws just that row.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.DealsHeaderViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A single row showing the listing the deals below belong to.
 */
public class DealsHeaderAdapter extends RecyclerView.Adapter<DealsHeaderViewHolder> {

    private Listing listing;

    public DealsHeaderAdapter(Listing listing) {
        this.listing = listing;
    }

    public void update(Listing listing) {
        this.listing = listing;
        // Position 0 is the only row, since getItemCount is always 1, so only it needs rebinding.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull DealsHeaderViewHolder holder, int position) {
        // Position is ignored, because the single row always shows the current listing.
        holder.bindView(listing);
    }

    @NonNull
    @Override
    public DealsHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DealsHeaderViewHolder(parent);
    }
}
