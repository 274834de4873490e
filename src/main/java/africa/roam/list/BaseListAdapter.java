/*
 * Holds an adapter's backing list and tells RecyclerView about each change with range
 * notifications instead of a full rebind. Items arrive through setItems, which replaces the list
 * for page 1 and appends for any other page. Item clicks go to one optional listener. The list is
 * created on the first setItems call, so until then the count is zero and clearItems or reset do
 * nothing. Concrete subclasses must still supply the view holder creation and binding.
 */
package africa.roam.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public interface OnItemClickListener<T>
    {
        void onItemClicked(T item);
    }

    public interface OnItemSelectedListener<T>
    {

    }

    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<T> items;
    /**
     * Key-value filters kept for callers; nothing in this class reads them.
     */
    private HashMap<String, String> filters;

    public BaseListAdapter(Context context)
    {
        mContext = context;
    }

    public void clearItems()
    {
        if (items != null)
        {
            int previousCount = getItemCount();
            items.clear();
            // Skips the notification when the list was already empty, whereas reset notifies even
            // a zero-length range.
            if (previousCount > 0)
            {
                notifyItemRangeRemoved(0, previousCount);
            }
        }
    }

    public Context getContext()
    {
        return mContext;
    }

    public HashMap<String, String> getFilters()
    {
        return filters;
    }

    public T getItem(int position)
    {
        // Returns null for any position outside 0..size-1 rather than throwing.
        if (position >= 0 && items.size() > position)
        {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    public List<T> getItems()
    {
        return items;
    }

    public OnItemClickListener getOnItemClickListener()
    {
        return onItemClickListener;
    }

    public boolean hasItems()
    {
        // True once setItems has created the list, even if that list is now empty.
        return items != null;
    }

    public void onItemClicked (T item)
    {
        if (onItemClickListener != null)
        {
            onItemClickListener.onItemClicked(item);
        }
    }

    public void reset()
    {
        if (items != null)
        {
            int itemCount = items.size();
            items.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
    }

    public void setFilters(HashMap<String, String> filters)
    {
        this.filters = filters;
    }

    public void setItems(List<T> items)
    {
        setItems(items, 1);
    }

    public void setItems(List<T> items, int pageCount)
    {
        if (pageCount == 1)
        {
            int previousCount;
            if (this.items == null)
            {
                this.items = new ArrayList<>();
                previousCount = 0;
            }
            else
            {
                previousCount = this.items.size();
                this.items.clear();
            }
            if (items != null)
            {
                this.items.addAll(items);
            }
            // The old range is removed and then the new one inserted; with 3 old and 5 new items,
            // this notifies removal at 0 for 3 and insertion at 0 for 5.
            notifyItemRangeRemoved(0, previousCount);
            notifyItemRangeInserted(0, this.items.size());
        }
        else
        {
            // Appending assumes an earlier page-1 call created the list. With 10 items and 5 more,
            // fromIndex is 9, so insertion is notified at 10 for 5 items.
            int fromIndex = this.items.size() - 1;
            this.items.addAll(items);
            notifyItemRangeInserted(fromIndex + 1, this.items.size() - (fromIndex + 1));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
}
