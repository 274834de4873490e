/*
 * Validation rule that accepts a value only when the whole string is some text, an at sign, then
 * more text, so "a@b" passes and "@b" fails.
 */
package com.lorreza.library.core.validation;

import android.content.Context;

public class EmailRule implements ValidationRule {
    public EmailRule() {

    }

    @Override
    public boolean isValid(String val) {
        return val.matches(".+@.+");
    }

    @Override
    public String getErrorMessage(Context context) {
        return null;
    }
}
