/*
 * Holds a social login provider name and its token, filled either by fromApi from a JSON object or
 * by Gson through the SerializedName annotations on the public fields.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.networking.JsonHelper;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class UserSocial {

    /**
     * Gson maps the provider and token keys straight onto these fields without going through the
     * setters.
     */
    @SerializedName("provider")
    public String mProvider;
    @SerializedName("token")
    public String mToken;

    public static UserSocial fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        UserSocial userSocial = new UserSocial();
        userSocial.setProvider(jsonHelper.getString("provider"));
        userSocial.setToken(jsonHelper.getString("token"));

        return userSocial;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getToken() {
        return mToken;
    }

    public void setProvider(String provider) {
        mProvider = provider;
    }

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public String toString() {
        return "UserSocial{" +
                "mToken='" + mToken + '\'' +
                ", mProvider='" + mProvider + '\'' +
                '}';
    }
}
