package africa.roam.networking;

/**
 * HTTP verbs a NetworkRequest can be sent with. getVerb gives the method name handed to Ion.
 */
public enum RequestType {

    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private String mVerb;

    RequestType(String verb) {
        mVerb = verb;
    }

    public String getVerb() {
        return mVerb;
    }
}
