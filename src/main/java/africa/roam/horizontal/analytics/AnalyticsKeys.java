/*
 * Holds the string constants that the analytics calls pass when building events, grouped as
 * categories, actions, labels, areas, keys and sources. Nothing here logs anything; other classes
 * hand these values to AnalyticsHelper builders before calling log. Values repeat across groups:
 * "login" is both CATEGORY_LOGIN and SOURCE_LOGIN, and "search" is both CATEGORY_SEARCH and
 * ACTION_SEARCH. A logged string alone therefore doesn't tell which constant produced it, so
 * compare values only within one group.
 */
package africa.roam.horizontal.analytics;

public class AnalyticsKeys {

    /** Event categories */
    public static final String CATEGORY_SCREEN_VIEW = "screen_view";
    public static final String CATEGORY_APP_TRACKING = "app_tracking";
    public static final String CATEGORY_LISTING = "listing";
    public static final String CATEGORY_LEADS = "leads";
    public static final String CATEGORY_UPGRADE = "upgrade";
    public static final String CATEGORY_LOGIN = "login";
    public static final String CATEGORY_REGISTRATION = "registration";
    public static final String CATEGORY_SCS = "scs";
    public static final String CATEGORY_FORGOT_PASSWORD = "forgot_password";
    public static final String CATEGORY_DEBUG = "debug";
    public static final String CATEGORY_SEARCH = "search";

    /** Event actions */
    public static final String ACTION_CLICKED = "clicked";
    public static final String ACTION_CHANGED = "changed";
    public static final String ACTION_POSITIVE = "positive";
    public static final String ACTION_NEGATIVE = "negative";
    /**
     * Unlike the other actions, this value and ACTION_SHARE end with an underscore, so text
     * appended directly to them forms one underscore-joined token; keep the trailing underscore
     * when editing either value.
     */
    public static final String ACTION_REDIRECT = "redirect_";
    public static final String ACTION_SHARE = "share_";

    public static final String ACTION_CALL = "call";
    public static final String ACTION_CHAT = "chat";
    public static final String ACTION_EMAIL = "email";
    public static final String ACTION_WHATSAPP = "whatsapp";
    public static final String ACTION_WEBSITE = "website";

    public static final String ACTION_CANCELLED = "cancelled";
    public static final String ACTION_PURCHASED = "purchased";
    public static final String ACTION_CRASH = "crash";
    public static final String ACTION_UNKNOWN = "unknown";
    public static final String ACTION_ENQUIRE = "enquire";
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_JOB_INSTRUCTIONS = "job_instructions";

    /** Event labels */
    public static final String LABEL_PAUSE = "on_pause";
    public static final String LABEL_RESUME = "on_resume";
    public static final String LABEL_START_UP = "start_up";
    public static final String LABEL_BURGER_MENU = "burger_menu";
    public static final String LABEL_SUCCESS = "success";
    public static final String LABEL_FAILURE = "failure";
    public static final String LABEL_DEBUG_BASE_LIST_FRAGMENT_NULL = "null_base_list_fragment_243";


    /** Areas */
    public static final String AREA_ACTION = "action";
    public static final String AREA_DETAILS = "details";
    public static final String AREA_LIST = "list";
    public static final String AREA_DIALOG = "dialog";
    public static final String AREA_NEW = "new";
    /**
     * AREA_UPGRADE holds the same "upgrade" string as CATEGORY_UPGRADE, and the two blocks headed
     * Areas hold constants of the same kind, so a new area may go in either block without changing
     * any value.
     */
    public static final String AREA_UPGRADE = "upgrade";

