/*
 * Runs Image.get() on a background thread, so resizing, default fallback, config change and
 * rotation all happen off the main thread, then hands the bitmap, possibly null, to the listener
 * on the main thread.
 */
package za.co.lorrono.library.core.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Class used to load the bitmap in the background
 *
 * @see AsyncTask
 */
public class ImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private Image                       image       = null;
    private ImageAsyncListener          listener    = null;

    public ImageAsyncTask(Image image, ImageAsyncListener listener) {
        this.image = image;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return image.get();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.onBitmapReceived(bitmap);
        }
    }

}
