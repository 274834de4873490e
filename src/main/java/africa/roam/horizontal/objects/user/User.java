/*
 * Holds one user's profile, verification flags, credits and login credentials, built either from
 * an API JSON object by fromApi or from a Parcel by the protected constructor. fromApi reads flat
 * fields from the top-level object and nested ones from the verified_services, avatars and
 * properties sub-objects, converting text into a Date and a delivery flag on the way. getAuth
 * picks the authorization value for requests from whichever credential is set, and
 * generateBasicAuth fills in the basic form from the mobile number and a password. The static
 * updateCredits methods change the credits of the user held by UserBroker and save it back.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.dagger.InjectWrapperUserBroker;
import africa.roam.horizontal.services.horizontal.BaseRestService;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Date;

import org.json.JSONObject;

public class User implements Parcelable {

    private String mId;
    private String mEmail;
    private String mUserName;
    private String mFirstName;
    private String mLastName;
    private String mMobileNumber;
    private String mMobileNumberCountry;
    private boolean mHasDevice;
    /**
     * Null when no creation time is known; it is parcelled as -1 in that case.
     */
    private Date mCreatedAt;
    private String mSellerName;
    private String mFirebaseUid;
    private String mPassword;
    /**
     * Holds the complete header value including the "Basic " prefix, as built by
     * generateBasicAuth, so getAuth can return it unchanged.
     */
    private String mBasicAuth;
    private String mFacebookToken;
    private String mFirebaseCustomToken;
    private String mGoogleToken;
    /**
     * May be null, in which case getCredits reports 0 instead of failing.
     */
    private Credits mCredits;
    private boolean mMobileVerified;
    private boolean mEmailVerified;
    private String mLocationId;
    private String mLocationTitle;
    private boolean mIsVerifiedServiceEmail;
    private boolean mIsVerifiedServicePhone;
    private String mAvatar;
    private String mDeliveryDetails;
    /**
     * Only setDeliverOffered and the Parcel constructor assign this, and setDeliverOffered can
     * only turn it on.
     */
    private boolean mIsDeliveryOffered;


    public User() {
    }

    /**
     * Builds a User from an API object; the verified_services, avatars and properties sub-objects
     * each get their own JsonHelper so their keys are read relative to that sub-object. Password,
     * basic auth and the Google, Facebook and Firebase custom tokens are not in this mapping and
     * stay null.
     */
    public static User fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        JsonHelper verifiedServices = new JsonHelper(jsonHelper.getObject("verified_services"));
        JsonHelper avatarsJsonHelper = new JsonHelper(jsonHelper.getObject("avatars"));
        JsonHelper properties = new JsonHelper(jsonHelper.getObject("properties"));

        User user = new User();

        user.setId(jsonHelper.getString("id"));
        user.setEmail(jsonHelper.getString("email"));
        user.setUserName(jsonHelper.getString("user_name"));
        user.setFirstName(jsonHelper.getString("firstname"));
        user.setLastName(jsonHelper.getString("lastname"));
        user.setMobileNumber(jsonHelper.getString("mobile_number"));
        user.setMobileNumberCountry(jsonHelper.getString("mobile_number_country"));
        user.setHasDevice(jsonHelper.getBoolean("has_device"));
        // Resolves to the String overload, so the raw API text is parsed before it is stored.
        user.setCreatedAt(jsonHelper.getString("created_at"));
        // The API's name field goes into the seller name, not into the first or last name.
        user.setSellerName(jsonHelper.getString("name"));
        user.setFirebaseUid(jsonHelper.getString("firebase_uid"));
        user.setMobileVerified(jsonHelper.getBoolean("mobile_number_verified"));
        user.setEmailVerified(jsonHelper.getBoolean("email_verified"));
        user.setLocationId(jsonHelper.getString("location_id"));
        user.setLocationTitle(jsonHelper.getString("location_title"));
        // Credits.fromApi receives the credits sub-object, not the whole user object.
        user.setCredits(Credits.fromApi(jsonHelper.getObject("credits")));
        user.setVerifiedServicePhone(verifiedServices.getBoolean("phone"));
        user.setVerifiedServiceEmail(verifiedServices.getBoolean("email"));
        // The delivery flag arrives as text in the properties object; only exactly "yes" turns it
        // on.
        user.setDeliverOffered(properties.getString("delivery-offered"));
        user.setDeliveryDetails(properties.getString("delivery-details"));
        // The avatar is the entry in the avatars object whose key is the value returned by
        // HorizontalApplication.getDeviceDpi().
        user.setAvatar(avatarsJsonHelper.getString(HorizontalApplication.getDeviceDpi()));

        return user;
    }

    /**
     * Builds "mobile:password", Base64-encodes it with NO_WRAP so the header carries no line
     * breaks, and stores it with the "Basic " prefix. Example: mobile "a" and password "b" give
     * "a:b", encoded "YTpi", stored as "Basic YTpi". A null mobile number is formatted as the text
     * "null"; the password is not kept, and getBytes uses the platform default charset.
     */
    public static void generateBasicAuth(User user, String password) {
        String formattedAuth = String.format("%s:%s",
                user.getMobileNumber(), password);
        String encodedAuth = Base64.encodeToString(formattedAuth.getBytes(), Base64.NO_WRAP);
        user.setBasicAuth(String.format("Basic %s", encodedAuth));
    }

    /**
     * Wraps a plain count in a new Credits and delegates to the Credits overload.
     */
    public static void updateCredits(int credits) {
        Credits creditsObject = new Credits(credits);
        updateCredits(creditsObject);
    }

    /**
     * Reads the current user from the injected UserBroker, replaces its credits and saves it back;
     * if getUser returns null, the setCredits call throws NullPointerException.
     */
    public static void updateCredits(Credits credits) {
        UserBroker userBroker = new InjectWrapperUserBroker().getUserBroker();
        User user = userBroker.getUser();
        user.setCredits(credits);
        userBroker.saveUser(user);
    }

    /**
     * Returns the first credential present in the order Google token, Facebook token, basic auth,
     * then the anonymous value from BaseRestService. Tokens get their provider as a prefix: Google
     * token "t" gives "google t" even when a Facebook token and basic auth are also set. The basic
     * value is returned as is because it already carries its "Basic " prefix.
     */
    public String getAuth() {
        if (mGoogleToken != null && !mGoogleToken.isEmpty()) {
            return String.format("%s %s", "google", mGoogleToken);
        } else if (mFacebookToken != null && !mFacebookToken.isEmpty()) {
            return String.format("%s %s", "facebook", mFacebookToken);
        } else if (!TextUtils.isEmpty(mBasicAuth)) {
            return mBasicAuth;
        }
        return BaseRestService.getAnonAuth();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBasicAuth() {
        return mBasicAuth;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public int getCredits() {
        if (mCredits == null) {
            return 0;
        }
        return mCredits.getCredits();
    }

    public String getDeliveryDetails() {
        return mDeliveryDetails;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFacebookToken() {
        return mFacebookToken;
    }

    public String getFirebaseCustomToken() {
        return mFirebaseCustomToken;
    }

    public String getFirebaseUid() {
        return mFirebaseUid;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getGoogleToken() {
        return mGoogleToken;
    }

    public String getId() {
        return mId;
    }

    public boolean getIsDeliveryOffered() {
        return mIsDeliveryOffered;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getLocationId() {
        return mLocationId;
    }

    public String getLocationTitle() {
        return mLocationTitle;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getMobileNumberCountry() {
        return mMobileNumberCountry;
    }

    /**
     * Joins whichever of the first and last names are non-empty, with a space between them; trim
     * drops the trailing space when only the first name exists. Example: "A" and null give "A",
     * null and "B" give "B", and both empty give "".
     */
    public String getName() {
        String firstName = getFirstName();
        String lastname = getLastName();
        String name = "";

        if (!TextUtils.isEmpty(firstName)) {
            name += firstName + " ";
        }

        if (!TextUtils.isEmpty(lastname)) {
            name += lastname;
        }
        return name.trim();
    }

    public String getPassword() {
        return mPassword;
    }

    public String getSellerName() {
        return mSellerName;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * True when either the email or the phone service flag is set.
     */
    public boolean hasVerifiedServices() {
        return mIsVerifiedServiceEmail || mIsVerifiedServicePhone;
    }

    public boolean isEmailVerified() {
        return mEmailVerified;
    }

    public boolean isHasDevice() {
        return mHasDevice;
    }

    public boolean isMobileVerified() {
        return mMobileVerified;
    }

    public boolean isVerifiedServiceEmail() {
        return mIsVerifiedServiceEmail;
    }

    public boolean isVerifiedServicePhone() {
        return mIsVerifiedServicePhone;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBasicAuth(String basicAuth) {
        mBasicAuth = basicAuth;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    /**
     * Only the exact, case-sensitive text "yes" sets the flag; any other value, including null,
     * leaves it as it was rather than clearing it, so a flag that is already true stays true.
     */
    public void setDeliverOffered(String isOffered) {
        if ("yes".equals(isOffered)) {
            mIsDeliveryOffered = true;
        }
    }

    public void setDeliveryDetails(String deliveryDetails) {
        mDeliveryDetails = deliveryDetails;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        mEmailVerified = emailVerified;
    }

    public void setFacebookToken(String facebookToken) {
        mFacebookToken = facebookToken;
    }

    public void setFirebaseCustomToken(String firebaseCustomToken) {
        mFirebaseCustomToken = firebaseCustomToken;
    }

    public void setFirebaseUid(String firebaseUid) {
        mFirebaseUid = firebaseUid;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setGoogleToken(String googleToken) {
        mGoogleToken = googleToken;
    }

    public void setHasDevice(boolean hasDevice) {
        mHasDevice = hasDevice;
    }

    public void setLastName(String lastname) {
        mLastName = lastname;
    }

    public void setLocationId(String locationId) {
        mLocationId = locationId;
    }

    public void setLocationTitle(String locationTitle) {
        mLocationTitle = locationTitle;
    }

    public void setMobileNumber(String mobile) {
        mMobileNumber = mobile;
    }

    public void setMobileNumberCountry(String mobileNumberCountry) {
        mMobileNumberCountry = mobileNumberCountry;
    }

    public void setMobileVerified(boolean mobileVerified) {
        mMobileVerified = mobileVerified;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setSellerName(String sellerName) {
        mSellerName = sellerName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setVerifiedServiceEmail(boolean verifiedServiceEmail) {
        mIsVerifiedServiceEmail = verifiedServiceEmail;
    }

    public void setVerifiedServicePhone(boolean verifiedServicePhone) {
        mIsVerifiedServicePhone = verifiedServicePhone;
    }

    public void setCredits(Credits credits) {
        mCredits = credits;
    }

    /**
     * Parses the API text through DateUtils with the pattern yyyy-MM-dd H:m:s and stores the
     * result through the Date overload.
     */
    public void setCreatedAt(String createdAt) {
        setCreatedAt(DateUtils.format(createdAt, "yyyy-MM-dd H:m:s"));
    }

    @Override
    public String toString() {
        return "User{" +
                "mId='" + mId + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mMobileNumber='" + mMobileNumber + '\'' +
                ", mMobileNumberCountry='" + mMobileNumberCountry + '\'' +
                ", mHasDevice=" + mHasDevice +
                ", mCreatedAt=" + mCreatedAt +
                ", mSellerName='" + mSellerName + '\'' +
                ", mFirebaseUid='" + mFirebaseUid + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mBasicAuth='" + mBasicAuth + '\'' +
                ", mFacebookToken='" + mFacebookToken + '\'' +
                ", mFirebaseCustomToken='" + mFirebaseCustomToken + '\'' +
                ", mGoogleToken='" + mGoogleToken + '\'' +
                ", mCredits=" + mCredits +
                ", mMobileVerified=" + mMobileVerified +
                ", mEmailVerified=" + mEmailVerified +
                ", mLocationId='" + mLocationId + '\'' +
                ", mLocationTitle='" + mLocationTitle + '\'' +
                ", mIsVerifiedServiceEmail=" + mIsVerifiedServiceEmail +
                ", mIsVerifiedServicePhone=" + mIsVerifiedServicePhone +
                ", mAvatar='" + mAvatar + '\'' +
                ", mDeliveryDetails='" + mDeliveryDetails + '\'' +
                ", mIsDeliveryOffered='" + mIsDeliveryOffered + '\'' +
                '}';
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format: the Parcel constructor reads in exactly this
     * order, so adding or moving a field needs the same change in both places. Booleans go out as
     * one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mEmail);
        dest.writeString(this.mUserName);
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        dest.writeString(this.mMobileNumber);
        dest.writeString(this.mMobileNumberCountry);
        dest.writeByte(this.mHasDevice ? (byte) 1 : (byte) 0);
        // A null date is written as -1 so the reader can restore null.
        dest.writeLong(this.mCreatedAt != null ? this.mCreatedAt.getTime() : -1);
        dest.writeString(this.mSellerName);
        dest.writeString(this.mFirebaseUid);
        dest.writeString(this.mPassword);
        dest.writeString(this.mBasicAuth);
        dest.writeString(this.mFacebookToken);
        dest.writeString(this.mFirebaseCustomToken);
        dest.writeString(this.mGoogleToken);
        // Credits is written as a nested Parcelable, which also records its class so the reader
        // can rebuild it.
        dest.writeParcelable(this.mCredits, flags);
        dest.writeByte(this.mMobileVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mEmailVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.mLocationId);
        dest.writeString(this.mLocationTitle);
        dest.writeByte(this.mIsVerifiedServiceEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsVerifiedServicePhone ? (byte) 1 : (byte) 0);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mDeliveryDetails);
        dest.writeByte(mIsDeliveryOffered ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them; any nonzero byte reads back
     * as true.
     */
    protected User(Parcel in) {
        this.mId = in.readString();
        this.mEmail = in.readString();
        this.mUserName = in.readString();
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        this.mMobileNumber = in.readString();
        this.mMobileNumberCountry = in.readString();
        this.mHasDevice = in.readByte() != 0;
        long tmpMCreatedAt = in.readLong();
        this.mCreatedAt = tmpMCreatedAt == -1 ? null : new Date(tmpMCreatedAt);
        this.mSellerName = in.readString();
        this.mFirebaseUid = in.readString();
        this.mPassword = in.readString();
        this.mBasicAuth = in.readString();
        this.mFacebookToken = in.readString();
        this.mFirebaseCustomToken = in.readString();
        this.mGoogleToken = in.readString();
        // Passing Credits' class loader lets the nested Parcelable's class be resolved on read.
        this.mCredits = in.readParcelable(Credits.class.getClassLoader());
        this.mMobileVerified = in.readByte() != 0;
        this.mEmailVerified = in.readByte() != 0;
        this.mLocationId = in.readString();
        this.mLocationTitle = in.readString();
        this.mIsVerifiedServiceEmail = in.readByte() != 0;
        this.mIsVerifiedServicePhone = in.readByte() != 0;
        this.mAvatar = in.readString();
        this.mDeliveryDetails = in.readString();
        this.mIsDeliveryOffered = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild User objects and arrays
     * of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
