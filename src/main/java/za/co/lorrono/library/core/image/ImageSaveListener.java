package za.co.lorrono.library.core.image;

import android.net.Uri;

/**
 * Just a simple interface that all listeners must implement
 */
public interface ImageSaveListener {

    /**
     * Receives the Uri returned by FileUtils.saveBitmap; ImageSaveAsyncTask calls it on the UI
     * thread.
     */
    public void onComplete(Uri uri);
}
