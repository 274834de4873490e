/*
 * Represents a purchasable bundle of credits with its price and savings, parsed from API JSON and
 * passed between Android components as a Parcelable. The array form of fromApi hands each element
 * to the single-object fromApi through JsonHelper.loop. The parcel constructor, readFromParcel and
 * writeToParcel all use the same field order.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditBundle implements Parcelable {

    public static final Parcelable.Creator<CreditBundle> CREATOR = new Parcelable.Creator<CreditBundle>() {
        @Override
        public CreditBundle createFromParcel(Parcel source) {
            return new CreditBundle(source);
        }

        @Override
        public CreditBundle[] newArray(int size) {
            return new CreditBundle[size];
        }
    };
    private int mId;
    /**
     * Stored as a float, but getPrice exposes only its whole-number part.
     */
    private float mPrice;
    private long mCredits;
    private float mSavingCredit;
    private float mSavingPercent;

    public CreditBundle() {
    }

    public static ArrayList<CreditBundle> fromApi(JSONArray response) {
        // CreditBundle::fromApi resolves to the JSONObject overload, which fits the listener that
        // JsonHelper.loop expects.
        return JsonHelper.loop(response, CreditBundle::fromApi);
    }

    public long getCredits() {
        return mCredits;
    }

    public int getId() {
        return mId;
    }

    public int getPrice() {
        // The cast truncates toward zero, so a price of 99.9 is returned as 99 and any fraction is
        // lost.
        return (int) mPrice;
    }

    public float getSavingCredit() {
        return mSavingCredit;
    }

    public float getSavingPercent() {
        return mSavingPercent;
    }

    /**
     * Reads in the same order as writeToParcel (id, price, credits, credit savings, percent
     * savings), so an existing object can be refilled from a parcel.
     */
    public void readFromParcel(Parcel source) {
        this.mId = source.readInt();
        this.mPrice = source.readFloat();
        this.mCredits = source.readLong();
        this.mSavingCredit = source.readFloat();
        this.mSavingPercent = source.readFloat();
    }

    public void setCredits(long credits) {
        mCredits = credits;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

    public void setSavingCredit(float savingCredit) {
        mSavingCredit = savingCredit;
    }

    public void setSavingPercent(float savingPercent) {
        mSavingPercent = savingPercent;
    }

    @Override
    public String toString() {
        return "CreditBundle{" +
                "mId=" + mId +
                ", mPrice=" + mPrice +
                ", mCredits=" + mCredits +
                ", mSavingCredit=" + mSavingCredit +
                ", mSavingPercent=" + mSavingPercent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or a field's type requires the same change in the parcel constructor
        // and in readFromParcel, or fields would be read into the wrong slots.
        dest.writeInt(this.mId);
        dest.writeFloat(this.mPrice);
        dest.writeLong(this.mCredits);
        dest.writeFloat(this.mSavingCredit);
        dest.writeFloat(this.mSavingPercent);
    }

    protected CreditBundle(Parcel in) {
        this.mId = in.readInt();
        this.mPrice = in.readFloat();
        this.mCredits = in.readLong();
        this.mSavingCredit = in.readFloat();
        this.mSavingPercent = in.readFloat();
    }

    /**
     * Maps the JSON keys id, credits, price, credit_savings and percent_savings onto the fields;
     * what a missing key yields is up to JsonHelper.
     */
    public static CreditBundle fromApi(JSONObject response) {
        JsonHelper data = new JsonHelper(response);

        CreditBundle bundle = new CreditBundle();
        bundle.setId(data.getInt("id"));
        bundle.setCredits(data.getLong("credits"));
        bundle.setPrice(data.getFloat("price"));
        bundle.setSavingCredit(data.getFloat("credit_savings"));
        bundle.setSavingPercent(data.getFloat("percent_savings"));

        return bundle;
    }
}
