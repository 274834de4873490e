package africa.roam.horizontal.objects.alerts;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A saved search. The details describe it (an "is_business" Boolean marks a business search); the
 * filters are the search parameters, as the listing lists take them. Stored as JSON with Gson by
 * FileRepository, so the field names are also the keys of alerts.json.
 */
public class Alert implements Parcelable {

    private long mId;
    private String mTitle;
    private HashMap<String, Object> mDetails;
    private HashMap<String, String> mFilters;

    public Alert() {
    }

    /**
     * Filter values are kept as their string form, since filters are passed on as strings.
     */
    public static Alert fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        Alert alert = new Alert();
        alert.mId = jsonHelper.getLong("id");
        alert.mTitle = jsonHelper.getString("title");
        alert.mDetails = jsonHelper.getHashMap("details");

        HashMap<String, Object> filters = jsonHelper.getHashMap("filters");
        if (filters != null) {
            alert.mFilters = new HashMap<>();
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                alert.mFilters.put(filter.getKey(), String.valueOf(filter.getValue()));
            }
        }

        return alert;
    }

    public static ArrayList<Alert> fromApi(JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<Alert>() {
            @Override
            public Alert getItem(JSONObject jsonObject) {
                return Alert.fromApi(jsonObject);
            }
        });
    }

    public HashMap<String, Object> getDetails() {
        return mDetails;
    }

    public HashMap<String, String> getFilters() {
        return mFilters;
    }

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "Alert{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mDetails=" + mDetails +
                ", mFilters=" + mFilters +
                '}';
    }

    public static final Creator<Alert> CREATOR = new Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order.
        dest.writeLong(this.mId);
        dest.writeString(this.mTitle);
        dest.writeSerializable(this.mDetails);
        dest.writeSerializable(this.mFilters);
    }

    protected Alert(Parcel in) {
        this.mId = in.readLong();
        this.mTitle = in.readString();
        this.mDetails = (HashMap<String, Object>) in.readSerializable();
        this.mFilters = (HashMap<String, String>) in.readSerializable();
    }
}
