/*
 * Landing card that shows listings in a horizontal RecyclerView. setType picks an adapter whose
 * item clicks go to the Listener. setListings feeds in a result, where null means the load failed,
 * and can wire a "view all" link to the result's filters. listingsLoaded drives showLoading(), so
 * the loader stays until setListings is called. refresh() clears the result and asks the
 * ListenerData owner to reload by the card's tag, and retry clicks go to the same owner.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.LandingListingPremiumAdapter;
import africa.roam.horizontal.adapters.listing.LandingListingPremiumBusinessAdapter;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.adapters.listing.ListingOtherAdapter;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class LandingCardListingList extends LandingCard {
    /**
     * Package-visible, so the members injector in this package can assign it.
     */
    @Inject
    SettingsRepository settingsRepository;

    private BaseListAdapter<Listing> adapter;
    private Listener listener;
    private Type type;
    private String title;

    private ListenerData listenerData;
    /**
     * False until setListings is called. refresh() sets it back to false.
     */
    private boolean listingsLoaded;

    public LandingCardListingList(Context context) {
        super(context);
    }

    public LandingCardListingList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardListingList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires type to be set. Any type other than PREMIUM and PREMIUM_BUSINESS gets
     * ListingOtherAdapter. The new adapter replaces any earlier one on the recycler.
     */
    private void createAdapter() {
        switch (type) {
            case PREMIUM:
                adapter = new LandingListingPremiumAdapter(getContext(), listing -> dispatchPremiumClick(listing));

                break;

            case PREMIUM_BUSINESS:
                adapter = new LandingListingPremiumBusinessAdapter(getContext(), listing -> dispatchPremiumBusinessClick(listing));

                break;

            default:
                adapter = new ListingOtherAdapter(getContext(), listing -> dispatchOtherClick(listing));
        }

        attachAdapter();
    }

    private void attachAdapter() {
        RecyclerView listingsRecycler = findViewById(R.id.recycler_listings);
        listingsRecycler.setAdapter(adapter);
        // Horizontal layout manager, not reversed.
        listingsRecycler.setLayoutManager(new HorizontalLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * None of the three dispatchers checks listener for null, so setListener must run before any
     * item can be clicked.
     */
    private void dispatchOtherClick(Listing listing) {
        listener.onListingClicked(listing);
    }

    private void dispatchPremiumBusinessClick(Listing listing) {
        listener.onListingClicked(listing);
    }

    private void dispatchPremiumClick(Listing listing) {
        listener.onListingClicked(listing);
    }

    public boolean hasListings() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    protected int getViewResId() {
        return R.layout.landing_card_listing_list;
    }

    @Override
    protected void init() {
        super.init();

        // Injection happens after super.init(), so settingsRepository is still null while the base
        // class runs populateView().
        HorizontalApplication.component().inject(this);
    }

    @Override
    protected void onRetryClick(String landingCardTag) {
        if (listenerData != null) {
            listenerData.onListingCardRetryClick(landingCardTag);
        }
    }

    /**
     * Needs an adapter, created by either setType or setListings.
     */
    @Override
    public void redraw() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing without a ListenerData. In order: setListings(null, null) marks the result
     * loaded and requests the error panel, and its populateView shows that panel. Then
     * listingsLoaded is reset and the loading request makes the next switch show the loader. Only
     * after that is the owner asked to reload.
     */
    @Override
    public void refresh() {
        if (listenerData != null) {
            setListings(null, null);
            listingsLoaded = false;
            // Calls the base setTitle with the last title set, bringing back the base title view
            // that a successful result had hidden.
            super.setTitle(title);
            setShowLoading(true);
            switchViews();

            listenerData.onListingCardRefresh(getTag().toString());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListenerData(ListenerData listenerData) {
        this.listenerData = listenerData;
    }

    /**
     * Loading is turned off and the result is marked loaded, whatever the outcome. A null list
     * requests the error panel. A non-null list, even an empty one, hides the base title view.
     */
    public void setListings(ArrayList<Listing> listings, HashMap<String, String> filters) {
        setShowLoading(false);
        listingsLoaded = true;

        if (listings == null) {
            setShowError(true);
        } else {
            super.setTitle(null);
        }

        // Without setType, the first result creates a plain ListingAdapter, which takes no click
        // callback.
        if (adapter == null) {
            adapter = new ListingAdapter(getContext());
            attachAdapter();
        }

        adapter.setItems(listings);

        TextView viewAll = findViewById(R.id.text_view_all);

        // The link appears only for a non-empty filter map. The click listener drops the "limit"
        // key from this same map when it is created.
        if (filters != null && !filters.isEmpty()) {
            viewAll.setVisibility(View.VISIBLE);
            viewAll.setOnClickListener(new ViewAllClickListener(filters));
        } else {
            viewAll.setVisibility(View.GONE);
        }

        populateView();
    }

    /**
     * The title must be non-null, because isEmpty() is called on it. An empty title hides the
     * whole title wrapper. The text is kept so refresh() can restore it.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);

        if (title.isEmpty()) {
            findViewById(R.id.layout_title_wrapper).setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.text_card_title)).setText(title);
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;

        createAdapter();
    }

    /**
     * The loader stays until a load result, successful, empty or failed, has been set.
     */
    @Override
    public boolean showLoading() {
        return !listingsLoaded;
    }

    public enum Type {
        PREMIUM(8, TAG_LISTING_FEATURED),
        PREMIUM_BUSINESS(9, TAG_BUSINESS_FEATURED),
        OTHER_LISTINGS(7, null);

        private int mId;
        private String mTag;

        private Type(int id, String tag) {
            mId = id;
            mTag = tag;
        }

        /**
         * OTHER_LISTINGS has no tag, so it is never returned. An unknown tag gives null.
         */
        public static Type getByTag(String tag) {
            for (Type item : values()) {
                if (item.getTag() != null && item.getTag().equals(tag)) {
                    return item;
                }
            }

            return null;
        }

        public int getId() {
            return mId;
        }

        public String getTag() {
            return mTag;
        }
    }

    public interface ListenerData {
        void onListingCardRefresh(String landingCardTag);
        void onListingCardRetryClick(String landingCardTag);
    }

    public interface Listener {
        void onAdvertiserLogoClicked(Listing listing);
        void onListingClicked(Listing listing);

        void onListingCardViewAllClicked(HashMap<String, String> filters);
    }

    private class ViewAllClickListener implements OnClickListener {
        private HashMap<String, String> filters;

        public ViewAllClickListener(HashMap<String, String> filters) {
            // This is the same map object passed to setListings, not a copy, so removing "limit"
            // also changes the caller's map. For a map from CategoryListing.getFilters(), the link
            // then carries only the category key.
            this.filters = filters;

            if (filters.containsKey("limit")) {
                this.filters.remove("limit");
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onListingCardViewAllClicked(filters);
            }
        }
    }
}
