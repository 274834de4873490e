/*
 * Resolves a content or file Uri to a filesystem path by reading the media store's data column.
 * Each method returns null when nothing matches, except the document branch of
 * getRealPathFromURI_API19, which returns an empty string.
 */
package za.co.lorrono.library.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil
{

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri)
    {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        // Loads synchronously on the calling thread; the loader serves only as a query helper
        // here.
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null)
        {
            // Throws if the provider's result lacks the data column.
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
            {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri)
    {
        // Document Uris carry an id, not a path, so the path is looked up by that id in the
        // external images table.
        if (DocumentsContract.isDocumentUri(context, uri))
        {
            String filePath = "";
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array if there is one
            String[] parts = wholeID.split(":");
            // For an id such as "image:42" the lookup uses "42"; an id without a colon is used
            // whole.
            String value = parts.length > 1 ? parts[1] : parts[0];

            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{value}, null);

            if (cursor != null)
            {
                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst())
                {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            // Empty string when no row matched or the cursor was null.
            return filePath;
        } else if ("content".equalsIgnoreCase(uri.getScheme()))
        {

            if (isGooglePhotosUri(uri))
            {
                // For this authority the last path segment is returned as the path instead of
                // querying the provider.
                return uri.getLastPathSegment();
            }

            return getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme()))
        {
            // File Uris already hold the path, so it is returned directly.
            return uri.getPath();
        }

        return null;
    }

    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs)
    {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        // The finally block closes the cursor on every exit, including the early return of the
        // value.
        try
        {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // No row, or a null cursor, falls through to null.
            if (cursor != null && cursor.moveToFirst())
            {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally
        {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isGooglePhotosUri(Uri uri)
    {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
