/*
 * Holds the app's shared compile-time values in one class that cannot be instantiated: analytics
 * names and dimension indices, intent extra and argument keys, Android request and result codes,
 * HTTP method names, API form and filter keys, listing property names, connection job ids and
 * notification ids. Callers read them statically, and because the class extends VentureConstant,
 * names declared there are reachable through Constant as well. Several keys are String.format
 * templates rather than literal keys. The default image config is RGB_565, which stores 2 bytes
 * per pixel with no alpha, so a 1000 by 1000 bitmap takes about 2,000,000 bytes instead of the
 * 4,000,000 that ARGB_8888 needs.
 */
package africa.roam.horizontal.utils;

import android.graphics.Bitmap;

/**
 * Extends VentureConstant so that its static members can be read under this name as well; with the
 * constructor private, no class outside this one can subclass or instantiate it.
 */
public class Constant extends VentureConstant {

    // Private constructor to prevent instantiation
    private Constant() {}

    /**
     * Two-slot template for String.format; formatting it with "leads" and "chat" yields
     * "leads_chat".
     */
    public static final String ANALYTICS_FORMAT = "%s_%s";

    /**
     * Zero is also Java's default for an int field, so an int category id that was never assigned
     * compares equal to this value.
     */
    public static final int CATEGORY_ID_ALL = 0;

    /**
     * Slugs are matched as exact, case-sensitive strings, so a slug with different spelling or
     * casing will not match.
     */
    public static final String CATEGORY_SLUG_MOVIES = "movies";
    public static final String CATEGORY_SLUG_MOVIE_THEATRES = "movie-theaters";
    public static final String CATEGORY_SLUG_JOBS = "jobs";

    /**
     * Sort option tokens stored in lower case; String.equals comparisons against them are
     * case-sensitive.
     */
    public static final String SORT_OPTION_LATEST = "latest";
    public static final String SORT_OPTION_RANKING_OFFERS = "offers";
    public static final String SORT_OPTION_RELEVANCE = "relevance";

    public static final String ACTION_FORM = "Form";
    public static final String ACTION_CHAT = "Chat";
    public static final String ACTION_PHONE = "Phone";
    public static final String ACTION_LISTING_CREATED = "ListingCreated";
    public static final String ACTION_LISTING_UPDATED = "ListingUpdated";
    public static final String ACTION_LISTING_UPGRADED = "ListingUpgraded";
    public static final String ACTION_CREDITS_PURCHASED = "CreditsPurchased";
    public static final String LABEL_SUBMITTED = "Submitted";
    public static final String LABEL_STARTED= "Started";

    /**
     * Analytics category names in PascalCase; the lower-case "leads" category written inline in
     * ContactUtils is not among them, so the two sets never compare equal.
     */
    public static final String CATEGORY_ALERTS = "Alerts";
    public static final String CATEGORY_BUSINESSES = "Businesses";
    public static final String CATEGORY_CATEGORIES = "Categories";
    public static final String CATEGORY_CATEGORY_LIMITS = "CategoryLimits";
    public static final String CATEGORY_CHECKOUTS = "Checkouts";
    public static final String CATEGORY_CONTACT_US = "ContactUs";
    public static final String CATEGORY_CREDITS = "Credits";
    public static final String CATEGORY_ENQUIRY = "Enquiry";
    public static final String CATEGORY_LISTINGS = "Listings";
    public static final String CATEGORY_LOOKUPS = "Lookups";
    public static final String CATEGORY_PRODUCT = "Product";
    public static final String CATEGORY_USER = "User";

    /**
     * Custom analytics dimension indices
     */
    public static final int DIMENSION_LISTING_ID = 1;
    /**
     * The six dimension indices run contiguously from 1 to 6, each used once.
     */
    public static final int DIMENSION_IS_JOB = 2;
    public static final int DIMENSION_LOGGED_IN = 3;
    public static final int DIMENSION_NETWORK_TYPE = 4;
    public static final int DIMENSION_ENTRY_TYPE = 5;
    public static final int DIMENSION_IS_PREMIUM = 6;

    public static final String ENTRY_TYPE_NORMAL = "normal";
    public static final String ENTRY_TYPE_DEEPLINK = "deeplink";
    public static final String ENTRY_TYPE_DYNAMIC_LINK = "dynamic_link";
    /**
     * Ends in "=" so that a value can be appended directly: ENTRY_TYPE_KEY + ENTRY_TYPE_DEEPLINK
     * gives "entry_type=deeplink".
     */
    public static final String ENTRY_TYPE_KEY = "entry_type=";

