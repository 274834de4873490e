/*
 * Lets a host activity pick images from the camera or the gallery and reports their content Uris
 * to a Listener. A pick from showCamera or showImagePicker, or from the views wired by
 * setCameraView and setGalleryView, first builds a PermissionRequest and records pickSource. If
 * request() returns true, the pick waits until onRequestPermissionsResult sees all permissions
 * granted, and then resumePendingPick repeats it. The host must forward its onActivityResult and
 * onRequestPermissionsResult calls here. Results are submitted to the lazily created picker, which
 * calls back onImagesChosen or onError.
 */
package za.co.lorrono.library.core.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.R;
import za.co.lorrono.library.core.util.PermissionRequest;

@Deprecated
public class ImagePicker implements ImagePickerCallback {

    /**
     * Only applied to the gallery picker, and only when true; the reused picker is never told to
     * turn it off again.
     */
    private boolean 	         allowMultiple  = false;
    private AppCompatActivity    activity       = null;
    private CameraImagePicker    cameraPicker;
    private PermissionRequest    permissionRequest;
    /**
     * 0 for camera, 1 for gallery; set before each permission request so resumePendingPick repeats
     * the last pick.
     */
    private int 		         pickSource;
    private com.kbeanie.multipicker.api.ImagePicker		 galleryPicker;
    private Listener 	         listener	    = null;

    public ImagePicker(AppCompatActivity activity, Listener listener) {
	    this.activity = activity;
        this.listener = listener;
    }

    /**
     * Creates the picker once and registers this object as its callback, so starting a pick and
     * submitting its result go through the same instance.
     */
    private void ensureGalleryPicker() {
        if (galleryPicker == null) {
            galleryPicker = new com.kbeanie.multipicker.api.ImagePicker(activity);

            galleryPicker.setImagePickerCallback(this);
        }
    }

    private void ensureCameraPicker() {
        if (cameraPicker == null) {
            cameraPicker = new CameraImagePicker(activity);
            cameraPicker.setImagePickerCallback(this);
        }
    }

    private void resumePendingPick() {
        if (pickSource == 0) {
            showCamera();
        } else if (pickSource == 1) {
            showImagePicker();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns true for both handled request codes even when the result was not RESULT_OK, so
        // the host can treat the result as consumed; any other code returns false.
        switch (requestCode) {
            // Gallery pick result
            case 3111: {
                if (resultCode == Activity.RESULT_OK) {
                    ensureGalleryPicker();
                    galleryPicker.submit(intent);
                }
                return true;
            }
            // Camera pick result
            case 4222: {
                if (resultCode == Activity.RESULT_OK) {
                    ensureCameraPicker();
                    cameraPicker.submit(intent);
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onError(String message) {
        // The picker's message is not shown; every error gives the same generic dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.error_generic)
                .setTitle(R.string.dialog_title_error)
                .setPositiveButton(R.string.button_ok, null)
                .create()
                .show();
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        if (listener != null) {
            List<Uri> listUris = new ArrayList<>();
            // Each chosen image's query Uri string is parsed; an empty selection still calls the
            // listener with an empty list.
            for (int i = 0; i < images.size(); i++) {
                listUris.add(Uri.parse(images.get(i).getQueryUri()));
            }
            listener.onNewImage(listUris);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only the most recent PermissionRequest is checked, since each show method replaces
            // it.
            if (permissionRequest.hasAllRequested()) {
                resumePendingPick();
            }
        }
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setCameraView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCamera();
            }
        });
    }

    public void setGalleryView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });
    }

    public void showCamera() {
        pickSource = 0;
        String[] permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionRequest = new PermissionRequest(activity, 108, R.string.dialog_required_camera, permissions);
        // When request() returns false the pick starts at once; otherwise it resumes from
        // onRequestPermissionsResult.
        if (!permissionRequest.request()) {
            ensureCameraPicker();
            cameraPicker.pickImage();
        }
    }

    public void showImagePicker() {
        pickSource = 1;
        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionRequest = new PermissionRequest(activity, R.string.dialog_required_gallery, permissions);
        if (!permissionRequest.request()) {
            ensureGalleryPicker();
            if (allowMultiple) {
                galleryPicker.allowMultiple();
            }
            galleryPicker.pickImage();
        }
    }

    public interface Listener {
        void onNewImage(List<Uri> uris);
    }
}
