/*
 * Callback that receives the URI of a file written by ImageSaveAsyncTask.
 */
package com.lorreza.library.core.image;

import android.net.Uri;

public interface ImageSaveListener {

    public void onComplete(Uri uri);
}
