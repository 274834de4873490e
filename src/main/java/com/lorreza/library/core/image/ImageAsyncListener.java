/*
 * Callback that receives the bitmap, possibly null, from an ImageAsyncTask.
 */
package com.lorreza.library.core.image;

import android.graphics.Bitmap;

public interface ImageAsyncListener {

    public void onBitmapReceived(Bitmap bitmap);
}
