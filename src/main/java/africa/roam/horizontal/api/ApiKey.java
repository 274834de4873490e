/*
 * Groups the string constants the API layer uses. Route holds the segments passed to Api's route
 * calls, Version the version segment, Param the names given to param calls, and Response key names
 * such as data, meta and errors. The same resource is spelled differently across groups:
 * Route.ALERTS is "saved-searches" while Response.ALERTS is "saved_searches". Use each constant
 * only within its own group.
 */
package africa.roam.horizontal.api;

public class ApiKey {

    /**
     * Routes
     */
    public static class Route {

        public static final String CHAT = "chat";
        public static final String AVATAR = "avatar";
        public static final String SUCCESS = "success";
        public static final String USER = "user";

        public static final Object CONFIG = "config";
        public static final String ME = "me";
        public static final String USERS = "users";
        public static final String SEND_MOBILE_CODE = "send-mobile-code";
        public static final String VERIFY = "verify";
        public static final String MOBILE = "mobile";
        public static final String EMAIL = "email";
        /**
         * Api.resetPassword uses this after PASSWORD, routing v2, users, password, reset-mobile;
         * UPDATE_PASSWORD fills the same place for updatePassword.
         */
        public static final String RESET_PASSWORD = "reset-mobile";
        public static final String UPDATE_PASSWORD = "update-mobile";
        public static final String PASSWORD = "password";
        public static final String RELATED = "related";
        public static final String URI = "uri";
        public static final String CATEGORIES = "categories";
        public static final String CATEGORY_SUGGESTIONS = "category-suggestions";
        public static final String CATEGORY_SPONSORS = "category-sponsors";
        public static final String LIMITS = "limits";
        public static final String DEVICES = "devices";
        public static final String CHAT_THREADS = "threads";
        public static final String MESSAGES = "messages";
        public static final String ALERTS = "saved-searches";
        public static final String FAVOURITES = "favourites";
        public static final String ENQUIRIES = "enquiries";
        public static final String DEALS = "deals";
        public static final String LISTINGS_BATCH = "batch-listings";
        public static final String LISTINGS = "listings";
        public static final String LISTING = "listing";
        public static final String CREDITS = "credits";
        public static final String CREDIT_BUNDLES = "credit-bundles";
        public static final String FILES = "files";
        public static final String PRODUCTS = "products";
        public static final String CHECKOUT = "checkout";
        public static final String LOCATIONS = "locations";
        public static final String UPDATE = "update";
        public static final String PREMIUM = "premium";
        public static final String BUSINESS = "companies";
        public static final String BUSINESSES = "businesses";
        public static final String VIEW = "view";
        public static final String VIEWS = "views";
        public static final String STATS = "stats";
        public static final String CLASSIFIED = "classified";
        public static final String ORDERS = "orders";

        /**
         * These two hold the digit strings "1" and "0" rather than path words.
         */
        public static final String IS_BUSINESS = "1";
        public static final String IS_NOT_BUSINESS = "0";
        public static final String PROPERTY_OPTIONS = "property-options";
        public static final String CONTACT_US = "contact-messages";
        public static final String HERO_BANNER = "hero-banner";
        public static final String FIELDS = "fields";
    }

    /**
     * API versions
     */
    public static class Version {

        @Deprecated
        public static final String ONE = "v1";
        public static final String TWO = "v2";
    }

    /**
     * Parameters
     */
    public static class Param {

        public static final String LISTINGS = "listings";
        /**
         * A String.format pattern, not a plain name: Api.listings(ArrayList) fills in the index,
         * so index 0 gives "ids[0]". The %1$s placeholder must stay.
         */
        public static final String IDS = "ids[%1$s]";

        public static final String PAGE = "page";
        public static final String FAST_TRACK = "fast-track";
        public static final String END_AT = "end_at";
        public static final String START_AT = "start_at";
        public static final String AVATAR = "avatar";
        public static final String FILE = "file";
        public static final String PRICE = "price";

        public static final String ID = "id";
        public static final String PARENT_SLUG = "parent_slug";
        public static final String GROUP = "group";
        public static final String PARENT_GROUP = "parent_group";
        public static final String AMOUNT = "amount";
        public static final String LISTING_ID = "listing_id";
        public static final String MESSAGE = "message";
        public static final String THREAD_ID = "thread_id";
        public static final String URI = "uri";
        public static final String VERBOSE = "verbose";
    }

    /**
     * Responses
     */
    public static class Response {

        public static final String URL = "url";
        public static final String USER_DEVICE = "user_device";
        public static final String USER = "user";
        public static final String META = "meta";
        public static final String DATA = "data";
        public static final String CHAT_THREADS = "chat_threads";
        public static final String CHAT_MESSAGES = "chat_messages";
        public static final String CHAT_MESSAGE = "chat_message";
        public static final String ATTACHMENT = "attachment";
        public static final String ALERTS = "saved_searches";
        public static final String FAVOURITES = "favourites";
        public static final String ENQUIRIES = "enquiries";
        public static final String HERO_BANNER = "hero_banners";
        public static final String LISTING = "listing";
        public static final String LISTINGS = "listings";
        public static final String CATEGORIES = "categories";
        public static final String LOCATIONS = "locations";
        public static final String CATEGORY_SPONSORS = "category_sponsors";
        public static final String CATEGORY_LIMIT = "category_limit";
        public static final String ORDERS = "orders";
        public static final String ORDER = "order";
        public static final String ERRORS = "errors";
        public static final String PROPERTY_OPTIONS = "property_options";
        public static final String LISTING_FIELDS = "listing_fields";
        public static final String CREDITS = "credits";
        public static final String CREDIT_BUNDLES = "credit_bundles";
        public static final String FILES = "files";
        public static final String PRODUCTS = "products";
        public static final String FIREBASE_CUSTOM_TOKEN = "jwt";
        public static final String URI = "uri";
        public static final String FOUND = "found";
        public static final String REDIRECT = "redirect";
    }
}
