/*
 * Base for a single text check: subclasses supply isValid, and a message resource may be attached.
 * Until setErrorMessageResId is called, getErrorMessage returns null.
 */
package za.co.lorrono.library.core.validation;

import android.content.Context;

import androidx.annotation.StringRes;

public abstract class ValidationRule
{
    /**
     * Records whether a message was set, since any int, zero included, could be a resource id.
     */
    private boolean errorMessageSet = false;

    @StringRes
    private int     errorMessageResId;

    public String getErrorMessage(Context context)
    {
        String message = null;

        if(errorMessageSet)
        {
            message = context.getString(getErrorMessageResId());
        }

        return message;
    }

    protected int getErrorMessageResId()
    {
        return errorMessageResId;
    }

    protected boolean hasErrorMessage()
    {
        return errorMessageSet;
    }

    public abstract boolean isValid(String text);

    public void setErrorMessageResId(@StringRes int errorMessageResId)
    {
        this.errorMessageSet = true;
        this.errorMessageResId = errorMessageResId;
    }
}
