/*
 * Applies a list of rules to one string, either collecting messages or stopping at the first
 * failure.
 */
package za.co.lorrono.library.core.validation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Validator
{
    public static List<String> getErrorMessages(String text, Context context, ValidationRule... rules)
    {
        List<String> result = new ArrayList<>();

        for (ValidationRule rule : rules)
        {
            if (!rule.isValid(text))
            {
                // One entry per failing rule, in rule order; a rule with no message adds null.
                result.add(rule.getErrorMessage(context));
            }
        }

        return result;
    }

    public static boolean isValid(String text, ValidationRule... rules)
    {
        // With no rules the text counts as valid.
        boolean result = true;

        for (ValidationRule rule : rules)
        {
            if (!rule.isValid(text))
            {
                result = false;
                break;
            }
        }

        return result;
    }
}
