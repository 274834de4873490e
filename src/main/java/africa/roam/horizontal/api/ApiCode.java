/*
 * Integer outcome codes for API calls. CODE_UNKNOWN (0) and CODE_NO_NETWORK (-1) fall below the
 * 100 to 599 range of HTTP statuses, so no server status can equal them; the other eight are
 * numbers inside that range.
 */
package africa.roam.horizontal.api;

public class ApiCode {

    public static final int CODE_UNKNOWN = 0;
    public static final int CODE_NO_NETWORK = -1;
    public static final int CODE_AUTHENTICATION_ERROR = 401;
    public static final int CODE_PERMISSION_ERROR = 403;
    public static final int CODE_SOCIAL_TOKEN_EXPIRED = 498;
    public static final int CODE_ENDPOINT_REMOVED = 410;
    public static final int CODE_SOCIAL_LOGIN_ERROR = 418;
    public static final int CODE_FIELD_VALIDATION_ERROR = 422;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_GENERAL_ERROR = 500;

    private ApiCode() {
    }
}
