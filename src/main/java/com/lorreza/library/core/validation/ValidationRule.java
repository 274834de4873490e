/*
 * Contract for a single check on a string and the message shown when it fails.
 */
package com.lorreza.library.core.validation;

import android.content.Context;

public interface ValidationRule {
    boolean isValid(String s);
    String getErrorMessage(Context context);
}
