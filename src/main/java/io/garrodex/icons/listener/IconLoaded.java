package io.garrodex.icons.listener;

import android.graphics.drawable.Drawable;

/**
 * Answers one load by name, on the main thread: the icon's drawable, or word that no icon has that
 * name.
 */
public interface IconLoaded {
    void onIconLoaded(String name, Drawable drawable);

    void onIconMissing(String name);
}
