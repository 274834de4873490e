/*
 * Calls Image.save(path) on a background thread, which decodes the image through get() and writes
 * it with FileUtils, then passes the saved Uri to the listener on the main thread; a null listener
 * just skips the callback.
 */
package za.co.lorrono.library.core.image;

import android.net.Uri;
import android.os.AsyncTask;

public class ImageSaveAsyncTask extends AsyncTask<Void, Void, Uri> {

    private Image	            image    = null;
    private String              path     = null;
    private ImageSaveListener   listener = null;

    public ImageSaveAsyncTask(Image image, String path, ImageSaveListener listener) {
        this.listener = listener;
        this.image = image;
        this.path = path;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        return image.save(path);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        if (listener != null) {
            listener.onComplete(uri);
        }
    }
}
