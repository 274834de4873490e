package africa.roam.horizontal.objects;

import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.UserSocial;
import africa.roam.networking.JsonHelper;

import org.json.JSONObject;

/**
 * The "meta" part of an API response: success flag, message, pagination and the extras some calls
 * send along (credits, the Firebase custom token "jwt" and the social login).
 */
public class ResponseMeta {

    private boolean mSuccess;
    private String mMessage;
    private boolean mHasPagination;
    private int mTotalPages;
    private int mTotalResults;
    private Credits mCredits;
    private String mFirebaseCustomToken;
    private UserSocial mUserSocial;

    /**
     * Everything is read from meta; data is taken so callers can hand over the whole envelope.
     */
    public static ResponseMeta fromApi(JSONObject data, JSONObject meta) {
        JsonHelper helper = new JsonHelper(meta);

        ResponseMeta responseMeta = new ResponseMeta();
        responseMeta.mSuccess = helper.getBoolean("success");
        responseMeta.mMessage = helper.getString("message");

        JSONObject pagination = helper.getObject("pagination");
        responseMeta.mHasPagination = pagination != null;
        if (pagination != null) {
            JsonHelper paginationHelper = new JsonHelper(pagination);
            responseMeta.mTotalPages = paginationHelper.getInt("total_pages");
            responseMeta.mTotalResults = paginationHelper.getInt("total");
        }

        // Credits and the social login are only sent by some calls, and stay null otherwise.
        if (helper.getObject("credits") != null) {
            responseMeta.mCredits = Credits.fromApi(helper.getObject("credits"));
        }
        responseMeta.mFirebaseCustomToken = helper.getString("jwt");
        if (helper.getObject("user_social") != null) {
            responseMeta.mUserSocial = UserSocial.fromApi(helper.getObject("user_social"));
        }

        return responseMeta;
    }

    /**
     * Not successful, with no message, for events raised without a response.
     */
    public static ResponseMeta getEmptyMeta() {
        return new ResponseMeta();
    }

    public Credits getCredits() {
        return mCredits;
    }

    public String getFirebaseCustomToken() {
        return mFirebaseCustomToken;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public int getTotalResults() {
        return mTotalResults;
    }

    public UserSocial getUserSocial() {
        return mUserSocial;
    }

    public boolean hasPagination() {
        return mHasPagination;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "ResponseMeta{" +
                "mSuccess=" + mSuccess +
                ", mMessage='" + mMessage + '\'' +
                ", mTotalPages=" + mTotalPages +
                ", mTotalResults=" + mTotalResults +
                '}';
    }
}
