package io.garrodex.icons.util;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Built icons by name. Only the main thread uses it. Views draw new instances made from a cached
 * drawable's constant state, so the cached one is never tinted.
 */
public class IconCache {
    private static IconCache instance;

    private final HashMap<String, Drawable> drawables = new HashMap<>();

    public static IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }
        return instance;
    }

    public void cache(String name, Drawable drawable) {
        drawables.put(name, drawable);
    }

    public Drawable get(String name) {
        return drawables.get(name);
    }
}
