package za.co.lorrono.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.IOException;

import za.co.lorrono.library.core.file.FileUtils;

/**
 * Fluent builder that loads one bitmap from a Uri and can scale, reconfigure and rotate it. The
 * setters only store values; the work happens in get(), into() or save(). The size fields use -1
 * to mean "not set".
 */
public class Image {

    private Bitmap.Config       config          = null;
    private Context             context         = null;
    private int                 defaultResId    = -1;
    private int                 height          = -1;
    private boolean             logEnabled      = false;
    private String              logIdentifier   = null;
    private int                 max             = -1;
    private int                 min             = -1;
    private boolean             shouldRotate    = false;
    private Uri                 uri            = null;
    private int                 width           = -1;

    private Image(Context context) {
        this.context = context;
    }

    /**
     * Method to apply the min/max sizes to the actual width and height sizes
     */
    private void applyMinMaxSize() {
        // Applies only when both bounds are positive; otherwise width and height stay as set. The
        // longer side of the source gets max. A 4000x3000 source with max 1024 and min 768 gives
        // width 1024 and height 768; a portrait or square source gets height 1024.
        if (max > 0 && min > 0) {
            try {
                BitmapFactory.Options details = ImageUtil.getImageDetails(context, uri);
                if (details.outWidth > details.outHeight) {
                    width(max);
                    height(min);
                } else {
                    height(max);
                    width(min);
                }
                // Reset after use so a later call on the same builder does not overwrite width and
                // height again. If the bounds cannot be read, max and min are kept and the sizes
                // stay unchanged.
                max = min = -1;
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);
            }
        }
    }

    /**
     * Method to clear an ImageView
     */
    public static void clear(ImageView view) {
        view.setImageBitmap(null);
        view.destroyDrawingCache();
    }

    /**
     * Log our bitmap info
     *
     * @param bitmap {@link Bitmap}
     */
    private void logBitmapInfo(Bitmap bitmap, String description) {
        if (logEnabled) {
            logMessage("---------- " + description + " ----------");
            if (bitmap != null) {
                logMessage("Width x Height: " + bitmap.getWidth() + " x " + bitmap.getHeight());
                logMessage("Size (kb): " + bitmap.getByteCount() / 1024);
            } else {
                logMessage("Image is null");
            }
            logMessage("--------------------------------");
        }
    }

    /**
     * Helper method to handle basic task logging
     *
     * @param message {@link String}
     */
    private void logMessage(String message) {
        if (logEnabled) {
            Log.i("Images", message);
        }
    }

    /**
     * Method to log our original bitmap
     */
    private void logOriginalBitmap() {
        if (logEnabled) {
            try {
                // Decodes the source a second time at full size, only for the log; it is recycled
                // straight away because it is never returned.
                Bitmap bitmap = ImageUtil.getBitmapFromUri(context, uri);
                logBitmapInfo(bitmap, "Original");
                bitmap.recycle();
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);
                logMessage("---------- Original ----------");
                logMessage("Image is null");
                logMessage("--------------------------------");
            }
        }
    }

    /**
     * This method is used to set the resulting {@link android.graphics.Bitmap.Config}
     *
     * @param config {@link android.graphics.Bitmap.Config}
     * @return {@link Image}
     */
    public Image config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /**
     * This method is used to set a default resource image if the image is not found
     *
     * @param resourceId R.id of the image
     * @return {@link Image}
     */
    public Image defaultImage(int resourceId) {
        defaultResId = resourceId;
        return this;
    }

    /**
     * This method is set the height of the imageview
     *
     * @param height {@link int}
     * @return {@link Image}
     */
    public Image height(int height) {
        this.height = height;
        return this;
    }

    /**
     * Load the image asynchronously into a view
     *
     * @param view {@link ImageView}
     */
    public void into(ImageView view) {
        into(view, false);
    }

    /**
     * Load the image asynchronously into a view
     *
     * @param view             {@link ImageView}
     * @param waitForLayout Should we wait to set the size until the view has a layout
     */
    public void into(ImageView view, boolean waitForLayout) {
        // Min/max must be resolved first, so that an explicit size skips measuring the view.
        applyMinMaxSize();
        // If either dimension is unset, both are taken from the view's measured size, replacing a
        // single explicit one.
        if (width < 0 || height < 0) {
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            logMessage("Getting view dimensions: (W x H) " + w + " : " + h);
            // A view that has not been laid out yet measures 0. With waitForLayout, loading is
            // handed to ViewLayoutListener. Otherwise the zeros are stored, and if both are 0,
            // get() decodes at full size.
            if (w == 0 || h == 0) {
                if (waitForLayout) {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(view, this));
                    return;
                }
            }
            width(w);
            height(h);
        }
        // Decoding runs in the background; ViewBitmapListener sets the result on the UI thread.
        new ImageAsyncTask(this, new ViewBitmapListener(view)).execute();
    }

    /**
     * This method is used to set the {@link Uri} of the image
     *
     * @param uri {@link Uri}
     * @return {@link Image}
     */
    public Image load(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * This method is used to log the input bitmap and the resulting bitmap. Useful for debugging.
     *
     * @return {@link Image}
     */
    public Image log() {
        return log(null);
    }

    /**
     * This method is used to set the maximum size, either with or height,
     * which ever one is the greatest dimension
     *
     * @param max {@link int}
     * @return {@link Image}
     */
    public Image max(int max) {
        this.max = max;
        return this;
    }

    /**
     * This method is used to set the minimum size, either with or height,
     * which ever one is the smalles dimension
     *
     * @param min {@link int}
     * @return {@link Image}
     */
    public Image min(int min) {
        this.min = min;
        return this;
    }

    /**
     * This method is used to correct the rotation of the image if required
     *
     * @return {@link Image}
     */
    public Image rotate() {
        shouldRotate = true;
        return this;
    }

    /**
     * Loads the image and saves it asynchronously
     *
     * @param filename {@link String} Filename of the saved image
     * @param listener {@link ImageSaveListener}
     */
    public void save(final String filename, ImageSaveListener listener) {
        new ImageSaveAsyncTask(this, filename, listener).execute();
    }

    @Override
    public String toString() {
        return "Image{" +
                "mWidth=" + width +
                ", mHeight=" + height +
                ", mMin=" + min +
                ", mMax=" + max +
                ", mImageConfig=" + config +
                ", mUri=" + uri +
                ", mContext=" + context +
                ", mDefaultResId=" + defaultResId +
                ", mLog=" + logEnabled +
                ", mShouldRotate=" + shouldRotate +
                ", mLogIdentifier='" + logIdentifier + '\'' +
                '}';
    }

    /**
     * This method is used to set the width of the imageview
     *
     * @param width {@link int}
     * @return {@link Image}
     */
    public Image width(int width) {
        this.width = width;
        return this;
    }


    /**
     * Synchronous, with no size set, so the image is decoded at full size.
     */
    public static Bitmap get(Context context, Uri uri) {
        return with(context).load(uri).get();
    }

    /**
     * Conveniance method to load the image asynchronously
     *
     * @param listener {@link ImageAsyncListener}
     */
    public void get(final ImageAsyncListener listener) {
        new ImageAsyncTask(this, listener).execute();
    }

    public static Image with(Context context) {
        return new Image(context);
    }

    /**
     * This method is used to enable logging with an identifier
     *
     * @param logIdentifier Optional identifier for the log message
     * @return {@link Image}
     */
    public Image log(String logIdentifier) {
        logEnabled = true;
        this.logIdentifier = logIdentifier;
        return this;
    }

    /**
     * Loads the image and saves it
     *
     * @param filename {@link String} Filename of the saved image
     * @return {@link Uri} The uri of the saved image
     */
    public Uri save(final String filename) {
        // Runs get() on the calling thread; ImageSaveAsyncTask calls this from the background.
        return FileUtils.saveBitmap(context, get(), filename);
    }

    /**
     * Method to load the image and return it synchronously
     *
     * @return {@link Bitmap} returns the Bitmap Object
     */
    public Bitmap get() {
        // Blocks the calling thread; ImageAsyncTask calls it from doInBackground.
        if (!TextUtils.isEmpty(logIdentifier)) {
            logMessage("---------- " + logIdentifier + " ------------");
        }
        boolean resize;
        applyMinMaxSize();
        // Resizes when either side is positive. An unset side stays -1, and calculateInSampleSize
        // never lets a negative request limit the sample.
        resize = width > 0 || height > 0;
        Bitmap b = null;
        try {
            if (!resize) {
                b = ImageUtil.getBitmapFromUri(context, uri);
                logMessage("Getting unchanged bitmap");
            } else {
                b = ImageUtil.decodeSampledBitmapFromUri(context, uri, width, height);
                logMessage("Getting resized bitmap: (W x H) " + width + " x " + height);
            }
        } catch (IOException e) {
            Log.e("Images", e.getMessage(), e);
            logMessage("IOException, file probably doesn't exist");
            // If a default image is specified
            if (defaultResId >= 0) {
                if (!resize) {
                    b = ImageUtil.getBitmapFromResource(context, defaultResId);
                    logMessage("Getting unchanged default");
                } else {
                    b = ImageUtil.decodeSampledBitmapFromResource(context.getResources(), defaultResId, width, height);
                    logMessage("Getting resized default: (W x H) " + width + " x " + height);
                }
            }
        }
        // Configuration
        if (b != null) {
            if (config != null) {
                // changeConfig recycles its input, so b must be replaced by the result.
                b = ImageUtil.changeConfig(b, config);
                logMessage("Changing bitmaps configuration: " + config);
            }
        }
        // Orientation is read from the Uri, not from b. If the Uri cannot be opened, the exception
        // is logged and b is returned unrotated.
        if (shouldRotate) {
            try {
                b = ImageUtil.rotateImageIfRequired(context, b, uri);
                logMessage("Rotating if required");
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);
                logMessage("IOException: Rotating image probably doesn't exist");
            }
        }
        logOriginalBitmap();
        logBitmapInfo(b , "New");
        logMessage(toString());
        if (!TextUtils.isEmpty(logIdentifier)) {
            logMessage("----------------------------------");
        }
        return b;
    }

    /**
     * Loads the image and saves it
     *
     * @param filename {@link String} Filename of the saved image
     * @param compressFormat {@link android.graphics.Bitmap.CompressFormat}
     * @param quality {@link int}
     * @return {@link Uri} The uri of the saved image
     */
    public Uri save(final String filename, Bitmap.CompressFormat compressFormat, int quality) {
        return FileUtils.saveBitmap(context, get(), filename, compressFormat, quality);
    }

    /**
     * Sets the received bitmap on the view
     */
    private class ViewBitmapListener implements ImageAsyncListener {

        private ImageView	view;

        public ViewBitmapListener(ImageView view) {
            this.view = view;
        }

        @Override
        public void onBitmapReceived(Bitmap bitmap) {
            // Runs on the UI thread from onPostExecute; a null bitmap clears the view.
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Waits for the view's layout, then loads the image with the measured size
     */
    private class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private Image     	image      = null;
        private ImageView	view       = null;

        public ViewLayoutListener(ImageView view, Image task) {
            image = task;
            this.view = view;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // removeOnGlobalLayoutListener exists from JELLY_BEAN onward, but the check uses >, so
            // that level still uses the deprecated name. Either way the listener fires only once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            // With the size set, into() skips measuring and goes straight to loading. Passing
            // false means a size that is still 0 cannot register another listener.
            image.width(view.getMeasuredWidth());
            image.height(view.getMeasuredHeight());
            image.into(view, false);
        }
    }
}
