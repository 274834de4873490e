/*
 * Holds a key and a display value from an API object, where the value may arrive as a single
 * string or as a list of strings flattened into one comma-separated string. fromApi decides which
 * form to read, and the Parcelable methods copy both strings in the same order.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeyValuePair implements Parcelable
{
    //region attributes
    private String mKey;
    private String mValue;
    //endregion

    //region constructor
    public KeyValuePair()
    {

    }
    //endregion

    //region accessors
    public String getKey()
    {
        return mKey;
    }

    public String getValue()
    {
        return mValue;
    }

    public void setKey(String mKey)
    {
        this.mKey = mKey;
    }

    public void setValue(String mValue)
    {
        this.mValue = mValue;
    }
    //endregion

    //region overrides
    @Override
    public String toString()
    {
        return "KeyValuePair{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.mKey);
        dest.writeString(this.mValue);
    }

    protected KeyValuePair(Parcel in)
    {
        this.mKey = in.readString();
        this.mValue = in.readString();
    }

    public static final Parcelable.Creator<KeyValuePair> CREATOR = new Parcelable.Creator<KeyValuePair>()
    {
        @Override
        public KeyValuePair createFromParcel(Parcel source)
        {
            return new KeyValuePair(source);
        }

        @Override
        public KeyValuePair[] newArray(int size)
        {
            return new KeyValuePair[size];
        }
    };
    //endregion

    //region helpers
    public static KeyValuePair fromApi(JSONObject object)
    {
        JsonHelper helper = new JsonHelper(object);
        KeyValuePair keyValuePair = new KeyValuePair();
        keyValuePair.setKey(helper.getString("key"));

        String value = helper.getString("value");

        // An empty or missing string value is taken to mean the value is a list, so the list form
        // is read from the same key.
        if (!TextUtils.isEmpty(value))
        {
            keyValuePair.setValue(value);
        }
        else
        {
            keyValuePair.setValue(helper.getStringList("value"));
        }
        return keyValuePair;
    }

    public static ArrayList<KeyValuePair> fromApi(JSONArray array)
    {
        // Converts each array element with fromApi(JSONObject) through JsonHelper.loop.
        return JsonHelper.loop(array, new JsonHelper.LoopListener<KeyValuePair>()
        {
            @Override
            public KeyValuePair getItem(JSONObject o)
            {
                return fromApi(o);
            }
        });
    }

    /**
     * Joins with ", ": ["Wi-Fi", "Pool"] becomes "Wi-Fi, Pool"; a null list gives an empty string.
     */
    public void setValue(ArrayList<String> list)
    {
        String combinedValuesString = "";

        if (list != null)
        {
            for (String value : list)
            {
                // The separator is skipped while nothing has been added yet, so an empty first
                // element, as in ["", "b"], yields "b" with no leading comma.
                if (!TextUtils.isEmpty(combinedValuesString))
                {
                    combinedValuesString += ", ";
                }

                combinedValuesString += value;
            }
        }

        setValue(combinedValuesString);
    }
    //endregion helpers
}
