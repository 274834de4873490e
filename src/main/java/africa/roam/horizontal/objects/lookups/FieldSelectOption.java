/*
 * Select option holding an id, a title and a slug, built in bulk from two API maps.
 */
package africa.roam.horizontal.objects.lookups;

import java.util.ArrayList;
import java.util.HashMap;

public class FieldSelectOption extends BaseFieldSelectOption<String> {
    private String mSlug;

    /**
     * Pairs entries by position. Ids and titles come from the keys and values of the values map,
     * and the slug at each position follows the slugs map's iteration order. If the sizes differ,
     * the result is empty: three values and two slugs give no options at all.
     */
    public static ArrayList<FieldSelectOption> fromApi(HashMap<String, Object> values, HashMap<String, Object> slugs) {
        ArrayList<FieldSelectOption> result = new ArrayList<>();

        ArrayList<String> valuesList = toArray(values, false);
        ArrayList<String> slugsList = toArray(slugs, false);
        ArrayList<String> keysList = toArray(values, true);

        if (valuesList.size() == slugsList.size()) {
            for (int index = 0; index < valuesList.size(); index++) {
                String value = valuesList.get(index);
                String slug = slugsList.get(index);
                String key = keysList.get(index);

                FieldSelectOption option = new FieldSelectOption();
                option.setSlug(slug);
                option.setTitle(value);
                option.setId(key);
                result.add(option);
            }
        }
        return result;
    }

    /**
     * A null or empty map gives an empty list. When keys is true it takes the key set, otherwise
     * the values, each in the map's iteration order.
     */
    private static ArrayList<String> toArray(HashMap<String, Object> input, boolean keys) {
        ArrayList<String> result = new ArrayList<>();
        if (input != null && !input.isEmpty()) {
            if (keys) {
                result = new ArrayList<>(input.keySet());
            } else {
                result = new ArrayList(input.values());
            }
        }
        return result;
    }

    public String getSlug() {
        return mSlug;
    }

    public void setSlug(String mSlug) {
        this.mSlug = mSlug;
    }

    @Override
    public String toString() {
        return "FieldSelectOption{" +
                "mSlug=" + mSlug +
                "} " + super.toString();
    }

    @Override
    public boolean is(String testValue) {
        return getId().equals(testValue);
    }
}
