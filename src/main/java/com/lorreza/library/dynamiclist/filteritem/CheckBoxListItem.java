/*
 * A boolean list item with a title used for display, searching and sorting, which reports its
 * checked state under a key and can show its background colour only while checked.
 */
package com.lorreza.library.dynamiclist.filteritem;

import com.lorreza.library.dynamiclist.interfaces.ListItem;

import java.util.HashMap;
import java.util.Map;

public class CheckBoxListItem extends ListItem {

    protected String mTitle;
    protected boolean mValue;
    protected String mKey;
    protected boolean mToggleBackgroundColour;

    public CheckBoxListItem(String title, String key) {
        this(title, key, false);
    }

    public CheckBoxListItem(String title, String key, boolean value) {
        setTitle(title);
        mKey = key;
        setValue(value);
    }

    /**
     * With toggling on, a checked box keeps the base colour and an unchecked one gets 0; with
     * toggling off the base colour always applies.
     */
    public int getBackgroundColourResId() {
        if (mToggleBackgroundColour) {
            if (mValue) {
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
        // Matches the adapter's view type for the checkbox view holder.
        return 1000;
    }

    public boolean getValue() {
        return mValue;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        // The boolean goes through the base class's addValue to get its string form in the map.
        addValue(mKey, mValue, values);
        return values;
    }

    public boolean isToggleBackgroundColour() {
        return mToggleBackgroundColour;
    }

    @Override
    public void reset() {
        // Reset always unchecks, even when the item was built checked.
        mValue = false;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setToggleBackgroundColour(boolean mToggleBackgroundColour) {
        this.mToggleBackgroundColour = mToggleBackgroundColour;
    }

    public void setValue(boolean value) {
        mValue = value;
    }
}
