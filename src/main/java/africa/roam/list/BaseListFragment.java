/*
 * Base fragment for a paged, pull-to-refresh list. It shows one pane at a time from the empty,
 * list and error children of a frame, along with a loading overlay and optional title, count,
 * filter and sort bars. A refresh or retry returns to page 1 and calls fetchData. getNextPage, the
 * PaginationListener callback, advances the page and sets a pending flag so fetchData keeps it.
 * Results are applied through setItems or update, which replace the adapter's items on page 1 and
 * append on later pages, and onFail shows the error pane. Subclasses supply the adapter, layout
 * manager and init hook.
 */
package africa.roam.list;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseListFragment<T, U extends BaseListAdapter<T>> extends Fragment implements
        BaseListAdapter.OnItemClickListener<T>, PaginationOnScrollListener.PaginationListener,
        View.OnClickListener
{
    public interface FilterOnClickListener
    {
        void onFilterClick(View view);
    }

    public interface SortOnClickListener
    {
        void onSortClick(View view);
    }

    /**
     * Retry handler for an empty or error view's button: it clears the list and paging state, then
     * fetches again from page 1.
     */
    public class OnRetryClick implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            reset();
            fetchData();
        }
    }

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout frameViewSwitcher;
    private View overlayView;
    private FrameLayout emptyViewWrapper;
    private FrameLayout errorViewWrapper;
    private PaginationOnScrollListener paginationListener;
    private FabOnScrollListener fabScrollListener;
    private RecyclerView.LayoutManager layoutManager;


    /**
     * Set by getNextPage so the next fetchData keeps the incremented page; fetchData clears it
     * again.
     */
    private boolean pendingPageLoad = false;
    /**
     * 1-based page being loaded or last shown; setItems passes it to the adapter to choose between
     * replacing and appending.
     */
    private int pageNumber = 1;
    /**
     * Stays 1 until setMaxPageCount is called, so by default getNextPage never loads anything.
     */
    private int maxPageCount = 1;
    private U adapter;
    private RelativeLayout titleCountContainer;
    private LinearLayout filterSortContainer;
    private LinearLayout filterContainer;
    private LinearLayout sortContainer;
    private FilterOnClickListener filterClickListener;
    private SortOnClickListener sortClickListener;
    private TextView totalCountText;
    private ImageView searchIconView;
    private TextView searchTitleText;
    private boolean eventBusRegistered;
    /**
     * Makes only the first onResume trigger a refresh; later resumes keep the current items.
     */
    private boolean needsRefreshOnResume = true;
    /**
     * True only while a pull-triggered refresh() runs, so fetch code can tell that refresh apart
     * from others.
     */
    private boolean refreshFromPull = false;

    protected abstract U createAdapter();

    /**
     * Type 2 shows the error pane if an error view exists and otherwise falls back to the empty
     * state. Type 1 shows the list only when the adapter has items and otherwise also shows the
     * empty state. Type -1 hides every pane. For example, an empty first page passes 1, finds 0
     * items and shows the empty view.
     */
    private void updateViewState(int type)
    {
        if (type == 2)
        {
            // The error view is built only when the wrapper is empty; if getErrorView returns
            // null, the wrapper stays empty.
            if (!hasErrorContent())
            {
                resetErrorView();
            }

            if (hasErrorContent())
            {
                switchView(2);
            }
            else
            {
                updateViewState(0);
            }
        }
        else if (type == 1 && (adapter != null && adapter.getItemCount() > 0))
        {
            switchView(1);
        }
        else if (type == -1)
        {
            switchView(-1);
        }
        else
        {
            // The empty view is installed once and reused; EmptyViewDefault is used when
            // getEmptyView returns null.
            if (!hasEmptyContent())
            {
                resetEmptyView();
            }
            switchView(0);
        }
    }

    private boolean hasEmptyContent()
    {
        return emptyViewWrapper.getChildCount() > 0;
    }

    private boolean hasErrorContent()
    {
        return  errorViewWrapper.getChildCount() > 0;
    }

    /**
     * Clearing the wrapper first means repeated calls never stack views; when both view and
     * fallback are null, the wrapper stays empty.
     */
    private void replaceWrapperContent(FrameLayout container, View view, View fallback)
    {
        container.removeAllViews();
        View layout = (view != null) ? view : fallback;
        if (layout != null)
        {
            container.addView(layout);
        }
    }

    protected void fetchData(boolean showOverlay)
    {
        if (showOverlay)
        {
            showOverlay();
        }
        fetchData();
    }

    public U getAdapter()
    {
        return adapter;
    }

    protected FrameLayout getFrameViewSwitcher()
    {
        return frameViewSwitcher;
    }

    public int getItemCount()
    {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public List<T> getItems()
    {
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    public void getNextPage()
    {
        // With pageNumber 2 and maxPageCount 3, this moves to page 3 and fetches; at 3 of 3,
        // further calls do nothing.
        if (pageNumber < maxPageCount)
        {
            pendingPageLoad = true;
            pageNumber = pageNumber + 1;
            fetchData();
        }
    }

    public int getPageCount()
    {
        return pageNumber;
    }

    public int getRecyclerPadding()
    {
        return getResources().getDimensionPixelSize(R.dimen.recycler_padding_bottom);
    }

    protected RecyclerView getRecyclerView()
    {
        return recyclerView;
    }

    public void hideOverlay()
    {
        overlayView.setVisibility(View.GONE);
    }

    public boolean isOverlayVisible()
    {
        return overlayView.getVisibility() == View.VISIBLE;
    }

    protected boolean isRefreshFromPull()
    {
        return refreshFromPull;
    }

    protected boolean isRefreshing()
    {
        return swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void onClick(View view)
    {
        // The listeners are stored, and the containers made clickable, only when showFilter
        // receives non-null listeners.
        if (view.getId() == R.id.filter_container)
        {
            filterClickListener.onFilterClick(view);
        }
        else if (view.getId() == R.id.sort_container)
        {
            sortClickListener.onSortClick(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // init runs before the layout is inflated, and it runs again on every view creation.
        init();
        return inflater.inflate(R.layout.fragment_listing_list, container, false);
    }

    @Override
    public void onDestroyView()
    {
        // Detaches the FAB scroll listener added in setupView; a new one is added with the next
        // view.
        if (recyclerView != null && fabScrollListener != null)
        {
            recyclerView.removeOnScrollListener(fabScrollListener);
        }
        super.onDestroyView();
    }

    /**
     * Stops the spinner and overlay, then shows the error pane, or the empty pane when there is no
     * error view.
     */
    protected void onFail()
    {
        setRefreshing(false);
        hideOverlay();
        updateViewState(2);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregisters only when registerForEventBus(true) was called; onResume registers again.
        if (eventBusRegistered)
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // registerForEventBus only records a flag and the actual registration happens here, so it
        // must be called before a resume for that resume to register.
        if (eventBusRegistered && !EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        if (needsRefreshOnResume)
        {
            needsRefreshOnResume = false;
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        setupView(view);
        // The adapter field outlives the view, so a recreated view reuses the existing items and
        // shows the list at once. Otherwise a new adapter starts with all panes hidden and the
        // spinner on.
        if (adapter != null)
        {
            setRefreshing(false);
            switchView(1);
        }
        else
        {
            adapter = createAdapter();
            adapter.setOnItemClickListener(this);
            setRefreshing(true);
            switchView(-1);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // This runs after setupView, so the bottom padding always ends as the
        // recycler_padding_bottom dimension, even when getRecyclerVerticalPadding set one.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), getRecyclerPadding());

        DividerItemDecoration dividerDecoration = getDividerDecoration();
        if (dividerDecoration != null)
        {
            recyclerView.addItemDecoration(dividerDecoration);
        }

        // Both bars start hidden until showFilter or showTitleAndCount reveals them.
        filterSortContainer.setVisibility(View.GONE);
        titleCountContainer.setVisibility(View.GONE);
    }

    protected abstract void init();

    public void redraw()
    {
        adapter.notifyDataSetChanged();
    }

    public void refresh()
    {
        // Returns to page 1 before fetchData(true), which also shows the overlay.
        pageNumber = 1;
        setRefreshing(true);
        fetchData(true);
    }

    protected void registerForEventBus(boolean b)
    {
        eventBusRegistered = b;
    }

    /**
     * Hides every pane while the adapter is emptied and paging returns to page 1.
     */
    public void reset()
    {
        switchView(-1);
        adapter.reset();
        pageNumber = 1;
        scrollToPosition(0);
    }

    protected void resetEmptyView()
    {
        replaceWrapperContent(emptyViewWrapper, getEmptyView(), new EmptyViewDefault(getContext()));
    }

    protected View getEmptyView()
    {
        return null;
    }

    protected void resetErrorView()
    {
        replaceWrapperContent(errorViewWrapper, getErrorView(), null);
    }

    protected View getErrorView()
    {
        return null;
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    public void resetLayoutManager()
    {
        layoutManager = getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
    }

    protected void scrollToPosition(int position)
    {
        // Ignores positions outside the layout manager's current item count. Because reset empties
        // the adapter first, its scroll to 0 does nothing when this manager is attached.
        if (layoutManager != null && position >= 0 && position < layoutManager.getItemCount())
        {
            layoutManager.scrollToPosition(position);
        }
    }

    public void setItems(List<T> items)
    {
        // Dropping the old items on page 1 means a null list still leaves the list empty and the
        // empty pane shown.
        if (getPageCount() == 1)
        {
            getAdapter().clearItems();
        }

        setRefreshing(false);
        // The pagination listener is reset whenever page 1 arrives.
        if (pageNumber == 1 && paginationListener != null)
        {
            paginationListener.reset();
        }
        if (items != null)
        {
            // Page 1 replaces the adapter's items; any other page appends.
            adapter.setItems(items, pageNumber);
        }
        updateViewState(1);

        hideOverlay();
    }

    public void setMaxPageCount(int count)
    {
        maxPageCount = count;
    }

    public void setRefreshing(boolean refreshing)
    {
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Only a value above 0 adds the pagination scroll listener in setupView; the default -1 leaves
     * paging off.
     */
    public int getPerPageCount()
    {
        return -1;
    }

    /**
     * A negative result keeps the layout's padding; zero or more sets equal top and bottom padding
     * and clears the side padding.
     */
    protected int getRecyclerVerticalPadding(FragmentActivity activity)
    {
        return -1;
    }

    public void setupView(View view)
    {
        overlayView = view.findViewById(R.id.view_overlay);
        recyclerView = view.findViewById(R.id.fragment_listings_recyclerview);
        swipeRefreshLayout = view.findViewById(R.id.fragment_listings_swipe_refresh_layout);
        frameViewSwitcher = view.findViewById(R.id.fragment_listings_frame_view_switcher);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // refresh runs synchronously between these lines, so the flag is true only during
                // that call.
                refreshFromPull = true;
                refresh();
                refreshFromPull = false;
            }
        });

        layoutManager = getLayoutManager();

        emptyViewWrapper = view.findViewById(R.id.frame_empty_view_wrapper);
        errorViewWrapper = view.findViewById(R.id.frame_error_view_wrapper);

        if (getPerPageCount() > 0)
        {
            paginationListener = new PaginationOnScrollListener(this);
            recyclerView.addOnScrollListener(paginationListener);
        }
        if (getActivity() instanceof FabOnScrollListener.Listener)
        {
            fabScrollListener = new FabOnScrollListener((FabOnScrollListener.Listener) getActivity());
            recyclerView.addOnScrollListener(fabScrollListener);
        }

        int verticalPadding = getRecyclerVerticalPadding(getActivity());
        if (verticalPadding >= 0)
        {
            recyclerView.setPadding(0, verticalPadding, 0, verticalPadding);
        }

        titleCountContainer = view.findViewById(R.id.title_count_container);
        totalCountText = view.findViewById(R.id.text_total_count);
        searchTitleText = view.findViewById(R.id.text_title_search);
        searchIconView = view.findViewById(R.id.image_icon_search);
        filterSortContainer = view.findViewById(R.id.filter_sort_container);
        filterContainer = view.findViewById(R.id.filter_container);
        sortContainer = view.findViewById(R.id.sort_container);
    }

    public void showFilter(FilterOnClickListener filterClickListener, SortOnClickListener sortClickListener)
    {
        filterSortContainer.setVisibility(View.VISIBLE);

        // A null listener hides its control; a non-null one is kept, and the container sends its
        // clicks through onClick.
        if (filterClickListener != null)
        {
            this.filterClickListener = filterClickListener;
            filterContainer.setOnClickListener(this);
            filterContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            filterContainer.setVisibility(View.GONE);
        }

        if (sortClickListener != null)
        {
            this.sortClickListener = sortClickListener;
            sortContainer.setVisibility(View.VISIBLE);
            sortContainer.setOnClickListener(this);
        }
        else
        {
            sortContainer.setVisibility(View.GONE);
        }
    }

    public void showOverlay()
    {
        overlayView.setVisibility(View.VISIBLE);
    }

    public void showTitleAndCount(String title, int iconRes, int iconColor, int totalCount)
    {
        titleCountContainer.setVisibility(View.VISIBLE);
        totalCountText.setText(String.format(getString(R.string.num_items), totalCount));

        searchIconView.setImageResource(iconRes);
        // A color of 0 leaves the icon untinted; any other color is applied to its drawable with
        // SRC_ATOP.
        if (iconColor != 0)
        {
            searchIconView.getDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        }
        searchTitleText.setText(title);
    }

    /**
     * Shows only the child at index, so -1 or any index past the last child hides every pane.
     * updateViewState uses 0 for empty, 1 for the list and 2 for error.
     */
    protected void switchView(int index)
    {
        for (int i = 0; i < frameViewSwitcher.getChildCount(); i++)
        {
            if (i == index)
            {
                frameViewSwitcher.getChildAt(i).setVisibility(View.VISIBLE);
            }
            else
            {
                frameViewSwitcher.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    protected DividerItemDecoration getDividerDecoration()
    {
        return null;
    }

    protected void update(List<T> items)
    {
        // On page 1, reset hides the panes and empties the list before setItems fills it.
        if (pageNumber == 1)
        {
            reset();
        }
        setItems(items);
        hideOverlay();
    }

    /**
     * Base step only: turns the spinner on and forces page 1 unless getNextPage set the pending
     * flag. The flag is consumed, so the next plain call starts over at page 1.
     */
    protected void fetchData()
    {
        setRefreshing(true);

        if (!pendingPageLoad)
        {
            pageNumber = 1;
        }
        else
        {
            pendingPageLoad = false;
        }
    }
}
