/*
 * Describes whether the user is limited in a category and what to show about it: a title, a
 * message, a label, a link and an integer action. fromApi copies all of these from one API JSON
 * object. Unlike the neighbouring models, this class is not Parcelable.
 */
package africa.roam.horizontal.objects.categorylimit;

import africa.roam.networking.JsonHelper;

import org.json.JSONObject;

public class CategoryLimit {

    public static CategoryLimit fromApi(JSONObject jsonObject) {
        CategoryLimit categoryLimit = new CategoryLimit();
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        // The action is stored as the raw int from the JSON with no range check, so values other
        // than the ACTION_ constants pass through unchanged.
        categoryLimit.setAction(jsonHelper.getInt("action"));
        categoryLimit.setLink(jsonHelper.getString("link"));
        categoryLimit.setLimited(jsonHelper.getBoolean("limited"));
        categoryLimit.setTitle(jsonHelper.getString("title"));
        categoryLimit.setMessage(jsonHelper.getString("message"));
        categoryLimit.setLabel(jsonHelper.getString("label"));

        return categoryLimit;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isLimited() {
        return mIsLimited;
    }

    public void setLimited(boolean limited) {
        mIsLimited = limited;
    }

    /**
     * Defaults to false, so an object built without fromApi reports no limit.
     */
    private boolean mIsLimited;
    private int mAction;
    private String mLink;
    private String mMessage;
    private String mTitle;
    private String mLabel;

    @Override
    public String toString() {
        return "CategoryLimit{" +
                "mIsLimited=" + mIsLimited +
                ", mAction=" + mAction +
                ", mLink='" + mLink + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mLabel='" + mLabel + '\'' +
                '}';
    }

    /**
     * Named values that getAction() results can be compared against.
     */
    public static final int ACTION_PURCHASE = 1;
    public static final int ACTION_UPGRADE = 2;
    public static final int ACTION_EXTERNAL_LINK = 3;
}
