/*
 * Runs Image.get() on the AsyncTask background thread and hands the result to the listener in
 * onPostExecute; with a null listener the bitmap is dropped.
 */
package com.lorreza.library.core.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class ImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private ImageAsyncListener listener;
    private Image image;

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
