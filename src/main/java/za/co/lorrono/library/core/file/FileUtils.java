/*
 * Static helpers that save and load app data in internal storage: Java-serialized objects directly
 * in the files directory, and JSON via Gson and bitmaps in its "data" subdirectory. Reads and
 * writes on the same name must use the matching pair, since the two groups use different folders
 * and formats. Failures are logged and swallowed, so callers see null, an empty list or nothing
 * happen rather than an exception.
 */
package za.co.lorrono.library.core.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.io.IOUtils;

public class FileUtils {
    private static <T> List<T> fromJsonList(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    private static <T> String toJsonList(List<T> list, Type type) {
        Gson gson = new Gson();
        return gson.toJson(list, type);
    }

    /**
     * Creates the data folder and any missing parents on demand, and returns the File whether or
     * not the folder could be made.
     */
    public static File getDataDir(Context context) {
        File dataDir = new File(context.getFilesDir(), "data");
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }

    /**
     * Reads one Java-serialized object from the files directory. A missing file is logged at info
     * level, and a missing file, unknown class or read error all yield null, which is also what a
     * stored null returns.
     */
    public static Object loadFromFile(Context context, String name){
        FileInputStream inputStream = null;
        Object result = null;
        try {
            inputStream = context.openFileInput(name);
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            result = ois.readObject();
            ois.close();
            inputStream.close();
        } catch (ClassNotFoundException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } catch (FileNotFoundException e){
            Log.i(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } catch (IOException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } finally {
            // Closes the stream again when an exception stopped the close calls above;
            // closeQuietly ignores a null stream and close errors.
            IOUtils.closeQuietly(inputStream);
        }
        return result;
    }

    /**
     * Overwrites the file with one serialized object; data and everything it references must be
     * Serializable, or writeObject throws and the error is only logged.
     */
    public static void persistToFile(Context context, String name, Object data){
        FileOutputStream outputStream = null;
        try {
            File file = new File(context.getFilesDir(), name);
            if (!file.exists()) {
                file.createNewFile();
            }

            outputStream = new FileOutputStream(file);
            ObjectOutputStream output = new ObjectOutputStream(outputStream);
            output.writeObject(data);
            output.close();
            outputStream.close();
        } catch (FileNotFoundException e){
            Log.i(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } catch (IOException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    public static <T> T readJsonObjectFromFile(Context context, String filename, Class<T> objectClass) {
        FileInputStream in = null;
        try {
            File userFile = new File(getDataDir(context), filename);
            // An empty file is skipped, because the Scanner read below throws
            // NoSuchElementException when the stream has no content; missing and empty files both
            // return null.
            if (userFile.exists() && userFile.length() != 0) {
                in = new FileInputStream(userFile);
                return FileUtils.readJsonObjectFromInputStream(in, objectClass);
            }
        } catch (FileNotFoundException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return null;
    }

    public static <T> T readJsonObjectFromInputStream(InputStream inputStream, Class<T> objectClass) {
        // The \A delimiter matches only the start of input, so next() returns the whole stream as
        // one token. The stream is left open for the caller to close.
        String profileString = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
        Gson gson = new Gson();
        return gson.fromJson(profileString, objectClass);
    }

    public static<T> List<T> readJsonObjectListFromFile(Context context, String filename, final Type type) {
        List<T> list = new ArrayList<>();
        File file = new File(getDataDir(context), filename);
        if (!file.exists()) {
            return list;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Gson returns null for empty content, which the return below turns into an empty
            // list, as with a missing file; on a read error the initial empty list is returned.
            list = fromJsonList(IOUtils.toString(in), type);
        } catch (IOException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return list != null ? list : new ArrayList<T>();
    }

    public static Uri saveBitmap(Context context, Bitmap bitmapImage, String name) {
        // Defaults to JPEG at quality 75.
        return saveBitmap(context, bitmapImage, name, Bitmap.CompressFormat.JPEG, 75);
    }

    /**
     * Replaces the file's content, since FileOutputStream truncates an existing file; if the file
     * cannot be created nothing is written.
     */
    public static void writeJsonObjectListToFile(Context context, String filename, List<?> data, final Type type){
        String json = toJsonList(data, type);
        File file = new File(getDataDir(context), filename);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
                return;
            }
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                IOUtils.write(json, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        }
    }

    public static void writeJsonObjectToFile(Context context, String filename, Object data, Class dataClass) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            File userFile = new File(getDataDir(context), filename);
            if (!userFile.exists()) {
                userFile.createNewFile();
            }

            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(userFile));
            Gson gson = new Gson();
            outputStreamWriter.write(gson.toJson(data, dataClass));
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(outputStreamWriter);
        }
    }

    public static Uri saveBitmap(Context context, Bitmap bitmapImage, String name, Bitmap.CompressFormat compressFormat, int quality) {
        Uri fullPath = null;
        if (bitmapImage != null) {
            // The name always receives a ".jpeg" suffix whatever compressFormat is, so
            // saveBitmap(ctx, bmp, "avatar") writes data/avatar.jpeg. A null bitmap writes nothing
            // and returns null.
            fullPath = Uri.fromFile(new File(getDataDir(context), name + ".jpeg"));

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(fullPath.getPath());
                bitmapImage.compress(compressFormat, quality, fileOutputStream);
            } catch (Exception e) {
                Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
                // Any failure, including opening the file, returns null instead of the Uri.
                fullPath = null;
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    Log.e(FileUtils.class.getSimpleName(), e.getMessage(), e);
                }
            }
        }
        return fullPath;
    }
}
