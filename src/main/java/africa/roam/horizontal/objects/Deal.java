/*
 * Holds one deal's id, discount percentage, price, start and end dates and status, built from an
 * API JSON object by fromApi and passed between Android components as a Parcelable. fromApi reads
 * the raw fields through JsonHelper, maps the status text to the Status enum and hands the date
 * strings to the String setters, which parse them as yyyy-MM-dd days. writeToParcel and the Parcel
 * constructor must write and read the same six values in the same order, with -1 standing in for a
 * null date or status.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Deal implements Parcelable
{

    //region enumerations
    enum Status
    {
        /**
         * Each constant pairs with the status text the API sends; UNKNOWN's empty key matches an
         * empty status string.
         */
        UNKNOWN(""),
        PENDING("pending"),
        ACTIVE("active"),
        CANCELLED("cancelled"),
        EXPIRED("expired");

        //region attributes
        private String mApiKey;
        //endregion attributes

        Status(String apiKey)
        {
            this.mApiKey = apiKey;
        }

        /**
         * Compares case-insensitively, so "Active" maps to ACTIVE; a null or unmatched value falls
         * through to UNKNOWN, so the result is never null.
         */
        public static Status fromApi(String apiValue)
        {
            for (Status status : Status.values())
            {
                if (status.getApiKey().equalsIgnoreCase(apiValue))
                {
                    return status;
                }
            }

            return UNKNOWN;
        }

        //region accessors
        public String getApiKey()
        {
            return mApiKey;
        }
        //endregion accessors
    }
    //endregion enumerations

    //region attributes
    private long mId;

    private float mDiscountPercent;
    private float mPrice;

    private Date mStartDate;
    private Date mEndDate;

    /**
     * Null on a Deal made with the no-argument constructor until setStatus is called; fromApi
     * always sets a non-null value.
     */
    private Status mStatus;
    //endregion attributes

    //region constructors
    public Deal()
    {

    }

    protected Deal(Parcel in)
    {
        this.mId = in.readLong();
        this.mDiscountPercent = in.readFloat();
        this.mPrice = in.readFloat();

        long startDate = in.readLong();
        // -1 is the marker writeToParcel writes for a null date, so it maps back to null here.
        this.mStartDate = startDate == -1 ? null : new Date(startDate);

        long endDate = in.readLong();
        this.mEndDate = endDate == -1 ? null : new Date(endDate);

        int statusIndex = in.readInt();
        // The status travels as its ordinal, so reordering or inserting Status constants changes
        // which status an already-written parcel decodes to; -1 stands for null.
        this.mStatus = statusIndex == -1 ? null : Status.values()[statusIndex];
    }
    //endregion constructors

    //region accessors
    public float getDiscountPercent()
    {
        return mDiscountPercent;
    }

    public Date getEndDate()
    {
        return mEndDate;
    }

    public long getId()
    {
        return mId;
    }

    public float getPrice()
    {
        return mPrice;
    }

    public Date getStartDate()
    {
        return mStartDate;
    }

    public Status getStatus()
    {
        return mStatus;
    }

    public void setDiscountPercent(float discountPercent)
    {
        mDiscountPercent = discountPercent;
    }

    public void setEndDate(Date endDate)
    {
        mEndDate = endDate;
    }

    public void setEndDate(String endDate)
    {
        // The date is a calendar day, parsed at local midnight, so the end is 23:59:59 of that same
        // local day in every zone, as it is shown and sent back.
        Date date = DateUtils.format(endDate, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        setEndDate(calendar.getTime());
    }

    public void setId(long id)
    {
        mId = id;
    }

    public void setPrice(float price)
    {
        mPrice = price;
    }

    public void setStartDate(Date startDate)
    {
        mStartDate = startDate;
    }

    public void setStartDate(String startDate)
    {
        // The time is left as parsed, unlike the end date, so a deal runs from the start of its
        // first day to the last second of its end day.
        Date date = DateUtils.format(startDate, "yyyy-MM-dd");
        setStartDate(date);
    }

    public void setStatus(Status status)
    {
        mStatus = status;
    }
    //endregion accessors

    //region overrides
    @Override
    public String toString()
    {
        return "Deal{" +
                "mId=" + mId +
                ", mDiscountPercent=" + mDiscountPercent +
                ", mPrice=" + mPrice +
                ", mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                ", mStatus=" + mStatus +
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
        // The field order here must match the Parcel constructor: id, discount, price, start, end,
        // status.
        dest.writeLong(this.mId);
        dest.writeFloat(this.mDiscountPercent);
        dest.writeFloat(this.mPrice);
        dest.writeLong(this.mStartDate != null ? this.mStartDate.getTime() : -1);
        dest.writeLong(this.mEndDate != null ? this.mEndDate.getTime() : -1);
        dest.writeInt(this.mStatus == null ? -1 : this.mStatus.ordinal());
    }

    public static final Parcelable.Creator<Deal> CREATOR = new Parcelable.Creator<Deal>()
    {
        @Override
        public Deal createFromParcel(Parcel source)
        {
            return new Deal(source);
        }

        @Override
        public Deal[] newArray(int size)
        {
            return new Deal[size];
        }
    };
    //endregion overrides

    //region helpers
    public static Deal fromApi(JSONObject object)
    {
        Deal deal = new Deal();
        JsonHelper helper = new JsonHelper(object);
        deal.setId(helper.getLong("deal_id"));
        deal.setDiscountPercent(helper.getFloat("deal_discount"));
        deal.setPrice(helper.getFloat("deal_price"));
        // Unknown or missing status text becomes UNKNOWN rather than null.
        deal.setStatus(Status.fromApi(helper.getString("deal_status")));
        deal.setStartDate(helper.getString("deal_starts_at"));
        deal.setEndDate(helper.getString("deal_ends_at"));
        return deal;
    }

    public static ArrayList<Deal> fromApi(JSONArray array)
    {
        // Converts each element of the array with fromApi(JSONObject) through JsonHelper.loop.
        return JsonHelper.loop(array, Deal::fromApi);
    }
    //endregion helpers
}
