package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.comparators.CategoriesComparator;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.networking.JsonHelper;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A node of the category tree from the API. The tree is stored as JSON with Gson by FileRepository,
 * so the field names here are also the keys of categories.json.
 */
public class Category implements Parcelable, Comparable<Category>, Cloneable {

    private long mId;
    private long mParentId;
    private String mSlug;
    private String mTitle;
    private String mDisplayTitle;
    private boolean mIsCreatable;
    private String mIconName;
    private int mIconColour;
    private ArrayList<Category> mChildren;
    private ArrayList<CategoryFilter> mFilters;
    private ArrayList<CategorySortOption> mSortOrders;
    private boolean mIsSelected;
    private boolean mIsAllItem;

    public Category() {
    }

    /**
     * Each element parses its own "children" array, so the result keeps the whole tree.
     */
    public static ArrayList<Category> fromApi(JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<Category>() {
            @Override
            public Category getItem(JSONObject jsonObject) {
                return Category.fromApi(jsonObject);
            }
        });
    }

    /**
     * The icon colour arrives as a "#RRGGBB" string under "appIcon" and is kept as a colour int;
     * without one it stays 0, which callers treat as no colour.
     */
    public static Category fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        JsonHelper appIcon = new JsonHelper(jsonHelper.getObject("appIcon"));
        String iconColour = appIcon.getString("color");

        Category category = new Category();
        category.mId = jsonHelper.getLong("id");
        category.mParentId = jsonHelper.getLong("parent_id");
        category.mSlug = jsonHelper.getString("slug");
        category.mTitle = jsonHelper.getString("title");
        category.mDisplayTitle = jsonHelper.getString("display_title");
        category.mIsCreatable = jsonHelper.getBoolean("is_creatable");
        category.mIconName = appIcon.getString("name", "");
        category.mIconColour = TextUtils.isEmpty(iconColour) ? 0 : Color.parseColor(iconColour);
        category.mChildren = fromApi(jsonHelper.getArray("children"));
        category.mFilters = CategoryFilter.fromApi(jsonHelper.getArray("filters"));
        category.mSortOrders = CategorySortOption.fromApi(jsonHelper.getArray("sort_orders"));

        return category;
    }

    /**
     * Builds the select-tree option for this category and, recursively, its children. The option
     * id is the category id as a string.
     */
    public FieldSelectTreeOption asFieldSelectTreeOption() {
        FieldSelectTreeOption option = new FieldSelectTreeOption();
        option.setObjectType(FieldSelectTreeOption.ObjectType.CATEGORY);
        option.setId(Long.toString(mId));
        option.setParentId(mParentId);
        option.setSlug(mSlug);
        option.setTitle(mTitle);
        option.setIconName(mIconName);
        option.setIconColour(mIconColour);
        option.setSelected(mIsSelected);
        option.setAllItem(mIsAllItem);

        if (mChildren != null) {
            ArrayList<FieldSelectTreeOption> children = new ArrayList<>();
            for (Category child : mChildren) {
                children.add(child.asFieldSelectTreeOption());
            }
            option.setChildren(children);
        }

        return option;
    }

    /**
     * Depth-first search: this category first, then each child's subtree in list order. Returns
     * the first match, or null if no category in this subtree has the slug.
     */
    public Category getBySlug(String slug) {
        if (mSlug.equals(slug)) {
            return this;
        }

        if (mChildren != null) {
            for (Category child : mChildren) {
                Category found = child.getBySlug(slug);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    public ArrayList<Category> getChildren() {
        return mChildren;
    }

    /**
     * An "all" item shows its own title, which callers build from the parent's display title.
     * Otherwise the API's display title is used, falling back to the title.
     */
    public String getDisplayTitle() {
        return (mIsAllItem || TextUtils.isEmpty(mDisplayTitle)) ? mTitle : mDisplayTitle;
    }

    public ArrayList<CategoryFilter> getFilters() {
        return mFilters;
    }

    public int getIconColour() {
        return mIconColour;
    }

    /**
     * Looked up by icon name the same way as category select-tree options, with the same default
     * drawable when no icon matches.
     */
    public int getIconResourceId(Resources resources) {
        return FieldSelectTreeOption.ObjectType.CATEGORY.getImageId(resources, mIconName);
    }

    public long getId() {
        return mId;
    }

    public String getSlug() {
        return mSlug;
    }

    public ArrayList<CategorySortOption> getSortOrders() {
        return mSortOrders;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasChildren() {
        return mChildren != null && !mChildren.isEmpty();
    }

    public boolean isCreatable() {
        return mIsCreatable;
    }

    /**
     * Removes every category whose id is in ids from this subtree, in place. Returns false when
     * this category is itself one of them, so the caller drops it.
     */
    public boolean remove(Long[] ids) {
        if (Arrays.asList(ids).contains(mId)) {
            return false;
        }

        if (mChildren != null) {
            Iterator<Category> iterator = mChildren.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().remove(ids)) {
                    iterator.remove();
                }
            }
        }

        return true;
    }

    public void setAllItem(boolean allItem) {
        mIsAllItem = allItem;
    }

    public void setChildren(ArrayList<Category> children) {
        mChildren = children;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * A shallow copy: the children, filters and sort orders lists are shared with the original.
     */
    @Override
    public Category clone() throws CloneNotSupportedException {
        return (Category) super.clone();
    }

    /**
     * Same order as CategoriesComparator: by display title.
     */
    @Override
    public int compareTo(Category category) {
        return new CategoriesComparator().compare(this, category);
    }

    @Override
    public String toString() {
        return "Category{" +
                "mId=" + mId +
                ", mSlug='" + mSlug + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mChildren=" + mChildren +
                '}';
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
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
        dest.writeLong(this.mParentId);
        dest.writeString(this.mSlug);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDisplayTitle);
        dest.writeByte(this.mIsCreatable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mIconName);
        dest.writeInt(this.mIconColour);
        dest.writeTypedList(this.mChildren);
        dest.writeTypedList(this.mFilters);
        dest.writeTypedList(this.mSortOrders);
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsAllItem ? (byte) 1 : (byte) 0);
    }

    protected Category(Parcel in) {
        this.mId = in.readLong();
        this.mParentId = in.readLong();
        this.mSlug = in.readString();
        this.mTitle = in.readString();
        this.mDisplayTitle = in.readString();
        this.mIsCreatable = in.readByte() != 0;
        this.mIconName = in.readString();
        this.mIconColour = in.readInt();
        this.mChildren = in.createTypedArrayList(Category.CREATOR);
        this.mFilters = in.createTypedArrayList(CategoryFilter.CREATOR);
        this.mSortOrders = in.createTypedArrayList(CategorySortOption.CREATOR);
        this.mIsSelected = in.readByte() != 0;
        this.mIsAllItem = in.readByte() != 0;
    }
}
