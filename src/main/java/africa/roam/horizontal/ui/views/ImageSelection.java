/*
 * A composite view that lets the user pick images from the gallery or camera, shows them as square
 * thumbnails in a flex grid, and tracks which new images still need uploading and which saved
 * images were removed. The add buttons set awaitingResult and open the ImagePicker. The host
 * activity forwards results and permission answers through handleActivityResult and
 * onRequestPermissionsResult. The picker then calls onNewImage, which saves the URIs one after
 * another through the Image given to setImageUpload, and each saved URI is displayed and appended
 * to selectedUris. Server images come in through populateImages, and removing one records its id
 * in deleteImageIds. Thumbnail size is computed once, after the grid first has a usable width.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.ListingImageUploadWorker;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.image.Image;
import za.co.lorrono.library.core.image.ImagePicker;
import za.co.lorrono.library.core.image.ImageSaveListener;

/**
 * View to allow selection of images from the camera or gallery.
 * @see R.layout.view_image_selection
 */
public class ImageSelection extends LinearLayout implements ImagePicker.Listener
{
    public static final int TYPE_LISTING = 1;
    public static final int TYPE_BUSINESS = 2;
    public static final int TYPE_LOGO = 3;

    /**
     * Callbacks fired once per thumbnail added or removed (or once per list for bulk adds), and
     * when a picker is opened, with this view's id.
     */
    public interface Listener
    {
        void onImageAdded(ImageSelection view);
        void onImageRemoved(ImageSelection view);
        void imageRequested(int id);
    }

    private int imageMargin;
    /**
     * Stays 0 until FlexSizeLayoutListener measures the grid, so thumbnails created before then
     * get 0x0 params and are resized at that point.
     */
    private int imageSize = 0;

    private TextView titleView;

    private FlexboxLayout imagesLayout;

    /**
     * Newly picked images in display order; the first is the main image and only these count
     * towards isLimitReached and uploads.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * URIs already handed to the upload worker, so a later uploadImages call skips them.
     */
    private ArrayList<Uri> uploadedUris = new ArrayList<>();

    /**
     * Ids of server images the user confirmed removing, read by the caller through
     * getDeleteImageIds.
     */
    private ArrayList<Long> deleteImageIds = new ArrayList<>();

    private ImagePicker imagePicker;
    private TextView errorView;

    private AppCompatActivity activity = null;
    /**
     * Any value of 0 or below means no limit, since every check tests imageCountLimit > 0.
     */
    private int imageCountLimit = -1;
    /**
     * True only between opening a picker and receiving its result, so results meant for other
     * requests are not passed to the picker.
     */
    private boolean awaitingResult = false;
    private int minRequired = 0;
    private int rowCount;
    private Listener listener;
    /**
     * Children already in the inflated grid; images are inserted before them, so indexes 0 to
     * getImageCount()-1 are always images.
     */
    private int nonImageChildCount;
    private Image imageUploader;
    /**
     * Position in the batch being saved, shared by onNewImage and ImageSaveCallback; a new batch
     * resets it to 0.
     */
    private int uploadIndex = 0;
    private Bitmap.Config imageConfig;

    public ImageSelection(Context context)
    {
        super(context);
        init(null);
    }

    public ImageSelection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageSelection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Returns the live list, so changes made by the caller alter this view's state.
     */
    public ArrayList<Uri> getSelectedUris() {
        return selectedUris;
    }

    /**
     * Appends and displays the URIs without saving them through imageUploader; it does not replace
     * the current selection.
     */
    public void setSelectedUris(ArrayList<Uri> selectedImageUris) {
        this.onImageSet(selectedImageUris);
    }

