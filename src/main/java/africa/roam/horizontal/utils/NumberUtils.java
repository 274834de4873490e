/*
 * Left-pads an integer's decimal text with zeros to a minimum width.
 */
package africa.roam.horizontal.utils;

public class NumberUtils
{
    private NumberUtils()
    {
    }

    /**
     * prependZero(7, 3) gives "007"; a number that is already long enough is unchanged, so
     * prependZero(1234, 2) gives "1234".
     */
    public static String prependZero(int number, int maxDigits)
    {
        String output = Integer.toString(number);

        while (output.length() < maxDigits)
        {
            output = "0" + output;
        }

        return output;
    }
}
