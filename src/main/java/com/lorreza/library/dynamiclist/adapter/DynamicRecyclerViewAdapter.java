/*
 * Feeds a RecyclerView from list items that may each span several rows, such as a nested group
 * followed by its children. getItemCount walks the displayed items, sums their row counts and
 * fills two maps from flat row position to item. getItem, getItemViewType and onBindViewHolder
 * resolve positions through those maps, so they rely on getItemCount having run since the last
 * search. Each item's getType picks a built-in view holder or one from the listener, and each
 * created holder gets a hook that refreshes the whole list.
 */
package com.lorreza.library.dynamiclist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorreza.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import com.lorreza.library.dynamiclist.interfaces.ListItem;
import com.lorreza.library.dynamiclist.viewholder.BaseItemViewHolder;
import com.lorreza.library.dynamiclist.viewholder.CheckboxListItemViewHolder;
import com.lorreza.library.dynamiclist.viewholder.NestedListItemViewHolder;
import com.lorreza.library.dynamiclist.viewholder.SliderListItemViewHolder;
import com.lorreza.library.dynamiclist.viewholder.StringListItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DynamicRecyclerViewAdapter extends SearchAdapter<ListItem, BaseItemViewHolder> {

    /**
     * Maps a flat row position to the index of the displayed item that owns the row.
     */
    public Map<Integer, Integer> subItemMap = new TreeMap<Integer, Integer>();
    /**
     * Maps a displayed item's index to the flat position of its first row.
     */
    public Map<Integer, Integer> offset     = new TreeMap<Integer, Integer>();

    private DynamicRecyclerAdapterListener listener;

    private class NotifyingRedrawListener implements BaseItemViewHolder.RedrawListener {
        @Override
        public void redraw() {
            notifyDataSetChanged();
        }
    }

    public DynamicRecyclerViewAdapter(Context context, ArrayList<ListItem> items) {
        this(context, items, null);
    }

    public DynamicRecyclerViewAdapter(Context context, ArrayList<ListItem> items, DynamicRecyclerAdapterListener listener) {
        super(context, items);
        setItems(items);
        this.listener = listener;
    }

    @Override
    public ListItem getItem(int position) {
        // resolve index
        Integer key = subItemMap.get(position);
        // Example: displayed items with 1, 3 and 2 rows give offsets 0, 1 and 4; position 5 maps
        // to item 2 and its row 5 - 4 = 1.
        return mDisplayItems.get(key).getItem(position-offset.get(key));
    }

    @Override
    public int getItemViewType(int position) {
        int type = getItem(position).getType();
        return type;
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder viewHolder, int position) {
        ListItem listItem = getItem(position);
        viewHolder.bind(listItem);
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder = null;
        // Codes 1000 to 1003 are the getType values of the checkbox, slider, nested and string
        // items; any other code goes to the listener, and without a listener no holder is made.
        switch (viewType) {
            case 1000:
                viewHolder = CheckboxListItemViewHolder.create(parent, getContext());
                break;
            case 1001:
                viewHolder = SliderListItemViewHolder.create(parent, getContext());
                break;
            case 1002:
                viewHolder = NestedListItemViewHolder.create(parent, getContext());
                break;
            case 1003:
                viewHolder = StringListItemViewHolder.create(parent, getContext());
                break;
            default:
                if (listener != null) {
                    viewHolder = listener.getViewHolder(parent, viewType);
                }
        }

        if (viewHolder != null) {
            // Lets a holder ask for a full list refresh through notifyDataSetChanged.
            NotifyingRedrawListener listener = new NotifyingRedrawListener();
            viewHolder.setRedrawListener(listener);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Row counts are asked of each item again on every call, so a nested group that changed
        // its expansion gets its new row count.
        int index = 0;
        int i = 0;
        for (ListItem item : mDisplayItems) {
            offset.put(i,index);
            // create item index map
            int thisCount = item.getCount();
            for (int j = 0; j<thisCount; j++) {
                subItemMap.put(index+j, i);
            }
            i++;
            index += thisCount;

        }
        return index;
    }

    public Map<String, String> getValues() {
        Map<String, String> valueMap = new HashMap<>();
        // Reads every item, shown or hidden by search, and a later item's key overwrites an
        // earlier one's.
        for (ListItem item: mItems) {
            Map<String, String> values = item.getValues();
            if (values != null) {
                valueMap.putAll(values);
            }
        }
        return valueMap;
    }

    @Override
    public void reset() {
        // Each item clears its own state before the base class shows the full list again.
        for (ListItem item: mItems) {
            item.reset();
        }
        super.reset();
    }

    @Override
    public void search(String s) {
        // Unlike the base search, the choice is left to each item's shouldShow, which also
        // receives null or empty queries.
        mDisplayItems = new ArrayList<>();
        for (ListItem item: mItems) {
            if (item.shouldShow(s)) {
                mDisplayItems.add(item);
            }
        }
        // Fresh maps drop positions from the old result; getItemCount refills them when next
        // called.
        subItemMap = new TreeMap<Integer, Integer>();
        offset = new TreeMap<Integer, Integer>();
        notifyDataSetChanged();
    }
}
