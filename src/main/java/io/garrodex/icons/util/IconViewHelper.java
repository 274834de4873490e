package io.garrodex.icons.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import io.garrodex.icons.Icon;
import io.garrodex.icons.listener.IconLoaded;
import io.garrodex.icons.listener.IconViewListener;

/**
 * Loads one named icon for a view: the placeholder (if any) while it loads, then the icon, or the
 * missing drawable (if any) for an unknown name. Only the answer for the latest name reaches the
 * view, so a recycled view never shows an earlier icon.
 */
public class IconViewHelper implements IconLoaded {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final Context context;
    private IconViewListener listener;

    private String name;
    private boolean loaded;
    @ColorInt
    private int color = Color.BLACK;
    @DrawableRes
    private int placeholderResId;
    @DrawableRes
    private int iconMissingResId;

    public IconViewHelper(View view) {
        context = view.getContext();
    }

    public void setListener(IconViewListener listener) {
        this.listener = listener;
    }

    /**
     * Reads app:iconPlaceholder, app:iconMissing, app:iconColor and app:iconName from the layout,
     * where given, and loads the named icon.
     */
    public void load(AttributeSet attrs, int defStyle) {
        if (attrs == null) {
            return;
        }
        placeholderResId = attrs.getAttributeResourceValue(NAMESPACE, "iconPlaceholder", placeholderResId);
        iconMissingResId = attrs.getAttributeResourceValue(NAMESPACE, "iconMissing", iconMissingResId);

        int colorResId = attrs.getAttributeResourceValue(NAMESPACE, "iconColor", 0);
        if (colorResId != 0) {
            setColorResId(colorResId);
        } else if (attrs.getAttributeValue(NAMESPACE, "iconColor") != null) {
            setColor(attrs.getAttributeValue(NAMESPACE, "iconColor"));
        }

        String iconName = attrs.getAttributeValue(NAMESPACE, "iconName");
        if (iconName != null) {
            load(iconName);
        }
    }

    public void load(String name) {
        this.name = name;
        loaded = false;

        if (placeholderResId != 0 && IconCache.getInstance().get(name) == null && listener != null) {
            AnimatedVectorDrawableCompat placeholder = AnimatedVectorDrawableCompat.create(context, placeholderResId);
            listener.showPlaceholder(placeholder);
            if (placeholder != null) {
                placeholder.start();
            }
        }

        Icon.load(context, name, this);
    }

    @Override
    public void onIconLoaded(String name, Drawable drawable) {
        if (!name.equals(this.name)) {
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onIconLoaded(drawable);
        }
    }

    @Override
    public void onIconMissing(String name) {
        if (!name.equals(this.name) || iconMissingResId <= 0) {
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.showMissing(AppCompatResources.getDrawable(context, iconMissingResId));
        }
    }

    /**
     * True once the icon, or the missing drawable, has been handed to the view.
     */
    public boolean isLoaded() {
        return loaded;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = Color.parseColor(color);
    }

    public void setColorResId(@ColorRes int colorResId) {
        color = ContextCompat.getColor(context, colorResId);
    }

    public void setPlaceholderResId(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void setIconMissingResId(@DrawableRes int iconMissingResId) {
        this.iconMissingResId = iconMissingResId;
    }

    /**
     * Forgets the current name, so an answer still on its way is dropped.
     */
    public void reset() {
        name = null;
        loaded = false;
    }
}