    /**
     * Server images are shown from their URL but never enter selectedUris, so they count for
     * isValid but not for isLimitReached or uploads; the listener hears one onImageAdded for the
     * whole list.
     */
    public void populateImages(ArrayList<ListingImage> images)
    {
        if(images!=null && !images.isEmpty())
        {
            for(ListingImage image:images)
            {
                RelativeLayout imageLayout = getImageLayoutWrapper();
                // Removing one of these asks for confirmation, then queues its id for deletion.
                imageLayout.setOnClickListener(new RemoveSavedImageListener(getActivity(), image.getId()));
                ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image_preview);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagesLayout.addView(imageLayout, getImageCount());

                GlideUtils.init(getContext(), image.getUrl())
                          .centerCrop()
                          .into(imageView);
            }
            notifyImageChanged(true);
        }
    }

    public void setImageCountLimit(int limit)
    {
        imageCountLimit = limit;
    }

    public int getImageCountLimit()
    {
        return imageCountLimit;
    }

    /**
     * The flag is cleared before delegating, so only one result is handled per launch; returns
     * false when nothing is pending.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(awaitingResult)
        {
            awaitingResult = false;
            return imagePicker.onActivityResult(requestCode, resultCode, data);
        }

        return false;
    }

    /**
     * Expects a non-empty list; the file name comes from the current time, and ImageSaveCallback
     * chains the remaining saves.
     */
    @Override
    public void onNewImage(final List<Uri> imageUri)
    {
        // Each batch of picked images is saved from its first entry
        uploadIndex = 0;
        imageUploader
                .load(imageUri.get(0))
                .save(Long.toString(System.currentTimeMillis()), new ImageSaveCallback(imageUri));
    }

    /**
     * Holds the whole batch and saves the next URI when the previous save completes. With 3 URIs:
     * onNewImage saves index 0, then completions move to 1 and 2, and at index 2 the test 2 < 2
     * fails, so the chain stops.
     */
    private class ImageSaveCallback implements ImageSaveListener
    {
        private List<Uri> uris;
        public ImageSaveCallback(List<Uri> uris){ this.uris = uris; }

        @Override
        public void onComplete(Uri image) {
            displayImage(image);
            // Save the remaining images one after another
            if(uploadIndex < uris.size()-1 && uris.size() > 0)
            {
                uploadIndex++;
                imageUploader
                        .load(uris.get(uploadIndex))
                        .save(Long.toString(System.currentTimeMillis()), new ImageSaveCallback(uris));
            }

            // Runs after every saved image, so a batch of three fires onImageAdded three times.
            notifyImageChanged(true);
        }
    }

    /**
     * Does not notify the listener; callers do, after one image or a whole list.
     */
    public void displayImage(Uri uri)
    {
        RelativeLayout imageLayout = getImageLayoutWrapper();
        imageLayout.setOnClickListener(new RemoveNewImageListener(getActivity()));
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image_preview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Image.with(getContext()).config(imageConfig).load(uri).into(imageView, true);

        imagesLayout.addView(imageLayout, getImageCount());
        selectedUris.add(uri);
        // The tag lets RemoveNewImageListener find and remove this exact URI from selectedUris.
        imageLayout.setTag(uri);
    }

    public void onImageSet(List<Uri> images)
    {
        if(images != null && !images.isEmpty())
        {
            // Hides any earlier "images required" error now that images were added.
            hideError();
            for(Uri uri:images)
            {
                displayImage(uri);
            }
            notifyImageChanged(true);
        }
    }

    private void init(AttributeSet attrs)
    {
        // Inflation must come first, because findViews and setupViews look up children of this
        // layout.
        inflate(getContext(), R.layout.view_image_selection, this);

        findViews();
        setupViews();

        if(attrs!=null)
        {
            // The title is read from index 0 of the styleable; minRequired is still 0 here, so
            // call setTitle again after setMinRequired to get the required format.
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ImageSelection);
            if(styledAttributes != null)
            {
                //set title text
                setTitle(styledAttributes.getString(0));
            }
            styledAttributes.recycle();
        }
    }

    public void setTitle(String titleText)
    {
        // The format depends on minRequired at call time.
        String title = isRequired() ? getContext().getString(R.string.text_title_required, titleText) : titleText;
        titleView.setText(title);
    }

    public void setTitle(int titleTextResId)
    {
        setTitle(getResources().getString(titleTextResId));
    }

    private void setupViews()
    {
        findViewById(R.id.image_add_image).setOnClickListener(new GalleryClickListener());
        findViewById(R.id.image_add_image_camera).setOnClickListener(new CameraClickListener());

        rowCount = getResources().getInteger(R.integer.listing_create_image_row_count);
        imageMargin = getResources().getDimensionPixelOffset(R.dimen.listings_create_image_margin);

        imagePicker = new ImagePicker(getActivity(), this);
        // Multiple selection is enabled, so onNewImage may get several URIs at once.
        imagePicker.setAllowMultiple(true);


        // Captured before any image is added; getImageCount and insert positions depend on it.
        nonImageChildCount = imagesLayout.getChildCount();
        // The grid width is unknown until layout, so the thumbnail size is computed in a layout
        // callback.
        imagesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FlexSizeLayoutListener());
    }

    private void findViews()
    {
        titleView = (TextView) findViewById(R.id.text_title);
        imagesLayout = (FlexboxLayout) findViewById(R.id.flex_images);
        errorView = (TextView) findViewById(R.id.text_error);
    }

    private void notifyImageRequested(int id)
    {
        if(listener!=null)
        {
            listener.imageRequested(id);
        }
    }

    private void notifyImageChanged(boolean added)
    {
        if(listener!=null)
        {
            if(added)
            {
                listener.onImageAdded(this);
            }
            else
            {
                listener.onImageRemoved(this);
            }
        }
    }

    /**
     * Example: with selected [a,b,c] and uploaded [a], the worker gets [b,c] and uploaded becomes
     * [a,a,b,c]. The worker is also called when the remaining list is empty.
     */
    public void uploadImages(long listingId, ListingImage.Group group)
    {
        if(selectedUris == null || selectedUris.isEmpty()) return;

        // Only upload images that have not been uploaded yet
        ArrayList<Uri> uris = new ArrayList<>(selectedUris);
        uris.removeAll(uploadedUris);
        ListingImageUploadWorker.run(getContext(), listingId, group, uris);
        uploadedUris.addAll(selectedUris);
    }

    public boolean isRequired()
    {
        return minRequired > 0;
    }

    private void showError(String message)
    {
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    private void hideError()
    {
        errorView.setVisibility(GONE);
    }

    /**
     * The minimum applies only while the view is visible and counts server and new images alike.
     * With a limit of 5 and 7 images, the message asks to remove 2.
     */
    public boolean isValid(boolean showError)
    {
        if(getVisibility()==VISIBLE && minRequired > getImageCount())
        {
            if(showError)
            {
                showError(getContext().getResources().getQuantityString(R.plurals.error_image_required, minRequired));
            }
            return false;
        }
        if(imageCountLimit > 0 && getImageCount() > imageCountLimit)
        {
            if(showError)
            {
                showError(getContext().getResources().getString(R.string.remove_images, getImageCount() - imageCountLimit));
            }
            return false;
        }
        return true;
    }

    public boolean isValid()
    {
        return isValid(true);
    }

    public void setMinRequired(int min)
    {
        this.minRequired = min;
    }

    /**
     * Clears the pending flag, so a later result is not passed to the picker.
     */
    public void cancelRequest()
    {
        awaitingResult = false;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if(awaitingResult)
        {
            // The flag is left set here, so the activity result that follows is still accepted.
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Inflated without a parent, so the Flexbox params set here are the ones used. Square of
     * imageSize, with margins only on the top and right.
     */
    private RelativeLayout getImageLayoutWrapper()
    {
        RelativeLayout imageLayoutWrapper = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.element_listing_add_image, null);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(imageSize, imageSize);
        layoutParams.height = layoutParams.width = imageSize;
        layoutParams.setMargins(0, imageMargin, imageMargin, 0);
        imageLayoutWrapper.setLayoutParams(layoutParams);
        return imageLayoutWrapper;
    }

    private int getFlexImageChildSize()
    {
        // One margin per column is taken off the width before dividing. Example: width 1000,
        // margin 16 and 3 columns give (1000 - 48) / 3 = 317. The result is 0 or less before
        // measure.
        return (imagesLayout.getMeasuredWidth() - (imageMargin * rowCount))/rowCount;
    }

    /**
     * Removes image views from last to first, firing onImageRemoved once each. uploadedUris and
     * deleteImageIds are left as they are.
     */
    public void reset()
    {
        for(int i = getImageCount() - 1; i >= 0; i--)
        {
            imagesLayout.removeViewAt(i);
            notifyImageChanged(false);
        }
        selectedUris.clear();
    }

    public ArrayList<Long> getDeleteImageIds()
    {
        return deleteImageIds;
    }

    private int getImageCount()
    {
        return imagesLayout.getChildCount() - nonImageChildCount;
    }

    /**
     * Counts only newly picked images. Example: with a limit of 3 and 3 selected, this returns
     * true and the error dialog is shown.
     */
    public boolean isLimitReached(boolean showDialog)
    {
        boolean result = imageCountLimit > 0 && selectedUris != null && !selectedUris.isEmpty() && selectedUris.size() >= imageCountLimit;
        if(result && showDialog)
        {
            DialogUtil.error(getActivity(), getActivity().getResources().getQuantityString(R.plurals.error_max_images_reached, imageCountLimit, imageCountLimit))
                    .show();
        }
        return result;
    }

    public Uri getMainImage()
    {
        if(selectedUris != null && !selectedUris.isEmpty())
        {
            return selectedUris.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Removes the URI only; its thumbnail stays in the grid. The index must be in range.
     */
    public void removeUri(int index)
    {
        selectedUris.remove(index);
    }

    /**
     * Resolved from the context on first use and then cached.
     */
    private AppCompatActivity getActivity()
    {
        if(activity == null)
        {
            activity = ViewUtils.getActivity(getContext());
        }
        return activity;
    }

    private class GalleryClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if(!isLimitReached(true))
            {
                // Set before opening the picker so its result is accepted by handleActivityResult.
                awaitingResult = true;
                imagePicker.showImagePicker();
                notifyImageRequested(getId());
            }
        }
    }

    private class CameraClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if(!isLimitReached(true))
            {
                awaitingResult = true;
                imagePicker.showCamera();
                notifyImageRequested(getId());
            }
        }
    }

    /**
     * Remembers the clicked thumbnail so the dialog callback can act on it. Only the positive
     * button does anything; no and cancel leave everything unchanged.
     */
    private abstract class RemoveImageListener implements OnClickListener, DialogInterface.OnClickListener
    {
        private View view;
        private AppCompatActivity activity;

        public RemoveImageListener(AppCompatActivity activity)
        {
            this.activity = activity;
        }

        protected View getView()
        {
            return view;
        }

        protected void removeImageView(View view)
        {
            imagesLayout.removeView(view);
            notifyImageChanged(false);
        }

        @Override
        public void onClick(View v)
        {
            this.view = v;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_title_confirm)
                    .setMessage(R.string.dialog_message_confirm_image_delete)
                    .setNegativeButton(R.string.button_no, this)
                    .setPositiveButton(R.string.button_yes, this)
                    .setCancelable(true)
                    .create()
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                onConfirmed();
            }
        }

        protected abstract void onConfirmed();
    }

    /**
     * Runs on each layout pass until the computed size is positive. It then unregisters and
     * resizes every child of the grid, non-image children included.
     */
    private class FlexSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private void resizeChild(View child)
        {
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams)child.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            child.setLayoutParams(params);
        }

        @Override
        public void onGlobalLayout()
        {
            imageSize = getFlexImageChildSize();

            if(imageSize > 0)
            {
                // Unregistered before resizing, since setLayoutParams causes another layout pass
                // and the size is needed only once.
                imagesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                for(int i = 0; i < imagesLayout.getChildCount(); i++)
                {
                    resizeChild(imagesLayout.getChildAt(i));
                }
            }
        }
    }

    private class RemoveNewImageListener extends RemoveImageListener
    {
        public RemoveNewImageListener(AppCompatActivity activity)
        {
            super(activity);
        }

        @Override
        protected void onConfirmed()
        {
            removeImageView(getView());
            Uri tag = (Uri) getView().getTag();
            // uploadedUris is not changed, only the selection.
            selectedUris.remove(tag);
        }
    }

    private class RemoveSavedImageListener extends RemoveImageListener
    {
        private long id;

        public RemoveSavedImageListener(AppCompatActivity activity, long id)
        {
            super(activity);
            this.id = id;
        }

        @Override
        protected void onConfirmed()
        {
            // The id is recorded before the view is removed, so listeners reacting to
            // onImageRemoved already see it in getDeleteImageIds.
            deleteImageIds.add(id);
            removeImageView(getView());
        }
    }

    public void setImageDisplayConfig(Bitmap.Config config)
    {
        // Used when loading new thumbnails in displayImage, so set it before images are shown.
        imageConfig = config;
    }

    public void setImageUpload(Image image)
    {
        // Must be set before a pick returns, because onNewImage and ImageSaveCallback call it
        // directly.
        imageUploader = image;
    }

    public void setListener(ImageSelection.Listener listener)
    {
        this.listener = listener;
    }
}