    /**
     * A literal line feed, whatever the platform's own line separator is.
     */
    public static final String NEW_LINE = "\n";

    /**
     * Intent extra keys; the side that puts an extra and the side that reads it must use the same
     * constant, because a mismatched key returns null or the supplied default rather than raising
     * an error.
     */
    public static final String EXTRA_LISTING_ID = "ListingId";
    public static final String EXTRA_IS_JOB = "isJob";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_IS_FAVOURITE = "is_favourite";

    /**
     * Lower-case provider names; String.equals against them is case-sensitive.
     */
    public static final String GOOGLE_LOWERCASE = "google";
    public static final String FACEBOOK_LOWERCASE = "facebook";
    /**
     * Request code for a sign-in result; 33 does not collide with any ACTIVITY_ID value below,
     * which run up to 35 but skip 23, 24, 32 and 33.
     */
    public static final int GOOGLE_RC_SIGN_IN = 33;

    /**
     * Negative sentinel of type long, outside the range of zero and above, so it can be compared
     * directly with long ids.
     */
    public static final long ID_NO_DEAL = -1;

    /**
     * UNKNOWN is 0, the default of an int field, so a type id that was never set reads as unknown
     * rather than as listing or business.
     */
    public static final int LISTING_TYPE_ID_LISTING = 1;
    public static final int LISTING_TYPE_ID_BUSINESS = 2;
    public static final int LISTING_TYPE_ID_UNKNOWN = 0;

    /**
     * Fragment ids take 23 and 32, two of the values the ACTIVITY_ID sequence leaves out, so the
     * two sets stay distinct.
     */
    public static final int FRAGMENT_ID_CHAT_LIST = 23;
    public static final int FRAGMENT_ID_CHECKOUT = 32;

    /*
        Activity Request Codes
     */
    public static final int ACTIVITY_ID_CATEGORY_SELECT = 1;
    /**
     * Request codes go to startActivityForResult and come back unchanged as requestCode in
     * onActivityResult, so each must be unique among the codes started from the same activity;
     * ContactUtils uses CONTACT_FORM, CHAT_FORM, LOGIN and LOGIN_FOR_CHAT.
     */
    public static final int ACTIVITY_ID_PLACE_PICKER = 2;
    public static final int ACTIVITY_ID_ENQUIRY_DETAILS = 3;
    public static final int ACTIVITY_ID_ALERT_EDIT = 4;
    public static final int ACTIVITY_ID_UPGRADE_AD = 5;
    public static final int ACTIVITY_ID_CONTACT_FORM = 6;
    public static final int ACTIVITY_ID_CHAT_FORM = 7;
    /**
     * LOGIN (8) and LOGIN_FOR_CHAT (26) both open the login screen; the separate codes let a
     * result handler tell a plain login from one started by a chat tap.
     */
    public static final int ACTIVITY_ID_LOGIN = 8;
    public static final int ACTIVITY_ID_FILTER = 9;
    public static final int ACTIVITY_ID_SETTINGS = 10;
    public static final int ACTIVITY_ID_MY_ADS = 11;
    public static final int ACTIVITY_ID_BUY_CREDITS = 12;
    public static final int ACTIVITY_ID_CREATE_LISTINGS = 13;
    public static final int ACTIVITY_ID_MOBILE_VERIFICATION = 14;
    public static final int ACTIVITY_ID_NEW_ALERT = 15;
    public static final int ACTIVITY_ID_CREATE_BUSINESS = 16;
    public static final int ACTIVITY_ID_CREATE_CONFIRM = 17;
    public static final int ACTIVITY_ID_SELECT_CV = 18;
    public static final int ACTIVITY_ID_EMAIL_LOGIN = 19;
    public static final int ACTIVITY_ID_FRAMEWORK = 20;
    public static final int ACTIVITY_ID_SHARE = 21;
    public static final int ACTIVITY_ID_REGISTER = 22;
    public static final int ACTIVITY_ID_SPLASH = 25;
    public static final int ACTIVITY_ID_LOGIN_FOR_CHAT = 26;
    public static final int ACTIVITY_ID_CHAT_DETAIL = 27;
    public static final int ACTIVITY_ID_HOME = 28;
    public static final int ACTIVITY_ID_MY_MESSAGES = 29;
    public static final int ACTIVITY_ID_MY_ACCOUNT = 30;
    public static final int ACTIVITY_ID_SORT = 31;
    public static final int ACTIVITY_ID_DEAL_CREATE = 34;
    public static final int ACTIVITY_ID_DEAL_LIST = 35;

