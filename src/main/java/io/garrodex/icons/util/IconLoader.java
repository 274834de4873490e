/*
 * Collects names and an optional listener through chained calls, then load answers each name in
 * list order. A cached icon is answered at once, inside load. Any other name is queued on one
 * executor shared by every loader, so database lookups run one at a time in the order they were
 * queued. Each result is posted to the main thread, and onLookedUp reports it.
 */
package io.garrodex.icons.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import io.garrodex.icons.Icon;
import io.garrodex.icons.IconData;
import io.garrodex.icons.db.Database;
import io.garrodex.icons.listener.IconLoaded;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads icons by name: a cached icon is answered at once; any other is looked up in the database on
 * a background thread, then built (and cached) on the main thread. Without a listener, loading
 * only fills the cache.
 */
public class IconLoader {
    /**
     * One thread for all loaders: lookups never run in parallel, and a long queue delays later
     * icons.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final ArrayList<String> names = new ArrayList<>();
    private IconLoaded listener;

    private IconLoader(Context context) {
        // Held as the application context because queued lookups can outlive the caller.
        this.context = context.getApplicationContext();
    }

    public static IconLoader with(Context context) {
        return new IconLoader(context);
    }

    public IconLoader name(String name) {
        names.add(name);
        return this;
    }

    public IconLoader names(ArrayList<String> names) {
        // Duplicates are kept, so a name given twice is answered twice.
        this.names.addAll(names);
        return this;
    }

    public IconLoader listener(IconLoaded listener) {
        this.listener = listener;
        return this;
    }

    public void load() {
        for (String name : names) {
            // Cached names are answered during load and uncached ones later. With names [a, b] and
            // only b cached, the listener hears b first.
            Drawable cached = IconCache.getInstance().get(name);
            if (cached != null) {
                if (listener != null) {
                    listener.onIconLoaded(name, cached);
                }
            } else {
                EXECUTOR.execute(() -> {
                    IconData iconData = Database.getInstance(context).get(name);
                    // The lookup runs on the executor thread, and building the drawable waits for
                    // the main thread.
                    MAIN.post(() -> onLookedUp(name, iconData));
                });
            }
        }
    }

    private void onLookedUp(String name, IconData iconData) {
        if (iconData == null) {
            if (listener != null) {
                listener.onIconMissing(name);
            }
            return;
        }
        // The listener hears only after the drawable has been built from the row's path.
        Drawable drawable = Icon.fromPath(context, iconData);
        if (listener != null) {
            listener.onIconLoaded(name, drawable);
        }
    }
}
