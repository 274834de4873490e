/*
 * Lists the user's own listings for one publish state, with a summary header above them. Position
 * 0 is the header, bound with the number of listings, the fields and the state. Each later
 * position maps to list position minus one through the overridden getItem. An empty or null list
 * shows no header. Row holders get the listener from setListener, and setItems redraws the whole
 * list after the parent stores the page.
 */
package africa.roam.horizontal.adapters.listing;

import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.viewholders.MyListingHeaderViewHolder;
import africa.roam.horizontal.ui.viewholders.listing.MyListingViewHolder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyListingAdapter extends ListingAdapter {

    /**
     * TYPE_HEADER also serves as the header's adapter position in getItemViewType.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_REGULAR = 1;

    private MyListingViewHolder.Listener myListingListener;
    private AppCompatActivity activity;
    private ListingPublishStates state;
    private ArrayList<Field> fields;

    public MyListingAdapter(Context context, ListingPublishStates state, ArrayList<Field> fields, AppCompatActivity activity) {
        // The parent gets a null listener; rows use myListingListener, which comes from setListener.
        super(context, null);

        this.state = state;
        this.fields = fields;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        // A null list gives 0 rows, an empty list adds no header row, and 5 listings give 6 rows.
        if (getItems() != null) {
            if (getItems().size() > 0) {
                return super.getItemCount() + 1; //Add 1 for the header
            } else {
                return super.getItemCount();
            }
        }
        return 0;
    }

    public ListingPublishStates getState() {
        return state;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        } else {
            return TYPE_REGULAR;
        }
    }

    @Override
    public Listing getItem(int position) {
        // Takes adapter positions, not list positions: position 3 returns the parent's item 2, so
        // position 0 must not be passed here.
        return super.getItem(position - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final int itemViewType = getItemViewType(position);

        // The header is bound with super.getItemCount(), the listing count without the header row.
        if (itemViewType == TYPE_HEADER) {
            ((MyListingHeaderViewHolder) holder).bindView(super.getItemCount(), fields, state);
        } else {

            ((MyListingViewHolder) holder).bindView(getItem(position), state);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEADER) {
            holder = new MyListingHeaderViewHolder(parent, activity);
        } else {
            // myListingListener is read when a row is created, so setListener must run before rows exist.
            holder = new MyListingViewHolder(parent, myListingListener);
        }

        return holder;
    }

    @Override
    public void setItems(List<Listing> items, int page) {
        // The full redraw after the parent stores the page lets the header count and all row
        // offsets change together.
        super.setItems(items, page);
        notifyDataSetChanged();
    }

    public void setListener(MyListingViewHolder.Listener listener) {
        this.myListingListener = listener;
    }
}
