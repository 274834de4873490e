/*
 * Extends the listing adapter by putting a single business-details row in front of the listings.
 * The details row takes position 0 and uses the view type 200. Every other position is shifted
 * down by one before being handed to the inherited binding. When there are no listings, the
 * details row is the only row.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.viewholders.BusinessDetailsViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BusinessDetailAdapter extends ListingAdapter {

    /**
     * The listing shown in the details row. It is set once at construction and given to every
     * details holder.
     */
    private Listing listing;

    public BusinessDetailAdapter(
            Context context,
            Listing listing,
            SettingsRepository repository,
            Listener listener
    ) {
        super(context, repository, listener);

        this.listing = listing;
    }

    @Override public int getItemCount() {
        // With no listings the list still has one row, the details row. Otherwise one row is added
        // to the inherited count to make room for it.
        return (getItems().size() == 0) ? 1 : super.getItemCount() + 1;
    }

    // The first row (or the only row when there are no listings) shows the business details
    @Override public int getItemViewType(int position) {
        return (getItems().size() != 0 && position != 0)
                ? super.getItemViewType(position) : 200;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != 200) {
            // Shifts by one so the inherited binding sees positions without the details row. For
            // example, adapter position 3 binds inherited position 2.
            super.onBindViewHolder(holder, position - 1);
        } else {
            ((BusinessDetailsViewHolder)holder).bindView(listing);
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 200) {
            return super.onCreateViewHolder(parent, viewType);
        }

        // The details holder gets the listing here as well as at bind time. The row is inflated
        // without attaching it to the parent, because RecyclerView attaches it itself.
        return new BusinessDetailsViewHolder(LayoutInflater.from(getContext()).inflate(
                R.layout.row_business_details, parent, false
        ), listing);
    }

    public interface Listener extends ListingAdapter.Listener {

    }

}
