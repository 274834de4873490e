/*
 * Models a purchasable product read from the API and passed between Android components as a
 * Parcelable. fromApi builds a Product from one JSON object through JsonHelper, and the array
 * overload applies it to each element. The numeric "type" field is mapped onto the nested Type
 * enum, which holds each tier's colour, label, listing-priority string and display flags.
 * writeToParcel and the Parcel constructor must read and write fields in the same order. Products
 * sort by price through compareTo.
 */
package africa.roam.horizontal.objects.product;

import africa.roam.horizontal.R;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Product implements Parcelable, Comparable<Product> {

    private long mId;
    private String mTitle;
    private String mDescription;
    private String mSlug;
    private String mLifetime;
    private float mPrice;
    private String mPriceFormatted;
    private long mSortOrder;
    private Type mType;
    private long mParentId;
    /**
     * Never filled by fromApi, so it stays null until setChildren is called; hasChildren treats
     * null and empty alike.
     */
    private ArrayList<Product> mChildren;
    private int mCredits;

    public Product() {

    }

    /**
     * Each array element is handed to the JSONObject overload below, so each product is built the
     * same way as a single one.
     */
    public static ArrayList<Product> fromApi(JSONArray array) {
        return JsonHelper.loop(array, Product::fromApi);
    }

    public static Product fromApi(JSONObject object) {
        Product product = new Product();
        JsonHelper helper = new JsonHelper(object);

        product.setDescription(helper.getString("description"));
        // The API sends the type as an int id, which setType(int) turns into a Type constant,
        // falling back to NORMAL.
        product.setType(helper.getInt("type"));
        product.setId(helper.getLong("id"));
        product.setLifetime(helper.getString("display_lifetime"));
        product.setPrice(helper.getFloat("price"));
        product.setPriceFormatted(helper.getString("rendered_price"));
        product.setSlug(helper.getString("slug"));
        // Read as an int and widened to the long that setSortOrder takes.
        product.setSortOrder(helper.getInt("sort_order"));
        product.setTitle(helper.getString("display_title"));
        product.setParentId(helper.getLong("parent_id"));
        product.setCredits(helper.getInt("credits"));

        return product;
    }

    private void setCredits(int credits) {
        mCredits = credits;
    }

    public ArrayList<Product> getChildren() {
        return mChildren;
    }

    public int getCredits() {
        return mCredits;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public String getLifetime() {
        return mLifetime;
    }

    public long getParentId() {
        return mParentId;
    }

    public float getPrice() {
        return mPrice;
    }

    public String getPriceFormatted() {
        return mPriceFormatted;
    }

    public String getSlug() {
        return mSlug;
    }

    public long getSortOrder() {
        return mSortOrder;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    public boolean hasChildren() {
        return mChildren != null && mChildren.size() > 0;
    }

    public void setChildren(ArrayList<Product> children) {
        mChildren = children;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLifetime(String lifetime) {
        mLifetime = lifetime;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

    public void setPriceFormatted(String priceFormatted) {
        mPriceFormatted = priceFormatted;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setSortOrder(long sortOrder) {
        mSortOrder = sortOrder;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Linear search on each constant's server id, 1 to 4. For example 3 gives GOLD and 7 matches
     * nothing, so the fallback below picks NORMAL.
     */
    public void setType(int productType) {

        for (Type type : Type.values()) {
            if (type.getId() == productType) {
                mType = type;
                break;
            }
        }

        // Default to normal type for unknown product types.
        if (mType == null) {
            mType = Type.NORMAL;
        }
    }

    @SuppressWarnings("unused")
    public void setType(Type type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "Product{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mSlug='" + mSlug + '\'' +
                ", mLifetime=" + mLifetime +
                ", mPrice=" + mPrice +
                ", mPriceFormatted='" + mPriceFormatted + '\'' +
                ", mSortOrder=" + mSortOrder +
                ", mChildren=" + mChildren +
                ", mParentId=" + mParentId +
                ", mCredits=" + mCredits +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mSlug);
        dest.writeString(this.mLifetime);
        dest.writeFloat(this.mPrice);
        dest.writeString(this.mPriceFormatted);
        dest.writeLong(this.mSortOrder);
        // Stores the enum ordinal, with -1 for null. Reading maps it back through Type.values(),
        // so the constants must keep the same order on both sides.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeLong(this.mParentId);
        // A null child list is written as a -1 length, and createTypedArrayList in the constructor
        // turns that back into null.
        dest.writeTypedList(this.mChildren);
        dest.writeInt(this.mCredits);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other misaligns every later read.
     */
    protected Product(Parcel in) {
        this.mId = in.readLong();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mSlug = in.readString();
        this.mLifetime = in.readString();
        this.mPrice = in.readFloat();
        this.mPriceFormatted = in.readString();
        this.mSortOrder = in.readLong();
        int tmpMType = in.readInt();
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        this.mParentId = in.readLong();
        // Children are rebuilt recursively through the same CREATOR, so nested products keep their
        // own children and type.
        this.mChildren = in.createTypedArrayList(Product.CREATOR);
        this.mCredits = in.readInt();
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int compareTo(Product o) {
        // Orders by price alone, ascending. For example 10.0 against 25.5 gives a negative result,
        // so the cheaper product comes first, while two products at the same price compare as 0
        // whatever their other fields.
        return Float.compare(this.getPrice(), o.getPrice());
    }

    /**
     * Product tier. The constructor arguments are, in order: server id, colour resource,
     * listing-priority string, analytics value, whether it has a preview, label resource, whether
     * it counts as priority, and whether it has a background. SILVER and GOLD are the only tiers
     * with the priority and background flags set, and BOOST is the only one without a preview.
     */
    public enum Type {

        NORMAL(1,
                R.color.v2_priority_normal,
                "default",
                "normal",
                true,
                R.string.priority_default_label,
                false,
                false),
        SILVER(2,
                R.color.v2_priority_silver,
                "silver",
                "silver",
                true,
                R.string.priority_silver_label,
                true,
                true),
        GOLD(3,
                R.color.v2_priority_gold,
                "gold",
                "gold",
                true,
                R.string.priority_gold_label,
                true,
                true),
        BOOST(4,
                R.color.v2_priority_boost,
                "boost",
                "boost",
                false,
                R.string.priority_boost_label,
                false,
                false);

        private int mId;
        @ColorRes
        private int mColourResId;
        private String mListingPriority;
        private String mAnalyticsValue;
        private boolean mHasPreview;
        @StringRes
        private int mlabelResId;
        private boolean mIsPriority;
        private boolean mHasBackground;

        Type(int id, @ColorRes int colourResId, String listingPriority, String analyticsValue, boolean hasPreview, int labelResId, boolean isPriority, boolean hasBackground) {
            mId = id;
            mColourResId = colourResId;
            mListingPriority = listingPriority;
            mAnalyticsValue = analyticsValue;
            mHasPreview = hasPreview;
            mlabelResId = labelResId;
            mIsPriority = isPriority;
            mHasBackground = hasBackground;
        }

        /**
         * Matches on the listing-priority string, not the analytics value. For example "gold"
         * gives GOLD and "default" gives NORMAL, while null, empty or unmatched input also falls
         * back to NORMAL.
         */
        public static Type getFromPriorityString(String priority) {
            if (!TextUtils.isEmpty(priority)) {
                for (Type type : Type.values()) {
                    if (type.getListingPriority().equals(priority)) {
                        return type;
                    }
                }
            }

            return NORMAL;
        }

        public String getAnalyticsValue() {
            return mAnalyticsValue;
        }

        public int getColourResId() {
            return mColourResId;
        }

        public int getId() {
            return mId;
        }

        public int getLabelResId() {
            return mlabelResId;
        }

        public String getListingPriority() {
            return mListingPriority;
        }

        public boolean hasBackground() {
            return mHasBackground;
        }

        public boolean hasPreview() {
            return mHasPreview;
        }

        public boolean isPriority() {
            return mIsPriority;
        }
    }

}
