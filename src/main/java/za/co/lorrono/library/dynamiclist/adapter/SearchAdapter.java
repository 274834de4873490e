/*
 * Keeps a full item list and a displayed subset for a RecyclerView, the subset chosen by a
 * case-insensitive text search. The two fields may point to the same list instance, which reset,
 * setItems and an empty search all arrange.
 */
package za.co.lorrono.library.dynamiclist.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.interfaces.SearchableItem;

public abstract class SearchAdapter<U extends SearchableItem, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
{
    protected ArrayList<U> mItems;
    protected ArrayList<U> mDisplayItems;

    private Context          context;

    public SearchAdapter(Context context, ArrayList<U> items)
    {
        // Only the full list is set here; the displayed list is assigned by setItems, reset,
        // search or addItem.
        this.mItems = items;

        this.context = context;
    }

    public void addItem(U item)
    {
        if (mItems == null)
        {
            mItems = new ArrayList<>();
        }

        if (mDisplayItems == null)
        {
            mDisplayItems = new ArrayList<>();
        }

        mItems.add(item);
        // When both fields share one list, adding to it once already updates the display, and a
        // second add would duplicate the item.
        if (mDisplayItems != mItems)
        {
            mDisplayItems.add(item);
        }
    }

    public Context getContext()
    {
        return this.context;
    }

    public U getItem(int position)
    {
        return mDisplayItems.get(position);
    }

    @Override
    public int getItemCount()
    {
        return mDisplayItems.size();
    }

    public void reset()
    {
        mDisplayItems = mItems;

        notifyDataSetChanged();
    }

    public void search(String query)
    {
        if (query == null || query.isEmpty())
        {
            mDisplayItems = mItems;

            notifyDataSetChanged();
        } else
        {
            mDisplayItems = new ArrayList<>();

            for (U item : mItems)
            {
                String itemText = item.getSearchableText();

                // Items with no searchable text always stay visible; otherwise the query must
                // appear as a substring, ignoring case, so "Lor" matches "lorrono".
                if (TextUtils.isEmpty(itemText) || itemText.toLowerCase().contains(query.toLowerCase()))
                {
                    mDisplayItems.add(item);
                }
            }

            notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<U> items)
    {
        // Sends no change notification.
        this.mItems = items;
        this.mDisplayItems = items;
    }
}
