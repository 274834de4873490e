/*
 * A collapsible group that shows a header row and flattens its children into rows for a list.
 * mItems holds every child, while mDisplayItems holds the children that passed the last search, or
 * is the very same list object as mItems when no filter applies. getCount rebuilds mSubItemMap,
 * which maps each row position to a child index and a row inside that child, and getItem reads
 * that table. So getCount must run again before getItem after any change to expansion, search
 * results or children. Values, reset and depth act on all children; selection counts use only the
 * displayed ones.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.util.ListItemAlphabeticalComparator;

public class NestedListItem extends ListItem {

    /**
     * Each entry is {childIndex, rowInChild}; {-1, -1} marks the header row itself. Only getCount
     * fills it.
     */
    public ArrayList<int[]> mSubItemMap = new ArrayList<>();
    private ArrayList<ListItem> mDisplayItems;
    private String mTitle;
    private ArrayList<ListItem> mItems;
    private boolean mIsExpanded = false;

    public NestedListItem(String title, ArrayList<ListItem> items, boolean isExpanded) {
        setItems(items);
        // Passing the current depth through the override gives children added by setItems a depth
        // one greater.
        setDepth(getDepth());
        setTitle(title);
        setExpanded(isExpanded);
    }

    public void addItem(ListItem item) {
        mItems.add(item);
        // When both fields point to the same list, the add above already put the item in the
        // display list, and adding again would show it twice.
        if (mDisplayItems != mItems)
            mDisplayItems.add(item);
    }

    //region overrides

    @Override
    public String getComparatorString() {
        return getTitle();
    }

    @Override
    public int getCount() {
        mSubItemMap = new ArrayList<>();
        // Row 0 is always the header, so a collapsed group counts 1.
        mSubItemMap.add(new int[]{-1, -1});

        // Example: an expanded group whose displayed children count 1 and 3 rows gives {-1,-1},
        // {0,0}, {1,0}, {1,1}, {1,2}, so the count is 5.
        if (isExpanded())
            for (int i = 0; i < mDisplayItems.size(); i++) {
                int count = mDisplayItems.get(i).getCount();
                for (int j = 0; j < count; j++)
                    mSubItemMap.add(new int[]{i, j});
            }

        return mSubItemMap.size();
    }

    @Override
    public ListItem getItem(int position) {
        int[] indices = mSubItemMap.get(position);
        int i = indices[0];
        int j = indices[1];

        // A negative index means the header. Otherwise the call delegates to the child, which may
        // itself be a nested group resolving its own rows.
        return i < 0 ? this : mDisplayItems.get(i).getItem(j);
    }

    @Override
    public String getSearchableText() {
        return getTitle();
    }

    @Override
    public int getSelectedCount() {
        int count = 0;

        // Only displayed children count, so selections hidden by a search are left out of the
        // total.
        for (int i = 0; i < mDisplayItems.size(); i++)
            count += mDisplayItems.get(i).getSelectedCount();

        return count;
    }

    @Override
    public int getType() {
        return TYPE_ID_NESTED_LIST;
    }

    //endregion

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();

        // Collects from every child whatever the search state, skipping null maps (the base
        // default); a later child overwrites an earlier one with the same key.
        for (ListItem i : mItems) {
            Map<String, String> filterValues = i.getValues();

            if (filterValues != null)
                values.putAll(filterValues);
        }

        return values;
    }

    @Override
    public void reset() {
        for (ListItem i : mItems)
            i.reset();

        // Sharing mItems again drops any search filter.
        mDisplayItems = mItems;
        setExpanded(false);
    }

    @Override
    public void setDepth(int depth) {
        // Children sit one level deeper, and nested children pass that on through their own
        // override.
        super.setDepth(depth);

        //update items
        for (ListItem item : mItems)
            item.setDepth(getDepth() + 1);
    }

    //region getters and setters

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        mIsExpanded = expanded;
    }

    public void setItems(ArrayList<ListItem> items) {
        // Two separate fresh lists make addItem put each item into both.
        mItems = new ArrayList<>();
        mDisplayItems = new ArrayList<>();

        if (items != null)
            for (ListItem i : items)
                addItem(i);
    }

    @Override
    public boolean shouldShow(String query) {

        //show all items if this item matches
        if (super.shouldShow(query)) {
            // When the header itself matches, all children are shown again and the group
            // collapses.
            mDisplayItems = mItems;
            setExpanded(false);

            return true;
        }

        //check for matches, show and expand only if there are matches
        mDisplayItems = new ArrayList<>();
        // Otherwise a new display list keeps only the matching children. Calling each child's
        // shouldShow lets nested groups filter their own children too.
        boolean showNested = false;

        for (ListItem i : mItems)
            if (i.shouldShow(query)) {
                mDisplayItems.add(i);
                showNested = true;
            }

        if (showNested) {
            // The group expands so that the matches are visible.
            setExpanded(true);

            return true;
        }

        // With no match the display list stays empty and the expansion state is left unchanged.
        return false;
    }

    //endregion

    public void sortAlphabetical() {
        sortAlphabetical(null);
    }

    public void sortAlphabetical(HashMap<String, Integer> orderMap) {

        if (mItems != null) {
            // orderMap may be null, as the no-argument overload passes.
            Collections.sort(mItems, new ListItemAlphabeticalComparator(orderMap));
        }
        // A shared list is already sorted, so it is sorted only once.
        if (mDisplayItems != null && mDisplayItems != mItems) {
            Collections.sort(mDisplayItems, new ListItemAlphabeticalComparator(orderMap));
        }
    }
}
