/*
 * Converts between Date values and strings with SimpleDateFormat, and builds Dates from epoch
 * values or the current time. Each call makes a new formatter in the device's default locale, and
 * in its default time zone unless a zone is passed, so no state is shared between calls.
 */
package africa.roam.horizontal.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils extends za.co.lorrono.library.core.util.DateUtils {

    /**
     * SimpleDateFormat prints a three-letter year pattern as the full year, so "yyy" gives the
     * same digits as "yyyy".
     */
    public final static String DATE_FORMAT_DEAL_CREATE = "yyy/MM/dd";
    /**
     * H, m and s print and parse without zero padding.
     */
    public final static String DATE_FORMAT_SERVER = "yyyy-MM-dd H:m:s";
    public final static String DATE_FORMAT_SERVER_SHORT = "yyyy-MM-dd";
    public final static String DATE_FORMAT_WORDS = "d MMMM yyy";

    public static Date format(long value, boolean seconds) {
        // Seconds are scaled to the milliseconds Date expects, so 1500 becomes 1500000.
        value = seconds ? value * 1000 : value;
        return new Date(value);
    }

    public static String formatLong(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        return dateFormat.format(date);
    }

    public static Date getCurrent() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public static Date format(String date, String format) {
        return format(date, format, null);
    }

    public static Date format(String date, String format, @Nullable TimeZone timeZone) {
        // TextUtils.isEmpty is true for null as well as "", so both return null without parsing; a
        // string that does not match the pattern is logged and also returns null.
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            if (timeZone != null) {
                dateFormat.setTimeZone(timeZone);
            }
            try {
                return dateFormat.parse(date);
            } catch (ParseException e) {
                Log.e(DateUtils.class.getSimpleName(), e.getMessage(), e);
            }
        }
        return null;
    }

    public static String format(Date date) {
        return format(date, "dd-MM-yyy");
    }

    public static String format(Date date, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }
}
