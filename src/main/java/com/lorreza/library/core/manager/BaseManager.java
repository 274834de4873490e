/*
 * Gives subclasses three ways to keep data in app-private storage: Java serialization to files at
 * the top of the files directory, Gson JSON in its data subdirectory, and MODE_PRIVATE
 * SharedPreferences. Failures are logged rather than thrown, so a failed read returns null and a
 * failed write gives the caller no signal. The serialized and JSON helpers use different
 * directories, so a name written by one is not found by the other's reader.
 */
package com.lorreza.library.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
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
import java.util.Scanner;

public abstract class BaseManager {
    protected final Context mContext;

    public BaseManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creates files/data on first use and returns that same path on every call.
     */
    protected File getDataDir() {
        File dataDir = new File(mContext.getFilesDir(), "data");

        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }

        return dataDir;
    }

    protected SharedPreferences getSharedPreferences(String name) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the file is missing, unreadable or holds an unknown class. A missing file
     * is logged at info level only. Callers must cast the result.
     */
    protected Object loadFromFile(String filename) {
        Object object = null;
        try {
            FileInputStream fis = mContext.openFileInput(filename);
            try {
                // Closing the ObjectInputStream also closes fis; the finally close covers a
                // readObject failure.
                ObjectInputStream is = new ObjectInputStream(fis);
                object = is.readObject();
                is.close();
            } finally {
                fis.close();
            }
        } catch (ClassNotFoundException e) {
            Log.e("BaseManager", e.getMessage(), e);
        } catch (FileNotFoundException e) {
            Log.i("BaseManager", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }

        return object;
    }

    /**
     * The object graph must be Serializable, or writeObject throws NotSerializableException, which
     * is caught and logged. An existing file is truncated and overwritten.
     */
    protected void persistToFile(String filename, Object object) {
        try {
            File file = new File(mContext.getFilesDir(), filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(object);
                os.close();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            Log.i("BaseManager", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }
    }

    protected <T> T readJsonObjectFromFile(String filename, Class<T> type) {
        try {
            File file = new File(getDataDir(), filename);
            // Zero-length files are turned away here because Scanner.next() on empty input throws
            // NoSuchElementException.
            if (!file.exists() || file.length() == 0) {
                return null;
            }

            InputStream inputStream = new FileInputStream(file);
            try {
                return readJsonObjectFromInputStream(inputStream, type);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("BaseManager", e.getMessage(), e);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("BaseManager", e.getMessage(), e);
            return null;
        }
    }

    protected <T> T readJsonObjectFromInputStream(InputStream inputStream, Class<T> type) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. The stream is not closed here; the caller owns it.
        String inputStr = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
        return new Gson().fromJson(inputStr, type);
    }

    /**
     * type is passed to Gson so the object is serialized as that class. The file is overwritten,
     * not appended to.
     */
    protected void writeJsonObjectToFile(String filename, Object object, Class type) {
        try {
            File file = new File(getDataDir(), filename);
            if (!file.exists()) {
                file.createNewFile();
            }

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            try {
                outputStreamWriter.write(new Gson().toJson(object, type));
            } finally {
                outputStreamWriter.close();
            }
        } catch (IOException e) {
            Log.e("BaseManager", e.getMessage(), e);
        }
    }
}
