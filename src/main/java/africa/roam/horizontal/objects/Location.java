/*
 * Holds a place's area name, region and location slugs and id, all as strings. fromApi fills them
 * from an API object's keys. writeToParcel and the Parcel constructor copy the four strings in the
 * same order: area, region slug, location slug, id.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Location implements Parcelable
{
    //region attributes
    private String mArea;
    private String mRegionSlug;
    private String mLocationSlug;
    /**
     * Kept as a string, read from the location_id key.
     */
    private String mId;
    //endregion attributes

    //region constructors
    public Location()
    {
    }

    protected Location(Parcel in)
    {
        this.mArea = in.readString();
        this.mRegionSlug = in.readString();
        this.mLocationSlug = in.readString();
        this.mId = in.readString();
    }
    //endregion constructors

    //region accessors
    public String getArea()
    {
        return mArea;
    }

    public String getId()
    {
        return mId;
    }

    public String getLocationSlug()
    {
        return mLocationSlug;
    }

    public String getRegionSlug()
    {
        return mRegionSlug;
    }

    public void setArea(String area)
    {
        mArea = area;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setLocationSlug(String locationSlug)
    {
        mLocationSlug = locationSlug;
    }

    public void setRegionSlug(String regionSlug)
    {
        mRegionSlug = regionSlug;
    }
    //endregion accessors

    //region overrides
    @Override
    public String toString()
    {
        return "Location{" +
                "mArea='" + mArea + '\'' +
                ", mRegionSlug='" + mRegionSlug + '\'' +
                ", mLocationSlug='" + mLocationSlug + '\'' +
                ", mId='" + mId + '\'' +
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
        // Order must match the Parcel constructor; since all four values are strings, swapping two
        // lines would silently swap those fields on read.
        dest.writeString(this.mArea);
        dest.writeString(this.mRegionSlug);
        dest.writeString(this.mLocationSlug);
        dest.writeString(this.mId);
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>()
    {
        @Override
        public Location createFromParcel(Parcel source)
        {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size)
        {
            return new Location[size];
        }
    };
    //endregion overrides

    //region helpers
    public static Location fromApi(JSONObject object)
    {
        JsonHelper helper = new JsonHelper(object);
        Location location = new Location();
        location.setArea(helper.getString("area"));
        // Setter order here differs from parcel order; only the pairing of each key with its
        // setter matters.
        location.setLocationSlug(helper.getString("location_slug"));
        location.setRegionSlug(helper.getString("region_slug"));
        location.setId(helper.getString("location_id"));
        return location;
    }
    //endregion helpers
}
