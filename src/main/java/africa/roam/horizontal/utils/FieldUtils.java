/*
 * Builds the form field descriptors used by the app's forms (select, text, text area, checkbox,
 * password, mobile number and location tree), taking labels from string resources and using each
 * id as the field name too. It also turns field values into string maps and copies the current
 * user's location and mobile number into request data. A shared location tree is stored once by
 * createFieldLocations and handed out as a copy by getFieldLocations, so createFieldLocations must
 * run before getFieldLocations can return anything but null.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldCheckbox;
import africa.roam.horizontal.objects.lookups.FieldMobileNumber;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPassword;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.objects.lookups.FieldText;
import africa.roam.horizontal.objects.lookups.FieldTextArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class FieldUtils
{
    public static final String ID_SORT_BY = "sort";
    public static final String ID_FILTER_BY_STATE = "state";
    /**
     * Shared template for the location field; null until createFieldLocations runs, and replaced
     * each time it runs.
     */
    private static FieldSelectTree locationTree;

    private FieldUtils()
    {
    }

    /**
     * Rewrites the titles of the given field's options in place and returns the same field object,
     * not a copy. Each option id is treated as a region code; libphonenumber gives 0 for a region
     * it does not know.
     */
    public static FieldSelect addMobileCountryCodes(Context context, FieldSelect field)
    {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        ArrayList<FieldSelectOption> options = field.getOptions();

        Iterator<FieldSelectOption> iterator = options.iterator();

        while (iterator.hasNext())
        {
            FieldSelectOption option = iterator.next();
            String id = option.getId();
            Locale locale = new Locale(HorizontalApplication.sLanguageIso, id);
            int code = phoneUtil.getCountryCodeForRegion(id);
            // getDisplayCountry with no argument names the region in the default display locale.
            String optionName = locale.getDisplayCountry();
            option.setTitle(context.getString(R.string.select_option_mobile_country_code, optionName, Integer.toString(code)));
        }
        return field;
    }

    /**
     * Adds "location_id" only when the user has one; otherwise data is left as it is, including
     * any value it already held under that key.
     */
    public static void addUserLocation(HashMap<String, Object> data, UserBroker userBroker)
    {
        String locationId = userBroker.getUser().getLocationId();

        if (!TextUtils.isEmpty(locationId))
        {
            data.put("location_id", userBroker.getUser().getLocationId());
        }
    }

    public static void addUserNumber(HashMap<String, Object> data, UserBroker userBroker)
    {
        // Both parts must be present, so the number and its country are added as a pair or not at
        // all.
        if (!TextUtils.isEmpty(userBroker.getUser().getMobileNumberCountry()) &&
                !TextUtils.isEmpty(userBroker.getUser().getMobileNumber()))
        {
            data.put("mobile_number", userBroker.getUser().getMobileNumber());
            data.put("mobile_number_country", userBroker.getUser().getMobileNumberCountry());
        }
    }

    /**
     * Overwrites any earlier tree; the options list is stored as given.
     */
    public static void createFieldLocations(Context context, ArrayList<FieldSelectTreeOption> options)
    {
        locationTree = new FieldSelectTree();
        locationTree.setOptions(options);
        locationTree.setId("location_id");
        locationTree.setDisplay(true);
        locationTree.setRequired(true);
        locationTree.setDefaultOption(context.getString(R.string.default_option_field_location));
        locationTree.setName("location_id");
        locationTree.setLabel(context.getString(R.string.label_field_location));
    }

    /**
     * Displayed but not marked required; the id doubles as the field name.
     */
    public static FieldCheckbox getCheckBox(Context context, @StringRes int label, String id)
    {
        FieldCheckbox field = new FieldCheckbox();
        field.setId(id);
        field.setName(id);
        field.setDisplay(true);
        field.setLabel(context.getString(label));
        return field;
    }

    public static FieldSelect getCountryCodeSelect(Context context, boolean requiresFullname)
    {
        // requiresFullname is passed on as the isExtended flag that picks which country list
        // CountryUtils returns.
        return FieldUtils.getSelectField(context, R.string.field_label_mobile_number_country, "mobile_number_country", FieldUtils.getPhoneNumberCountryOptions(context, requiresFullname));
    }

    /**
     * Callers get a clone rather than the shared template. The result is null when
     * createFieldLocations has not run (the NullPointerException path) or when cloning fails.
     */
    public static FieldSelectTree getFieldLocations()
    {
        try
        {
            return locationTree.clone();
        }
        catch (CloneNotSupportedException e)
        {
            Log.e("FieldUtils", e.getMessage(), e);
            return null;
        }
        catch (NullPointerException e)
        {
            Log.e("FieldUtils", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Only the id is set here; every other setting is left to the FieldMobileNumber constructor.
     */
    public static FieldMobileNumber getMobileNumber(FieldMobileNumberInterface fieldMobileNumberInterface, boolean isVerified)
    {
        FieldMobileNumber field = new FieldMobileNumber(fieldMobileNumberInterface, isVerified);
        field.setId("mobile_number");
        return field;
    }

    public static FieldPassword getPasswordField(Context context, String id, boolean showRecommendation)
    {
        FieldPassword field = new FieldPassword();
        field.setLabel(context.getString(R.string.label_field_password));
        field.setDisplay(true);
        field.setId(id);
        field.setName(id);
        field.setRequired(true);
        // The showRecommendation flag is what decides whether a confirmation entry is included.
        field.setIncludeConfirm(showRecommendation);
        return field;
    }

    /**
     * Makes one option per region that CountryUtils returns, in HashMap iteration order, so the
     * order is not fixed. For region "KE", libphonenumber gives 254, and the title is built from
     * the country name and "254".
     */
    public static ArrayList<FieldSelectOption> getPhoneNumberCountryOptions(Context context, boolean isExtended)
    {
        HashMap<String, String> countries = CountryUtils.getCountriesAndCodes(isExtended, context);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        ArrayList<FieldSelectOption> options = new ArrayList<>();

        for (Map.Entry<String, String> country : countries.entrySet())
        {
            String id = country.getKey();
            int code = phoneUtil.getCountryCodeForRegion(id);
            String name = country.getValue();
            String title = context.getString(R.string.select_option_mobile_country_code, name, Integer.toString(code));
            FieldSelectOption option = new FieldSelectOption();
            // The slug lowercases the name and turns spaces into hyphens: "South Africa" becomes
            // "south-africa".
            option.setSlug(name.toLowerCase().replace(" ", "-"));
            option.setTitle(title);
            option.setId(id);
            options.add(option);
        }

        return options;
    }

    /**
     * Display is not set here, unlike most other builders; defaultValues are passed through to
     * prefill the checkbox.
     */
    public static FieldCheckbox getSafeModeOption(Context context, HashMap<String, String> defaultValues)
    {
        FieldCheckbox field = new FieldCheckbox();
        field.setId("is_verified_seller");
        field.setLabel(context.getString(R.string.filter_title_safe_mode));
        field.setName("is_verified_seller");
        field.setDefaultStrings(defaultValues);
        return field;
    }

    /**
     * Optional free-text field under id and name "q", with its old id set to 0.
     */
    public static FieldText getSearchOption(Context context, HashMap<String, String> defaultValues)
    {
        FieldText field = new FieldText();
        field.setRequired(false);
        field.setOldId(0L);
        field.setDisplay(true);
        field.setId("q");
        field.setLabel(context.getString(R.string.title_search));
        field.setName("q");
        field.setDefaultStrings(defaultValues);
        return field;
    }

    /**
     * Select fields built here are always required and displayed.
     */
    public static FieldSelect getSelectField(Context context, @StringRes int resource, String id, ArrayList<FieldSelectOption> options)
    {
        FieldSelect field = new FieldSelect();
        field.setOptions(options);
        field.setRequired(true);
        field.setId(id);
        field.setName(id);
        field.setLabel(context.getString(resource));
        field.setDisplay(true);
        field.setName(id);
        return field;
    }

    /**
     * Only the title and slug are set; the option id stays unset.
     */
    public static FieldSelectOption getSelectOption(String title, String slug)
    {
        FieldSelectOption option = new FieldSelectOption();
        option.setTitle(title);
        option.setSlug(slug);

        return option;
    }

    /**
     * Same as the full getText, with the field marked required.
     */
    public static FieldText getText(Context context, @StringRes int resource, String id, InputType inputType, int minimumLength)
    {
        return getText(context, resource, id, inputType, true, minimumLength);
    }

    /**
     * Display is not set here; only the name, id, label and required flag are.
     */
    public static FieldTextArea getTextArea(Context context, @StringRes int resource, String id, boolean isRequired)
    {
        FieldTextArea field = new FieldTextArea();
        field.setName(id);
        field.setId(id);
        field.setLabel(context.getString(resource));
        field.setRequired(isRequired);
        return field;
    }

    /**
     * Returns a one-entry map from the value's key to its text form. CHECKBOX gives "true" or
     * "false", NUMBER_RANGE gives Double.toString (2 becomes "2.0"), YEAR_RANGE gives the plain
     * integer, and any other type must already hold a String. Each cast needs the boxed type to
     * match, or it throws ClassCastException.
     */
    public static HashMap<String, String> valueToHashMap(Field.Value value)
    {
        String valueString = "";

        switch (value.getType())
        {
            case CHECKBOX:
                valueString = Boolean.toString((boolean) value.getValue());
                break;
            case NUMBER_RANGE:
                valueString = Double.toString((double) value.getValue());
                break;
            case YEAR_RANGE:
                valueString = Integer.toString((int) value.getValue());
                break;
            default:
                valueString = (String) value.getValue();
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(value.getKey(), valueString);
        return hashMap;
    }

    /**
     * Merges every value into one map; a later value with the same key replaces an earlier one.
     */
    public static HashMap<String, String> valuesToHashMap(ArrayList<Field.Value> values)
    {
        HashMap<String, String> hashMap = new HashMap<>();

        for (Field.Value value : values)
        {
            hashMap.putAll(valueToHashMap(value));
        }

        return hashMap;
    }

    /**
     * Required text field with no input type.
     */
    public static FieldText getText(Context context, @StringRes int resource, String id, int minimumLength)
    {
        return getText(context, resource, id, null, minimumLength);
    }

    /**
     * No input type and no minimum length (0).
     */
    public static FieldText getText(Context context, @StringRes int resource, String id, boolean isRequired)
    {
        return getText(context, resource, id, null, isRequired, 0);
    }

    public static FieldSelectOption getSelectOption(Context context, @StringRes int resource, int slugResource)
    {
        return getSelectOption(context.getString(resource), context.getString(slugResource));
    }

    /**
     * Every getText overload ends here, so changes to the defaults belong in this method.
     */
    public static FieldText getText(Context context, @StringRes int resource, String id, InputType inputType, boolean isRequired, int minimumLength)
    {
        FieldText field = new FieldText();
        field.setId(id);
        field.setName(id);
        field.setInputType(inputType);
        field.setLabel(context.getString(resource));
        field.setDisplay(true);
        field.setRequired(isRequired);
        field.setMinimumLength(minimumLength);
        return field;
    }
}
