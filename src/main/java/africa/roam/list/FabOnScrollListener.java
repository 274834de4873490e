/*
 * Scroll listener that tells a listener to show or hide a floating action button. It keeps its own
 * visibility flag and dispatches only when that flag actually changes.
 */
package africa.roam.list;

import androidx.recyclerview.widget.RecyclerView;

public class FabOnScrollListener extends RecyclerView.OnScrollListener
{
    public interface Listener
    {
        void hideFab();
        void showFab();
    }

    private Listener listener;
    private boolean firstScrollPending = false;
    private int lastItemCount = 0;
    private boolean fabVisible = true;

    public FabOnScrollListener(Listener listener)
    {
        super();
        this.listener = listener;
    }

    private void dispatchHideFab()
    {
        if (listener != null)
        {
            listener.hideFab();
        }
    }

    private void dispatchShowFab()
    {
        if (listener != null)
        {
            listener.showFab();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // The first callback is ignored apart from setting this flag.
        if (!firstScrollPending)
        {
            firstScrollPending = true;
        }
        else
        {
            int itemCount = recyclerView.getAdapter().getItemCount();
            // Shows on upward scrolls or whenever the item count changed since the last call, such
            // as when items are appended. Hides on any other scroll, including downward ones. This
            // assumes an adapter is attached.
            boolean isScrolling = itemCount != lastItemCount || dy < 0;
            if (isScrolling && !fabVisible)
            {
                fabVisible = true;
                dispatchShowFab();
            }
            else if (!isScrolling && fabVisible)
            {
                fabVisible = false;
                dispatchHideFab();
            }
            if (itemCount != lastItemCount)
            {
                lastItemCount = itemCount;
            }
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
