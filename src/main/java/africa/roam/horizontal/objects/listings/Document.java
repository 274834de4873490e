/*
 * Holds one document record built from API JSON and carries it between Android components as a
 * Parcelable. The array fromApi hands each JSON object to the single-object fromApi, which fills
 * the fields through setters. The Parcel constructor and writeToParcel must agree on field order
 * for an instance to round-trip.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Document implements Parcelable {
	private long mId;
	private String mGroup;
	private String mFullPath;
	private String mName;
	private String mPath;
	private String mLookupKey;

	/**
	 * Reads fields in exactly the order writeToParcel writes them: id, group, path, full path,
	 * name, lookup key. Reordering either side shifts every later string into the wrong field.
	 */
	protected Document(Parcel in) {
		mId = in.readLong();
		mGroup = in.readString();
		mPath = in.readString();
		mFullPath = in.readString();
		mName = in.readString();
		mLookupKey = in.readString();
	}

	public Document() {
	}

	/**
	 * Inside the listener, fromApi(jsonObject) resolves to the JSONObject overload below, so each
	 * array element becomes one Document.
	 */
	public static ArrayList<Document> fromApi(JSONArray jsonArray) {
		return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener() {
			@Override
			public Document getItem(JSONObject jsonObject) {
				return fromApi(jsonObject);
			}
		});
	}

	public String getFullPath() {
		return mFullPath;
	}

	public String getGroup() {
		return mGroup;
	}

	public long getId() {
		return mId;
	}

	public String getLookupKey() {
		return mLookupKey;
	}

	public String getName() {
		return mName;
	}

	public String getPath() {
		return mPath;
	}

	public void setFullPath(final String fullPath) {
		mFullPath = fullPath;
	}

	public void setGroup(final String group) {
		mGroup = group;
	}

	public void setId(long id) {
		mId = id;
	}

	public void setLookupKey(final String lookupKey) {
		mLookupKey = lookupKey;
	}

	public void setName(final String name) {
		mName = name;
	}

	public void setPath(final String path) {
		mPath = path;
	}

	@Override
	public String toString() {
		return "Document{" +
				"mId=" + mId +
				", mGroup='" + mGroup + '\'' +
				", mPath='" + mPath + '\'' +
				", mFullPath='" + mFullPath + '\'' +
				", mName='" + mName + '\'' +
				", mKey='" + mLookupKey + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Path is written before full path even though the fields are declared the other way
		// round. This order, not the declaration order, is the contract with the Parcel
		// constructor.
		dest.writeLong(mId);
		dest.writeString(mGroup);
		dest.writeString(mPath);
		dest.writeString(mFullPath);
		dest.writeString(mName);
		dest.writeString(mLookupKey);
	}

	public static final Creator<Document> CREATOR = new Creator<Document>() {
		@Override
		public Document createFromParcel(Parcel in) {
			return new Document(in);
		}

		@Override
		public Document[] newArray(int size) {
			return new Document[size];
		}
	};

	public static Document fromApi(final JSONObject json) {
		JsonHelper jsonHelper = new JsonHelper(json);

		Document document = new Document();
		document.setId(jsonHelper.getLong("id"));
		document.setGroup(jsonHelper.getString("group"));
		document.setFullPath(jsonHelper.getString("full_path"));
		document.setPath(jsonHelper.getString("path"));
		// The name is read through the two-key getString with metadata and originalFilename, not
		// from a top-level name key.
		document.setName(jsonHelper.getString("metadata", "originalFilename"));
		document.setLookupKey(jsonHelper.getString("lookup_key"));

		return document;
	}
}
