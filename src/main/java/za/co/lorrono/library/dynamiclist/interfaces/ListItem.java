/*
 * Base for list rows and filter entries. It holds the depth, a background colour resource and a
 * searchable flag. It supplies defaults that subclasses override: one row, itself at every
 * position, no values, zero selections and a reset that does nothing. It filters by
 * case-insensitive substring on the searchable text.
 */
package za.co.lorrono.library.dynamiclist.interfaces;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import za.co.lorrono.library.dynamiclist.R;

public abstract class ListItem implements SearchableItem {

    /**
     * 0 stands for no colour resource; the toggling subclasses return it to hide the background.
     */
    public static final int NO_BACKGROUND_COLOUR = 0;
    public static final int TYPE_ID_BOOLEAN = 1000;
    public static final int TYPE_ID_SLIDER = 1001;
    public static final int TYPE_ID_NESTED_LIST = 1002;
    public static final int TYPE_ID_STRING = 1003;

    private int mDepth = 0;
    private int mBackgroundColourResId = NO_BACKGROUND_COLOUR;
    private boolean mIsSearchable = true;

    protected void addValue(String key, Object value, Map<String, String> values) {

        // Removing before putting leaves the newest value under the key, and String.valueOf turns
        // null into "null".
        if (values.containsKey(key))
            values.remove(key);

        values.put(key, String.valueOf(value));
    }

    public int getBackgroundColourResId() {
        return mBackgroundColourResId;
    }

    public abstract String getComparatorString();

    public int getCount() {
        return 1;
    }

    public int getDepth() {
        return mDepth;
    }

    public int getDepthPadding(Context context) {
        // Example: depth 2 with a 16px nested_item_padding_left dimension gives a 32px indent.
        return getDepth() * context.getResources().getDimensionPixelOffset(R.dimen.nested_item_padding_left);
    }

    public ListItem getItem(int position) {
        return this;
    }

    @Override
    public String getSearchableText() {
        return null;
    }

    public int getSelectedCount() {
        return 0;
    }

    public abstract int getType();

    public Map<String, String> getValues() {
        return null;
    }

    public boolean isSearchable() {
        return mIsSearchable;
    }

    public void reset() {
    }

    public void setBackgroundColourResId(int backgroundColourResId) {
        mBackgroundColourResId = backgroundColourResId;
    }

    public void setDepth(int depth) {
        this.mDepth = depth;
    }

    public void setSearchable(boolean searchable) {
        mIsSearchable = searchable;
    }

    public boolean shouldShow(String query) {
        // An item shows when it is not searchable, the query is empty, its own text is null or
        // empty, or its text contains the query ignoring case; for example "Red Cars" matches
        // "car".
        return !isSearchable() || TextUtils.isEmpty(query) || TextUtils.isEmpty(getSearchableText()) || getSearchableText().toLowerCase().contains(query.toLowerCase());
    }
}