    /* Activity return codes */
    public static final int RESULT_MISSING_EXTRAS = 100;
    /**
     * Custom result codes start at 100, well above Activity.RESULT_OK (-1), RESULT_CANCELED (0)
     * and RESULT_FIRST_USER (1), so they cannot be mistaken for the framework's own codes.
     */
    public static final int RESULT_UPDATE_DEAL = 101;

    /**
     * Editor method
     */
    public static final String METHOD_PUT = "PUT";

    /**
     * HTTP methods
     */
    public final static String ACTION_GET = "GET";
    /**
     * HTTP method names; ACTION_PUT holds the same "PUT" as METHOD_PUT, so the two compare equal
     * with String.equals.
     */
    public final static String ACTION_POST = "POST";
    public final static String ACTION_PUT = "PUT";
    public final static String ACTION_DELETE = "DELETE";

    /**
     * Same "limit" value as LISTING_FILTER_LIMIT below.
     */
    public final static String API_KEY_LIMIT = "limit";

    public static final String API_KEY_LOCATION_ID = "location_id";
    public static final String API_KEY_BUSINESS_ID = "business_id";

    /**
     * API create listing / search keys
     */
    public final static String API_KEY_LOCATION = "locations";
    public final static String API_KEY_NAME = "name";
    public final static String API_KEY_USERNAME = "username";
    public final static String API_KEY_PASSWORD = "password";
    public final static String API_KEY_EMAIL = "email";
    public final static String API_KEY_MOBILE_NUMBER = "mobile_number";
    public final static String API_KEY_MOBILE_NUMBER_COUNTRY = "mobile_number_country";
    public final static String API_KEY_VERIFICATION_CODE = "mobile_number_verification_code";
    public static final String API_KEY_MIN = "min";
    public static final String API_KEY_MAX = "max";
    public static final String API_KEY_CATEGORY = "category";
    /**
     * Template for an indexed form key: String.format(API_KEY_CATEGORIES, 2) gives
     * "categories[2]"; %d needs an integer, and a String argument throws
     * IllegalFormatConversionException.
     */
    public static final String API_KEY_CATEGORIES = "categories[%d]";
    public static final String API_KEY_LISTING_TITLE = "title";
    public static final String API_KEY_LISTING_FAST_TRACK = "fast-track";
    /**
     * Literal bracketed keys, not templates; they contain no % specifier and are used as written.
     */
    public static final String API_DELIVERY_OFFERED = "properties[delivery-offered]";
    public static final String API_DELIVERY_DETAILS = "properties[delivery-details]";
    public static final String API_KEY_ENTITY_CONTACTS = "entity-contacts";
    public static final String API_KEY_CONTACT_SELLER_PRICE = "contact-seller-for-price";
    public static final String API_KEY_PHONE_LABEL = "phone-label";
    public static final String API_KEY_MAP_LINK = "map-link";
    public static final String API_KEY_IMAGE_UPLOAD = "files[]";
    /**
     * Two-argument template, a string and then an integer: String.format(API_KEY_DELETE, "a", 3)
     * gives "delete[a][3]".
     */
    public static final String API_KEY_DELETE = "delete[%s][%d]";
    public static final String API_KEY_SEARCH = "q";
    public static final String API_KEY_IS_BUSINESS = "is_business";
    public static final String API_KEY_ENQUIRY_MESSAGE = "description";
    public static final String API_KEY_ENQUIRY_EMAIL = "user_email";
    public static final String API_KEY_CONTACT_US_MESSAGE = "message";
    public static final String API_KEY_MINE = "mine";
    public static final String API_KEY_NEWSLETTER_SIGNUP = "newsletter";
    public static final String API_KEY_METHOD = "_method";

    /**
     * Shares the value "map-link" with API_KEY_MAP_LINK, so the same string serves both as a
     * listing attribute and as an API key.
     */
    public static final String LISTING_ATTRIBUTE_MAP_LINK = "map-link";
    public static final String LISTING_ATTRIBUTE_FACEBOOK = "facebook-name";
    public static final String LISTING_ATTRIBUTE_TWITTER = "twitter-name";
    public static final String LISTING_ATTRIBUTE_INSTAGRAM = "instagram-name";
    public static final String LISTING_ATTRIBUTE_GOOGLE = "google-id";
    public static final String LISTING_ATTRIBUTE_YOUTUBE = "youtube-name";
    public static final String LISTING_ATTRIBUTE_LINKEDIN = "linkedin-path";
    public static final String LISTING_ATTRIBUTE_WEBSITE = "application-url";
    /**
     * ContactUtils reads this key for the LINK_OUT enquiry type and LISTING_ATTRIBUTE_WEBSITE for
     * WEBSITE, casting each value to String.
     */
    public static final String LISTING_ATTRIBUTE_CANONICAL_URL = "canonical_url";

