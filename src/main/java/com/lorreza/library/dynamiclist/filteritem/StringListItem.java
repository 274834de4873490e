/*
 * A text-valued list item with a title used for display, searching and sorting, which reports its
 * text under a key and can show its background colour only while the text is non-empty.
 */
package com.lorreza.library.dynamiclist.filteritem;

import com.lorreza.library.dynamiclist.interfaces.ListItem;

import java.util.HashMap;
import java.util.Map;

public class StringListItem extends ListItem {

    protected String mTitle;
    protected String mValue;
    protected String mKey;
    protected boolean mToggleBackgroundColour;

    public StringListItem(String title, String key) {
        // Starts with an empty string, which counts as unset for the background colour.
        this(title, key, "");
    }

    public StringListItem(String title, String key, String value) {
        setTitle(title);
        mKey = key;
        setValue(value);
    }

    @Override
    public int getBackgroundColourResId() {
        // With toggling on, null or empty text gets 0 and any other text the base colour; with
        // toggling off the base colour always applies.
        if (mToggleBackgroundColour) {
            if (mValue!=null && !mValue.isEmpty()) {
                return super.getBackgroundColourResId();
            } else {
                return 0;
            }
        }
        return super.getBackgroundColourResId();
    }

    @Override
    public String getComparatorString() {
        return mTitle;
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
        // Matches the adapter's view type for the string view holder.
        return 1003;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        addValue(mKey, mValue, values);
        return values;
    }

    public boolean isToggleBackgroundColour() {
        return mToggleBackgroundColour;
    }

    @Override
    public void reset() {
        // Reset restores the empty string, not null.
        mValue = "";
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setToggleBackgroundColour(boolean mToggleBackgroundColour) {
        this.mToggleBackgroundColour = mToggleBackgroundColour;
    }

    public void setValue(String val) {
        mValue = val;
    }
}
