package africa.roam.horizontal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

/**
 * JSON files live in the library's data directory (za.co.lorrono FileUtils.getDataDir), where
 * FileRepository also deletes them. Picked files are copied into the cache directory.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The text after the last dot, or "" when the name has none.
     */
    private static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /**
     * What a picked file is for. Each purpose has its own size limit, in bytes.
     */
    public enum FilePurpose {
        RESUME(5 * 1024 * 1024);

        private final long mMaxSize;

        FilePurpose(long maxSize) {
            mMaxSize = maxSize;
        }

        public long getMaxSize() {
            return mMaxSize;
        }
    }

    /**
     * Name, size and MIME type of a picked file, filled in by getFileInfo.
     */
    public static class FileInfo {
        public String name;
        private Uri uri;
        private long size;
        private String mimeType;

        public FileInfo(Uri uri) {
            this.uri = uri;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    /**
     * The extension check ignores case; a size the provider does not report counts as 0.
     */
    public static boolean fileValid(FileInfo info, String[] allowedExtensions, FilePurpose purpose) {
        return Arrays.asList(allowedExtensions).contains(getExtension(info.name).toLowerCase())
                && info.size <= purpose.getMaxSize();
    }

    public static FileInfo getFileInfo(Context context, Uri uri) {
        FileInfo info = new FileInfo(uri);
        getFileInfo(context, info);
        return info;
    }

    /**
     * A content Uri is asked for its display name and size; a file Uri gives them from the file.
     * The MIME type falls back to the one for the extension, then to application/octet-stream.
     */
    public static void getFileInfo(Context context, FileInfo info) {
        ContentResolver resolver = context.getContentResolver();

        if (ContentResolver.SCHEME_FILE.equals(info.uri.getScheme())) {
            File file = new File(info.uri.getPath());
            info.name = file.getName();
            info.size = file.length();
        } else {
            Cursor cursor = resolver.query(info.uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    info.name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    info.size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                }
                cursor.close();
            }
        }

        info.mimeType = resolver.getType(info.uri);
        if (info.mimeType == null && info.name != null) {
            info.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(info.name).toLowerCase());
        }
        if (info.mimeType == null) {
            info.mimeType = "application/octet-stream";
        }
    }

    /**
     * Returns null when the file is missing or empty, or when reading fails.
     */
    public static <T> T readJsonObjectFromFile(Context context, String fileName, Type type, Class<T> objectClass) {
        File file = new File(za.co.lorrono.library.core.file.FileUtils.getDataDir(context), fileName);
        if (!file.exists() || file.length() == 0) {
            return null;
        }

        try (InputStream in = new FileInputStream(file)) {
            return objectClass.cast(new Gson().fromJson(IOUtils.toString(in, "UTF-8"), type));
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Copies the Uri's content into the cache directory under its display name, on a worker
     * thread. The listener gets the copy's file Uri, or null when copying failed.
     */
    public static void saveFile(Context context, Uri uri, FileSaveTask.Listener listener) {
        new FileSaveTask(context, uri, listener).execute();
    }

    /**
     * Blocking copy into the cache directory. Returns the copy's file Uri, or null on failure.
     */
    public static Uri saveFile(Context context, Uri uri, String fileName) {
        File file = new File(context.getCacheDir(), fileName);

        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Replaces the file's contents. Errors are only logged.
     */
    public static void writeJsonObjectFile(Context context, String fileName, Object data, Type type) {
        File file = new File(za.co.lorrono.library.core.file.FileUtils.getDataDir(context), fileName);

        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            new Gson().toJson(data, type, out);
        } catch (IOException e) {
            Log.e("FileUtils", e.getMessage(), e);
        }
    }
}
