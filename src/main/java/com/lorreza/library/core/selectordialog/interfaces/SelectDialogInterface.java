package com.lorreza.library.core.selectordialog.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

/**
 *
 * An interface for a selector object with a title and icon.
 */
public interface SelectDialogInterface extends Parcelable {

    /**
     * Gets the drawable icon of the item.
     * @param context for access to resources.
     *
     * @return the drawable icon of the item.
     */
    Drawable getIcon(Context context);

    /**
     * Gets the String title of the item.
     * @param context for access to resources.
     *
     * @return the String title of the item.
     */
    String getTitle(Context context);
}
