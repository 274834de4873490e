/*
 * Parses image records from API JSON into plain objects that link an image URL to an owning entity
 * by type and id. Unlike the other listing types here, it is not Parcelable. The nested Group enum
 * maps image groups to API keys.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.horizontal.objects.Entity;
import africa.roam.networking.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListingImage {
	private long mId;
	private long mEntityId;
	private Entity mEntity;
	private String mGroup;
	private String mUrl;

	public static ArrayList<ListingImage> fromApi(JSONArray jsonArray) {
		// Each element goes through the JSONObject fromApi. The listener here returns Object,
		// where the other classes use typed listeners.
		return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener() {
			@Override
			public Object getItem(JSONObject jsonObject) {
				return fromApi(jsonObject);
			}
		});
	}

	public Entity getEntity() {
		return mEntity;
	}

	public long getEntityId() {
		return mEntityId;
	}

	public String getGroup() {
		return mGroup;
	}

	public long getId() {
		return mId;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setEntity(final Entity entity) {
		mEntity = entity;
	}

	public void setEntityId(long entityId) {
		mEntityId = entityId;
	}

	public void setGroup(final String group) {
		mGroup = group;
	}

	public void setId(long id) {
		mId = id;
	}

	public void setUrl(final String url) {
		mUrl = url;
	}

	@Override
	public String toString() {
		return "ListingImage{" +
				"mId=" + mId +
				", mEntityId=" + mEntityId +
				", mEntity=" + mEntity +
				", mGroup=" + mGroup +
				", mUrl='" + mUrl + '\'' +
				'}';
	}

	public static ListingImage fromApi(final JSONObject json) {
		JsonHelper jsonHelper = new JsonHelper(json);

		ListingImage listingImage = new ListingImage();
		// The entity_type string becomes an Entity through Entity.fromServerValue, while entity_id
		// is stored separately as a raw long.
		listingImage.setEntity(Entity.fromServerValue(jsonHelper.getString("entity_type")));
		listingImage.setEntityId(jsonHelper.getLong("entity_id"));
		listingImage.setGroup(jsonHelper.getString("group"));
		listingImage.setId(jsonHelper.getLong("id"));
		listingImage.setUrl(jsonHelper.getString("url"));

		return listingImage;
	}

	/**
	 * LISTING and BUSINESS_GALLERY both map to the key picture, so getApiKey alone cannot tell
	 * them apart. Only BUSINESS_LOGO uses logo.
	 */
	public enum Group {
		LISTING("picture"),
		BUSINESS_LOGO("logo"),
		BUSINESS_GALLERY("picture");

		private String mApiKey;

		Group(String apiKey) {
			mApiKey = apiKey;
		}

		public String getApiKey() {
			return mApiKey;
		}
	}
}
