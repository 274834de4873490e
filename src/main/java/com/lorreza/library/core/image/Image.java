/*
 * Collects decode options for one image URI (target size, min/max bounds, bitmap config, fallback
 * resource, rotation and logging) through chained setters, then produces a Bitmap. Every output
 * path runs through get(): directly, on an ImageAsyncTask via get(listener) or into(view), or
 * before writing a file via save. get() first turns min/max into width/height, then decodes the
 * image, falls back to the default resource on IOException, converts the config and optionally
 * rotates. into(view) takes any missing size from the view's measured size, and when forced on an
 * unmeasured view it waits for one layout pass. The setters change this object's own fields, so
 * one instance carries its state across all of these calls.
 */
package com.lorreza.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.lorreza.library.core.util.FileUtils;
import com.lorreza.library.core.util.ImageUtil;

import java.io.IOException;

public class Image {

    /**
     * -1 means unset; get() resizes only when width or height is above 0, and into() fills the
     * size from the view when either one is negative.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Used by resizeToBounds only when both are above 0: the source's longer side gets mMax and
     * the shorter side gets mMin.
     */
    private int mMin = -1;
    private int mMax = -1;
    private Bitmap.Config mImageConfig = null;
    private Uri mUri;
    private Context mContext;
    /**
     * Decoded only when reading the URI throws IOException; the default -1 turns the fallback off.
     */
    private int mDefaultResId = -1;
    /**
     * Gates every logMessage, logBitmap and logOriginal call; set only by log().
     */
    private boolean mLog = false;
    private boolean mShouldRotate = false;

    /**
     * When non-empty, get() wraps its log lines in a header with this text and a closing
     * separator.
     */
    private String mLogIdentifier = null;

    /**
     * Instances are built only through with(context).
     */
    private Image(Context context) {
        mContext = context;
    }

    /**
     * No size options are set, so get() takes the unchanged-bitmap path; it runs on the calling
     * thread.
     */
    public static Bitmap get(Context context, Uri uri) {
        return Image.with(context).load(uri).get();
    }

    public static Image with(Context context) {
        return new Image(context);
    }

    public Image config(Bitmap.Config config) {
        mImageConfig = config;
        return this;
    }

    public Image defaultImage(int resId) {
        mDefaultResId = resId;
        return this;
    }

    public Image height(int height) {
        mHeight = height;
        return this;
    }

    /**
     * Without force, an unmeasured view gives width(0) and height(0), and 0 does not trigger
     * resizing, so the full-size bitmap is loaded.
     */
    public void into(ImageView view) {
        into(view, false);
    }

    public Image load(Uri uri) {
        mUri = uri;
        return this;
    }

    public Image log() {
        return log(null);
    }

    public Image max(int size) {
        mMax = size;
        return this;
    }

    public Image min(int size) {
        mMin = size;
        return this;
    }

    public Image rotate() {
        mShouldRotate = true;
        return this;
    }

    /**
     * Decodes and writes on a background task; the listener gets the saved URI in onPostExecute.
     */
    public void save(String filename, ImageSaveListener listener) {
        ImageSaveAsyncTask task = new ImageSaveAsyncTask(this, filename, listener);
        task.execute();
    }

    public Image width(int width) {
        mWidth = width;
        return this;
    }

    /**
     * The listener may receive null when decoding fails and no default resource is set.
     */
    public void get(ImageAsyncListener listener) {
        ImageAsyncTask task = new ImageAsyncTask(this, listener);
        task.execute();
    }

