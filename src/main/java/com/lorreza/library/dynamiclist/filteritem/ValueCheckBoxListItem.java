/*
 * A checkbox item that reports a fixed string under its key while checked and nothing while
 * unchecked.
 */
package com.lorreza.library.dynamiclist.filteritem;

import java.util.HashMap;
import java.util.Map;

public class ValueCheckBoxListItem extends CheckBoxListItem {

    private String value;

    public ValueCheckBoxListItem(String title, String key, String val) {
        this(title, key, val, false);
    }

    public ValueCheckBoxListItem(String title, String key, String val, boolean defaultValue) {
        super(title, key, defaultValue);
        value = val;
    }

    @Override
    public Map<String, String> getValues() {
        // return true value if true
        Map<String, String> values = new HashMap<>();
        // An unchecked item yields an empty map, so it cannot overwrite the same key from another
        // item when the adapter merges maps.
        if (mValue) {
            addValue(mKey, value, values);
        } else {
            if (values.containsKey(mKey)) {
                values.remove(mKey);
            }
        }
        return values;
    }
}
