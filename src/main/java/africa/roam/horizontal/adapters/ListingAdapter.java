/*
 * Adapts a list of listings for a RecyclerView, choosing each row's layout from one of four
 * sources: a fixed type, a category sponsor header, a jobs category filter, or the data saver mode
 * in settings. When a sponsor is set, it takes position 0 and getItem shifts later positions down
 * by one. View types are Type ordinals, which onCreateViewHolder turns back into a Type. The
 * listener is passed to each listing holder when that holder is created.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.definitions.DataSaverModes;
import africa.roam.horizontal.objects.categories.CategorySponsor;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.viewholders.CategorySponsorViewHolder;
import africa.roam.horizontal.ui.viewholders.ListingViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ListingAdapter extends BaseListAdapter<Listing> {

    /**
     * When non-null, the sponsor occupies row 0 and pushes every listing down by one position.
     */
    private CategorySponsor categorySponsor;
    private Listener listener;
    private SettingsRepository repository;
    /**
     * When set, this type is forced on every row except the sponsor row.
     */
    private Type type;

    public ListingAdapter(Context context, SettingsRepository repository) {
        this(context, repository, null);
    }

    public ListingAdapter(
            Context context,
            SettingsRepository repository,
            Listener listener
    ) {
        super(context);
        this.repository = repository;
        this.listener = listener;
    }

    private boolean hasCategorySponsor() {
        return (categorySponsor != null);
    }

    /**
     * True only when a filter map exists and its category value ends with "jobs". For example,
     * "part-time-jobs" matches, but "jobsboard" does not.
     */
    private boolean hasJobsFilter() {
        HashMap<String, String> filters = getFilters();

        return (
                (filters != null) &&
                filters.containsKey("category") &&
                filters.get("category").endsWith("jobs")
        );
    }

    @Override @NonNull public Listing getItem(int position) {
        // With a sponsor set, adapter position 1 maps to list index 0.
        return super.getItem((hasCategorySponsor()) ? position - 1 : position);
    }

    /**
     * Scans the list in order and returns the first listing with a matching id, or null when none
     * matches.
     */
    public Listing getItemById(long id) {
        for (Listing listing : getItems()) {
            if (listing.getId() == id) {
                return listing;
            }
        }

        return null;
    }

    @Override public int getItemViewType(int position) {
        // A fixed type set through setType wins over the jobs layout, but not over the sponsor row.
        if (type != null && !(hasCategorySponsor() && position == 0)) {
            return type.ordinal();
        }

        if (hasCategorySponsor() && position == 0) {
            return Type.CATEGORY_SPONSOR.ordinal();
        } else if (hasJobsFilter()) {
            // Jobs rows use the extra-light layout whatever the data saver setting is.
            return DataSaverModes.EXTRA_LIGHT.getListingViewType().ordinal();
        }

        // Otherwise the layout follows the data saver mode, which is read from settings on every
        // call.
        return repository.getDataSaverMode().getListingViewType().ordinal();
    }

    @Override public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position
    ) {
        // This check must agree with getItemViewType, because each branch casts the holder to a
        // different class.
        if (hasCategorySponsor() && position == 0) {
            ((CategorySponsorViewHolder)holder).bindView(categorySponsor);
        } else {
            ((ListingViewHolder)holder).bindView(getItem(position));
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        // viewType comes from getItemViewType as an ordinal, so indexing values() recovers the
        // Type.
        Type type = Type.values()[viewType];

        switch (type) {
            case CATEGORY_SPONSOR:
                return new CategorySponsorViewHolder(parent);
            default:
                // Every non-sponsor type builds a listing holder from the type and the listener
                // held at this moment.
                return new ListingViewHolder(parent, type, listener);
        }
    }

    /**
     * Only stores the sponsor. Nothing here tells the adapter that a row was added or removed.
     */
    public void setCategorySponsor(CategorySponsor categorySponsor) {
        this.categorySponsor = categorySponsor;
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public interface Listener extends ListingViewHolder.Listener {

    }

}
