/*
 * Holds an endpoint, a type string and a parameter map, filled from one JSON object by fromApi
 * through JsonHelper, with plain getters and setters.
 */
package africa.roam.horizontal.objects.uri;

import africa.roam.networking.JsonHelper;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class IndexingUri {

    private String mEndpoint;
    private HashMap<String, Object> mParameters;
    private String mType;

    public static IndexingUri fromApi(JSONObject object) {
        IndexingUri uri = new IndexingUri();
        JsonHelper helper = new JsonHelper(object);

        uri.setEndpoint(helper.getString("endpoint"));
        uri.setType(helper.getString("type"));
        // The map comes from JsonHelper.getHashMap, so its values are left as generic Objects.
        uri.setParameters(helper.getHashMap("parameters"));

        return uri;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    public HashMap<String, Object> getParameters() {
        return mParameters;
    }

    public String getType() {
        return mType;
    }

    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    public void setParameters(HashMap<String, Object> parameters) {
        mParameters = parameters;
    }

    public void setType(String type) {
        mType = type;
    }

}
