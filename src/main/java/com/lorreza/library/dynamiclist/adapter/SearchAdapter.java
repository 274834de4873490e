/*
 * Base RecyclerView adapter that keeps a master item list and a displayed subset, filtered by a
 * case-insensitive text search. Both fields may point at the same list after setItems, reset or an
 * empty search, and addItem checks for that so an item is not added twice.
 */
package com.lorreza.library.dynamiclist.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreza.library.dynamiclist.interfaces.SearchableItem;

import java.util.ArrayList;

public abstract class SearchAdapter <U extends SearchableItem, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private Context context;
    protected ArrayList<U> mItems;
    /**
     * Stays null after the constructor until setItems, addItem, reset or search assigns it.
     */
    protected ArrayList<U> mDisplayItems;

    public SearchAdapter(Context context, ArrayList<U> items) {

        mItems = items;
        this.context = context;
    }

    public void addItem(U item) {
        if (mItems==null) {
            mItems = new ArrayList<>();
        }
        if (mDisplayItems==null) {
            mDisplayItems = new ArrayList<>();
        }
        mItems.add(item);
        // When the lists are separate, a new item joins the current view regardless of the active
        // query.
        if (mDisplayItems != mItems) {
            mDisplayItems.add(item);
        }
    }

    public Context getContext() {
        return context;
    }

    public U getItem(int position) {
        return mDisplayItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mDisplayItems.size();
    }

    public void reset() {
       mDisplayItems = mItems;
       notifyDataSetChanged();
    }

    public void search(String s) {
        if (s==null || s.isEmpty()) {
            mDisplayItems = mItems;
            notifyDataSetChanged();
        } else {
            mDisplayItems = new ArrayList<>();
            for (U item: mItems) {
                String searchableText = item.getSearchableText();
                // Items with null or empty searchable text are always kept; with the query "ab", a
                // title "CAB" matches.
                if (TextUtils.isEmpty(searchableText) || searchableText.toLowerCase().contains(s.toLowerCase())) {
                    mDisplayItems.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<U> items) {
        mItems = items;
        mDisplayItems = items;
    }
}
