/*
 * Carries the text, colours, link and image of a promotional banner, exposed through the
 * ToolbarBanner interface. fromApi builds one from an API object, choosing the image URL from its
 * nested mobile_image object by the device's density key. getDefaultHeroBanner builds one that
 * carries only a local image resource, the only path besides unparcelling that sets that field.
 * The Parcelable methods write ten fields and read them back in the same order.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeroBanner implements Parcelable, ToolbarBanner
{
    //region attributes
    private int mImageResource;
    private String mTitle;
    private String mSubTitle;
    private String mDescription;

    private String mButtonText;
    /**
     * Colours stay as the strings the API sends; no parsing or validation happens here.
     */
    private String mButtonTextColour;
    private String mButtonBackgroundColour;

    private String mUrl;
    private String mBackgroundColour;
    private String mImageUrl;
    //endregion attributes

    //region constructors
    public HeroBanner()
    {
    }
    //endregion constructors

    //region accessors
    public String getBackgroundColour()
    {
        return mBackgroundColour;
    }

    @Override
    public String getButtonBackgroundColour()
    {
        return mButtonBackgroundColour;
    }

    @Override
    public String getButtonText()
    {
        return mButtonText;
    }

    @Override
    public String getButtonTextColour()
    {
        return mButtonTextColour;
    }

    @Override
    public String getDescription()
    {
        return mDescription;
    }

    @Override
    public Integer getImageResource()
    {
        // Autoboxes the int, so the result is never null; banners from fromApi return 0 because
        // they never set the resource.
        return mImageResource;
    }

    @Override
    public String getImageUrl()
    {
        return mImageUrl;
    }

    public String getSubTitle()
    {
        return mSubTitle;
    }

    @Override
    public String getTitle()
    {
        return mTitle;
    }

    @Override
    public String getUrl()
    {
        return mUrl;
    }

    public void setBackgroundColour(String backgroundColour)
    {
        mBackgroundColour = backgroundColour;
    }

    public void setButtonBackgroundColour(String buttonBackgroundColour)
    {
        mButtonBackgroundColour = buttonBackgroundColour;
    }

    public void setButtonText(String buttonText)
    {
        mButtonText = buttonText;
    }

    public void setButtonTextColour(String buttonTextColour)
    {
        mButtonTextColour = buttonTextColour;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public void setImageUrl(String imageUrl)
    {
        mImageUrl = imageUrl;
    }

    public void setSubTitle(String subTitle)
    {
        mSubTitle = subTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public void setUrl(String url)
    {
        mUrl = url;
    }
    //endregion accessors

    //region overrides
    @Override
    public String toString()
    {
        return "HeroBanner{" +
                "mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mButtonText='" + mButtonText + '\'' +
                ", mButtonColour='" + mButtonTextColour + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mBackgroundColour='" + mBackgroundColour + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order here must match the Parcel constructor; mButtonBackgroundColour and mImageResource
        // come last on both sides.
        dest.writeString(this.mTitle);
        dest.writeString(this.mSubTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mButtonText);
        dest.writeString(this.mButtonTextColour);
        dest.writeString(this.mUrl);
        dest.writeString(this.mBackgroundColour);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mButtonBackgroundColour);
        dest.writeInt(this.mImageResource);
    }

    protected HeroBanner(Parcel in)
    {
        this.mTitle = in.readString();
        this.mSubTitle = in.readString();
        this.mDescription = in.readString();
        this.mButtonText = in.readString();
        this.mButtonTextColour = in.readString();
        this.mUrl = in.readString();
        this.mBackgroundColour = in.readString();
        this.mImageUrl = in.readString();
        this.mButtonBackgroundColour = in.readString();
        this.mImageResource = in.readInt();
    }

    /**
     * Lets Android rebuild a HeroBanner from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<HeroBanner> CREATOR = new Parcelable.Creator<HeroBanner>()
    {
        @Override
        public HeroBanner createFromParcel(Parcel source)
        {
            return new HeroBanner(source);
        }

        @Override
        public HeroBanner[] newArray(int size)
        {
            return new HeroBanner[size];
        }
    };
    //endregion overrides

    //region helpers
    public static HeroBanner fromApi(JSONObject object)
    {
        JsonHelper helper = new JsonHelper(object);
        // Images sit in a nested object keyed by screen density; the key comes from
        // HorizontalApplication.getDeviceDpi, so only the URL for the current device is kept.
        JsonHelper imageHelper = new JsonHelper(helper.getObject("mobile_image"));

        HeroBanner banner = new HeroBanner();
        banner.setTitle(helper.getString("title"));
        banner.setSubTitle(helper.getString("sub_title"));
        banner.setDescription(helper.getString("description"));
        banner.setButtonText(helper.getString("btn_text"));
        banner.setButtonTextColour(helper.getString("btn_text_color"));
        banner.setUrl(helper.getString("url"));
        banner.setBackgroundColour(helper.getString("background_color"));
        banner.setButtonBackgroundColour(helper.getString("btn_bg_color"));
        banner.setImageUrl(imageHelper.getString(HorizontalApplication.getDeviceDpi()));
        return banner;
    }

    public static ArrayList<HeroBanner> fromApi(JSONArray array)
    {
        // Converts each array element with fromApi(JSONObject) through JsonHelper.loop.
        return JsonHelper.loop(array, new JsonHelper.LoopListener<HeroBanner>()
        {
            @Override
            public HeroBanner getItem(JSONObject o)
            {
                return fromApi(o);
            }
        });
    }

    /**
     * Builds a banner in which every text, colour and URL field stays null and only the local
     * image resource is set.
     */
    public static HeroBanner getDefaultHeroBanner(int mImageResourceId)
    {
        HeroBanner defaultHeroBanner = new HeroBanner();
        defaultHeroBanner.setImageResource(mImageResourceId);
        return defaultHeroBanner;
    }

    /**
     * Private, so the resource id can only be set by getDefaultHeroBanner or when read back from a
     * parcel.
     */
    private void setImageResource(int imageResource)
    {
        this.mImageResource = imageResource;
    }
    //endregion helpers
}
