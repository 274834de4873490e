/*
 * Static helpers that apply several validation rules to one value.
 */
package com.lorreza.library.core.validation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Validator {
    /**
     * Runs every rule and collects one message per failing rule, in rule order; with no rules or
     * all passing, the list is empty.
     */
    public static List<String> getErrorMessages(String val, Context c, ValidationRule... rules) {
        List<String> errors = new ArrayList<>();
        for (ValidationRule rule:rules) {
            if (!rule.isValid(val)) {
                errors.add(rule.getErrorMessage(c));
            }
        }
        return errors;
    }

    /**
     * Stops at the first failing rule; with no rules the value counts as valid.
     */
    public static boolean isValid(String val, ValidationRule... rules) {
        for (ValidationRule rule:rules) {
            if (!rule.isValid(val)) {
                return false;
            }
        }
        return true;
    }
}
