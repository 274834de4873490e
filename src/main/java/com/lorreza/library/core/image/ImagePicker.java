/*
 * Wraps the multipicker library's gallery ImagePicker and CameraImagePicker behind one object tied
 * to an activity. showCamera and showImagePicker record which action is pending and build a
 * PermissionRequest. When request() returns false they launch the picker right away; otherwise the
 * host activity must forward onRequestPermissionsResult, which repeats the pending action once
 * hasAllRequested holds. The activity must also forward onActivityResult, which hands the picker
 * data to the library. The library then calls back onImagesChosen, which turns each choice into a
 * Uri for the Listener, or onError, which shows a dialog.
 */
package com.lorreza.library.core.image;

import android.Manifest;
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
import com.lorreza.library.core.R;
import com.lorreza.library.core.util.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * If you use this put the following in the Manifest: <br>
 * <uses-feature android:name="android.hardware.camera"
 * android:required="false"/> <uses-feature
 * android:name="android.hardware.camera.autofocus" android:required="false"/>
 * <uses-feature android:name="android.hardware.camera.flash"
 * android:required="false"/>
 */
@Deprecated
public class ImagePicker implements ImagePickerCallback {

    /**
     * Gets every chosen image in one call, as a list of URIs.
     */
    public static interface Listener {
        void onNewImage(List<Uri> uris);
    }

    private AppCompatActivity activity;
    /**
     * Both pickers are created lazily by the ensure methods, with this object as their callback.
     */
    private CameraImagePicker cameraPicker;
    private PermissionRequest permissionRequest;
    /**
     * 0 means camera and 1 means gallery; it is set before the permission request so
     * resumePendingAction knows which action to repeat.
     */
    private int pickerMode;
    private Listener listener;
    private com.kbeanie.multipicker.api.ImagePicker multiPicker;
    /**
     * Read only in showImagePicker, just before the gallery picker launches.
     */
    private boolean allowMultiple = false;

    public ImagePicker(AppCompatActivity activity, final Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * onActivityResult calls this too, so an instance that never launched the gallery still has a
     * picker to submit the result to.
     */
    private void ensurePicker() {
        if (multiPicker == null) {
            multiPicker = new com.kbeanie.multipicker.api.ImagePicker(activity);
            multiPicker.setImagePickerCallback(this);
        }
    }

    private void ensureCameraPicker() {
        if (cameraPicker == null) {
            cameraPicker = new CameraImagePicker(activity);
            cameraPicker.setImagePickerCallback(this);
        }
    }

    /**
     * Repeats the camera (0) or gallery (1) action once permissions are granted.
     */
    private void resumePendingAction() {
        // Any other value does nothing.
        switch (pickerMode) {
            case 0:
                showCamera();
                break;
            case 1:
                showImagePicker();
                break;
        }
    }

    /**
     * Handle onActivityResult()
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return If this picker handled the result
     */
    @SuppressWarnings("PMD.OnlyOneReturn")
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 3111 goes to the gallery picker and 4222 to the camera picker; both return true even
            // when the result is not OK, so the caller treats them as handled.
            case 3111:
                if (resultCode == Activity.RESULT_OK) {
                    ensurePicker();
                    multiPicker.submit(data);
                }
                return true;
            case 4222:
                if (resultCode == Activity.RESULT_OK) {
                    ensureCameraPicker();
                    cameraPicker.submit(data);
                }
                return true;
        }

        return false;
    }

    @Override
    public void onError(String message) {
        // The library's message is not shown; the dialog always uses the generic error string.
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
            List<Uri> uris = new ArrayList<>();
            // Each ChosenImage's query URI string is parsed; an empty selection still sends an
            // empty list.
            for (int i = 0; i < images.size(); i++) {
                uris.add(Uri.parse(images.get(i).getQueryUri()));
            }
            listener.onNewImage(uris);
        }
    }

    /**
     * Handle onRequestPermissionsResult()
     */
    @SuppressWarnings("PMD.OnlyOneReturn")
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Without a prior showCamera or showImagePicker there is no pending action, so the result
        // is ignored.
        if (permissionRequest == null) {
            return;
        }

        permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Resuming calls showCamera or showImagePicker again, which builds a new PermissionRequest
        // and checks the permissions once more.
        if (permissionRequest.hasAllRequested()) {
            resumePendingAction();
        }
    }

    @SuppressWarnings("PMD.BooleanGetMethodName")
    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    /**
     * Take a photo
     *
     * @param view
     */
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
        pickerMode = 0;
        // The camera path also asks for both storage permissions and passes request code 108; the
        // gallery request below takes no request code.
        permissionRequest = new PermissionRequest(
                activity,
                108,
                R.string.dialog_required_camera,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
        );

        // When request() returns true, launching waits for onRequestPermissionsResult.
        if (!permissionRequest.request()) {
            ensureCameraPicker();
            cameraPicker.pickImage();
        }

    }

    public void showImagePicker() {
        pickerMode = 1;
        permissionRequest = new PermissionRequest(
                activity,
                R.string.dialog_required_gallery,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
        );

        if (!permissionRequest.request()) {
            ensurePicker();

            // Nothing is called on the picker when the flag is false.
            if (allowMultiple) {
                multiPicker.allowMultiple();
            }

            multiPicker.pickImage();
        }
    }
}
