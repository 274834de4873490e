/*
 * Calls Image.save(path) on the AsyncTask background thread, which decodes the bitmap and writes
 * it to a file, then passes the resulting URI to the listener in onPostExecute; a null listener is
 * skipped.
 */
package com.lorreza.library.core.image;

import android.net.Uri;
import android.os.AsyncTask;

public class ImageSaveAsyncTask extends AsyncTask<Void, Void, Uri> {

    private ImageSaveListener listener;
    private Image image;
    private String path;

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
