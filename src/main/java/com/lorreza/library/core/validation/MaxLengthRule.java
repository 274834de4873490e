/*
 * Validation rule that caps a value's length, with its error message drawn from a plural string
 * resource.
 */
package com.lorreza.library.core.validation;

import android.content.Context;

import com.lorreza.library.core.R;

public class MaxLengthRule implements ValidationRule {

    private final int maxLength;

    public MaxLengthRule(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public String getErrorMessage(Context context) {
        // maxLength is also the plural quantity that picks the resource's form.
        return context.getResources().getQuantityString(R.plurals.length_validation, maxLength);
    }

    @Override
    public boolean isValid(String val) {
        // Inclusive: with maxLength 5, a five-character value passes and a six-character one
        // fails.
        return val.length() <= maxLength;
    }
}
