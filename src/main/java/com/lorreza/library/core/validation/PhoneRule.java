/*
 * Validation rule that checks a phone number with libphonenumber, reading any number without an
 * international prefix as belonging to the configured region.
 */
package com.lorreza.library.core.validation;

import android.content.Context;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class PhoneRule implements ValidationRule {

    private final String regionCode;

    public PhoneRule(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public boolean isValid(String val) {
        // The library's shared PhoneNumberUtil instance is fetched on each call.
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber number = util.parse(val, regionCode);
            // Parsing alone is not enough; the parsed number must also pass the library's validity
            // check.
            return util.isValidNumber(number);
        } catch (NumberParseException e) {
            return false;
        }
    }

    @Override
    public String getErrorMessage(Context context) {
        return null;
    }
}
