/*
 * Holds one contact entry (group, type, value) parsed from API JSON and is both Parcelable and
 * Serializable. The array fromApi maps each element through the single-object fromApi, and the
 * Parcel constructor reads back what writeToParcel wrote. Neither fromApi nor the Parcel
 * constructor fills country, so it holds a value only after setCountry is called.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListingContact implements Parcelable, Serializable {
	private String mCountry;
	private long mId;
	private String mGroup;
	private String mType;
	private String mValue;

	/**
	 * Reads id, group, type and value in the same order that writeToParcel writes them, so the two
	 * must change together.
	 */
	protected ListingContact(Parcel in) {
		mId = in.readLong();
		mGroup = in.readString();
		mType = in.readString();
		mValue = in.readString();
	}

	public ListingContact() {
	}

	public static ArrayList<ListingContact> fromApi(JSONArray jsonArray) {
		// fromApi(jsonObject) inside the listener resolves to the JSONObject overload, producing
		// one contact per array element.
		return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener() {
			@Override
			public ListingContact getItem(JSONObject jsonObject) {
				return fromApi(jsonObject);
			}
		});
	}

	public String getCountry() {
		return mCountry;
	}

	public String getGroup() {
		return mGroup;
	}

	public long getId() {
		return mId;
	}

	public String getType() {
		return mType;
	}

	public String getValue() {
		return mValue;
	}

	public void setCountry(final String country) {
		mCountry = country;
	}

	public void setGroup(final String group) {
		mGroup = group;
	}

	public void setId(long id) {
		mId = id;
	}

	public void setType(final String type) {
		mType = type;
	}

	public void setValue(final String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return "ListingContact{" +
				"mId=" + mId +
				", mGroup='" + mGroup + '\'' +
				", mType='" + mType + '\'' +
				", mValue='" + mValue + '\'' +
				", mCountry='" + mCountry + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order id, group, type, value is the format the Parcel constructor expects.
		dest.writeLong(mId);
		dest.writeString(mGroup);
		dest.writeString(mType);
		dest.writeString(mValue);
	}

	@SuppressWarnings("unused")
	public static final Creator<ListingContact> CREATOR = new Creator<ListingContact>() {
		@Override
		public ListingContact createFromParcel(Parcel in) {
			return new ListingContact(in);
		}

		@Override
		public ListingContact[] newArray(int size) {
			return new ListingContact[size];
		}
	};

	public static ListingContact fromApi(final JSONObject json) {
		ListingContact contact = new ListingContact();
		JsonHelper jsonHelper = new JsonHelper(json);

		// Group, id, type and value are copied from JSON keys of the same names, and the order of
		// these setters has no effect on the result.
		contact.setGroup(jsonHelper.getString("group"));
		contact.setId(jsonHelper.getLong("id"));
		contact.setType(jsonHelper.getString("type"));
		contact.setValue(jsonHelper.getString("value"));

		return contact;

	}
}
