/*
 * Holds one phone entry parsed from API JSON and passes it between Android components as a
 * Parcelable. The array fromApi maps each JSON object through the single-object fromApi. The
 * Parcel constructor must read fields in the order writeToParcel writes them.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneNumber implements Parcelable {
	private long mId;
	private String mGroup;
	private String mType;
	private String mNumber;
	/**
	 * Filled from the payload key of the API object and stored as an uninterpreted string.
	 */
	private String mPayload;

	/**
	 * Reads id, group, type, number and payload, matching writeToParcel. Changing one order
	 * without the other puts every later string into the wrong field.
	 */
	protected PhoneNumber(Parcel in) {
		mId = in.readLong();
		mGroup = in.readString();
		mType = in.readString();
		mNumber = in.readString();
		mPayload = in.readString();
	}

	public PhoneNumber() {
	}

	public static ArrayList<PhoneNumber> fromApi(JSONArray jsonArray) {
		// fromApi(jsonObject) resolves to the JSONObject overload, giving one PhoneNumber per
		// array element.
		return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener() {
			@Override
			public PhoneNumber getItem(JSONObject jsonObject) {
				return fromApi(jsonObject);
			}
		});
	}

	public String getGroup() {
		return mGroup;
	}

	public long getId() {
		return mId;
	}

	public String getNumber() {
		return mNumber;
	}

	public String getPayload() {
		return mPayload;
	}

	public String getType() {
		return mType;
	}

	public void setGroup(final String group) {
		mGroup = group;
	}

	public void setId(long id) {
		mId = id;
	}

	public void setNumber(final String number) {
		mNumber = number;
	}

	public void setPayload(final String payload) {
		mPayload = payload;
	}

	public void setType(final String type) {
		mType = type;
	}

	@Override
	public String toString() {
		return "PhoneNumber{" +
				"mId=" + mId +
				", mGroup='" + mGroup + '\'' +
				", mType='" + mType + '\'' +
				", mNumber='" + mNumber + '\'' +
				", mPayload='" + mPayload + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order id, group, type, number, payload is the contract with the Parcel
		// constructor.
		dest.writeLong(mId);
		dest.writeString(mGroup);
		dest.writeString(mType);
		dest.writeString(mNumber);
		dest.writeString(mPayload);
	}

	public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
		@Override
		public PhoneNumber createFromParcel(Parcel in) {
			return new PhoneNumber(in);
		}

		@Override
		public PhoneNumber[] newArray(int size) {
			return new PhoneNumber[size];
		}
	};

	public static PhoneNumber fromApi(final JSONObject json) {
		JsonHelper jsonHelper = new JsonHelper(json);

		PhoneNumber phoneNumber = new PhoneNumber();
		phoneNumber.setId(jsonHelper.getLong("id"));
		phoneNumber.setGroup(jsonHelper.getString("group"));
		// The JSON key for the number is value, not number.
		phoneNumber.setNumber(jsonHelper.getString("value"));
		phoneNumber.setPayload(jsonHelper.getString("payload"));
		phoneNumber.setType(jsonHelper.getString("type"));

		return phoneNumber;
	}
}
