/*
 * Models one sort choice for a category listing as a title and slug pair. The pair can be built
 * from API JSON, from the built-in CategorySortOptions enum, or restored from a Parcel.
 * fromApi(JSONArray) hands each object to fromApi(JSONObject) through JsonHelper.loop.
 * getDefaultSortOptions resolves each enum constant's title string resource through a Context. The
 * Parcel constructor must read fields in the same order that writeToParcel writes them.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.R;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorySortOption implements Parcelable {

    public CategorySortOption() {
    }

    public static CategorySortOption fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        CategorySortOption sortOption = new CategorySortOption();
        sortOption.setTitle(jsonHelper.getString("title"));
        sortOption.setSlug(jsonHelper.getString("slug"));

        return sortOption;
    }

    /**
     * Each array element becomes an option through the single-object overload, and the returned
     * list is whatever JsonHelper.loop collects from those calls.
     */
    public static ArrayList<CategorySortOption> fromApi(JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<CategorySortOption>() {
            @Override
            public CategorySortOption getItem(JSONObject jsonObject) {
                return CategorySortOption.fromApi(jsonObject);
            }
        });
    }

    /**
     * Yields one option per enum constant in declaration order, so relevance comes first and
     * latest second. The Context is required because titles are stored as string resource ids and
     * are resolved only when this runs.
     */
    public static ArrayList<CategorySortOption> getDefaultSortOptions(Context context) {
        ArrayList<CategorySortOption> categorySortOptions = new ArrayList<>();
        for (CategorySortOptions option : CategorySortOptions.values()) {
            CategorySortOption categorySortOption = new CategorySortOption();
            categorySortOption.setSlug(option.getSortOptionSlug());
            categorySortOption.setTitle(context.getString(option.getSortOptionTitleResId()));
            categorySortOptions.add(categorySortOption);
        }
        return categorySortOptions;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     * newArray supplies typed arrays for parcelled collections.
     */
    public static final Creator<CategorySortOption> CREATOR = new Creator<CategorySortOption>() {
        @Override
        public CategorySortOption createFromParcel(Parcel source) {
            return new CategorySortOption(source);
        }

        @Override
        public CategorySortOption[] newArray(int size) {
            return new CategorySortOption[size];
        }
    };

    /**
     * Each constant pairs a title string resource with a slug. getDefaultSortOptions turns every
     * constant into a CategorySortOption, so adding a constant adds a default option.
     */
    public enum CategorySortOptions {
        RELEVANCE(R.string.title_filter_sort_relevance, "relevance"),
        LATEST(R.string.title_filter_sort_latest, "latest");

        int mSortOptionTitleResId;
        String mSortOptionSlug;

        CategorySortOptions(int sortOptionTitleResId, String sortOptionSlug) {
            this.mSortOptionTitleResId = sortOptionTitleResId;
            this.mSortOptionSlug = sortOptionSlug;
        }

        public String getSortOptionSlug() {
            return mSortOptionSlug;
        }

        public int getSortOptionTitleResId() {
            return mSortOptionTitleResId;
        }
    }

    public String getSlug() {
        return mSlug;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public String getTitle() {

        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    private String mTitle;
    private String mSlug;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CategorySortOption{" +
                "mTitle='" + mTitle + '\'' +
                ", mSlug=" + mSlug +
                '}';
    }

    /**
     * The slug is written first and the title second. The Parcel constructor reads in the same
     * order; swapping either side would exchange the two values on the way back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSlug);
        dest.writeString(this.mTitle);
    }

    protected CategorySortOption(Parcel in) {
        this.mSlug = in.readString();
        this.mTitle = in.readString();
    }
}
