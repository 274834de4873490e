/*
 * A heart icon that shows and toggles whether a listing is a favourite, and is hidden when no user
 * is logged in. State lives in three places that are kept in step: the drawable, the cached
 * favourited flag, and the id set in SettingsRepository. A click flips all three and then sends a
 * POST or DELETE to the favourites API. A failed POST rolls the local state back; the DELETE has
 * no response handler.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import javax.inject.Inject;

public class FavouriteIcon extends AppCompatImageView implements View.OnClickListener {

    /**
     * Null means the repository has not been read yet; checkFavourited fills it.
     */
    private Boolean favourited;
    private Listener listener;
    private Listing listing;

    @Inject
    UserBroker userBroker;

    @Inject
    SettingsRepository settingsRepository;

    public FavouriteIcon(Context context) {
        super(context);
        injectDependencies();
    }

    public FavouriteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public FavouriteIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    /**
     * The icon always changes. The repository, the cache and the request are touched only when
     * sendServer is true and a listing is set.
     */
    private void addFavourite(boolean sendServer) {
        setImageResource(R.drawable.ic_favourite_selected);
        if (sendServer && listing != null) {
            settingsRepository.addFavouriteId(listing.getId());
            favourited = true;
            Api.with(getContext()).favourites()
                    .into(new FavouriteResponse(getContext()))
                    .argument("listing_id", listing.getId())
                    .post();
        }
    }

    private void injectDependencies() {
        HorizontalApplication.component().inject(this);
    }

    private boolean isFavourited() {
        return checkFavourited(false);
    }

    /**
     * With reload false, a cached value is returned as is; otherwise the listing id is looked up
     * in the stored favourites, which requires a listing to be set.
     */
    private boolean checkFavourited(boolean reload) {
        if (favourited == null || reload) {
            favourited = settingsRepository.getAllFavouriteIds().contains(listing.getId());
        }
        return favourited;
    }

    /**
     * Flips the current state and pushes it: a cached false becomes true and goes through
     * addFavourite.
     */
    private boolean toggleFavourite(boolean sendServer) {
        boolean isFavourited = !isFavourited();
        setFavourited(isFavourited, sendServer);
        return isFavourited;
    }

    private void removeFavourite(boolean sendServer) {
        setImageResource(R.drawable.ic_favourite_deselected);
        if (sendServer && listing != null) {
            settingsRepository.removeFavouriteId(listing.getId());
            favourited = false;
            Api.with(getContext()).favourites()
                    .argument("listing_id", listing.getId())
                    .delete();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until setListing has stored a listing. The listener hears the new
        // state right after the local change, before the server answers.
        if (listing!= null){
            boolean isFavourited = toggleFavourite(true);
            if (listener != null) {
                listener.onFavouriteChange(listing.getId(), isFavourited);
            }
        }
    }

    /**
     * Updates only the icon; the cache and the repository keep their values.
     */
    public void setFavourited(boolean favourited){
        setFavourited(favourited, false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * For a logged-out user the icon is hidden and the listing is not stored. For a logged-in user
     * the state is re-read from the repository and only drawn, with nothing sent to the server.
     */
    public void setListing(Listing listing) {
        if (userBroker.isLoggedIn()) {
            setVisibility(VISIBLE);
            setOnClickListener(this);
            this.listing = listing;
            setFavourited(checkFavourited(true));
        } else {
            setVisibility(GONE);
        }
    }

    public void setFavourited(boolean favourited, boolean sendServer) {
       if (favourited){
           addFavourite(sendServer);
       }else{
           removeFavourite(sendServer);
       }


    }

    public interface Listener {
        void onFavouriteChange(long listingId, boolean favourited);
    }

    /**
     * Handles the answer to the add request only.
     */
    private class FavouriteResponse extends ApiResponse {
        public FavouriteResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // sendServer is false here, so the icon is reset and no new request is sent; the
            // stored and cached state are reset below.
            removeFavourite(false);
            // Clearing the id and the cache keeps a later toggle consistent with the icon just
            // reset.
            if (listing != null) {
                settingsRepository.removeFavouriteId(listing.getId());
                favourited = false;
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Redraws the selected icon without sending another request.
            addFavourite(false);
        }
    }
}
