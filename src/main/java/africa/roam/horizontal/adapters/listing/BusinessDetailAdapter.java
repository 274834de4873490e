/*
 * Shows a listing's business details as the first row of the listing list, with the ordinary
 * listing rows below it. Item count, view type and binding all treat adapter position 0 as the
 * details row. Every other position is shifted down by one before being handed to ListingAdapter.
 * When there are no items, the details row is the only row.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.BusinessDetailsViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BusinessDetailAdapter extends ListingAdapter {

    /**
     * Must differ from every view type the parent returns, because onCreateViewHolder and
     * onBindViewHolder both route on it.
     */
    private static final int TYPE_BUSINESS_DETAILS = 200;

    private Listing listing;

    public BusinessDetailAdapter(Context context, Listing listing, Listener listener) {
        super(context, listener);
        this.listing = listing;
    }

    @Override
    public int getItemCount() {
        if (getItems().size() == 0) {
            return 1;
        }

        // One extra row for the details: 3 listings give 4 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (getItems().size() == 0 || position == 0) {
            return TYPE_BUSINESS_DETAILS;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() != TYPE_BUSINESS_DETAILS) {
            // Row 0 holds the details, so adapter position 2 binds the parent's item 1.
            super.onBindViewHolder(holder, position - 1);
        } else {
            ((BusinessDetailsViewHolder) holder).bindView(listing);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType != TYPE_BUSINESS_DETAILS) {
            return super.onCreateViewHolder(parent, viewType);
        } else {
            return new BusinessDetailsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_business_details, parent, false), listing);
        }
    }

    public interface Listener extends ListingAdapter.Listener {

    }
}
