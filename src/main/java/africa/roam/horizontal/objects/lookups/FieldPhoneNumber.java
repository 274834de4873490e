/*
 * Phone number field that builds its default as a list of phone contacts from one of three map
 * layouts. Indexed keys are formatted under the contacts prefix. The view helper receives the
 * listing type and the field describing the number type. That field reaches the helper only if
 * setNumberTypeField was called before the view is requested.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.ListingContact;
import africa.roam.horizontal.ui.helpers.FieldPhoneNumberHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class FieldPhoneNumber extends FieldText {
    /**
     * Key should be replaced with the following (using String.format):
     * 1 - Phone Number Entry
     * 2 - Incremented Index
     * 3 - Mobile Number Field
     */
    public static final String API_KEY = "contacts[%s][%s][%s]";

    public static final String API_KEY_GROUP_PHONE = "phone";

    public static final String API_KEY_TYPE_GROUP = "group";

    private int mMax;
    private int mMin;
    private Field mNumberTypeField;

    /**
     * For example, getKey("phone", 0, "mobile_number") gives "contacts[phone][0][mobile_number]".
     */
    public static String getKey(String group, int index, String field) {
        return getKey(group, Integer.toString(index), field);
    }

    public static String getKey(String group, String index, String field) {
        return String.format(API_KEY, group, index, field);
    }

    private String getKeyCountry(int index) {
        return getKey(API_KEY_GROUP_PHONE, index, "mobile_number_country");
    }

    private String getKeyNumber(int index) {
        return getKey(API_KEY_GROUP_PHONE, index, "mobile_number");
    }

    public int getMax() {
        return mMax;
    }

    public int getMin() {
        return mMin;
    }

    public Field getNumberTypeField() {
        return mNumberTypeField;
    }

    @Override
    public Type getType() {
        return Type.MOBILE_NUMBER;
    }

    /**
     * The number type field is handed to the helper right after construction, so a null value is
     * passed on as is.
     */
    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean editable, ListingType listingType, FieldView.Listener listener) {
        FieldView fieldView = new FieldPhoneNumberHelper(this, parent, editable, listingType, listener);
        ((FieldPhoneNumberHelper)fieldView).setFieldNumberType(mNumberTypeField);
        return fieldView;
    }

    @Override
    public void setDefault(HashMap<String, Object> values) {
        // Three layouts are tried in order. A value under the field's own name goes to the
        // parent's handling. Flat mobile_number and mobile_number_country keys give one contact.
        // Indexed keys starting at 0 give a list. If none match, the default is left as it was.
        if (values.containsKey(getName())) {
            super.setDefault(values);
        } else if (values.containsKey("mobile_number") && values.containsKey("mobile_number_country")) {
            ListingContact contact = new ListingContact();
            contact.setType("phone");
            // Both values are cast to String, so a non-string entry throws ClassCastException
            // here.
            contact.setCountry((String)values.get("mobile_number_country"));
            contact.setValue((String)values.get("mobile_number"));
            ArrayList<ListingContact> defaultValues = new ArrayList<>();
            defaultValues.add(contact);
            super.setDefaultValue(defaultValues);
        } else if (values.containsKey(getKeyNumber(0))){
            ArrayList<ListingContact> defaultValues = new ArrayList<>();
            int index = 0;
            String numberKey = getKeyNumber(index);
            String countryKey = getKeyCountry(index);
            // Stops at the first index missing either key. If entries 0 and 1 are complete and
            // entry 2 lacks its country, two contacts result even if index 3 exists.
            while (values.containsKey(numberKey) && values.containsKey(countryKey)) {
                ListingContact contact = new ListingContact();
                contact.setType("phone");
                contact.setCountry((String)values.get(countryKey));
                contact.setValue((String)values.get(numberKey));
                defaultValues.add(contact);
                index++;
                numberKey = getKeyNumber(index);
                countryKey = getKeyCountry(index);
            }
            super.setDefaultValue(defaultValues);
        }
    }

    public void setMax(int max) {
        mMax = max;
    }

    public void setMin(int min) {
        mMin = min;
    }

    public void setNumberTypeField(Field numberTypeField) {
        mNumberTypeField = numberTypeField;
    }

    @Override
    public String toString() {
        return "FieldPhoneNumber{" +
                "mMin=" + mMin +
                ", mMax=" + mMax +
                "} " + super.toString();
    }
}
