/*
 * Turns a past Date into a coarse English phrase relative to the current clock, using the first
 * bucket whose upper limit exceeds the elapsed time.
 */
package za.co.lorrono.library.core.util;

import java.util.Date;
import java.util.Locale;

public class DateUtils
{
    public static String formatDateAsPast(Date date)
    {
        long timestamp = date.getTime();

        // Elapsed milliseconds; a future date gives a negative value and so falls into "moments
        // ago".
        long difference = System.currentTimeMillis() - timestamp;

        if (difference < 5 * DateUtils.MINUTE_IN_MILLIS)
        {
            return "moments ago";
        } else if (difference < DateUtils.HOUR_IN_MILLIS)
        {
            // Integer division plus one, so 7.5 minutes elapsed reports "8 min ago" and exactly 5
            // minutes reports "6 min ago".
            return String.format(Locale.ENGLISH, "%d min ago", difference / DateUtils.MINUTE_IN_MILLIS + 1);
        } else if (difference < DateUtils.DAY_IN_MILLIS)
        {
            return String.format(Locale.ENGLISH, "%d hour ago", difference / DateUtils.HOUR_IN_MILLIS + 1);
        } else if (difference < DateUtils.WEEK_IN_MILLIS)
        {
            return String.format(Locale.ENGLISH, "%d day ago", difference / DateUtils.DAY_IN_MILLIS + 1);
        } else if (difference < DateUtils.MONTH_IN_MILLIS)
        {
            return String.format(Locale.ENGLISH, "%d week ago", difference / DateUtils.WEEK_IN_MILLIS + 1);
        } else if (difference < 6 * DateUtils.MONTH_IN_MILLIS)
        {
            return String.format(Locale.ENGLISH, "%d month ago", difference / DateUtils.MONTH_IN_MILLIS + 1);
        }

        return "older";
    }

    private static final long MINUTE_IN_MILLIS = 60 * 1000L;
    private static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    private static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;
    private static final long WEEK_IN_MILLIS = 7 * DAY_IN_MILLIS;
    // A month is counted as four weeks
    private static final long MONTH_IN_MILLIS = 4 * WEEK_IN_MILLIS;
}
