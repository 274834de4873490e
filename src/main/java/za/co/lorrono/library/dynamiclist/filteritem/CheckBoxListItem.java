/*
 * A boolean filter entry that holds a title, a key and a checked flag. It sorts and searches by
 * title and counts as one selection while checked, which a parent group can sum. It exports its
 * flag under its key through the base addValue. Reset unchecks it, and an optional toggle ties the
 * inherited background colour to the checked state.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class CheckBoxListItem extends ListItem {

    protected String mTitle;
    protected String mKey;
    protected boolean mValue;
    protected boolean mToggleBackgroundColour;

    //region constructors
    public CheckBoxListItem(String title, String key) {
        this(title, key, false);
    }

    public CheckBoxListItem(String title, String key, boolean value) {
        setTitle(title);
        mKey = key;
        setValue(value);
    }

    //endregion

    //region overrides

    @Override
    public int getBackgroundColourResId() {
        // With toggling on, the inherited colour shows only while checked, and an unchecked box
        // returns NO_BACKGROUND_COLOUR (0); with toggling off the flag does not affect colour.
        if (mToggleBackgroundColour) {
            return getValue() ? super.getBackgroundColourResId() : NO_BACKGROUND_COLOUR;
        } else {
            return super.getBackgroundColourResId();
        }
    }

    @Override
    public String getComparatorString() {
        return getTitle();
    }

    @Override
    public String getSearchableText() {
        return getTitle();
    }

    @Override
    public int getSelectedCount() {
        // Returns 1 or 0 so NestedListItem can add up selections across its children.
        return getValue() ? 1 : 0;
    }

    @Override
    public int getType() {
        return TYPE_ID_BOOLEAN;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        // String.valueOf turns the flag into "true" or "false", so an unchecked box still writes
        // its key.
        addValue(mKey, mValue, values);
        return values;
    }

    @Override
    public void reset() {
        setValue(false);
    }

    //endregion

    //region getters and setters

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean getValue() {
        return mValue;
    }

    public void setValue(boolean value) {
        mValue = value;
    }

    public boolean isToggleBackgroundColour() {
        return mToggleBackgroundColour;
    }

    public void setToggleBackgroundColour(boolean toggleBackgroundColour) {
        mToggleBackgroundColour = toggleBackgroundColour;
    }

    //endregion
}
