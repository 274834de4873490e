/*
 * A collapsible group item whose title row is followed, when expanded, by the rows of its visible
 * children, which may be groups themselves. getCount rebuilds a table from each row to a child and
 * a row inside that child, and getItem reads that table, so getItem needs a preceding getCount.
 * mItems holds every child and mDisplayItems those matching the latest search; values, reset and
 * depth cover every child, while rows come only from displayed ones.
 */
package com.lorreza.library.dynamiclist.filteritem;

import com.lorreza.library.dynamiclist.interfaces.ListItem;
import com.lorreza.library.dynamiclist.util.ListItemAlphabeticalComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NestedListItem extends ListItem {

    private String mTitle;
    private ArrayList<ListItem> mItems;
    private ArrayList<ListItem> mDisplayItems;
    private boolean mIsExpanded;
    /**
     * Entry 0 is {-1, -1} for the title row; the others are {child index in mDisplayItems, row
     * within that child}.
     */
    public ArrayList<int[]> mSubItemMap = new ArrayList<>();

    public NestedListItem(String title, ArrayList<ListItem> items, boolean isExpanded) {
        setItems(items);
        // Passes the current depth back in so the children get this depth plus one.
        setDepth(getDepth());
        setTitle(title);
        mIsExpanded = isExpanded;
    }

    public void addItem(ListItem item) {
        mItems.add(item);
        mDisplayItems.add(item);
    }

    @Override
    public String getComparatorString() {
        return mTitle;
    }

    /**
     * Example: expanded with displayed children of 1 and 3 rows, the table is {-1,-1}, {0,0},
     * {1,0}, {1,1}, {1,2} and the count is 5; collapsed, the count is always 1.
     */
    public int getCount() {
        mSubItemMap = new ArrayList<>();
        mSubItemMap.add(new int[] {-1, -1});
        if (mIsExpanded) {
            for (int i = 0; i < mDisplayItems.size(); i++) {
                ListItem item = mDisplayItems.get(i);
                int count = item.getCount();
                for (int j = 0; j < count; j++) {
                    int[] indexes = new int[2];
                    indexes[0] = i;
                    indexes[1] = j;
                    mSubItemMap.add(indexes);
                }
            }
        }
        return mSubItemMap.size();
    }

    public ListItem getItem(int index) {
        int[] indexes = mSubItemMap.get(index);
        int i         = indexes[0];
        int j         = indexes[1];
        // A negative child index marks the title row, which is the group itself.
        if (i<0) {
            return this;
        } else {
            return mDisplayItems.get(i).getItem(j);
        }
    }

    @Override
    public String getSearchableText() {
        return mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getType() {
        return 1002;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        for (ListItem item: mItems) {
            Map<String, String> subValues = item.getValues();
            if (subValues != null) {
                values.putAll(subValues);
            }
        }
        return values;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    @Override
    public void reset() {
        for (ListItem item: mItems) {
            item.reset();
        }
        // Children are reset, all of them are shown again, and the group is collapsed.
        mDisplayItems = new ArrayList<>(mItems);
        mIsExpanded = false;
    }

    @Override
    public void setDepth(int depth) {
        super.setDepth(depth);
        for (ListItem item: mItems) {
            // Children sit one level below this group, and a nested child passes that on to its
            // own children.
            item.setDepth(getDepth()+1);
        }
    }

    public void setExpanded(boolean b) {
        mIsExpanded = b;
    }

    public void setItems(ArrayList<ListItem> items) {
        mItems = new ArrayList<>();
        mDisplayItems = new ArrayList<>();
        if (items!=null) {
            for (ListItem item : items) {
                addItem(item);
            }
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public boolean shouldShow(String s) {
        // A title match shows all children and collapses the group.
        if (super.shouldShow(s)) {
            mDisplayItems = new ArrayList<>(mItems);
            setExpanded(false);
            return true;
        }
        mDisplayItems = new ArrayList<>();
        boolean show = false;
        for (ListItem item: mItems) {
            // Each child's shouldShow runs before the or, so every nested group refreshes its own
            // displayed list even after an earlier child matched.
            boolean subRes = item.shouldShow(s);
            if (subRes) {
                mDisplayItems.add(item);
            }
            show = show || subRes;
        }
        // A group shown only for its matching children opens so those children are visible.
        if (show) {
            setExpanded(true);
            return true;
        } else {
            return false;
        }
    }

    public void sortAlphabetical() {
        sortAlphabetical(null);
    }

    public void sortAlphabetical(HashMap<String, Integer> pattern) {
        // Sorts mItems and mDisplayItems.
        if (mItems != null) {
            // Each list is sorted separately with the same comparator, so their relative order
            // agrees.
            Collections.sort(mItems, new ListItemAlphabeticalComparator(pattern));
        }
        if (mDisplayItems != null) {
            Collections.sort(mDisplayItems, new ListItemAlphabeticalComparator(pattern));
        }
    }
}
