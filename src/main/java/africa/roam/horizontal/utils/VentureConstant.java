/*
 * Holds app-wide fixed settings: feature switches, regional defaults for language, country and the
 * location picker, contact details, category and business ids, and the API user agent string.
 * Nothing here is computed at run time.
 */
package africa.roam.horizontal.utils;

public class VentureConstant {

    /**
     * Its single entry matches DEFAULT_LANGUAGE_ISO, so keep the two in step when either changes.
     */
    public static final String[] SUPPORTED_LANGUAGES = new String[] {"en"};

    /**
     * The primitive and String constants here are inlined by javac into every class that reads
     * them, so changing one needs those classes recompiled, not just this one.
     */
    public static final boolean CREDITS_ENABLED = true;
    public static final boolean GA_ENABLED = true;

    public static final String DEFAULT_LANGUAGE_ISO = "en";
    public static final String DEFAULT_COUNTRY_CODE = "KE";

    public static final String DEFAULT_COUNTRY_MOBILE_CODE = "+254";
    /**
     * Map zoom level as a float; the latitude and longitude below are decimal degrees, a negative
     * latitude meaning south of the equator.
     */
    public static final float DEFAULT_LOCATION_PICKER_ZOOM = 6f;
    public static final double DEFAULT_LOCATION_PICKER_LATITUDE = -0.0236d;
    public static final double DEFAULT_LOCATION_PICKER_LONGITUDE = 37.9062d;

    /**
     * Both arrays are empty, so no category id is excluded from viewing or from creating.
     */
    public static final Long[] IGNORED_CATEGORIES_VIEW = {};
    public static final Long[] IGNORED_CATEGORIES_CREATE = {};

    public static final String DEFAULT_CONTACT_SOCIAL_FACEBOOK = "https://www.facebook.com/ExampleShop/";
    public static final String DEFAULT_CONTACT_SOCIAL_TWITTER = "https://twitter.com/ExampleShop";
    public static final String DEFAULT_CONTACT_SOCIAL_GOOGLE = "https://plus.google.com/u/1/100000000000000000000";
    public static final String DEFAULT_CONTACT_SOCIAL_INSTAGRAM = "https://www.instagram.com/exampleshop/";
    public static final String DEFAULT_CONTACT_SOCIAL_PINTEREST = "https://www.pinterest.com/exampleshop/";

    public static final String DEFAULT_CONTACT_NUMBER_SALES = "+254 700 000 000";
    public static final String DEFAULT_CONTACT_NUMBER_CUSTOMER_SERVICE = "+254 700 000 000";

    public static final String DEFAULT_CONTACT_CHAT_WHATSAPP = "+254 700 000 001";
    public static final String DEFAULT_CONTACT_CHAT_FACEBOOK = "http://www.m.me/exampleshop";

    public static final String DEFAULT_CONTACT_WORKTIMES = "";
    public static final String DEFAULT_CONTACT_NAME = "";
    public static final String DEFAULT_CONTACT_ADDRESS = "1 Example Street | Example Building | Example City";
    public static final String DEFAULT_CONTACT_ADDRESS_URL = "";
    public static final String DEFAULT_CONTACT_ADDRESS_POSTAL = "";

    public static final boolean SAFE_MODE_ENABLED = true;
    public static final boolean MULTI_CV_UPLOAD_ENABLED = false;

    public static final boolean DEFAULT_SHOW_MY_ORDERS = true;
    public static final boolean DEFAULT_SHOW_PURCHASE_CREDITS = true;
    public static final boolean DEFAULT_SHOW_PRODUCT_UPGRADES = true;


    public static final boolean BUSINESS_HAS_PHONE_LABEL = false;
    /**
     * These ids are long, while CATEGORY_JOBS_ID below is a String, so it cannot be compared with
     * them without conversion.
     */
    public static final long ID_BUSINESS = 167;
    public static final long ID_CLASSIFIEDS = 168;

    public static final String BUSINESSES_SLUG = "companies";

    public static final String API_USER_AGENT = "EXAMPLEAPI/1.0.127";

    public static final String CATEGORY_JOBS_ID = "184";

    public static final String RTB_HOUSE_PARTNER_ID = "YOUR_RTB_HOUSE_PARTNER_ID";

}
