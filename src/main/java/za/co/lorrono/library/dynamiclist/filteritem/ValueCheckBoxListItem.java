/*
 * A checkbox that exports a fixed value under its key only while checked. Unchecked, it returns an
 * empty map, whereas CheckBoxListItem writes "false".
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import java.util.HashMap;
import java.util.Map;

public class ValueCheckBoxListItem extends CheckBoxListItem {

    private String checkedValue;

    public ValueCheckBoxListItem(String title, String key, String checkedValue) {
        this(title, key, checkedValue, false);
    }

    public ValueCheckBoxListItem(String title, String key, String checkedValue, boolean value) {
        super(title, key, value);
        this.checkedValue = checkedValue;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();

        // Example: key "colour" with checkedValue "red" yields {colour=red} when checked.
        if (mValue) {
            addValue(mKey, checkedValue, values);
        } else {
            if (values.containsKey(mKey)) {
                values.remove(mKey);
            }
        }

        return values;
    }
}
