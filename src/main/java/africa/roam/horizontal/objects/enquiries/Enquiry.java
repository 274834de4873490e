/*
 * Enquiry models an enquiry on a listing, with contact details, a description, attached CVs, a
 * status and a last-updated time. It is built from API JSON through fromApi, or locally through
 * the five-argument constructor, and can be passed between Android components as a Parcelable. In
 * fromApi the status id comes from a nested enquiry_status object, and the CV list from
 * File.fromCvApi. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The update time is kept as a Date, formatted for display by the project DateUtils and
 * turned into relative past text by the library DateUtils.
 */
package africa.roam.horizontal.objects.enquiries;

import africa.roam.horizontal.objects.File;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import za.co.lorrono.library.core.util.DateUtils;

public class Enquiry implements Parcelable
{
    private String mId,
            mListingId,
            mName,
            mEmail,
            mMobileNumber,
            mMobileNumberCountry,
            mDescription;

    private Date mUpdatedAt;
    private ArrayList<File> mCvs;
    private String mTitle;
    private String mImage;
    private int mStatus;
    /**
     * isActive treats only status id 1 as active.
     */
    private static final int STATUS_ACTIVE = 1;

    public Enquiry()
    {
    }

    /**
     * Sets only the user-entered fields; id, listing id, update time, CVs, title and image stay
     * null, and status stays 0, so isActive returns false.
     */
    public Enquiry(String name, String mobileNumber, String mobileNumberCountry, String description, String email)
    {
        setName(name);
        setMobileNumber(mobileNumber);
        setDescription(description);
        setEmail(email);
        setMobileNumberCountry(mobileNumberCountry);
    }

    public static ArrayList<Enquiry> fromApi(JSONArray jsonArray)
    {
        return JsonHelper.loop(
                jsonArray,
                new JsonHelper.LoopListener()
                {
                    @Override
                    public Object getItem(JSONObject jsonData)
                    {
                        return Enquiry.fromApi(jsonData);
                    }
                }
        );
    }

    public static Enquiry fromApi(JSONObject jsonObject)
    {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        // The status id lives inside the nested enquiry_status object, so a second helper reads
        // it.
        JsonHelper statusHelper = new JsonHelper(jsonHelper.getObject("enquiry_status"));

        Enquiry enquiry = new Enquiry();
        enquiry.setId(jsonHelper.getString("id"));
        enquiry.setListingId(jsonHelper.getString("listing_id"));
        enquiry.setName(jsonHelper.getString("name"));
        enquiry.setEmail(jsonHelper.getString("user_email"));
        enquiry.setMobileNumber(jsonHelper.getString("mobile_number"));
        enquiry.setMobileNumberCountry(jsonHelper.getString("mobile_number_country"));
        enquiry.setDescription(jsonHelper.getString("description"));
        // updated_timestamp arrives as a long and is converted to a Date by the project DateUtils
        // before storage.
        enquiry.setUpdatedAt(jsonHelper.getLong("updated_timestamp"));
        enquiry.setTitle(jsonHelper.getString("title"));
        enquiry.setImage(jsonHelper.getString("image"));
        enquiry.setStatus(statusHelper.getInt("id"));
        enquiry.setCvs(File.fromCvApi(jsonHelper.getArray("cvs")));

        return enquiry;
    }

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public String getListingId()
    {
        return mListingId;
    }

    public void setListingId(String listingId)
    {
        mListingId = listingId;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getMobileNumber()
    {
        return mMobileNumber;
    }

    public void setMobileNumber(String number)
    {
        mMobileNumber = number;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    /**
     * Returns formatted text rather than the stored Date.
     */
    public String getUpdatedAt()
    {
        return africa.roam.horizontal.utils.DateUtils.format(mUpdatedAt);
    }

    public void setUpdatedAt(long timestamp)
    {
        mUpdatedAt = africa.roam.horizontal.utils.DateUtils.format(timestamp, true);
    }

    public ArrayList<File> getCvs()
    {
        return mCvs;
    }

    public void setCvs(ArrayList<File> cvs)
    {
        mCvs = cvs;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public String getImage()
    {
        return mImage;
    }

    public void setImage(String image)
    {
        mImage = image;
    }

    /**
     * Uses the library DateUtils to describe mUpdatedAt as a time in the past, unlike
     * getUpdatedAt.
     */
    public String getTimeDiff()
    {
        return  DateUtils.formatDateAsPast(mUpdatedAt);
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getMobileNumberCountry() {
        return mMobileNumberCountry;
    }

    public void setMobileNumberCountry(String mobileNumberCountry) {
        mMobileNumberCountry = mobileNumberCountry;
    }

    public boolean isActive()
    {
        return mStatus == STATUS_ACTIVE;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public int describeContents()
    {
        // No field needs special parcel handling, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.mId);
        dest.writeString(this.mListingId);
        dest.writeString(this.mName);
        dest.writeString(this.mEmail);
        dest.writeString(this.mMobileNumber);
        dest.writeString(this.mMobileNumberCountry);
        dest.writeString(this.mDescription);
        // A Parcel cannot carry a null Date, so a missing time is written as -1 and read back as
        // null.
        dest.writeLong(this.mUpdatedAt != null ? this.mUpdatedAt.getTime() : -1);
        // A null list is written so that createTypedArrayList returns null on reading, keeping
        // null and empty distinct.
        dest.writeTypedList(this.mCvs);
        dest.writeString(this.mTitle);
        dest.writeString(this.mImage);
        dest.writeInt(this.mStatus);
    }

    /**
     * Reads each value in the exact order writeToParcel wrote it; adding a field means changing
     * both methods at the same position.
     */
    protected Enquiry(Parcel in)
    {
        this.mId = in.readString();
        this.mListingId = in.readString();
        this.mName = in.readString();
        this.mEmail = in.readString();
        this.mMobileNumber = in.readString();
        this.mMobileNumberCountry = in.readString();
        this.mDescription = in.readString();
        long tmpMUpdatedAt = in.readLong();
        this.mUpdatedAt = tmpMUpdatedAt == -1 ? null : new Date(tmpMUpdatedAt);
        this.mCvs = in.createTypedArrayList(File.CREATOR);
        this.mTitle = in.readString();
        this.mImage = in.readString();
        this.mStatus = in.readInt();
    }

    /**
     * Android uses this factory to rebuild Enquiry objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Enquiry> CREATOR = new Parcelable.Creator<Enquiry>()
    {
        @Override
        public Enquiry createFromParcel(Parcel source)
        {
            return new Enquiry(source);
        }

        @Override
        public Enquiry[] newArray(int size)
        {
            return new Enquiry[size];
        }
    };

    @Override
    public String toString()
    {
        return "Enquiry{" +
                "mId='" + mId + '\'' +
                ", mListingId='" + mListingId + '\'' +
                ", mName='" + mName + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mMobileNumber='" + mMobileNumber + '\'' +
                ", mMobileNumberCountry='" + mMobileNumberCountry + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mUpdatedAt=" + mUpdatedAt +
                ", mCvs=" + mCvs +
                ", mTitle='" + mTitle + '\'' +
                ", mImage='" + mImage + '\'' +
                ", mStatus=" + mStatus +
                '}';
    }
}
