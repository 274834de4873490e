/*
 * Holds one lookup entry parsed from API JSON: a slug, a title, its group, and links to a parent
 * slug, parent group and child group. Entries can be turned into FieldSelectOption items for
 * select fields. They can also be passed between Android components as Parcelables.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LookupOption implements Parcelable {

    /**
     * Converts each entry in list order. The list must not be null, but an empty list gives an
     * empty result.
     */
    public static ArrayList<FieldSelectOption> asFieldSelectOptions(ArrayList<LookupOption> options) {
        ArrayList<FieldSelectOption> fieldSelectOptions = new ArrayList<>();
        for (LookupOption option : options) {
            fieldSelectOptions.add(option.asFieldSelectOption());
        }
        return fieldSelectOptions;
    }

    public static ArrayList<LookupOption> fromApi(JSONArray arr) {
        return JsonHelper.loop(arr, new JsonHelper.LoopListener<LookupOption>() {
            public LookupOption getItem(JSONObject object) {
                return LookupOption.fromApi(object);
            }
        });
    }

    /**
     * Only title and slug carry over; group and parent or child links are dropped.
     */
    public FieldSelectOption asFieldSelectOption() {
        FieldSelectOption option = new FieldSelectOption();
        option.setTitle(mTitle);
        option.setSlug(mSlug);
        // The slug doubles as the option id, so two entries with the same slug give options with
        // the same id.
        option.setId(mSlug);
        return option;
    }

    public String getChildrenGroup() {
        return mChildrenGroup;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getParentGroup() {
        return mParentGroup;
    }

    public String getParentSlug() {
            return mParentSlug;
        }

    public String getSlug() {
        return mSlug;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setChildrenGroup(String mChildrenGroup) {
        this.mChildrenGroup = mChildrenGroup;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public void setParentGroup(String mParentGroup) {
        this.mParentGroup = mParentGroup;
    }

    public void setParentSlug(String mParentSlug) {
        this.mParentSlug = mParentSlug;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String toString() {
        return "LookupOption{" +
                "mGroup='" + mGroup + '\'' +
                ", mSlug='" + mSlug + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mParentSlug='" + mParentSlug + '\'' +
                ", mParentGroup='" + mParentGroup + '\'' +
                ", mChildrenGroup='" + mChildrenGroup + '\'' +
                '}';
    }

    private String mGroup;

    private String mSlug;

    private String mTitle;

    private String mParentSlug;

    private String mParentGroup;

    private String mChildrenGroup;

    public LookupOption() {
    }

    /* Parcel */

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes is the wire format, and the Parcel constructor must read the
        // fields back in exactly this order.
        dest.writeString(mGroup);
        dest.writeString(mSlug);
        dest.writeString(mTitle);
        dest.writeString(mParentSlug);
        dest.writeString(mParentGroup);
        dest.writeString(mChildrenGroup);
    }

    @Override public int describeContents() {return 0;}

    /**
     * Reads the six strings in the same order writeToParcel wrote them; reordering either side
     * would swap fields.
     */
    protected LookupOption(Parcel in) {
        mGroup = in.readString();
        mSlug = in.readString();
        mTitle = in.readString();
        mParentSlug = in.readString();
        mParentGroup = in.readString();
        mChildrenGroup = in.readString();
    }

    /**
     * The Android framework uses this creator to rebuild entries from a Parcel.
     */
    public static final Parcelable.Creator<LookupOption> CREATOR = new Parcelable.Creator<LookupOption>() {
        @Override public LookupOption createFromParcel(Parcel source) {return new LookupOption(source);}

        @Override public LookupOption[] newArray(int size) {return new LookupOption[size];}
    };

    /**
     * Each field comes from the JSON key of the same name.
     */
    public static LookupOption fromApi(JSONObject object) {
        LookupOption option = new LookupOption();
        JsonHelper helper = new JsonHelper(object);
        option.setGroup(helper.getString("group"));
        option.setSlug(helper.getString("slug"));
        option.setTitle(helper.getString("title"));
        option.setParentSlug(helper.getString("parent_slug"));
        option.setParentGroup(helper.getString("parent_group"));
        option.setChildrenGroup(helper.getString("children_group"));
        return option;
    }
}
