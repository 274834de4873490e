/*
 * Passes text with at least minLength characters, so a limit of zero accepts the empty string. The
 * limit goes to the message resource as a format argument.
 */
package za.co.lorrono.library.core.validation;

import android.content.Context;

public class MinLengthRule extends ValidationRule
{
    private final int minLength;

    public MinLengthRule(int minLength)
    {
        this.minLength = minLength;
    }

    @Override
    public String getErrorMessage(Context context)
    {
        return context.getString(getErrorMessageResId(), minLength);
    }

    @Override
    public boolean isValid(String text)
    {
        return text.length() >= minLength;
    }
}
