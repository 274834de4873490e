/*
 * Checks a phone number with libphonenumber, which parses the text and then confirms it is a valid
 * number. The region code applies to numbers written without a leading "+", and text that cannot
 * be parsed fails instead of throwing.
 */
package za.co.lorrono.library.core.validation;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneRule extends ValidationRule
{
    private final String defaultRegion;

    public PhoneRule(String defaultRegion)
    {
        this.defaultRegion = defaultRegion;
    }

    @Override
    public boolean isValid(String text)
    {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try
        {
            Phonenumber.PhoneNumber phone = phoneUtil.parse(text, defaultRegion);

            return phoneUtil.isValidNumber(phone);

        } catch (NumberParseException e)
        {
            return false;
        }
    }
}
