/*
 * Holds one suggested category: a title paired with a Category, built from API JSON and passed
 * between Android components as a Parcelable. The array form of fromApi hands each JSON object to
 * the single-object form through JsonHelper.loop. The parcel constructor reads the fields in the
 * same order that writeToParcel writes them.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.objects.categories.Category;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorySuggestion implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a parcel; newArray only allocates the
     * array, leaving every slot null.
     */
    public static final Creator<CategorySuggestion> CREATOR = new Creator<CategorySuggestion>() {
        @Override
        public CategorySuggestion createFromParcel(Parcel in) {
            return new CategorySuggestion(in);
        }

        @Override
        public CategorySuggestion[] newArray(int size) {
            return new CategorySuggestion[size];
        }
    };

    private String mTitle;
    private Category mCategory;

    public CategorySuggestion() {
    }

    public static ArrayList<CategorySuggestion> fromApi(JSONArray response) {
        // Each element of the array is passed to the JSONObject overload below, and
        // JsonHelper.loop collects the results into the returned list.
        return JsonHelper.loop(response, new JsonHelper.LoopListener() {
            @Override
            public CategorySuggestion getItem(JSONObject obj) {
                return fromApi(obj);
            }
        });
    }

    public Category getCategory() {
        return mCategory;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return "CategorySuggestion{" +
                "mTitle='" + mTitle + '\'' +
                ", mCategory=" + mCategory +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The title is written first and the category second, matching the order of the reads in
        // the parcel constructor.
        dest.writeString(mTitle);
        dest.writeParcelable(mCategory, flags);
    }

    protected CategorySuggestion(Parcel in) {
        mTitle = in.readString();
        // Category's class loader is passed so the nested Parcelable can be resolved when it is
        // unparcelled.
        mCategory = in.readParcelable(Category.class.getClassLoader());
    }

    public static CategorySuggestion fromApi(JSONObject response) {
        JsonHelper data = new JsonHelper(response);

        CategorySuggestion suggestion = new CategorySuggestion();
        suggestion.setTitle(data.getString("title"));
        // The nested category object is converted by Category.fromApi, so its parsing rules apply
        // here.
        suggestion.setCategory(Category.fromApi(data.getObject("category")));

        return suggestion;
    }
}
