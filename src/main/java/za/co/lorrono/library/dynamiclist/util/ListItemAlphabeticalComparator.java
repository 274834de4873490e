/*
 * Orders list items by their comparator strings, with a key map that pushes matching items ahead
 * of or behind the rest before plain string order applies. The map is held by reference, so
 * addIgnore also writes into the map the caller passed in.
 */
package za.co.lorrono.library.dynamiclist.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class ListItemAlphabeticalComparator implements Comparator<ListItem> {
    /**
     * A key's position: 1 places a matching item before the others, -1 after them.
     */
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = -1;

    private HashMap<String, Integer> priorities;

    @SuppressWarnings("WeakerAccess")
    public ListItemAlphabeticalComparator(HashMap<String, Integer> priorities) {
        this.priorities = priorities;
    }

    @SuppressWarnings("unused")
    public void addIgnore(String key, int position) {
        if (priorities == null) {
            priorities = new HashMap<>();
        }
        priorities.put(key, position);
    }

    @Override
    public int compare(ListItem listItem1, ListItem listItem2) {
        String string1 = listItem1.getComparatorString();
        String string2 = listItem2.getComparatorString();

        // A configured position for either item overrides the alphabetical order
        int priority = Integer.compare(priorityOf(string2), priorityOf(string1));

        if (priority == 0) {
            return string1.compareTo(string2);
        }

        return priority;
    }

    /**
     * Matches case-insensitively after trimming both sides, so " Other " hits the key "other". No
     * match, or a null map, gives 0.
     */
    private int priorityOf(String string) {
        if (priorities != null) {
            for (Map.Entry<String, Integer> entry : priorities.entrySet()) {
                if (string.toLowerCase().trim().equals(entry.getKey().toLowerCase().trim())) {
                    return entry.getValue();
                }
            }
        }
        return 0;
    }
}
