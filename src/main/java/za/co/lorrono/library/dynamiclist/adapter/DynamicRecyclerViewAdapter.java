/*
 * Shows ListItems in a RecyclerView, where each top-level item can expand into several rows.
 * getItemCount walks the displayed items and fills two maps: row to item index, and item index to
 * first row. getItem reads those maps, so it relies on getItemCount having run since the last
 * search replaced them. View holders are made by type, unknown types go to the optional listener,
 * and each holder can ask the adapter to redraw.
 */
package za.co.lorrono.library.dynamiclist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.CheckboxListItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.NestedListItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.SliderListItemViewHolder;
import za.co.lorrono.library.dynamiclist.viewholder.StringListItemViewHolder;

public class DynamicRecyclerViewAdapter extends SearchAdapter<ListItem, BaseItemViewHolder>
{
    public DynamicRecyclerViewAdapter(Context context, ArrayList<ListItem> items)
    {
        this(context, items, null);
    }

    public DynamicRecyclerViewAdapter(Context context, ArrayList<ListItem> items, DynamicRecyclerAdapterListener listener)
    {
        super(context, items);

        // super only stores the full list; this also makes it the displayed list.
        setItems(items);

        this.listener = listener;
    }

    private class AdapterRedrawListener implements BaseItemViewHolder.RedrawListener
    {
        @Override
        public void redraw()
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Flattened row position to index in mDisplayItems.
     */
    public Map<Integer, Integer> mSubItemMap = new TreeMap<>();
    /**
     * Index in mDisplayItems to the row where that item's rows begin.
     */
    public Map<Integer, Integer> mOffset    = new TreeMap<>();

    private DynamicRecyclerAdapterListener listener;

    @Override
    public ListItem getItem(int position)
    {
        Integer itemIndex = mSubItemMap.get(position);

        ListItem item = mDisplayItems.get(itemIndex);

        // With item counts 2 and 3 the offsets are {0:0, 1:2}; row 3 maps to item 1, and 3 - 2
        // gives sub-position 1.
        position -= mOffset.get(itemIndex);

        return item.getItem(position);
    }

    @Override
    public int getItemCount()
    {
        int count = 0;

        int i = 0;
        for (ListItem item : mDisplayItems)
        {
            // Recorded on every count so getItem can resolve rows; search discards the maps and
            // the next count rebuilds them.
            mOffset.put(i, count);

            int itemCount = item.getCount();

            // Map each flattened position to the index of its top-level item
            for (int k = 0; k < itemCount; k++)
            {
                mSubItemMap.put(count + k, i);
            }

            count += itemCount;
            i++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        ListItem item = getItem(position);

        return item.getType();
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position)
    {
        holder.bind(getItem(position));
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        BaseItemViewHolder instance = null;

        switch (type)
        {
            case ListItem.TYPE_ID_BOOLEAN:
                instance = CheckboxListItemViewHolder.create(parent, getContext());
                break;

            case ListItem.TYPE_ID_SLIDER:
                instance = SliderListItemViewHolder.create(parent, getContext());
                break;

            case ListItem.TYPE_ID_NESTED_LIST:
                instance = NestedListItemViewHolder.create(parent, getContext());
                break;

            case ListItem.TYPE_ID_STRING:
                instance = StringListItemViewHolder.create(parent, getContext());
                break;

            // Any other type is built by the listener; with no listener the result is null.
            default:
                if (listener != null)
                {
                    instance = listener.getViewHolder(parent, type);
                }

                break;
        }

        if (instance != null)
        {
            // Lets the holder trigger notifyDataSetChanged on this adapter.
            instance.setRedrawListener(new AdapterRedrawListener());
        }

        return instance;
    }

    public Map<String, String> getValues()
    {
        Map<String, String> values = new HashMap<>();

        // Reads all items, not only those matching the current search; a key present in several
        // items keeps the value from the last one.
        for (ListItem item : mItems)
        {
            Map<String, String> map = item.getValues();

            if (map != null)
            {
                values.putAll(map);
            }
        }

        return values;
    }

    @Override
    public void reset()
    {
        // Each item restores its own state before the full list is shown again.
        for (ListItem item : mItems)
        {
            item.reset();
        }

        super.reset();
    }

    @Override
    public void search(String query)
    {
        mDisplayItems = new ArrayList<>();

        for (ListItem item : mItems)
        {

            // Each item decides its own filtering, unlike the text match in SearchAdapter, and
            // gets the query as given, even when null or empty.
            if (item.shouldShow(query))
            {
                mDisplayItems.add(item);
            }
        }

        mSubItemMap = new TreeMap<>();
        mOffset = new TreeMap<>();

        notifyDataSetChanged();
    }
}