    public static final String LISTING_PROPERTY_DAILY_SHOW_TIMES = "daily-show-times";
    public static final String LISTING_PROPERTY_THEATRE = "theatre";
    public static final String LISTING_PROPERTY_VALUE_EMAIL = "email";
    public static final String LISTING_PROPERTY_VALUE_WEBSITE = "website";
    public static final String LISTING_PROPERTY_VALUE_OTHER = "other";
    /**
     * ContactUtils shows the value under this key as the body of the job instructions dialog.
     */
    public static final String LISTING_PROPERTY_INSTRUCTIONS = "instructions";
    public static final String LISTING_PROPERTY_CONTACT_METHOD = "contact-method";
    public static final String LISTING_PROPERTY_HIDE_PHONE = "hide-phone-number";
    public static final String LISTING_PROPERTY_YOUTUBE_TRAILER = "youtube-trailer";


    public static final String LISTING_FILTER_SCHEDULES = "schedules";
    public static final String LISTING_FILTER_LIMIT = "limit";

    /**
     * Contact types
     */
    public static final String CONTACT_TYPE_PHONE = "phone";
    /**
     * CONTACT_TYPE_EMAIL and CONTACT_TYPE_WEBSITE hold the same strings as
     * LISTING_PROPERTY_VALUE_EMAIL and LISTING_PROPERTY_VALUE_WEBSITE, so values from either set
     * compare equal.
     */
    public static final String CONTACT_TYPE_EMAIL = "email";
    public static final String CONTACT_TYPE_WHATSAPP = "whatsapp";
    public static final String CONTACT_TYPE_WEBSITE = "website";

    /**
     * URL Keys
     */
    public static final String FILTER_CATEGORIES = "categories";
    public static final String FILTER_PRICE_MIN = "price[min]";
    public static final String FILTER_PRICE_MAX = "price[max]";
    public static final String FILTER_YEAR_MIN = "year[min]";
    public static final String FILTER_YEAR_MAX = "year[max]";

    public static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * Youtube
     */
    public static final String YOUTUBE_DOMAIN_PATH = "https://www.youtube.com/watch?v=";

    /**
     * APP PATHS
     */
    public final static String ONLINE_LISTINGS_PATH = "/user/listings/online";
    public final static String PENDING_LISTINGS_PATH = "/user/listings/awaiting-approval";
    public final static String CREDITS_PATH = "/user/credit-bundles";

    /**
     * Connection jobs
     */
    public static final int JOB_LISTINGS_GET = 1;
    /**
     * Job ids run consecutively from 1 through 52 with no gaps or repeats, so each value belongs
     * to exactly one JOB constant.
     */
    public static final int JOB_LISTINGS_GET_SINGLE = 2;
    public static final int JOB_CATEGORY_PROPERTY_GET = 3;
    public static final int JOB_CATEGORIES_GET = 4;
    public static final int JOB_ENQUIRY_POST = 5;
    public static final int JOB_ENQUIRY_GET = 6;
    public static final int JOB_ENQUIRY_GET_SINGLE = 7;
    public static final int JOB_ENQUIRY_DELETE = 8;
    public static final int JOB_LOOKUPS_SYNC = 9;
    public static final int JOB_USER_REGISTER = 10;
    public static final int JOB_USER_LOGIN = 11;
    public static final int JOB_LOGIN_GOOGLE = 12;
    public static final int JOB_LOGIN_FACEBOOK = 13;
    public static final int JOB_DEVICE_REGISTRATION = 14;
    public static final int JOB_USER_UPDATE = 15;
    public static final int JOB_CREDIT_PURCHASE = 16;
    public static final int JOB_PRODUCT_UPGRADE = 17;
    public static final int JOB_LISTING_IMAGE_UPLOAD = 18;
    public static final int JOB_LISTING_CREATE = 19;
    public static final int JOB_CREDITS_GET = 20;
    public static final int JOB_INDEXING_GET = 21;
    public static final int JOB_DEVICE_DEREGISTRATION = 22;
    public static final int JOB_LISTINGS_UPDATE = 23;
    public static final int JOB_LISTINGS_GET_IMAGES = 24;
    public static final int JOB_LISTINGS_DELETE_IMAGES = 25;
    public static final int JOB_FROM_PUSH_MESSAGE = 26;
    public static final int JOB_USER_GET = 27;
    public static final int JOB_LISTING_DELETE = 28;
    public static final int JOB_CUSTOM_AUTH = 29;
    public static final int JOB_ALERT_CREATE = 30;
    public static final int JOB_ALERT_LISTINGS_GET = 31;
    public static final int JOB_ALERTS_GET = 32;
    public static final int JOB_ALERT_EDIT = 33;
    public static final int JOB_ALERT_DELETE = 34;
    public static final int JOB_LISTING_BUSINESS_LOGO_UPLOAD = 35;
    public static final int JOB_LISTING_BUSINESS_IMAGE_UPLOAD = 36;
    public static final int JOB_LISTINGS_LANDING_GET = 37;
    public static final int JOB_CONTACT_US_SEND = 38;
    public static final int JOB_CATEGORY_LIMITS_GET = 39;
    public static final int JOB_PRODUCTS_GET = 40;
    public static final int JOB_LOOKUP_OPTIONS_GET = 41;
    public static final int JOB_LOCATIONS_GET = 42;
    public static final int JOB_ORDERS_GET = 43;
    public static final int JOB_CATEGORY_SPONSOR_GET = 44;
    public static final int JOB_FAVOURITES_GET = 45;
    public static final int JOB_FAVOURITE_SAVE = 46;
    public static final int JOB_FAVOURITE_DELETE = 47;
    public static final int JOB_IS_REGISTERED = 48;
    public static final int JOB_UPDATE_VIEWS = 49;
    public static final int JOB_CHAT_MESSAGE_POST = 50;
    public static final int JOB_CHAT_MESSAGES_GET = 51;
    public static final int JOB_CHAT_THREADS_GET = 52;