    /** Areas */
    public static final String AREA_MOBILE = "mobile";
    public static final String AREA_ACTION_BAR = "action_bar";
    /**
     * The value is "burger", not the "burger_menu" held by LABEL_BURGER_MENU, and
     * AREA_FLOATING_MENU holds just "floating". Similar names here don't mean equal values, so
     * refer to the constant rather than retyping a literal.
     */
    public static final String AREA_BURGER_MENU = "burger";
    public static final String AREA_FLOATING_MENU = "floating";
    public static final String AREA_CREDITS = "credits";
    public static final String AREA_ALERTS = "alerts";
    public static final String AREA_SETTINGS = "settings";
    public static final String AREA_USER = "user";
    public static final String AREA_CONTACT_US = "contact_us";
    public static final String AREA_HOME = "home";
    public static final String AREA_HOME_CARD = "home_card";

    /** Keys */
    public static final String KEY_SCREEN = "screen";
    /**
     * KEY_DATA_MODE and KEY_LANGUAGE share their strings with SOURCE_DATA_MODE and
     * SOURCE_LANGUAGE, and KEY_LISTING_ID has the same text as ApiKey.Param.LISTING_ID; each stays
     * a separate constant so one can change without the others.
     */
    public static final String KEY_LISTING_ID = "listing_id";
    public static final String KEY_LISTING_TYPE = "listing_type";
    public static final String KEY_ENQUIRY_ID = "enquiry_id";
    public static final String KEY_SEARCH_TERM = "search_term";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_SLUG = "slug";
    public static final String KEY_CREDIT_VALUE = "credit_value";
    public static final String KEY_LOG = "log";
    public static final String KEY_DATA_MODE = "data_mode";
    public static final String KEY_BUSINESS_ID = "business_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_URL = "url";

    /** Sources */
    public static final String SOURCE_LOGIN = "login";
    /**
     * SOURCE_REGISTRATION and SOURCE_FORGOT_PASSWORD carry the same strings as
     * CATEGORY_REGISTRATION and CATEGORY_FORGOT_PASSWORD.
     */
    public static final String SOURCE_REGISTRATION = "registration";
    public static final String SOURCE_FORGOT_PASSWORD = "forgot_password";
    public static final String SOURCE_FAVOURITES = "favourites";
    public static final String SOURCE_ALERTS = "alerts";
    public static final String SOURCE_APP_UPGRADE = "app_upgrade";
    public static final String SOURCE_CONTACT_US = "contact_us";
    public static final String SOURCE_DATA_MODE = "data_mode";
    public static final String SOURCE_LANGUAGE = "language";
    public static final String SOURCE_HOMEPAGE = "homepage";
    public static final String SOURCE_LISTINGS = "listings";
    public static final String SOURCE_BUSINESS = "business";
    public static final String SOURCE_BOOST = "boost";
    public static final String SOURCE_MESSAGES = "messages";
    public static final String SOURCE_DEVELOPER = "developer";
    public static final String SOURCE_PROFILE = "profile";
    public static final String SOURCE_CREDITS_BUY = "but_credits";
    public static final String SOURCE_SETTINGS = "settings";
    public static final String SOURCE_MY_ACCOUNT = "my_account";
    public static final String SOURCE_POST = "post";
    public static final String SOURCE_QUICK_LISTINGS = "quick_listings";
    /**
     * The value puts "my" first ("my_listings") while the constant name ends in MINE, and
     * SOURCE_BUSINESS_MINE follows the same pattern; search logged data by the value, not the
     * name.
     */
    public static final String SOURCE_LISTINGS_MINE = "my_listings";
    public static final String SOURCE_BUSINESS_MINE = "my_business";
    public static final String SOURCE_LISTING_UPGRADE = "listing_upgrade";
    public static final String SOURCE_LISTING_CREATE = "listing_create";
    public static final String SOURCE_LISTING_CREATE_QUICK = "listing_create_quick";
    public static final String SOURCE_LOGOUT = "logout";
    public static final String SOURCE_VERIFICATION = "verification";
    public static final String SOURCE_ORDERS = "orders";
    public static final String SOURCE_ORDERS_OVERVIEW = "orders_overview";

    /**
     * All members are static constants, and this private constructor keeps the class from being
     * instantiated.
     */
    private AnalyticsKeys() {
    }
}
