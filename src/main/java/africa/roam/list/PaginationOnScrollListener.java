package africa.roam.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view on scroll listener to handle pagination
 */
@SuppressWarnings("unused")
public class PaginationOnScrollListener extends RecyclerView.OnScrollListener {

    private PaginationListener listener;
    private int previousTotal = 0;
    /**
     * Starts true so no page is requested until the first items arrive and the total rises above
     * previousTotal.
     */
    private boolean loading = true;

    public PaginationOnScrollListener(@NonNull PaginationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Get layout manager
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;

            // Get children of list, getting the number of active views
            // (on screen) and the total count (on and off screen)
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int perPageCount = listener.getPerPageCount();

            // Determines position of the first visible item in the list
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

            if (loading) {
                // The total has changed so loading transitions to false if items have loaded since
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            // When not loading and the total count has reached the per page count
            // and the number of active views + the position of the first active view
            // (the top of the screen is past) reaches or passes the total count minus a set
            // pagination limit, call for the next page to load more data
            if (!loading && totalItemCount >= perPageCount &&
                    firstVisibleItem + visibleItemCount >= totalItemCount - listener.getPagingIndex()) {
                // End has been reached
                listener.getNextPage();
                // Set right after requesting, so scroll events before the new items arrive cannot
                // request the same page again.
                loading = true;
            }
        }
    }

    /**
     * The baseline is cleared and loading is set, so the next nonzero total re-enables paging.
     */
    public void reset() {
        previousTotal = 0;
        loading = true;
    }

    public interface PaginationListener {

        /**
         * @return integer on the limit of items per page
         */
        int getPerPageCount();

        /**
         * @return integer to indicate the remaining items before calling for new page
         */
        int getPagingIndex();

        /**
         * Called when ready to load another set of items
         */
        void getNextPage();
    }
}
