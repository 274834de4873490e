/*
 * Models a credit balance of one kind (bought, listing or upgrade), read from the API and shown as
 * a HorizontalSelector item. fromApi fills the count, id and type, mapping the type key through
 * the nested Type enum, which falls back to UNKNOWN. The selector's colour and title are delegated
 * to that Type. Parcelling writes the id, type ordinal and count, and both the Parcel constructor
 * and readFromParcel read them back in that order.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.HorizontalSelector;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Credits implements HorizontalSelector.Item, Parcelable {

    private int mCredits;
    private String mId;
    private Type mCreditType;

    public Credits() {

    }

    /**
     * Sets only the count. The id and credit type stay null until set, and the colour and title
     * getters read the type.
     */
    public Credits(int count) {
        this();
        setCredits(count);
    }

    public static Credits fromApi(JSONObject object) {
        JsonHelper helper = new JsonHelper(object);

        Credits credits = new Credits();
        credits.setCredits(helper.getInt("credits"));
        // Goes through Type.fromApiKey, so a key from the server that matches no constant still
        // yields a non-null UNKNOWN type.
        credits.setCreditType(helper.getString("credit_type"));
        credits.setId(helper.getString("id"));

        return credits;
    }

    public static ArrayList<Credits> fromApi(JSONArray array) {
        return JsonHelper.loop(array, Credits::fromApi);
    }

    @ColorRes
    @Override
    public int getColorResId() {
        return mCreditType.getColorResId();
    }

    public Type getCreditType() {
        return mCreditType;
    }

    public int getCredits() {
        return mCredits;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(mCreditType.getTitleResId());
    }

    @StringRes
    public int getTitleResId() {
        return mCreditType.getTitleResId();
    }

    public void setCreditType(String creditType) {
        mCreditType = Type.fromApiKey(creditType);
    }

    public void setCredits(int credits) {
        mCredits = credits;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public String toString() {
        return "Credits{" +
                "mId='" + mId + '\'' +
                ", mCreditType='" + mCreditType + '\'' +
                ", mCredits=" + mCredits +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        // Stores the ordinal, with -1 for null. Both readers map it back through Type.values(), so
        // the enum's constant order must not change between write and read.
        dest.writeInt(this.mCreditType == null ? -1 : this.mCreditType.ordinal());
        dest.writeInt(this.mCredits);
    }

    /**
     * Repopulates an existing instance from a Parcel with the same read sequence as the Parcel
     * constructor. Both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.mId = source.readString();
        int tmpMCreditType = source.readInt();
        this.mCreditType = tmpMCreditType == -1 ? null : Type.values()[tmpMCreditType];
        this.mCredits = source.readInt();
    }

    protected Credits(Parcel in) {
        this.mId = in.readString();
        int tmpMCreditType = in.readInt();
        this.mCreditType = tmpMCreditType == -1 ? null : Type.values()[tmpMCreditType];
        this.mCredits = in.readInt();
    }

    public static final Parcelable.Creator<Credits> CREATOR = new Parcelable.Creator<Credits>() {
        @Override
        public Credits createFromParcel(Parcel source) {
            return new Credits(source);
        }

        @Override
        public Credits[] newArray(int size) {
            return new Credits[size];
        }
    };

    public enum Type {

        BOUGHT("bought",
                R.string.title_credit_type_bought,
                R.color.color_credit_bought),
        LISTING("listing",
                R.string.title_credit_type_listing,
                R.color.color_credit_listing),
        UPGRADE("upgrade",
                R.string.title_credit_type_upgrade,
                R.color.color_credit_upgrade),
        /**
         * Reuses BOUGHT's title and colour. This works because enum constants are initialised in
         * declaration order, so BOUGHT already exists here and must stay declared before UNKNOWN.
         */
        UNKNOWN("",
                BOUGHT.getTitleResId(),
                BOUGHT.getColorResId());

        private String mApiKey;
        @StringRes
        private int mTitleResId;
        @ColorRes
        private int mColorResId;

        Type(String apiKey, @StringRes int titleResId, @ColorRes int colorResId) {
            mApiKey = apiKey;
            mTitleResId = titleResId;
            mColorResId = colorResId;
        }

        /**
         * Compares each constant's key with equals, so null input matches nothing. For example
         * "upgrade" gives UPGRADE and "refund" falls through to UNKNOWN.
         */
        public static Type fromApiKey(String apiKey) {
            for (Type type : Type.values()) {
                if (type.getApiKey().equals(apiKey)) {
                    return type;
                }
            }

            return UNKNOWN;
        }

        public String getApiKey() {
            return mApiKey;
        }

        public int getColorResId() {
            return mColorResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

    }

}
