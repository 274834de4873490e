/*
 * Shows the user's own listings beneath a header row at position 0. The header receives the
 * listing count, the field list and the publish state. Position n shows list item n-1. The same
 * publish state is used by the header and by every row, and setState changes it for later binds.
 * setItems redraws the whole list after every update.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.viewholders.MyListingHeaderViewHolder;
import africa.roam.horizontal.ui.viewholders.MyListingViewHolder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyListingAdapter extends ListingAdapter {

    /**
     * View types used only by this class, replacing the inherited type scheme.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_REGULAR = 1;

    private MyListingViewHolder.Listener myListingListener;
    private ListingPublishStates publishState;
    private ArrayList<Field> fields;
    private AppCompatActivity activity;

    public MyListingAdapter(
            Context context,
            ListingPublishStates state,
            SettingsRepository repository,
            ArrayList<Field> fields,
            AppCompatActivity activity
    ) {
        super(context, repository);

        this.publishState = state;
        this.fields = fields;
        this.activity = activity;
    }

    @Override public int getItemCount() {
        if (getItems() != null) {
            // The header row is added only when there is at least one listing. With an empty list
            // the count stays the inherited count, and with a null list it is 0.
            return (getItems().size() > 0) ? super.getItemCount() + 1 : super.getItemCount();
        }

        return 0;
    }

    public ListingPublishStates getState() {
        return publishState;
    }

    @Override @NonNull
    public Listing getItem(int position) {
        // Skips the header, so position 1 reads list index 0. The inherited getItem shifts once
        // more if a category sponsor was set.
        return super.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_HEADER : TYPE_REGULAR;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header gets the inherited count, which does not include the header row itself.
        if (getItemViewType(position) == TYPE_HEADER) {
            ((MyListingHeaderViewHolder)holder)
                    .bindView(super.getItemCount(), fields, publishState);
        } else {
            ((MyListingViewHolder)holder).bindView(getItem(position), publishState);
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        if (viewType == TYPE_HEADER) {
            // The header holder gets the activity, which the listing rows do not.
            return new MyListingHeaderViewHolder(parent, activity);
        } else {
            // myListingListener is read only when a row is created, so setListener must run before rows
            // are built.
            return new MyListingViewHolder(parent, myListingListener);
        }
    }

    @Override
    public void setItems(List<Listing> listings, int newTotalCount) {
        super.setItems(listings, newTotalCount);

        // Redraws every row after the inherited update, so the header count matches the new items.
        notifyDataSetChanged();
    }

    public void setListener(MyListingViewHolder.Listener listener) {
        this.myListingListener = listener;
    }

    /**
     * Only stores the state. The header and rows use it when they are next bound.
     */
    public void setState(ListingPublishStates state) {
        this.publishState = state;
    }

}
