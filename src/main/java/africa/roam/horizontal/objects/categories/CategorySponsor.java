/*
 * Holds a sponsor banner for a category and exposes it through the ToolbarBanner interface. It is
 * filled either from API JSON or from a Parcel. fromApi copies the text, link and colour strings,
 * then picks one image URL from the mobile_background object using the device's DPI as the key.
 * The ToolbarBanner members for an image resource and for a button all return null, so a sponsor
 * supplies only text, a link, an image URL and colours. Parcel writing and reading share one fixed
 * field order.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.ToolbarBanner;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorySponsor implements Parcelable, ToolbarBanner {

    public CategorySponsor() {
    }

    public static CategorySponsor fromApi(JSONObject jsonObject) {
        CategorySponsor sponsor = new CategorySponsor();
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        // The background image is stored per screen density under mobile_background. Only the
        // entry whose key matches HorizontalApplication.getDeviceDpi() is kept.
        JsonHelper mobileBackground = new JsonHelper(jsonHelper.getObject("mobile_background"));
        sponsor.setTitle(jsonHelper.getString("title"));
        sponsor.setDescription(jsonHelper.getString("description"));
        sponsor.setUrl(jsonHelper.getString("url"));
        sponsor.setColorText(jsonHelper.getString("text_color"));
        sponsor.setColorBackground(jsonHelper.getString("background_color"));
        // This runs on a freshly created object, so mImageUrl is still null and the setter's guard
        // lets this value through.
        sponsor.setImageUrl(mobileBackground.getString(HorizontalApplication.getDeviceDpi()));

        return sponsor;
    }

    public static ArrayList<CategorySponsor> fromApi(JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<CategorySponsor>() {
            @Override
            public CategorySponsor getItem(JSONObject jsonObject) {
                return CategorySponsor.fromApi(jsonObject);
            }
        });
    }

    public String getColorBackground() {
        return mColorBackground;
    }

    public String getColorText() {
        return mColorText;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    public void setColorBackground(String colorBackground) {
        mColorBackground = colorBackground;
    }

    public void setColorText(String colorText) {
        mColorText = colorText;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Only the first non-null value sticks: once mImageUrl holds a URL, later calls are ignored.
     * Passing null leaves the field null, so a later call can still set it. Example:
     * setImageUrl("a") followed by setImageUrl("b") keeps "a".
     */
    public void setImageUrl(String imageUrl) {
        if (mImageUrl == null)
            mImageUrl = imageUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    private String mTitle;
    private String mDescription;
    private String mUrl;
    private String mImageUrl;
    private String mColorText;
    private String mColorBackground;

    @Override
    public String toString() {
        return "CategorySponsor{" +
                "mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mColorText='" + mColorText + '\'' +
                ", mColorBackground='" + mColorBackground + '\'' +
                '}';
    }

    public static final Creator<CategorySponsor> CREATOR = new Creator<CategorySponsor>() {
        @Override
        public CategorySponsor createFromParcel(Parcel source) {
            return new CategorySponsor(source);
        }

        @Override
        public CategorySponsor[] newArray(int size) {
            return new CategorySponsor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Six strings are written in a fixed order that the Parcel constructor mirrors. A new field
     * must be inserted at the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mUrl);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mColorText);
        dest.writeString(this.mColorBackground);
    }

    /**
     * mImageUrl is assigned directly here, so the first-value-wins rule of setImageUrl does not
     * apply when restoring from a Parcel.
     */
    protected CategorySponsor(Parcel in) {
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mUrl = in.readString();
        this.mImageUrl = in.readString();
        this.mColorText = in.readString();
        this.mColorBackground = in.readString();
    }

    /**
     * Returns null, as do the three button getters below; a sponsor carries no local image
     * resource and no button text or colours.
     */
    @Override
    public Integer getImageResource() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getButtonBackgroundColour() {
        return null;
    }

    @Override
    public String getButtonTextColour() {
        return null;
    }
}