    public static final String FIREBASE_MIGRATE_PATH = "migrate";

    /**
     * Miscellaneous
     */
    public static final Bitmap.Config DEFAULT_IMAGE_CONFIG = Bitmap.Config.RGB_565;
    /**
     * Priority names; PRIORITY_BOOST and BOOST below both hold "boost".
     */
    public static final String PRIORITY_BOOST = "boost";
    public static final String PRIORITY_DEFAULT = "default";
    public static final String PRIORITY_GOLD = "gold";
    public static final String PRIORITY_SILVER = "silver";

    /**
     * Arg Keys
     */
    public static final String SOCIAL_TOKEN = "social_token";
    /**
     * Argument keys mix lower snake case and upper case, so each must be used through its constant
     * exactly as written.
     */
    public static final String SOCIAL_LOGIN_TYPE = "social_login_type";
    public static final String APP_INDEX_URI_DATA = "APP_INDEX_URI_DATA";
    public static final String APP_INDEX_URI_URL = "APP_INDEX_URI_URL";
    public static final String DEEP_LINK = "deep_link";
    public static final String SOCIAL_USER_NAME = "SOCIAL_USER_NAME";
    public static final String FIREBASE_UID = "firebase_uid";
    public static final String FACEBOOK_TOKEN = "FACEBOOK_TOKEN";

    /**
     * Notifications
     */
    public static final int NOTIFICATION_GROUP_ID_ALERT = 1;
    /**
     * Posting a notification with an id that is already showing replaces that notification, so
     * each of these ids, 1 to 4, keeps its own slot.
     */
    public static final int NOTIFICATION_ID_IMAGE_UPLOAD = 1;
    public static final int NOTIFICATION_ID_IMAGE_DELETE = 2;
    public static final int NOTIFICATION_ID_CREDITS_DEPLETED = 3;
    public static final int NOTIFICATION_ID_UPGRADE = 4;

    public static final String BOOST = "boost";
    /**
     * Negative sentinel; -1 cannot match an Android resource id, since those are positive.
     */
    public static final int EXPAND_NO_ICON = -1;

    public static final String FILE_GROUP_DOCUMENT = "documents";

    /**
     * Full HTTPS addresses for mobile verification, one that sends a code and one that confirms
     * it; unlike the APP PATHS above, they carry scheme and host.
     */
    public static final String MOBILE_VERIFY_SEND_CODE = "https://www.marketplace.example/webview/verify-mobile/send-mobile-code";
    public static final String MOBILE_VERIFY_CONFIRM = "https://www.marketplace.example/webview/verify-mobile/confirm";

    /**
     * Uses 24, one of the values the ACTIVITY_ID sequence skips.
     */
    public static final int SERVICE_HORIZONTAL_MESSAGING = 24;

}
