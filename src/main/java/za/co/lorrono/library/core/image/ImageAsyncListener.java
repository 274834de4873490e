package za.co.lorrono.library.core.image;

import android.graphics.Bitmap;

/**
 * Just a simple interface that all Async listeners must implement
 */
public interface ImageAsyncListener {

    /**
     * ImageAsyncTask calls this from onPostExecute on the UI thread; the bitmap may be null.
     */
    public void onBitmapReceived(Bitmap bitmap);

}
