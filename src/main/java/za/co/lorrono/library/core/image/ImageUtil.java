package za.co.lorrono.library.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static bitmap helpers. changeConfig and rotateImage recycle the bitmap passed in, so callers
 * must use only the returned one.
 */
public class ImageUtil {

    /**
     * Gets the screen density
     *
     * @param resources {@link Resources}
     *
     * @return {@link float} density
     */
    private static float getResourcesDensity(Resources resources) {
        return resources.getDisplayMetrics().density;
    }

    /**
     * Conveniance method to turn a bitmap into a base64 encoded string
     *
     * @param bitmap {@link Bitmap}
     *
     * @return String
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 70, so transparency is lost. Base64.DEFAULT wraps the output
        // with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteArray = stream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Getting the sample size that will result in the desired width and height of the bitmap.
     *
     * @param options   {@link BitmapFactory.Options}
     * @param reqWidth  {@link int} - Desired width
     * @param reqHeight {@link int} - Desired height
     *
     * @return {@link int}
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When the source fits within both requested sides, the sample stays 1 and no scaling
        // happens.
        if (height > reqHeight || width > reqWidth) {

            // Half of the raw height and width
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // Choose the largest power of 2 that keeps both halved dimensions
            // larger than or equal to the requested height and width.
            while ((heightRatio / inSampleSize) >= reqHeight && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Switches the bitmaps configuration to the supplied config
     *
     * @param inBitmap {@link Bitmap} to be changed
     * @param config   {@link android.graphics.Bitmap.Config}
     *
     * @return {@link Bitmap} new configuration
     */
    public static Bitmap changeConfig(Bitmap inBitmap, Bitmap.Config config) {
        // Same size, new config: the old bitmap is drawn onto a fresh one, then the input is
        // recycled.
        Bitmap bitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), config);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(inBitmap, 0, 0, new Paint());
        inBitmap.recycle();
        return bitmap;
    }

    /**
     * Returns the bitmap of the image specified by id and with the supplied size
     *
     * @param res       {@link Resources}
     * @param resId     {@link int}
     * @param reqWidth  {@link int} - Width of new bitmap
     * @param reqHeight {@link int} - Height of new bitmap
     *
     * @return {@link Bitmap}
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = getImageDetails(res, resId);
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Returns the bitmap of the image specified by uri and with the supplied size
     *
     * @param context   {@link Context}
     * @param fileUri   {@link Uri}
     * @param reqWidth  {@link int} - Width of new bitmap
     * @param reqHeight {@link int} - Height of new bitmap
     *
     * @return {@link Bitmap} resized bitmap
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri fileUri, int reqWidth, int reqHeight) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = getImageDetails(context, fileUri);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // A content resolver stream cannot be rewound, so a second stream is opened for the pixel
        // decode.
        InputStream stream = context.getContentResolver().openInputStream(fileUri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();

        return bitmap;
    }

    /**
     * Get the bitmap of the resource
     *
     * @param context {@link Context}
     * @param resId   {@link int}
     *
     * @return {@link Bitmap}
     */
    public static Bitmap getBitmapFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Get the bitmap of the supplied Uri
     *
     * @param context {@link Context}
     * @param fileUri {@link Uri}
     *
     * @return {@link Bitmap}
     *
     * @throws IOException
     */
    public static Bitmap getBitmapFromUri(Context context, Uri fileUri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), fileUri);
    }

    /**
     * Conveniance method that gets the density of the context's resource files
     *
     * @param context {@link Context}
     *
     * @return {@link float} density
     */
    public static float getDensity(Context context) {
        return getResourcesDensity(context.getResources());
    }

    /**
     * Get the dimension, config and type of the specified image
     *
     * @param context {@link Context}
     * @param fileUri {@link Uri}
     *
     * @return {@link BitmapFactory.Options}
     *
     * @throws IOException
     */
    public static BitmapFactory.Options getImageDetails(Context context, Uri fileUri) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(fileUri);

        // Decode inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);

        // openInputStream may return null; closing is then skipped.
        if (stream != null) {
            stream.close();
        }
        return options;
    }

    /**
     * Get the dimension, config and type of the specified image
     *
     * @param res  {@link Resources}
     * @param resId   Resource id of the image to get
     *
     * @return {@link BitmapFactory.Options}
     */
    public static BitmapFactory.Options getImageDetails(Resources res, int resId) {
        // Decode inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        return options;
    }

    /**
     * Method used to resize a bitmap
     *
     * @param scaleFactor {@link int}
     * @param bitmap      {@link Bitmap} to be resized
     *
     * @return {@link Bitmap} result of the resized bitmap
     */
    public static Bitmap resize(Bitmap bitmap, int scaleFactor) {
        // scaleFactor is a percentage: a 250 px side at 50 gives 125. The input is not recycled.
        int width = bitmap.getWidth() * scaleFactor / 100;
        int height = bitmap.getHeight() * scaleFactor / 100;

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint());

        return bmp;
    }

    /**
     * Rotates the bitmap
     *
     * @param bitmap {@link Bitmap}
     * @param rotate {@link int} - Angle for rotation
     *
     * @return {@link Bitmap} Rotated bitmap
     */
    public static Bitmap rotateImage(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // filter=true smooths the result; for 90 and 270 degrees, width and height swap. The input
        // is recycled.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Rotates an image to the correct orientation
     *
     * @param context {@link Context}
     * @param bitmap  {@link Bitmap}
     * @param fileUri {@link Uri}
     *
     * @return {@link Bitmap} orientated bitmap
     *
     * @throws IOException
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap, Uri fileUri) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(fileUri);

        // Only the orientation tag is read from the stream.
        ExifInterface exif = new ExifInterface(stream);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        try {
            // Only pure rotations are handled. Mirrored orientations, and a missing tag that
            // defaults to NORMAL, return the bitmap unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    return rotateImage(bitmap, 180);
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    return rotateImage(bitmap, 270);
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    return rotateImage(bitmap, 90);
                }
                default: {
                    return bitmap;
                }
            }
        } finally {
            // Closes the stream on every return path.
            stream.close();
        }
    }
}
