package io.garrodex.icons.listener;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * The view side of IconViewHelper: what to show while loading, once loaded, and when the name is
 * unknown.
 */
public interface IconViewListener {
    void showPlaceholder(AnimatedVectorDrawableCompat drawable);

    void onIconLoaded(Drawable drawable);

    void showMissing(Drawable drawable);
}
