/*
 * Wraps one parsed JSON object, which may be null, and reads values from it without throwing: each
 * typed getter catches the JSON and null-pointer exceptions and returns a fallback, and lookups
 * that fail return null. Nested lookups start at the root; getObject walks a key path, and
 * getArray reuses that walk for all but its last key. getHashMap and getStringList turn nested
 * objects and arrays into plain Java collections, and the static loop maps an array of objects
 * through a LoopListener.
 */
package africa.roam.networking;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to abstract handling of Json data
 */
@SuppressWarnings({"unused", "unchecked"})
public class JsonHelper {
    private JSONObject json;

    public JsonHelper(JSONObject json) {
        setJson(json);
    }

    // Input that fails to parse, or a null string, leaves the wrapped object null, so the getters
    // return their fallbacks and contains returns false.
    public JsonHelper(String input) {
        JSONObject json = null;
        try {
            json = new JSONObject(input);
        } catch (JSONException | NullPointerException e) {
            // Do nothing
        }
        setJson(json);
    }

    // Returns null for a null array; an element getString cannot read is skipped, so the list can
    // be shorter than the array.
    private ArrayList<String> toStringList(JSONArray array) {
        ArrayList<String> list = null;
        if (array != null) {
            list = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(array.getString(i));
                } catch (JSONException e) {
                }
            }
        }
        return list;
    }

    private void setJson(JSONObject json) {
        this.json = json;
    }

    // Returns null for a null array; each element that is not a JSON object is skipped, and each
    // listener result is cast unchecked to T.
    public static <T> ArrayList<T> loop(JSONArray array, LoopListener listener) {
        ArrayList<T> results = null;
        if (array != null) {
            results = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                try {
                    results.add((T) listener.getItem(array.getJSONObject(i)));
                } catch (JSONException e) {
                }
            }
        }

        return results;
    }

    public boolean contains(String key) {
        try {
            return json.has(key);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Gets an array
     * @param keys either simple key, or paths to the array eg. "assets", "images" or "object_one", "object_two", "images"
     * @return the array, or null if it can't be found
     */
    public JSONArray getArray(String ... keys) {
        List<String> route = new ArrayList<>(Arrays.asList(keys));
        int lastIndex = route.size() - 1;
        // The last key names the array; for "object_one", "object_two", "images" the route becomes
        // the first two keys and "images" is read from the object they reach.
        String finalKey = route.get(lastIndex);
        route.remove(lastIndex);

        // With a single key the route is empty and the array is read from the root; a null object
        // from a broken path makes the read below throw and yields null.
        JSONObject object = !route.isEmpty() ? getObject(route.toArray(new String[route.size()])) : json;
        JSONArray array;
        try {
            array = object.getJSONArray(finalKey);
        } catch (NullPointerException | JSONException e) {
            array = null;
        }
        return array;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean fallback) {
        boolean result = fallback;
        try {
            result = json.getBoolean(key);
        } catch (NullPointerException | JSONException e) {
        }

        return result;
    }

    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    public double getDouble(String key, double fallback) {
        double result = fallback;
        try {
            result = json.getDouble(key);
        } catch (NullPointerException | JSONException e) {
        }

        return result;
    }

    public float getFloat(String key) { return getFloat(key, 0); }

    public float getFloat(String key, float fallback) {
        float result = fallback;
        try {
            // Reads through getDouble with the same fallback; a NaN or infinite double makes
            // BigDecimal.valueOf throw NumberFormatException, leaving the fallback.
            BigDecimal bigDecimal = BigDecimal.valueOf(getDouble(key, fallback));
            result = bigDecimal.floatValue();
        } catch (NumberFormatException | NullPointerException e) {
        }

        return result;
    }

    // Returns null when the key does not reach an object; otherwise copies each entry, and an
    // entry that fails to read is left out.
    public HashMap<String, Object> getHashMap(String key) {
        HashMap<String, Object> map = null;
        JSONObject data = getObject(key);

        if(data != null) {
            map = new HashMap<>();
            Iterator it = data.keys();

            while (it.hasNext()) {
                try {
                    String dataKey = (String) it.next();
                    Object object = data.get(dataKey);
                    // The null check comes first so a JSON null is stored as a Java null; arrays
                    // become string lists and nested objects stay as JSONObject values.
                    if(data.isNull(dataKey)) map.put(dataKey, null);
                    else if(object instanceof JSONArray) map.put(dataKey, toStringList((JSONArray) object));
                    else map.put(dataKey, object);
                } catch (JSONException | NullPointerException e) {
                }
            }
        }

        return map;
    }

    public interface LoopListener<T> {
        T getItem(JSONObject item);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int fallback) {
        int result = fallback;
        try {
            result = json.getInt(key);
        } catch (NullPointerException | JSONException e) {
        }

        return result;
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long fallback) {
        long result = fallback;
        try {
            result = json.getLong(key);
        } catch (NullPointerException | JSONException e) {
        }

        return result;
    }

    public JSONObject getObject() {
        return json;
    }

    /**
     * Get an object from a sub document
     * If looking for an object, nested inside "products", the keys would be "products", "object"
     * @param keys the nested keys to reach the object
     * @return JSONObject
     */
    public JSONObject getObject(String ... keys) {
        // With no keys the root is returned as is; the first missing or non-object step stops the
        // walk and returns null.
        JSONObject subObject = json;
        for (String key : keys) {
            try {
                subObject = subObject.getJSONObject(key);
            } catch (JSONException | NullPointerException e) {
                subObject = null;
                break;
            }
        }
        return subObject;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String fallback) {
        String result = fallback;
        try {
            // An array value returns the fallback instead of its text form.
            if(json.get(key) instanceof JSONArray) return fallback;
            String value = json.getString(key);
            // A value whose text is "null" returns null, not the fallback.
            result =  value.equals("null") ? null : value;
        } catch (JSONException | NullPointerException e) {
        }

        return result;
    }

    public ArrayList<String> getStringList(String key) {
        return toStringList(getArray(key));
    }
}
