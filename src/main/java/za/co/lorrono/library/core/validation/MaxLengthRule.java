/*
 * Passes text of at most maxLength characters, the limit included. The limit goes to the message
 * resource as a format argument, so the message can quote it.
 */
package za.co.lorrono.library.core.validation;

import android.content.Context;

public class MaxLengthRule extends ValidationRule
{
    private final int maxLength;

    public MaxLengthRule(int maxLength)
    {
        this.maxLength = maxLength;
    }

    @Override
    public String getErrorMessage(Context context)
    {
        return context.getString(getErrorMessageResId(), maxLength);
    }

    @Override
    public boolean isValid(String text)
    {
        return text.length() <= maxLength;
    }
}
