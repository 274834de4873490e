/*
 * String helpers for capitalising words, joining with a separator, pulling regex groups, checking
 * for non-blank input, striking through text, and stripping one separator from each end. concat
 * relies on trim to drop the separators left at the ends.
 */
package africa.roam.horizontal.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * Splits on single spaces, so repeated spaces stay as they are: "ann  marie" gives "Ann
     * Marie". Only the first letter of each word changes.
     */
    public static String capitalizeAllFirstLetter(String text)
    {
        if (text == null || text.length() == 0)
        {
            return text;
        }

        String output = "";
        String[] split = text.split(" ");

        for (String aSplit : split)
        {
            output += capitalizeFirstLetter(aSplit).trim() + " ";
        }

        return output.trim();
    }

    public static String capitalizeFirstLetter(String text)
    {
        if (text == null || text.length() == 0)
        {
            return text;
        }

        // The rest of the word is left as is, so "mcDONALD" gives "McDONALD".
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * A single argument is returned untouched, not even trimmed. With more than one, each part
     * must be non-null; it is trimmed and followed by the separator, and then one separator is
     * stripped from each end. concat(", ", "a ", "b") builds "a, b, " and returns "a, b".
     */
    public static String concat(String separator, String... string)
    {
        String output = "";

        if (string != null && string.length > 0)
        {
            if (string.length == 1)
            {
                output = string[0];
            }
            else
            {
                for (String aString : string)
                {
                    output += aString.trim() + separator;
                }

                output = StringUtils.trim(output, separator);
            }
        }

        return output;
    }

    /**
     * template must have at least one capturing group; group 1 of each match is collected in
     * order. Template "#(\\w+)" on "#a #b" gives ["a", "b"].
     */
    public static ArrayList<String> getWithTemplate(String text, String template)
    {
        ArrayList<String> output = new ArrayList<>();
        Pattern regex = Pattern.compile(template);
        Matcher matcher = regex.matcher(text);

        while (matcher.find())
        {
            output.add(matcher.group(1));
        }

        return output;
    }

    /**
     * True as soon as one value is non-blank after trimming; no arguments gives false. Every
     * element must be non-null, since trim is called on each.
     */
    public static boolean hasData(String... values)
    {
        if (values != null && values.length > 0)
        {
            for (String value : values)
            {
                if (!TextUtils.isEmpty(value.trim()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public static SpannableString strikeThrough(String text)
    {
        SpannableString spannableString = new SpannableString(text);
        // INCLUSIVE_INCLUSIVE makes text inserted at either end struck through as well.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Removes at most one copy of trim from the start and one from the end, then surrounding
     * whitespace: trim(",a,", ",") gives "a", and trim(",,a", ",") gives ",a".
     */
    public static String trim(String output, String trim)
    {
        if (output.startsWith(trim))
        {
            output = output.substring(trim.length());
        }

        if (output.endsWith(trim))
        {
            output = output.substring(0, output.length() - trim.length());
        }

        return output.trim();
    }
}
