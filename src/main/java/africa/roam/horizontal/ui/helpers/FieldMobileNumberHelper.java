/*
 * Builds a phone-number field from two child helpers, a country select and a text number input. It
 * reports valid only when the pair parses to a number that PhoneRule accepts. The children are
 * created in setCountryField, not in populate, and mInternalFieldsSet records that both exist.
 * Until then clear, clearErrors and setError do nothing, getValues returns an empty list and
 * isValid returns false. The activity and fragment manager should be set before setCountryField,
 * since it hands them on to the country child.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumber;
import africa.roam.horizontal.objects.lookups.FieldText;
import africa.roam.horizontal.utils.FieldUtils;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;

import za.co.lorrono.library.core.validation.PhoneRule;

public class FieldMobileNumberHelper extends FieldView<FieldMobileNumber> {

    private FieldTextViewHelper mFieldNumber;
    private FieldSelectViewHelper mFieldCountry;
    private boolean mInternalFieldsSet = false;

    public FieldMobileNumberHelper(FieldMobileNumber field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    /**
     * Parses number with code as the default region and formats it in E.164: a plus sign, then the
     * country calling code, then the national digits. Throws NumberParseException when the text
     * cannot be parsed.
     */
    public static String buildFullPhoneNumber(String code, String number) throws NumberParseException {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber numberObj = phoneUtil.parse(number, code);
        return phoneUtil.format(numberObj, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * The national number is a long, so a leading trunk zero is dropped. On a parse failure the
     * error is logged and recorded with Crashlytics, and "" is returned.
     */
    public static String extractNationalNumber(String code, String number){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber numberObj = phoneUtil.parse(number, code);
            return String.valueOf(numberObj.getNationalNumber());
        } catch (NumberParseException e) {
            Log.d("MobileNumHelper", "extractNationalNumber: bad number format for number:"+number+" and country:"+code);
            FirebaseCrashlytics.getInstance().recordException(e);
            return "";
        }
    }

    @Override
    public void clear() {
        if (mInternalFieldsSet) {
            mFieldNumber.clear();
            mFieldCountry.clear();
        }
    }

    @Override
    protected void clearErrors() {
        if (mInternalFieldsSet) {
            mFieldNumber.clearErrors();
            mFieldCountry.clearErrors();
        }
    }

    @Override
    public void disable() {
        // Calls both children directly, so setCountryField must have run first.
        mFieldNumber.disable();
        mFieldCountry.disable();
    }

    @Override
    public int getViewResId() {
        return R.layout.field_mobile_number;
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        final ArrayList<Field.Value> values = new ArrayList<>();
        if (mInternalFieldsSet) {
            // Country values come before number values in the result.
            values.addAll(mFieldCountry.getValues());
            values.addAll(mFieldNumber.getValues());
        }
        return values;
    }

    @Override
    public boolean hasInput() {
        // True when either child has input, so a country with no number still counts.
        return mFieldCountry != null && mFieldNumber != null && (mFieldCountry.hasInput() || mFieldNumber.hasInput());
    }

    @Override
    public boolean isValid() {
        // Stays false unless both children are set, both pass their own checks, and the full
        // number passes PhoneRule.
        boolean valid = false;

        if (mInternalFieldsSet) {
            boolean countryValid = mFieldCountry.isValid();
            boolean numberValid = mFieldNumber.isValid();

            if (countryValid && numberValid) {
                String code = mFieldCountry.getValueString();
                String number = mFieldNumber.getValueString();

                try {

                    PhoneRule phoneRule = new PhoneRule(code);
                    // Errors from parsing or from the rule are shown on the number child, not on
                    // the country select.
                    String fullNum = buildFullPhoneNumber(code, number);
                    valid = fullNum != null && phoneRule.isValid(fullNum);
                    if(!valid){
                        mFieldNumber.showError(R.string.error_phone_number_format_invalid);
                    }

                } catch (NumberParseException e) {
                    Log.e("MobileNumHelper", e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    mFieldNumber.showError(R.string.error_phone_number_format_invalid);
                }
            }
        }

        return valid;
    }

    @Override
    public void populate() {
        // Internal fields are populated through setCountryField(...)
    }

    /**
     * Each child is built only once. Later calls keep the existing children, so their
     * disableCountry argument no longer affects them.
     */
    public void setCountryField(Field field, Boolean disableCountry) {
        if (mFieldCountry == null) {
            // The country is always required, whatever the outer field's required flag, and its
            // default comes from the outer field's default country.
            field.setRequired(true);
            // Set default for mobile field
            field.setDefaultValue(getField().getDefaultCountry());
            mFieldCountry = (FieldSelectViewHelper) field.getViewHelper(getView(), isIgnoreRequired(), getListener());
            mFieldCountry.setFragmentManager(getFragmentManager());
            mFieldCountry.hideTitle();
            if (disableCountry) {
                mFieldCountry.disable();
            }
            if (mFieldCountry.requiresActivity()) {
                mFieldCountry.setActivity(getActivity());
            }
        }

        if (mFieldNumber == null) {
            FieldText fieldPhoneNumber = FieldUtils.getText(getContext(), R.string.title_phone, "mobile_number", InputType.PHONE_NUMBER, true, 0);

            fieldPhoneNumber.setRequired(getField().isRequired());
            // The default number is reduced to its national part using the default country, so the
            // text input starts without a country prefix. A default that cannot be parsed leaves
            // it empty.
            fieldPhoneNumber.setDefaultValue(extractNationalNumber(getField().getDefaultCountry(), getField().getDefaultNumber()));

            mFieldNumber = (FieldTextViewHelper) fieldPhoneNumber.getViewHelper(getView(), isIgnoreRequired(), getListener());
            mFieldNumber.hideTitle();
            mFieldNumber.setMarginTop(R.dimen.field_double_margin_top);
            if (disableCountry) {
                // The assistive text is shown only when the country cannot be changed.
                mFieldNumber.showAssistiveTextView();
            } else {
                mFieldNumber.hideAssistiveTextView();
            }
            mFieldNumber.setAssistiveText(R.string.local_numbers_only);

        }

        if (mFieldCountry != null && mFieldNumber != null) {
            mInternalFieldsSet = true;
        }
    }

    @Override
    public void setError(final String message) {
        if (mInternalFieldsSet) {
            mFieldNumber.setError(message);
        }
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        // Forwards the new manager to the country child if it already exists; otherwise
        // setCountryField passes it on later.
        if (mFieldCountry != null) {
            mFieldCountry.setFragmentManager(fragmentManager);
        }
    }

    @Override
    public String toString() {
        return "FieldMobileNumberHelper{" +
                "mFieldNumber=" + mFieldNumber +
                ", mFieldCountry=" + mFieldCountry +
                ", mInternalFieldsSet=" + mInternalFieldsSet +
                '}';
    }
}
