/*
 * Stores icon records in SQLite and looks them up by name through one shared helper from
 * getInstance. setup opens the database on a new thread, so the first-run work in onCreate
 * (creating the table, reading the asset and inserting each row) stays off the main thread. It
 * then posts back to the main thread to preload names through Icon.load and to tell the listener.
 * get is called from other threads, for example by IconLoader's executor, and always goes through
 * getReadableDatabase, which opens the file if it is not open yet.
 */
package io.garrodex.icons.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.garrodex.icons.Icon;
import io.garrodex.icons.IconData;
import io.garrodex.icons.listener.SetupListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The IconData table. It is filled once, when created, from the icons shipped in
 * assets/icons.json; nothing is fetched. Raise VERSION when that file changes.
 */
public class Database extends SQLiteOpenHelper {
    private static final String NAME = "icons.db";
    /**
     * There is no migration: when this number rises, onUpgrade drops the table and onCreate
     * rebuilds it from the asset.
     */
    private static final int VERSION = 1;
    private static final String ASSET = "icons.json";
    private static final String TABLE = "IconData";

    private static Database instance;

    private final Context context;

    private Database(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    /**
     * Synchronized because setup's thread and loader threads may ask at the same moment, and only
     * one helper may be created.
     */
    public static synchronized Database getInstance(Context context) {
        if (instance == null) {
            // The application context is kept because onCreate uses it to open the asset, possibly
            // long after the caller's activity is gone.
            instance = new Database(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Opens (and on first run fills) the database off the main thread, then preloads the given
     * names into the cache. Both may be null.
     */
    public static void setup(Context context, ArrayList<String> names, SetupListener listener) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            // The result is discarded; the call only forces the open, which runs onCreate or
            // onUpgrade when needed.
            getInstance(appContext).getReadableDatabase();
            // Posted to the main thread because the icon cache is used only there and
            // SetupListener promises the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (names != null) {
                    Icon.load(appContext, names);
                }
                if (listener != null) {
                    listener.onSetupComplete();
                }
            });
        }).start();
    }

    /**
     * Null when no icon has that name.
     */
    public IconData get(String name) {
        // Only id is a key, so names may repeat; the limit of 1 and the lack of ordering mean one
        // matching row, not a chosen one, is returned.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "name", "path"},
                "name = ?", new String[]{name}, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            IconData iconData = new IconData();
            // The indexes 0 to 2 follow the order of the projection: id, name, path.
            iconData.setId(cursor.getString(0));
            iconData.setName(cursor.getString(1));
            iconData.setPath(cursor.getString(2));
            return iconData;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT NOT NULL PRIMARY KEY, name TEXT, path TEXT)");

        ArrayList<IconData> icons;
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            icons = new Gson().fromJson(reader, new TypeToken<ArrayList<IconData>>() {}.getType());
        } catch (IOException e) {
            // Returning here leaves the table created but empty, so every get returns null until
            // VERSION rises and the table is rebuilt.
            Log.e("Database", e.getMessage(), e);
            return;
        }
        for (IconData icon : icons) {
            ContentValues values = new ContentValues();
            values.put("id", icon.getId());
            values.put("name", icon.getName());
            values.put("path", icon.getPath());
            // With REPLACE, a repeated id in the asset keeps its last entry instead of failing the
            // insert.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
