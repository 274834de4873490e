/*
 * Validation rule that rejects values shorter than a fixed minimum.
 */
package com.lorreza.library.core.validation;

import android.content.Context;

public class MinLengthRule implements ValidationRule {

    private final int minLength;

    public MinLengthRule(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public boolean isValid(String s) {
        // Inclusive: with minLength 3, "abc" passes and "ab" fails.
        return s.length() >= minLength;
    }

    @Override
    public String getErrorMessage(Context context) {
        return null;
    }
}
