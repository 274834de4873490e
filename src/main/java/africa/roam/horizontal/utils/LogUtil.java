/*
 * Logs the calling thread's current stack trace at error level, one frame per line.
 */
package africa.roam.horizontal.utils;

import android.util.Log;

public class LogUtil
{
    public static void trace(String tag)
    {
        String stackTrace = "";
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace())
        {
            // The first frames belong to the stack lookup and to this method itself.
            stackTrace += "\n" + stackTraceElement.toString();
        }

        Log.e(tag, "StackTrace: " + stackTrace);
    }
}
