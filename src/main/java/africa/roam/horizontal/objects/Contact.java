/*
 * Models the contact details shown to users: phone numbers, chat and social links, address and
 * working hours. ConfigPrefs.parse calls toPrefs to copy the contact keys from a config response
 * into its editor. fromPrefs later builds a Contact from those stored strings, using built-in
 * defaults for keys that are absent. The formatting helpers turn stored values into display text:
 * they split addresses on a delimiter into lines and join labelled contact entries with newlines.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Contact {

    public static final String KEY_CONTACT_ADDRESS = "contact_address";
    public static final String KEY_CONTACT_NUMBER_CUSTOMER_SERVICE = "contact_customer_service_number";
    public static final String KEY_CONTACT_NUMBER_SALES = "contact_sales_number";
    public static final String KEY_CONTACT_WORKTIMES = "contact_worktimes";
    public static final String KEY_CONTACT_ADDRESS_URL = "contact_address_url";
    public static final String KEY_CONTACT_ADDRESS_POSTAL = "contact_address_postal";
    public static final String KEY_CONTACT_SOCIAL_FACEBOOK = "contact_facebook";
    public static final String KEY_CONTACT_SOCIAL_TWITTER = "contact_twitter";
    public static final String KEY_CONTACT_SOCIAL_INSTAGRAM = "contact_instagram";
    public static final String KEY_CONTACT_SOCIAL_GOOGLE = "contact_googleplus";
    public static final String KEY_CONTACT_SOCIAL_PINTEREST = "contact_pinterest";
    public static final String KEY_CONTACT_CHAT_WHATSAPP = "contact_whatsapp";
    public static final String KEY_CONTACT_CHAT_FACEBOOK = "contact_facebook_messenger";
    public static final String KEY_CONTACT_NAME = "contact_name";
    /**
     * Separator used inside address strings; the default address below is built with it, and
     * getAddress(String) splits on whatever delimiter it is given.
     */
    public static final String REMOTE_CONFIG_LINE_DELIMITER = "|";
    private String mAddress;
    private String mNumberCustomerService;
    private String mNumberSales;
    private String mWorktimes;
    private String mAddressUrl;
    private String mAddressPostal;
    private String mSocialFacebook;
    private String mSocialTwitter;
    private String mSocialInstagram;
    private String mSocialGoogle;
    private String mSocialPinterest;
    private String mChatWhatsapp;
    private String mChatFacebook;
    private String mName;

    /**
     * Adds one line made of the resource title, a colon, a space and the value; null or empty
     * values add nothing, so a channel with no value leaves no blank line.
     */
    private void addContact(Context context, ArrayList<String> items, int key, String value) {
        if (!TextUtils.isEmpty(value)) {
            value = context.getString(key) + ": " + value;
            items.add(value);
        }
    }

    /**
     * Returns the address unchanged when it or the delimiter is null or empty, or when the
     * delimiter does not occur in it.
     */
    private String formatAddress(String address, String delimiter) {
        String clean;
        if (TextUtils.isEmpty(delimiter) || TextUtils.isEmpty(address)) {
            clean = address;
        } else if (address.contains(delimiter)) {
            // Pattern.quote makes split treat the delimiter literally; unquoted, a delimiter such
            // as | is regex alternation of two empty patterns and would split between every
            // character. split does not trim, so "1 Example Road | Example House" gives the pieces
            // "1 Example Road " and " Example House", each keeping its spaces.
            clean = StringUtils.concat("\n", address.split(Pattern.quote(delimiter)));
        } else {
            clean = address;
        }
        return clean;
    }

    /**
     * Defaults apply only when a key is missing from the store; an empty stored string is returned
     * as is and replaces the default.
     */
    public static Contact fromPrefs(ConfigPrefs prefs) {
        Contact contact = new Contact();
        // The default address contains the delimiter twice, so
        // getAddress(REMOTE_CONFIG_LINE_DELIMITER) yields three lines.
        contact.setAddress(prefs.getString(KEY_CONTACT_ADDRESS, "1 Example Road " + REMOTE_CONFIG_LINE_DELIMITER + " Example House " + REMOTE_CONFIG_LINE_DELIMITER + " Example City"));
        contact.setAddressPostal(prefs.getString(KEY_CONTACT_ADDRESS_POSTAL, ""));
        contact.setAddressUrl(prefs.getString(KEY_CONTACT_ADDRESS_URL, ""));
        contact.setChatFacebook(prefs.getString(KEY_CONTACT_CHAT_FACEBOOK, "http://www.m.me/examplemarket"));
        contact.setChatWhatsapp(prefs.getString(KEY_CONTACT_CHAT_WHATSAPP, "+254 700 000 001"));
        contact.setName(prefs.getString(KEY_CONTACT_NAME, ""));
        contact.setNumberCustomerService(prefs.getString(KEY_CONTACT_NUMBER_CUSTOMER_SERVICE, "+254 700 000 002"));
        contact.setNumberSales(prefs.getString(KEY_CONTACT_NUMBER_SALES, "+254 700 000 002"));
        contact.setSocialFacebook(prefs.getString(KEY_CONTACT_SOCIAL_FACEBOOK, "https://www.facebook.com/ExampleMarket/"));
        contact.setSocialTwitter(prefs.getString(KEY_CONTACT_SOCIAL_TWITTER, "https://twitter.com/ExampleMarket"));
        contact.setSocialGoogle(prefs.getString(KEY_CONTACT_SOCIAL_GOOGLE, "https://plus.google.com/u/1/100000000000000000000"));
        contact.setSocialInstagram(prefs.getString(KEY_CONTACT_SOCIAL_INSTAGRAM, "https://www.instagram.com/examplemarket/"));
        contact.setSocialPinterest(prefs.getString(KEY_CONTACT_SOCIAL_PINTEREST, "https://www.pinterest.com/examplemarket/"));
        contact.setWorktimes(prefs.getString(KEY_CONTACT_WORKTIMES, ""));

        return contact;
    }

    /**
     * Writes into the caller's editor without committing; ConfigPrefs.parse applies the editor
     * afterwards. Because putString with a null value removes the key, any key for which the
     * helper returns null is cleared, and fromPrefs then falls back to its default for that key.
     */
    public static void toPrefs(SharedPreferences.Editor editor, JsonHelper response) {
        // The first entry is the delimiter constant itself, so the response value found under the
        // key "|" is stored under that same key.
        String[] strings = {REMOTE_CONFIG_LINE_DELIMITER,
                KEY_CONTACT_ADDRESS,
                KEY_CONTACT_ADDRESS_POSTAL,
                KEY_CONTACT_NUMBER_CUSTOMER_SERVICE,
                KEY_CONTACT_NUMBER_SALES,
                KEY_CONTACT_WORKTIMES,
                KEY_CONTACT_ADDRESS_URL,
                KEY_CONTACT_SOCIAL_FACEBOOK,
                KEY_CONTACT_SOCIAL_TWITTER,
                KEY_CONTACT_SOCIAL_INSTAGRAM,
                KEY_CONTACT_SOCIAL_GOOGLE,
                KEY_CONTACT_SOCIAL_PINTEREST,
                KEY_CONTACT_CHAT_WHATSAPP,
                KEY_CONTACT_CHAT_FACEBOOK,
                KEY_CONTACT_NAME};
        for (String key : strings) {
            editor.putString(key, response.getString(key));
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAddressPostal() {
        return mAddressPostal;
    }

    public String getAddressUrl() {
        return mAddressUrl;
    }

    public String getChatFacebook() {
        return mChatFacebook;
    }

    public String getChatWhatsapp() {
        return mChatWhatsapp;
    }

    /**
     * Lists customer service, sales, WhatsApp and Messenger in that fixed order, each on its own
     * line and labelled by a string resource; when all four are empty the items list stays empty.
     */
    public String getContactsFormatted(Context context) {
        ArrayList<String> items = new ArrayList<>();
        addContact(context, items, R.string.title_number_customer_service, getNumberCustomerService());
        addContact(context, items, R.string.title_number_sales, getNumberSales());
        addContact(context, items, R.string.title_whatsapp, getChatWhatsapp());
        addContact(context, items, R.string.title_facebook_messeneger, getChatFacebook());

        // toArray with a zero-length array returns a new String array sized to the list.
        return StringUtils.concat("\n", items.toArray(new String[]{}));
    }

    public String getName() {
        return mName;
    }

    public String getNumberCustomerService() {
        return mNumberCustomerService;
    }

    public String getNumberSales() {
        return mNumberSales;
    }

    public String getSocialFacebook() {
        return mSocialFacebook;
    }

    public String getSocialGoogle() {
        return mSocialGoogle;
    }

    public String getSocialInstagram() {
        return mSocialInstagram;
    }

    public String getSocialPinterest() {
        return mSocialPinterest;
    }

    public String getSocialTwitter() {
        return mSocialTwitter;
    }

    public String getWorktimes() {
        return mWorktimes;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAddressPostal(String addressPostal) {
        mAddressPostal = addressPostal;
    }

    public void setAddressUrl(String addressUrl) {
        mAddressUrl = addressUrl;
    }

    public void setChatFacebook(String chatFacebook) {
        mChatFacebook = chatFacebook;
    }

    public void setChatWhatsapp(String chatWhatsapp) {
        mChatWhatsapp = chatWhatsapp;
    }

    public void setName(String contact) {
        mName = contact;
    }

    public void setNumberCustomerService(String numberCustomerService) {
        mNumberCustomerService = numberCustomerService;
    }

    public void setNumberSales(String numberSales) {
        mNumberSales = numberSales;
    }

    public void setSocialFacebook(String socialFacebook) {
        mSocialFacebook = socialFacebook;
    }

    public void setSocialGoogle(String socialGoogle) {
        mSocialGoogle = socialGoogle;
    }

    public void setSocialInstagram(String socialInstagram) {
        mSocialInstagram = socialInstagram;
    }

    public void setSocialPinterest(String socialPinterest) {
        mSocialPinterest = socialPinterest;
    }

    public void setSocialTwitter(String socialTwitter) {
        mSocialTwitter = socialTwitter;
    }

    public void setWorktimes(String worktimes) {
        mWorktimes = worktimes;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "mAddress='" + mAddress + '\'' +
                ", mNumberCustomerService='" + mNumberCustomerService + '\'' +
                ", mNumberSales='" + mNumberSales + '\'' +
                ", mWorktimes='" + mWorktimes + '\'' +
                ", mAddressUrl='" + mAddressUrl + '\'' +
                ", mSocialFacebook='" + mSocialFacebook + '\'' +
                ", mSocialTwitter='" + mSocialTwitter + '\'' +
                ", mSocialInstagram='" + mSocialInstagram + '\'' +
                ", mSocialGoogle='" + mSocialGoogle + '\'' +
                ", mSocialPintrest='" + mSocialPinterest + '\'' +
                ", mChatWhatsapp='" + mChatWhatsapp + '\'' +
                ", mChatFacebook='" + mChatFacebook + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }

    /**
     * Line-split form of the stored address; when the delimiter is null or empty, the stored text
     * comes back unchanged.
     */
    public String getAddress(String delimiter) {
        return formatAddress(getAddress(), delimiter);
    }

    /**
     * Same handling for the postal address, which defaults to an empty string in fromPrefs and so
     * comes back empty when unset.
     */
    public String getAddressPostal(String delimiter) {
        return formatAddress(getAddressPostal(), delimiter);
    }
}
