/*
 * Static entry points to an icon library. fromPath turns an IconData path string into a vector
 * drawable and caches it under the icon's name. load passes a name or a list of names to
 * IconLoader, setup hands optional names and a listener to Database, and tint recolours a
 * drawable.
 */
package io.garrodex.icons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import io.garrodex.icons.db.Database;
import io.garrodex.icons.listener.IconLoaded;
import io.garrodex.icons.listener.SetupListener;
import io.garrodex.icons.util.IconCache;
import io.garrodex.icons.util.IconLoader;
import io.garrodex.icons.util.VectorDrawableCreator;

import java.util.ArrayList;
import java.util.Arrays;

public class Icon {
    public static Drawable fromPath(Context context, IconData iconData){
        // Black is the default path colour.
        return fromPath(context, iconData, Color.BLACK);
    }

    /**
     * Builds a drawable from a single path in the given colour, passing 24 for each of the four
     * numeric arguments. Every call caches the result under the icon's name.
     */
    public static Drawable fromPath(Context context, IconData iconData, int pathColor){
        Drawable drawable = VectorDrawableCreator.getVectorDrawable(
                context,
                24,
                24,
                24,
                24,
                Arrays.asList(new VectorDrawableCreator.PathData(iconData.getPath(), pathColor))
        );

        IconCache.getInstance().cache(iconData.getName(), drawable);

        return drawable;
    }

    public static void load(Context context, String... names){
        // Copies the varargs into a mutable ArrayList before calling the list overload.
        load(context, new ArrayList<>(Arrays.asList(names)));
    }

    public static void load(Context context, String name, IconLoaded listener){
        IconLoader.with(context)
                .name(name)
                .listener(listener)
                .load();
    }

    public static void load(Context context, ArrayList<String> names){
        IconLoader.with(context)
                .names(names)
                .load();
    }

    public static void setup(Context context){
        // Passes null for both the name list and the listener.
        setup(context, null, null);
    }

    public static void setup(Context context, ArrayList<String> names, SetupListener listener){
        Database.setup(context, names, listener);
    }

    public static Drawable tint(Drawable drawable, @ColorInt int color, boolean constantState){
        if(constantState){
            // Tints a mutated new instance made from the constant state (the drawable itself when
            // it has none), so the shared state stays untinted. Unlike the two-argument form, a
            // null drawable is not allowed here.
            Drawable.ConstantState state = drawable.getConstantState();
            return tint((state != null ? state.newDrawable() : drawable).mutate(), color);
        } else {
            return tint(drawable, color);
        }
    }

    public static Drawable tint(Drawable drawable, @ColorInt int color) {
        // A null drawable is returned unchanged. On API 21 and later setTint is called directly,
        // and older versions go through DrawableCompat; in both cases the drawable passed in is
        // tinted, not a copy.
        if(drawable != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(color);
            } else {
                DrawableCompat.setTint(drawable, color);
            }
        }
        return drawable;
    }
}