    @SuppressWarnings("PMD.PreserveStackTrace")
    public void into(ImageView view, boolean force) {
        // Runs first so that min/max bounds already count as a set width and height before the
        // check below.
        resizeToBounds();
        // Only negative values count as unset; an explicit width(0) is kept.
        if (mWidth < 0 || mHeight < 0) {
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();

            logMessage("Getting view dimensions: (W x H) " + viewWidth + " : " + viewHeight);

            // The deferred call comes back through ViewLayoutListener with force false, so it
            // registers at most once per forced call.
            if ((viewWidth == 0 || viewHeight == 0) && force) {
                ViewTreeObserver vto = view.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewLayoutListener(view, this));
                return;
            }

            // Both are overwritten even if only one was unset: for example, width(200) with no
            // height on a 400x300 view becomes 400x300.
            width(viewWidth);
            height(viewHeight);
        }
        ImageAsyncTask task = new ImageAsyncTask(this, new ImageViewTarget(view));
        task.execute();
    }

    /**
     * A non-empty identifier also adds separator lines around get()'s log output.
     */
    public Image log(String identifier) {
        mLog = true;
        mLogIdentifier = identifier;
        return this;
    }

    /**
     * Runs synchronously: get() decodes on this thread, then FileUtils writes the bitmap and
     * supplies the returned URI.
     */
    public Uri save(String filename) {
        Bitmap bitmap = get();
        return FileUtils.saveBitmap(mContext, bitmap, filename);
    }

    /**
     * Returns null when the URI fails with IOException and no default resource is set; the config
     * and rotation steps run on whichever bitmap was obtained.
     */
    public Bitmap get() {
        /**
         * Debugging
         */
        if (!TextUtils.isEmpty(mLogIdentifier)) {
            logMessage("---------- " + mLogIdentifier + " ------------");
        }

        // Called again here after into() has already called it; the reset of min/max inside it
        // means the source is only measured once.
        resizeToBounds();

        Bitmap bitmap = null;
        // With width(300) alone this is true, and ImageUtil receives a height of -1 as it is.
        boolean resizeImage = mWidth > 0 || mHeight > 0;
        try {
            if (resizeImage) {
                bitmap = ImageUtil.decodeSampledBitmapFromUri(mContext, mUri, mWidth, mHeight);

                logMessage("Getting resized bitmap: (W x H) " + mWidth + " x " + mHeight);
            } else {
                bitmap = ImageUtil.getBitmapFromUri(mContext, mUri);

                logMessage("Getting unchanged bitmap");
            }
        } catch (IOException e) {
            Log.e("Images", e.getMessage(), e);

            logMessage("IOException, file probably doesn't exist");

            // The fallback follows the same resize rule as the URI, using the same width and
            // height.
            if (mDefaultResId >= 0) {
                if (resizeImage) {
                    bitmap = ImageUtil.decodeSampledBitmapFromResource(mContext.getResources(), mDefaultResId, mWidth, mHeight);

                    logMessage("Getting resized default: (W x H) " + mWidth + " x " + mHeight);
                } else {
                    bitmap = ImageUtil.getBitmapFromResource(mContext, mDefaultResId);
                    logMessage("Getting unchanged default");
                }
            }
        }

        if (bitmap != null && mImageConfig != null) {
            bitmap = ImageUtil.changeConfig(bitmap, mImageConfig);

            logMessage("Changing bitmaps configuration: " + mImageConfig);
        }

        if (mShouldRotate) {
            try {
                // Rotation reads the original URI, even when the bitmap came from the default
                // resource.
                bitmap = ImageUtil.rotateImageIfRequired(mContext, bitmap, mUri);

                logMessage("Rotating if required");
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);

                logMessage("IOException: Rotating image probably doesn't exist");
            }
        }

        /**
         * Debugging
         */
        logOriginal();

        // logOriginal has just decoded the source a second time so its size can be compared with
        // this result.
        logBitmap(bitmap, "New");

        logMessage(toString());

        if (!TextUtils.isEmpty(mLogIdentifier)) {
            logMessage("----------------------------------");
        }

        return bitmap;
    }

    /**
     * Like save(filename), but passes a compression format and quality to FileUtils.
     */
    public Uri save(String path, Bitmap.CompressFormat format, int quality) {
        return FileUtils.saveBitmap(mContext, get(), path, format, quality);
    }

    private void logBitmap(Bitmap bitmap, String section) {
        if (mLog) {
            logMessage("---------- " + section + " ----------");

            if (bitmap != null) {
                logMessage("Width x Height: " + bitmap.getWidth() + " x " + bitmap.getHeight());
                // Integer division in KB: a 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes and is
                // logged as 3906.
                logMessage("Size (kb): " + bitmap.getByteCount() / 1024);
            } else {
                logMessage("Image is null");
            }

            logMessage("--------------------------------");
        }
    }

    private void logMessage(String message) {
        if (mLog) {
            Log.i("Images", message);
        }
    }

    /**
     * Only with logging on, this decodes the whole source again without resizing and recycles it
     * after logging its size.
     */
    private void logOriginal() {
        if (mLog) {
            try {
                Bitmap bitmap = ImageUtil.getBitmapFromUri(mContext, mUri);
                logBitmap(bitmap, "Original");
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
     * Example: max 1024, min 768 and a 4000x3000 source give width 1024 and height 768; a portrait
     * or square source gives height 1024 and width 768. On IOException, min/max stay set and the
     * width/height are left as they were.
     */
    private void resizeToBounds() {
        if (mMax > 0 && mMin > 0) {
            try {
                BitmapFactory.Options options = ImageUtil.getImageDetails(mContext, mUri);

                if (options.outWidth > options.outHeight) {
                    width(mMax);
                    height(mMin);
                } else {
                    height(mMax);
                    width(mMin);
                }

                // Clearing the bounds stops later calls, such as the one inside get(), from
                // reading the source again and overwriting the size.
                mMax = mMin = -1;
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);
            }
        }
    }

    /**
     * A one-shot listener that removes itself on the first global layout and then reruns into()
     * with the measured size.
     */
    @SuppressWarnings("PMD.CommentSize")
    private class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private Image image;
        private ImageView view;

        public ViewLayoutListener(ImageView view, Image image) {
            this.image = image;
            this.view = view;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // The branch uses > JELLY_BEAN, so API 16 itself takes the deprecated removal call.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            image.width(view.getMeasuredWidth());
            image.height(view.getMeasuredHeight());

            // force is false here, so a view that still measures 0 loads the image instead of
            // waiting again.
            image.into(view, false);
        }
    }

    /**
     * Puts the decoded bitmap on the view when the task's onPostExecute delivers it.
     */
    private class ImageViewTarget implements ImageAsyncListener {

        private ImageView imageView;

        public ImageViewTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onBitmapReceived(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * get() writes this to the log after every decode.
     */
    @Override
    public String toString() {
        return "Image{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mMin=" + mMin +
                ", mMax=" + mMax +
                ", mImageConfig=" + mImageConfig +
                ", mUri=" + mUri +
                ", mContext=" + mContext +
                ", mDefaultResId=" + mDefaultResId +
                ", mLog=" + mLog +
                ", mShouldRotate=" + mShouldRotate +
                ", mLogIdentifier='" + mLogIdentifier + '\'' +
                '}';
    }
}
