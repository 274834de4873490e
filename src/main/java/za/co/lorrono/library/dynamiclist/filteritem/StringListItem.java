/*
 * A text filter entry that holds a title, a key and a String value. It sorts and searches by
 * title, reports the string type and exports its value under its key. Reset sets the value to an
 * empty string, and it counts no selections because the base getSelectedCount returns 0. An
 * optional toggle shows the inherited background colour only while the value is non-empty.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class StringListItem extends ListItem {

    protected String mTitle;
    protected String mKey;
    protected String mValue;
    protected boolean mToggleBackgroundColour;

    //region constructors
    public StringListItem(String title, String key) {
        // The default value is empty, not null.
        this(title, key, "");
    }

    public StringListItem(String title, String key, String value) {
        setTitle(title);
        mKey = key;
        setValue(value);
    }

    //endregion

    //region overrides

    @Override
    public int getBackgroundColourResId() {
        if (mToggleBackgroundColour) {
            // A null or empty value hides the colour while toggling is on.
            return (mValue != null) && !mValue.isEmpty() ? super.getBackgroundColourResId() : NO_BACKGROUND_COLOUR;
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
    public int getType() {
        return TYPE_ID_STRING;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        // The value goes in as an Object, so String.valueOf writes "null" for a null value and the
        // key is always present.
        addValue(mKey, mValue, values);
        return values;
    }

    @Override
    public void reset() {
        // Reset uses an empty string, which exports "" and hides the toggled background.
        setValue("");
    }

    //endregion

    //region getters and setters

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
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
