/*
 * Parses the entries of a category's "filters" array: the array form maps each element through the
 * single-object fromApi with JsonHelper.loop, and Category keeps the result and writes it into its
 * own parcel. Fields are set only by fromApi or by the Parcel constructor, and are read through
 * the getters.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A filter a category offers: the id of the listing field it filters on and that field's type.
 */
public class CategoryFilter implements Parcelable {

    /**
     * Category's tree is saved with Gson, so these field names are also the keys of each filter
     * inside categories.json; renaming them changes what is read back.
     */
    private String mProperty;
    private Field.Type mType;

    public CategoryFilter() {
    }

    /**
     * Reads "property" and "type"; the type string is matched as Field.Type.fromApi does.
     */
    public static CategoryFilter fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        CategoryFilter filter = new CategoryFilter();
        filter.mProperty = jsonHelper.getString("property");
        filter.mType = Field.Type.fromApi(jsonHelper.getString("type"));

        return filter;
    }

    public static ArrayList<CategoryFilter> fromApi(JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<CategoryFilter>() {
            @Override
            public CategoryFilter getItem(JSONObject jsonObject) {
                return CategoryFilter.fromApi(jsonObject);
            }
        });
    }

    public String getProperty() {
        return mProperty;
    }

    public Field.Type getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "CategoryFilter{" +
                "mProperty='" + mProperty + '\'' +
                ", mType=" + mType +
                '}';
    }

    public static final Creator<CategoryFilter> CREATOR = new Creator<CategoryFilter>() {
        @Override
        public CategoryFilter createFromParcel(Parcel source) {
            return new CategoryFilter(source);
        }

        @Override
        public CategoryFilter[] newArray(int size) {
            return new CategoryFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order; the type goes through
        // writeSerializable, and the constructor casts it back to Field.Type.
        dest.writeString(this.mProperty);
        dest.writeSerializable(this.mType);
    }

    protected CategoryFilter(Parcel in) {
        this.mProperty = in.readString();
        this.mType = (Field.Type) in.readSerializable();
    }
}
