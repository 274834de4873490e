/*
 * Converts between JSON and lists or maps of Long with Gson, and supplies Gson instances for the
 * server and for general use. The parse methods fall back to a caller default on empty input.
 */
package africa.roam.horizontal.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GsonUtils
{
    private GsonUtils()
    {
    }

    /**
     * Null or empty json returns defaultValue. Anything else is parsed as a list of longs, which
     * Gson builds as an ArrayList; the JSON literal null gives null.
     */
    public static ArrayList<Long> asLongArray(String json, ArrayList<Long> defaultValue)
    {
        if (TextUtils.isEmpty(json))
            return defaultValue;

        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise lose.
        Type objectType = new TypeToken<List<Long>>()
        {
        }.getType();
        return new Gson().fromJson(json, objectType);
    }

    /**
     * JSON object keys are strings, and Gson parses them into Long keys: {"5":10} gives 5 mapped
     * to 10.
     */
    public static HashMap<Long, Long> asLongLongHashMap(String json, HashMap<Long, Long> defaultValue)
    {
        if (TextUtils.isEmpty(json))
            return defaultValue;

        Type objectType = new TypeToken<HashMap<Long, Long>>()
        {
        }.getType();
        return new Gson().fromJson(json, objectType);
    }

    public static String convert(ArrayList<Long> data)
    {
        Type objectType = new TypeToken<List<Long>>()
        {
        }.getType();
        return new Gson().toJson(data, objectType);
    }

    public static Gson getForServer()
    {
        // Dates are read and written as year-month-day, a space, then 24-hour time with seconds.
        return new GsonBuilder().setDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss").create();
    }

    /**
     * Both this and getTo use Gson's default settings.
     */
    public static Gson getFrom()
    {
        return new GsonBuilder().create();
    }

    public static Gson getTo()
    {
        return new Gson();
    }

    public static String convert(HashMap<Long, Long> data)
    {
        Type objectType = new TypeToken<HashMap<Long, Long>>()
        {
        }.getType();
        // Long keys are written as JSON strings, so 5 mapped to 10 becomes {"5":10}.
        return new Gson().toJson(data, objectType);
    }
}
