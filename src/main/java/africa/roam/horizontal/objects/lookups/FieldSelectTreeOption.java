/*
 * Models one node of a selectable option tree built from API JSON, where each node may hold child
 * nodes of the same type. The two static fromApi methods recurse into each other: the object form
 * reads a node's fields and hands its "children" array to the array form, which maps each element
 * back through the object form. Lookup by id, selection and cloning all walk the subtree
 * depth-first from the node they are called on. ObjectType maps an icon name to a drawable id by
 * adding a per-type resource prefix.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.ExpandingSelectItem;
import africa.roam.networking.JsonHelper;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FieldSelectTreeOption extends BaseFieldSelectOption<String> implements Cloneable, ExpandingSelectItem<FieldSelectTreeOption> {

    /**
     * Builds one node per JSON object in the array, in array order; each node brings its own
     * subtree through the object form of fromApi.
     */
    public static ArrayList<FieldSelectTreeOption> fromApi(JSONArray arr) {
        return JsonHelper.loop(arr, new JsonHelper.LoopListener<FieldSelectTreeOption>() {
            public FieldSelectTreeOption getItem(JSONObject object) {
                return FieldSelectTreeOption.fromApi(object);
            }
        });
    }

    /**
     * Creates the child list lazily, so a leaf keeps a null list until its first child is added.
     */
    public void addChild(FieldSelectTreeOption obj) {
        if (mChildren == null) mChildren = new ArrayList<>();
        mChildren.add(obj);
    }

    /**
     * Pre-order depth-first search that returns the first node, this one included, whose id equals
     * the argument, or null if none does. With root R holding children A and B, a lookup for B's
     * id checks R, then A's whole subtree, then B.
     */
    public FieldSelectTreeOption getById(String id) {
        if (this.getId().equals(id)) {
            return this;
        } else {
            if (this.getChildren() != null) {
                for (FieldSelectTreeOption item : this.getChildren()) {
                    FieldSelectTreeOption ot = item.getById(id);
                    if (ot != null) {
                        return ot;
                    }
                }
            }
        }
        return null;
    }

    public ArrayList<FieldSelectTreeOption> getChildren() {
        return mChildren;
    }

    public String getDisplayTitle() {
        return getTitle();
    }

    @ColorInt
    public int getIconColour() {
        return mIconColour;
    }

    public String getIconName() {
        return mIconName;
    }

    public String getImageName() {
        return getIconName();
    }

    public ObjectType getObjectType() {
        return mObjectType;
    }

    public long getParentId() {
        return mParentId;
    }

    public String getSlug() {
        return mSlug;
    }

    public ArrayList<String> getStoredParentId() { return mStoredParentId; }

    public void setAllItem(boolean allItem) {
        mIsAllItem = allItem;
    }

    public void setChildren(ArrayList<FieldSelectTreeOption> children) {
        mChildren = children;
    }

    public void setIconColour(@ColorInt int iconColour) {
        mIconColour = iconColour;
    }

    public void setIconName(String iconName) {
        mIconName = iconName;
    }

    public void setImageName(String imageName) {
        mIconName = imageName;
    }

    public void setObjectType(ObjectType objectType) {
        mObjectType = objectType;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    /**
     * Marks this node selected when its own id matches or when any descendant matches, so every
     * ancestor of the chosen node also reports selected. For A > B > C, passing C's id sets C,
     * then B, then A. The flag is cleared first, and the loop visits all children without stopping
     * early, so a selection left over anywhere in the subtree is reset. A null argument clears the
     * whole subtree.
     */
    @Override
    public boolean setSelected(@Nullable String selected) {
        setSelected(false);
        if (this.getId().equals(selected)) setSelected(true);
        if (mChildren != null && !mChildren.isEmpty()) {
            for (FieldSelectTreeOption member : mChildren) {
                if (member.setSelected(selected)) setSelected(true);
            }
        }
        return isSelected();
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setStoredParentId(@Nullable ArrayList<String> storedParentId){
        mStoredParentId = storedParentId;
    }

    public String toString() {
        return "FieldSelectTreeOption{" +
                ", mParentId=" + mParentId +
                ", mSlug='" + mSlug + '\'' +
                ", mChildren=" + mChildren +
                ", mIconName=" + mIconName +
                ", mIconColour" + mIconColour +
                "} " + super.toString();
    }

    private boolean mIsAllItem = false;

    private ArrayList<FieldSelectTreeOption> mChildren;

    @ColorInt
    private int mIconColour;

    private String mIconName;

    private ObjectType mObjectType;

    private long mParentId;

    private String mSlug;

    private ArrayList<String> mStoredParentId;

    /**
     * Icon lookup rules per kind of object: a drawable-name prefix, a fallback drawable and a
     * separate drawable kept for missing icons.
     */
    public enum ObjectType {
        CATEGORY("ic_category_", R.drawable.ic_category_unknown, R.drawable.ic_label),

        UNKNOWN(null, -1, -1);

        ObjectType(String resPrefix, int defaultResId, int missingIcon) {
            mResPrefix = resPrefix;
            mDefaultResId = defaultResId;
            mMissingIcon = missingIcon;
        }

        /**
         * Resolves a drawable id from the prefix plus imageName, looked up under a fixed package
         * name rather than the running app's own.
         */
        public @DrawableRes
        int getImageId(Resources res, String imageName) {
            // UNKNOWN has a null prefix, so it returns -1 before any lookup is made.
            if (TextUtils.isEmpty(mResPrefix)) return -1;
            final int imageId = res.getIdentifier(mResPrefix + imageName, "drawable", "ke.co.pigiame");
            // getIdentifier returns 0 when no drawable has that name, and the type's default
            // drawable is then used instead.
            return imageId != 0 ? imageId : mDefaultResId;
        }

        public int getMissingIcon() {
            return mMissingIcon;
        }

        private int mDefaultResId;
        private int mMissingIcon;
        private String mResPrefix;
    }

    public boolean is(String id) {
        return this.getId().equals(id);
    }

    /**
     * The child list is rebuilt from clones of each child, recursively, so changing the copy's
     * tree leaves the source tree unchanged; other references such as mStoredParentId are not
     * re-created here.
     */
    public FieldSelectTreeOption clone() throws CloneNotSupportedException {
        FieldSelectTreeOption object = (FieldSelectTreeOption) super.clone();
        if (mChildren != null) {
            ArrayList<FieldSelectTreeOption> list = new ArrayList<>();
            for (FieldSelectTreeOption child : mChildren) {
                list.add(child.clone());
            }
            object.setChildren(list);
        }
        return object;
    }

    public int getIconResourceId(Resources res, int position) {
        return -1;
    }

    /**
     * Parses a single node and then, through the "children" array, every node below it.
     */
    public static FieldSelectTreeOption fromApi(JSONObject object) {
        FieldSelectTreeOption fieldSelectTreeOption = new FieldSelectTreeOption();
        JsonHelper jsonObject = new JsonHelper(object);
        // Icon name and colour come from a nested "appIcon" object; a missing name becomes an
        // empty string.
        JsonHelper appIcon = new JsonHelper(jsonObject.getObject("appIcon"));
        // Parsed nodes always get UNKNOWN, so getImageId returns -1 for them unless the type is
        // changed afterwards.
        fieldSelectTreeOption.setObjectType(ObjectType.UNKNOWN);
        fieldSelectTreeOption.setId(jsonObject.getString("id"));
        fieldSelectTreeOption.setParentId(jsonObject.getLong("parent_id"));
        fieldSelectTreeOption.setSlug(jsonObject.getString("slug"));
        fieldSelectTreeOption.setIconName(appIcon.getString("name", ""));
        fieldSelectTreeOption.setIconColour(appIcon.getInt("color"));
        fieldSelectTreeOption.setTitle(jsonObject.getString("title"));
        fieldSelectTreeOption.setChildren(fromApi(jsonObject.getArray("children")));
        return fieldSelectTreeOption;
    }

}
