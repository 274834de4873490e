/*
 * Formats amounts for display: currency using the code held in a string resource, and plain floats
 * without a trailing ".0".
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.Context;

import java.util.Currency;

public class FormatUtils
{
    private FormatUtils() {}

    public static String currency(Context context, float amount)
    {
        // The currency code comes from a resource, so it can change with resource qualifiers;
        // Currency.getInstance throws if the code is not valid ISO 4217.
        Currency currency = Currency.getInstance(context.getString(R.string.text_currency_code));
        return context.getString(R.string.format_currency, currency.getSymbol(), amount);
    }

    public static String formatFloat(float value)
    {
        String format = "%.1f";

        // Whole values drop the decimals: 3.0 gives "3", and 2.5 gives "2.5". String.format
        // follows the default locale, so the separator may be a comma.
        if ((value % 1) == 0)
        {
            format = "%.0f";
        }

        return String.format(format, value);
    }
}
