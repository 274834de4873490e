/*
 * Models a marketplace listing that is built from a JSON API object, flattened into and rebuilt
 * from an Android Parcel, and read by UI code through getters and derived checks. fromApi fills a
 * new Listing through its setters, builds nested schedules and theatres as Listings of their own,
 * and assembles a properties map that also receives the location id, document names and the
 * contact list. Several checks, such as price, delivery and phone visibility, read that shared map
 * rather than dedicated fields. The Parcel constructor must read every field in exactly the order
 * writeToParcel writes it.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.horizontal.R;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.Location;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Listing implements Parcelable {

    /**
     * Rebuilds a listing from a Parcel, and is reached through CREATOR. Each read must match the
     * type and position of the write in writeToParcel; if a field is added, removed or moved on
     * only one side, every later read picks up the wrong bytes.
     */
    protected Listing(Parcel in) {
        mId = in.readLong();
        mSlug = in.readString();
        mPrimaryImage = in.readString();
        long tmpMUpdatedAt = in.readLong();
        // writeToParcel writes -1 for a null date, so -1 is turned back into null here instead of
        // into a Date.
        mUpdatedAt = tmpMUpdatedAt == -1 ? null : new Date(tmpMUpdatedAt);
        mUrl = in.readString();
        mIsPremium = in.readByte() != 0;
        mIsPremiumPlus = in.readByte() != 0;
        mLogo = in.readString();
        mPriority = in.readString();
        mIsVerifiedSeller = in.readByte() != 0;
        mIsSellerBusiness = in.readByte() != 0;
        mIsSellerPremiumBusiness = in.readByte() != 0;
        mAttributes = in.createTypedArrayList(KeyValuePair.CREATOR);
        mTitle = in.readString();
        mDescription = in.readString();
        mLocation = in.readParcelable(Location.class.getClassLoader());
        mImages = in.createStringArrayList();
        mPriceFormatted = in.readString();
        mListingUser = in.readParcelable(User.class.getClassLoader());
        mCategorySlugs = in.createStringArrayList();
        int tmpMStatus = in.readInt();
        // The status travels as its enum ordinal, so reordering the ListingStatus constants
        // changes which status an old parcel decodes to; -1 marks a null status.
        mStatus = tmpMStatus == -1 ? null : ListingStatus.values()[tmpMStatus];
        // The map was written with writeSerializable, so its values go through Java serialization;
        // the cast to HashMap is unchecked.
        mProperties = (HashMap<String, Object>) in.readSerializable();
        mPhoneNumbers = in.createTypedArrayList(PhoneNumber.CREATOR);
        mSellerName = in.readString();
        mContactForPrice = in.readByte() != 0;
        // Theatres and schedules are nested Listings, so they are rebuilt recursively with this
        // class's own CREATOR.
        mTheatres = in.createTypedArrayList(CREATOR);
        mSchedules = in.createTypedArrayList(CREATOR);
        mDocuments = in.createTypedArrayList(Document.CREATOR);
        mContacts = in.createTypedArrayList(ListingContact.CREATOR);
        mPrimaryImageLocal = in.readParcelable(Uri.class.getClassLoader());
        mViews = in.readInt();
        mPhoneNumberViews = in.readInt();
        mEnquiryCount = in.readInt();
        mIsUpgradable = in.readByte() != 0;
        mBusinessId = in.readLong();
        mChatThreadId = in.readLong();
        // readList fills an existing list rather than returning one, so an empty list has to be
        // created first.
        mEnquiryTypes = new ArrayList<>();
        in.readList(mEnquiryTypes, EnquiryType.class.getClassLoader());
        mIsBoostable = in.readByte() != 0;
        mIsBusiness = in.readByte() != 0;
        mDeals = in.createTypedArrayList(Deal.CREATOR);
    }

    private long mId;
    private String mSlug;
    private String mPrimaryImage;
    /**
     * A local image Uri; fromApi never sets it, so it is only filled through its setter and
     * survives through the parcel.
     */
    private Uri mPrimaryImageLocal;
    private Date mUpdatedAt;
    private String mUrl;
    private boolean mIsPremium;
    private boolean mIsPremiumPlus;
    private String mLogo;
    private String mPriority;
    private boolean mIsVerifiedSeller;
    private boolean mIsSellerBusiness;
    private boolean mIsSellerPremiumBusiness;
    private ArrayList<KeyValuePair> mAttributes;
    private String mTitle;
    private String mDescription;
    private Location mLocation;
    private ArrayList<String> mImages;
    private String mPriceFormatted;
    private User mListingUser;
    /**
     * getCategorySlug returns the last entry of this list, while isJobAdvert scans every entry.
     */
    private ArrayList<String> mCategorySlugs;
    private ListingStatus mStatus;
    /**
     * A free-form map. fromApi fills it with the API properties plus location_id, document names
     * and the contact list under entity-contacts, and getPrice, shouldShowContact,
     * isDeliveryOffered and getPropertyAsString read from it.
     */
    private HashMap<String, Object> mProperties;
    private ArrayList<PhoneNumber> mPhoneNumbers;
    private ArrayList<ListingContact> mContacts;
    private String mSellerName;
    private int mViews;
    private int mPhoneNumberViews;
    private int mEnquiryCount;
    private boolean mContactForPrice;
    private ArrayList<Listing> mTheatres;
    private ArrayList<Listing> mSchedules;
    private ArrayList<Document> mDocuments;
    private boolean mIsUpgradable;
    private long mBusinessId;
    private long mChatThreadId;
    /**
     * Parsed from enquiry_methods; isLinkOutOnly depends on both its size and its contents.
     */
    private ArrayList<EnquiryType> mEnquiryTypes;
    private boolean mIsBoostable;
    private boolean mIsBusiness;
    private ArrayList<Deal> mDeals;

    /**
     * Used by fromApi; until the setters run, references stay null, numbers 0 and flags false.
     */
    public Listing() {
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setSlug(String mSlug) {
        this.mSlug = mSlug;
    }

    public void setPrimaryImage(String mPrimaryImage) {
        this.mPrimaryImage = mPrimaryImage;
    }

    public void setUpdatedAt(Date mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setPremium(boolean mIsPremium) {
        this.mIsPremium = mIsPremium;
    }

    public void setPremiumPlus(boolean mIsPremiumPlus) {
        this.mIsPremiumPlus = mIsPremiumPlus;
    }

    public void setLogo(String mLogo) {
        this.mLogo = mLogo;
    }

    public void setPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public void setVerifiedSeller(boolean mIsVerifiedSeller) {
        this.mIsVerifiedSeller = mIsVerifiedSeller;
    }

    public void setSellerBusiness(boolean mIsSellerBusiness) {
        this.mIsSellerBusiness = mIsSellerBusiness;
    }

    public void setSellerPremiumBusiness(boolean mIsSellerPremiumBusiness) {
        this.mIsSellerPremiumBusiness = mIsSellerPremiumBusiness;
    }

    /**
     * Builds a new list instead of changing the argument. The entity-contacts and title keys are
     * dropped, because fromApi keeps contacts in the properties map and the title in its own
     * field. Every other attribute is kept in its original order. For example [title,
     * contact-seller-for-price=yes, size=L] leaves only [size=L] and sets the price-contact flag.
     * If that key is absent, the flag is not touched.
     */
    public void setAttributes(ArrayList<KeyValuePair> attributes) {
        ArrayList<KeyValuePair> filtered = new ArrayList<>();
        for (KeyValuePair attribute : attributes) {
            String key = attribute.getKey();
            if ("entity-contacts".equals(key) || "title".equals(key)) {
                continue;
            }
            // The price-contact flag is stored separately instead of as an attribute
            if ("contact-seller-for-price".equals(key)) {
                String value = attribute.getValue();
                // Any non-empty value other than "no" counts as true, compared without case, so
                // "yes" or "1" gives true, while "NO", an empty string or null gives false.
                setContactForPrice(!TextUtils.isEmpty(value) && !"no".equalsIgnoreCase(value));
                continue;
            }
            filtered.add(attribute);
        }
        mAttributes = filtered;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

    public void setImages(ArrayList<String> mImages) {
        this.mImages = mImages;
    }

    public void setPriceFormatted(String mPriceFormatted) {
        this.mPriceFormatted = mPriceFormatted;
    }

    public void setListingUser(User mListingUser) {
        this.mListingUser = mListingUser;
    }

    public void setStatus(ListingStatus mStatus) {
        this.mStatus = mStatus;
    }

    public void setProperties(HashMap<String, Object> mProperties) {
        this.mProperties = mProperties;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumber> mPhoneNumbers) {
        this.mPhoneNumbers = mPhoneNumbers;
    }

    public void setSellerName(String mSellerName) {
        this.mSellerName = mSellerName;
    }

    public void setContactForPrice(boolean mContactForPrice) {
        this.mContactForPrice = mContactForPrice;
    }

    public void setTheatres(ArrayList<Listing> mTheatres) {
        this.mTheatres = mTheatres;
    }

    public void setSchedules(ArrayList<Listing> mSchedules) {
        this.mSchedules = mSchedules;
    }

    public void setDocuments(ArrayList<Document> mDocuments) {
        this.mDocuments = mDocuments;
    }

    public void setPrimaryImageLocal(Uri mPrimaryImageLocal) {
        this.mPrimaryImageLocal = mPrimaryImageLocal;
    }

    public void setViews(int mViews) {
        this.mViews = mViews;
    }

    public void setPhoneNumberViews(int mPhoneNumberViews) {
        this.mPhoneNumberViews = mPhoneNumberViews;
    }

    public void setEnquiryCount(int mEnquiryCount) {
        this.mEnquiryCount = mEnquiryCount;
    }

    /**
     * Replaces the whole list with a single entry, so getCategorySlug then returns exactly this
     * slug.
     */
    public void setCategorySlug(String slug) {
        mCategorySlugs = new ArrayList<>();
        mCategorySlugs.add(slug);
    }

    public void setCategorySlugs(ArrayList<String> mCategorySlugs) {
        this.mCategorySlugs = mCategorySlugs;
    }

    public void setUpgradable(boolean mIsUpgradable) {
        this.mIsUpgradable = mIsUpgradable;
    }

    public void setBoostable(boolean boostable) {
        mIsBoostable = boostable;
    }

    public void setBusinessId(long businessId) {
        mBusinessId = businessId;
    }

    public void setContacts(ArrayList<ListingContact> contacts) {
        mContacts = contacts;
    }

    public ArrayList<ListingContact> getContacts() {
        return mContacts;
    }

    public boolean isUpgradable() {
        return mIsUpgradable;
    }

    public boolean isBoostable() {
        return mIsBoostable;
    }

    public HashMap<String, Object> getProperties() {
        return mProperties;
    }

    /**
     * Returns a value only when it is a String; a number or a list stored under the key gives
     * null, as does a missing key. It expects mProperties to be set, which fromApi always does.
     */
    public String getPropertyAsString(String key) {
        String string = null;
        if (mProperties.containsKey(key)) {
            Object object = mProperties.get(key);

            if (object != null && object instanceof String) {
                return (String) object;
            }
        }

        return string;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getPriority() {
        return mPriority;
    }

    public ArrayList<EnquiryType> getEnquiryTypes() {
        return mEnquiryTypes;
    }

    public void setEnquiryTypes(ArrayList<EnquiryType> enquiryTypes) {
        this.mEnquiryTypes = enquiryTypes;
    }

    /**
     * Tries the listing's own seller name first, then the user's seller name, then the user's user
     * name, and gives null if none is present. An empty string counts as absent, so an empty
     * mSellerName falls through to the user.
     */
    public String getSellerName() {
        if (!TextUtils.isEmpty(mSellerName)) {
            return mSellerName;
        }

        if (mListingUser != null) {
            if (!TextUtils.isEmpty(mListingUser.getSellerName())) {
                return mListingUser.getSellerName();
            } else if (!TextUtils.isEmpty(mListingUser.getUserName())) {
                return mListingUser.getUserName();
            }
        }

        return null;
    }

    /**
     * Reads straight from the listing user, so the user must be set before this is called.
     */
    public String getContactNumber() {
        return mListingUser.getMobileNumber();
    }

    /**
     * Gives null when there is no listing user; otherwise the user's creation date is formatted by
     * DateUtils.
     */
    public String getMemberSince() {
        if (mListingUser != null) {
            return DateUtils.format(mListingUser.getCreatedAt());
        }

        return null;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSlug() {
        return mSlug;
    }

    /**
     * True only when the one and only enquiry method is LINK_OUT. For example ["linkback"] gives
     * true, while ["linkback", "phone"] or an empty list gives false.
     */
    public boolean isLinkOutOnly() {
        return getEnquiryTypes().size() == 1 && getEnquiryTypes().get(0) == EnquiryType.LINK_OUT;
    }

    /**
     * Parses a decimal id. A value such as "123" sets 123 and returns true. A value such as "abc",
     * or null, makes Long.parseLong throw NumberFormatException; the exception is recorded to
     * Crashlytics, mId keeps its previous value and false is returned.
     */
    public boolean setId(String id) {
        try {
            long idLong = Long.parseLong(id);
            setId(idLong);
            return true;
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return false;
    }

    public int getViews() {
        return mViews;
    }

    public int getPhoneNumberViews() {
        return mPhoneNumberViews;
    }

    public int getEnquiryCount() {
        return mEnquiryCount;
    }

    public ArrayList<String> getCategorySlugs() {
        return mCategorySlugs;
    }

    /**
     * Returns the last slug in the list, for example "cars" from ["vehicles", "cars"]. A null or
     * empty list gives null.
     */
    public String getCategorySlug() {
        if (mCategorySlugs == null || mCategorySlugs.isEmpty()) {
            return null;
        }

        return mCategorySlugs.get(mCategorySlugs.size() - 1);
    }

    public String getPrimaryImage() {
        return mPrimaryImage;
    }

    public Uri getPrimaryImageLocal() {
        return mPrimaryImageLocal;
    }

    public Date getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getUpdatedAtFormatted() {
        return DateUtils.format(mUpdatedAt);
    }

    public ArrayList<KeyValuePair> getAttributes() {
        return mAttributes;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public Location getLocation() {
        return mLocation;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public User getListingUser() {
        return mListingUser;
    }

    public ArrayList<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public ArrayList<Listing> getTheatres() {
        return mTheatres;
    }

    public ArrayList<Listing> getSchedules() {
        return mSchedules;
    }

    public ArrayList<Document> getDocuments() {
        return mDocuments;
    }

    public long getId() {
        return mId;
    }

    public long getBusinessId() {
        return mBusinessId;
    }

    public String getIdString() {
        return String.valueOf(mId);
    }

    /**
     * Same as the two-argument form with ignoreContact false, so the contact-for-price text can
     * replace the price.
     */
    public String getPriceFormatted(Context context) {
        return getPriceFormatted(context, false);
    }

    /**
     * When the contact-for-price flag is set and not ignored, the localized "contact seller"
     * string is returned instead of the rendered price. Passing true always returns the raw price
     * text, which may be null.
     */
    public String getPriceFormatted(Context context, boolean ignoreContact) {
        if (ignoreContact || !isContactForPrice()) {
            return mPriceFormatted;
        }

        return context.getString(R.string.text_contact_seller_for_price);
    }

    public ListingStatus getStatus() {
        return mStatus;
    }

    /**
     * Resolves a numeric API status id through ListingStatus.getById and stores the result.
     */
    public void setStatus(long statusId) {
        setStatus(ListingStatus.getById(statusId));
    }

    public boolean hasProperty(String key) {
        return mProperties != null && mProperties.containsKey(key);
    }

    /**
     * Creates the map on first use; putting an existing key overwrites its value.
     */
    public void addProperty(String key, String value) {
        if (mProperties == null) {
            mProperties = new HashMap<>();
        }
        mProperties.put(key, value);
    }

    /**
     * The stored price may arrive boxed as Integer or as Long, so both casts are tried in turn.
     * For example an Integer 2500 comes back as 2500L. Any other type, such as a String or a
     * Double, is logged and gives 0, as does a missing key or a missing map.
     */
    public long getPrice() {
        if (mProperties != null && mProperties.containsKey("price")) {
            try {
                return (Integer) mProperties.get("price");
            } catch (ClassCastException e) {
                try {
                    return (Long) mProperties.get("price");
                } catch (ClassCastException ee) {
                    Log.e("Deals", ee.getMessage(), ee);
                }
            }
        }

        return 0;
    }

    /**
     * The pattern "yyyy-MM-dd H:m:s" accepts hour, minute and second fields with one or two
     * digits; the parsing itself is done by DateUtils.
     */
    public void setUpdatedAt(String value) {
        setUpdatedAt(DateUtils.format(value, "yyyy-MM-dd H:m:s"));
    }

    /**
     * Only 1 means verified; 0, 2 and -1 all give false.
     */
    public void setVerifiedSeller(int value) {
        if (value == 1) {
            setVerifiedSeller(true);
        } else {
            setVerifiedSeller(false);
        }
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public boolean isPremiumPlus() {
        return mIsPremiumPlus;
    }

    /**
     * True if any category slug contains the substring "jobs", for example "part-time-jobs". The
     * loop keeps going after a match, but the result is the same.
     */
    public boolean isJobAdvert() {
        boolean bool = false;
        for (String slug : mCategorySlugs) {
            if (slug.contains("jobs")) {
                bool = true;
            }
        }

        return bool;
    }

    public boolean isSellerBusiness() {
        return mIsSellerBusiness;
    }

    public boolean isSellerPremiumBusiness() {
        return mIsSellerPremiumBusiness;
    }

    public boolean isContactForPrice() {
        return mContactForPrice;
    }

    public boolean isVerifiedSeller() {
        return mIsVerifiedSeller;
    }

    public boolean getSellerHasApp() {
        return mListingUser.isHasDevice();
    }

    public void setChatThreadId(long chatThreadId) {
        mChatThreadId = chatThreadId;
    }

    public long getChatThreadId() {
        return mChatThreadId;
    }

    /**
     * Needs three things: a non-empty logo, a premium business seller, and a priority of exactly
     * "gold" or "silver", compared with case. Because of short-circuiting, getPriority is read
     * only when the first two checks pass.
     */
    public boolean shouldShowAdvertiserLogo() {
        return !TextUtils.isEmpty(getLogo()) && isSellerPremiumBusiness() &&
                (getPriority().equals("gold") || getPriority().equals("silver"));
    }

    /**
     * The phone is hidden only when hide-phone-number holds exactly the String "on"; a missing key
     * or any other value, such as "off" or Boolean true, leaves it shown.
     */
    public boolean shouldShowContact() {
        return !mProperties.containsKey("hide-phone-number") || !"on".equals(mProperties.get("hide-phone-number"));
    }

    /**
     * True only when delivery-offered holds exactly the String "yes". The scan over the entries
     * gives the same result as a direct lookup; an empty or missing map gives false.
     */
    public boolean isDeliveryOffered() {
        if (mProperties != null && !mProperties.isEmpty()) {
            for (Map.Entry<String, Object> e : mProperties.entrySet()) {
                if ("delivery-offered".equals(e.getKey())) {
                    return "yes".equals(e.getValue());
                }
            }
        }

        return false;
    }

    /**
     * Returns the first deal, in list order, whose start is strictly before now and whose end is
     * strictly after now. A deal that starts at this exact millisecond is not yet active. Gives
     * null when no deal matches or there are no deals.
     */
    public Deal getActiveDeal() {
        long now = System.currentTimeMillis();

        if (mDeals != null && !mDeals.isEmpty()) {
            for (Deal deal : mDeals) {
                if (deal.getStartDate().getTime() < now && deal.getEndDate().getTime() > now) {
                    return deal;
                }
            }
        }

        return null;
    }

    /**
     * Private, so the flag is only set by fromApi and by the Parcel constructor.
     */
    private void setIsBusiness(boolean isBusiness) {
        mIsBusiness = isBusiness;
    }

    public boolean isBusiness() {
        return mIsBusiness;
    }

    public ArrayList<Deal> getDeals() {
        return mDeals;
    }

    public void setDeals(ArrayList<Deal> deals) {
        mDeals = deals;
    }

    /**
     * Lists every field, including nested theatres, schedules and deals through their own
     * toString.
     */
    @Override
    public String toString() {
        return "Listing{" +
                "mId=" + mId +
                ", mSlug='" + mSlug + '\'' +
                ", mPrimaryImage='" + mPrimaryImage + '\'' +
                ", mUpdatedAt=" + mUpdatedAt +
                ", mUrl='" + mUrl + '\'' +
                ", mIsPremium=" + mIsPremium +
                ", mIsPremiumPlus=" + mIsPremiumPlus +
                ", mLogo='" + mLogo + '\'' +
                ", mPriority='" + mPriority + '\'' +
                ", mIsVerifiedSeller=" + mIsVerifiedSeller +
                ", mIsSellerBusiness=" + mIsSellerBusiness +
                ", mIsSellerPremiumBusiness=" + mIsSellerPremiumBusiness +
                ", mAttributes=" + mAttributes +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLocation=" + mLocation +
                ", mImages=" + mImages +
                ", mPriceFormatted='" + mPriceFormatted + '\'' +
                ", mListingUser=" + mListingUser +
                ", mCategorySlugs=" + mCategorySlugs +
                ", mStatus=" + mStatus +
                ", mProperties=" + mProperties +
                ", mPhoneNumbers=" + mPhoneNumbers +
                ", mSellerName='" + mSellerName + '\'' +
                ", mContactForPrice=" + mContactForPrice +
                ", mTheatres=" + mTheatres +
                ", mSchedules=" + mSchedules +
                ", mDocuments=" + mDocuments +
                ", mContacts=" + mContacts +
                ", mPrimaryImageLocal=" + mPrimaryImageLocal +
                ", mViews=" + mViews +
                ", mPhoneNumberViews=" + mPhoneNumberViews +
                ", mEnquiryCount=" + mEnquiryCount +
                ", mIsUpgradable=" + mIsUpgradable +
                ", mBusinessId=" + mBusinessId +
                ", mChatThreadId=" + mChatThreadId +
                ", mEnquiryTypes=" + mEnquiryTypes +
                ", mIsBoostable=" + mIsBoostable +
                ", mIsBusiness=" + mIsBusiness +
                ", mDeals=" + mDeals +
                '}';
    }

    /**
     * Turns each element of the array into a Listing through the JSONObject overload. fromApi also
     * calls this for schedules and theatres, so nesting becomes recursion.
     */
    public static ArrayList<Listing> fromApi(JSONArray json) {
        return JsonHelper.loop(json, Listing::fromApi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. Null dates and null
     * statuses are written as -1, and flags are written as single bytes 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mSlug);
        dest.writeString(mPrimaryImage);
        dest.writeLong(mUpdatedAt != null ? mUpdatedAt.getTime() : -1);
        dest.writeString(mUrl);
        dest.writeByte((byte) (mIsPremium ? 1 : 0));
        dest.writeByte((byte) (mIsPremiumPlus ? 1 : 0));
        dest.writeString(mLogo);
        dest.writeString(mPriority);
        dest.writeByte((byte) (mIsVerifiedSeller ? 1 : 0));
        dest.writeByte((byte) (mIsSellerBusiness ? 1 : 0));
        dest.writeByte((byte) (mIsSellerPremiumBusiness ? 1 : 0));
        dest.writeTypedList(mAttributes);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeParcelable(mLocation, flags);
        dest.writeStringList(mImages);
        dest.writeString(mPriceFormatted);
        dest.writeParcelable(mListingUser, flags);
        dest.writeStringList(mCategorySlugs);
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
        dest.writeSerializable(mProperties);
        dest.writeTypedList(mPhoneNumbers);
        dest.writeString(mSellerName);
        dest.writeByte((byte) (mContactForPrice ? 1 : 0));
        dest.writeTypedList(mTheatres);
        dest.writeTypedList(mSchedules);
        dest.writeTypedList(mDocuments);
        dest.writeTypedList(mContacts);
        dest.writeParcelable(mPrimaryImageLocal, flags);
        dest.writeInt(mViews);
        dest.writeInt(mPhoneNumberViews);
        dest.writeInt(mEnquiryCount);
        dest.writeByte((byte) (mIsUpgradable ? 1 : 0));
        dest.writeLong(mBusinessId);
        dest.writeLong(mChatThreadId);
        // The enum values are written with writeList as generic values, to match readList in the
        // constructor.
        dest.writeList(mEnquiryTypes);
        dest.writeByte((byte) (mIsBoostable ? 1 : 0));
        dest.writeByte((byte) (mIsBusiness ? 1 : 0));
        dest.writeTypedList(mDeals);
    }

    /**
     * Also used inside the Parcel constructor to rebuild nested theatres and schedules.
     */
    public static final Creator<Listing> CREATOR = new Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel in) {
            return new Listing(in);
        }

        @Override
        public Listing[] newArray(int size) {
            return new Listing[size];
        }
    };

    /**
     * Builds a listing through its setters. Dependent steps come after the values they need:
     * properties are assembled only after location, documents and contacts are set, so those can
     * be copied into the map.
     */
    public static Listing fromApi(JSONObject json) {
        JsonHelper jsonHelper = new JsonHelper(json);
        JsonHelper category = new JsonHelper(jsonHelper.getObject("category"));
        JsonHelper contacts = new JsonHelper(jsonHelper.getObject("contacts"));

        final Listing listing = new Listing();

        // Built before the setters run, because this one list is stored twice: as mContacts and
        // under entity-contacts in the properties map.
        ArrayList<ListingContact> listingContacts = ListingContact.fromApi(jsonHelper.getArray("contacts",
                "phone"));

        // The boolean result is not checked, so an unparsable id leaves the id at 0.
        listing.setId(jsonHelper.getString("id"));
        listing.setSlug(jsonHelper.getString("slug"));
        listing.setPrimaryImage(jsonHelper.getString("primary_image"));
        listing.setUpdatedAt(jsonHelper.getString("updated_at"));
        listing.setUrl(jsonHelper.getString("url"));
        listing.setPremium(jsonHelper.getBoolean("is_premium"));
        listing.setPremiumPlus(jsonHelper.getBoolean("is_premium_plus"));
        listing.setLogo(jsonHelper.getString("logo"));
        listing.setPriority(jsonHelper.getString("priority"));
        listing.setVerifiedSeller(jsonHelper.getBoolean("is_verified_seller"));
        listing.setSellerBusiness(jsonHelper.getBoolean("is_seller_business"));
        listing.setSellerPremiumBusiness(jsonHelper.getBoolean("is_seller_premium_business"));
        // Attributes come from the "titles" array and pass through setAttributes, which may also
        // set the contact-for-price flag that getPriceFormatted reads.
        listing.setAttributes(KeyValuePair.fromApi(jsonHelper.getArray("titles")));
        listing.setTitle(jsonHelper.getString("title"));
        listing.setPriceFormatted(jsonHelper.getString("rendered_price"));
        listing.setDescription(jsonHelper.getString("description"));
        listing.setLocation(Location.fromApi(jsonHelper.getObject("location")));
        listing.setImages(jsonHelper.getStringList("images"));
        listing.setListingUser(User.fromApi(jsonHelper.getObject("user")));
        listing.setCategorySlugs(category.getStringList("slugs"));

        // Schedules, theatres and deals are set only when their key exists; otherwise they stay
        // null, and getActiveDeal copes with null deals.
        if (jsonHelper.contains("schedules")) {
            listing.setSchedules(Listing.fromApi(jsonHelper.getArray("schedules")));
        }

        if (jsonHelper.contains("theatres")) {
            listing.setTheatres(Listing.fromApi(jsonHelper.getArray("theatres")));
        }

        if (jsonHelper.contains("deals")) {
            listing.setDeals(Deal.fromApi(jsonHelper.getArray("deals")));
        }

        listing.setStatus(jsonHelper.getLong("status_id"));
        // Phone numbers come from the "phone" array inside the contacts object, which is separate
        // from the ListingContact list built above.
        listing.setPhoneNumbers(PhoneNumber.fromApi(contacts.getArray("phone")));
        listing.setSellerName(jsonHelper.getString("seller_name"));
        listing.setDocuments(Document.fromApi(jsonHelper.getArray("documents")));
        listing.setViews(jsonHelper.getInt("views"));
        listing.setPhoneNumberViews(jsonHelper.getInt("phone_number_views"));
        listing.setEnquiryCount(jsonHelper.getInt("enquiry_count"));
        listing.setUpgradable(jsonHelper.getBoolean("is_upgradable"));
        listing.setBoostable(jsonHelper.getBoolean("is_boostable"));
        listing.setBusinessId(jsonHelper.getLong("business_id"));
        listing.setChatThreadId(jsonHelper.getLong("chat_thread_id"));
        listing.setEnquiryTypes(EnquiryType.fromApi(jsonHelper.getStringList("enquiry_methods")));
        listing.setIsBusiness(jsonHelper.getBoolean("is_business"));
        listing.setContacts(listingContacts);

        // A missing properties object becomes an empty map, so the puts below always have a map to
        // write into.
        HashMap<String, Object> hashMap = jsonHelper.getHashMap("properties");
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // The location id is copied into properties as location_id, and this happens only when a
        // location was parsed.
        if (hashMap != null && listing.getLocation() != null) {
            hashMap.put("location_id", listing.getLocation().getId());
        }

        // Each document's name is stored under its lookup key; a later document with the same key
        // overwrites an earlier one.
        if (listing.getDocuments() != null) {
            for (Document document : listing.getDocuments()) {
                hashMap.put(document.getLookupKey(), document.getName());
            }
        }

        // Stored under the same key that setAttributes drops, so the contact list lives only in
        // the properties map, not in the attributes.
        hashMap.put("entity-contacts", listingContacts);

        listing.setProperties(hashMap);

        return listing;
    }

    /**
     * Pairs each listing action with a title string resource and an icon drawable resource.
     * DEAL_CREATE and DEAL_LIST share the same icon.
     */
    public enum Actions {
        ACTIONS(R.string.actions, R.drawable.ic_action_actions),
        EDIT(R.string.actions_edit, R.drawable.ic_action_edit),
        DELETE(R.string.actions_delete, R.drawable.ic_action_delete),
        UPGRADE(R.string.actions_upgrade, R.drawable.ic_action_upgrade),
        DEAL_CREATE(R.string.actions_deal_create, R.drawable.ic_action_deal),
        DEAL_LIST(R.string.actions_deal_edit, R.drawable.ic_action_deal),
        RENEW(R.string.actions_renew, R.drawable.ic_action_renew),
        DISABLE(R.string.actions_disable, R.drawable.ic_action_disable),
        BOOST(R.string.actions_boost, R.drawable.ic_action_boost);

        private int mTitleResId;
        private int mDrawResId;

        Actions(int titleResId, @DrawableRes int drawResId) {
            mTitleResId = titleResId;
            mDrawResId = drawResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public int getDrawResId() {
            return mDrawResId;
        }
    }

    /**
     * Each constant's slug is the string the API uses in enquiry_methods; UNKNOWN has an empty
     * slug and also serves as the fallback.
     */
    public enum EnquiryType {
        UNKNOWN(""),
        EMAIL("email"),
        PHONE("phone"),
        WHATSAPP("whatsapp"),
        CHAT("chat"),
        LOGIN_CHAT("loginChat"),
        TELEGRAM("telegram"),
        WEBSITE("website"),
        OTHER("other"),
        LINK_OUT("linkback");

        private String mSlug;

        EnquiryType(String type) {
            mSlug = type;
        }

        public String getSlug() {
            return mSlug;
        }

        /**
         * Maps each string in order, keeping duplicates, and turns unrecognised strings into
         * UNKNOWN.
         */
        public static ArrayList<EnquiryType> fromApi(ArrayList<String> types) {
            final ArrayList<EnquiryType> enquiryTypes = new ArrayList<>();

            for (String type : types) {
                enquiryTypes.add(fromSlug(type));
            }

            return enquiryTypes;
        }

        /**
         * A linear, case-sensitive scan over the constants. For example "linkback" gives LINK_OUT,
         * while "Phone" or null gives UNKNOWN, because no slug equals them. An empty string
         * matches UNKNOWN directly.
         */
        private static EnquiryType fromSlug(String slug) {
            for (EnquiryType enquiryType : EnquiryType.values()) {
                if (enquiryType.getSlug().equals(slug)) {
                    return enquiryType;
                }
            }

            return EnquiryType.UNKNOWN;
        }
    }
}
