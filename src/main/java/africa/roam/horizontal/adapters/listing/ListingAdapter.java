/*
 * Base listing adapter with a single row kind: each row is a ListingViewHolder, created with the
 * adapter's listener and bound to the item at its position. BusinessDetailAdapter and
 * MyListingAdapter add extra rows by overriding count, view type and binding. They hand regular
 * rows back to this class.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.viewholders.listing.ListingViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListingAdapter extends BaseListAdapter<Listing> {

    private Listener listener;

    public ListingAdapter(Context context) {
        // The listener stays null here and is passed to each holder as is.
        this(context, null);
    }

    public ListingAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ListingViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ListingViewHolder viewHolder = new ListingViewHolder(parent, listener);

        return viewHolder;
    }

    /**
     * Pairs each listing layout style with a fixed int id from 1 to 7, read through getId.
     */
    public enum Type {

        LANDING_HORIZONTAL(1),
        JOBS(2),
        EXTRA_LIGHT(3),
        LIGHT(4),
        NORMAL(5),
        MY_LISTINGS(6),
        CATEGORY_SPONSOR(7);

        private int mId;

        Type(int id) {
            this.mId = id;
        }

        public int getId() {
            return mId;
        }

    }

    public interface Listener extends ListingViewHolder.Listener {

    }
}
