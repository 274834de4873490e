/*
 * Lets a host activity pick images from the camera or gallery, or arbitrary files, through the
 * multipicker library, and reports the chosen items to a Listener as Uris. A show method records
 * the mode, builds a fresh PermissionRequest and opens the matching picker at once when request()
 * returns false. Otherwise the host must forward onRequestPermissionsResult here, which re-runs
 * the same show method through resumePick once hasAllRequested is true. The host must also forward
 * onActivityResult so the library receives the picked data, after which the library calls
 * onImagesChosen or onFilesChosen on this object.
 */
package com.lorreza.library.core.file;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.lorreza.library.core.R;
import com.lorreza.library.core.util.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class FilePicker implements ImagePickerCallback, FilePickerCallback {
    private boolean allowMultiple = false;
    private AppCompatActivity activity;
    private CameraImagePicker cameraImagePicker;
    private com.kbeanie.multipicker.api.FilePicker filePicker;
    private ImagePicker imagePicker;
    private Listener listener;
    /**
     * Holds the Mode constant from the last show call, which resumePick reads after permissions
     * arrive.
     */
    private int pickerMode;
    private PermissionRequest permissionRequest;

    public FilePicker(final AppCompatActivity activity, Listener listener){
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each ensure method creates its picker lazily, registers this object as its callback and
     * keeps any existing instance.
     */
    private void ensureFilePicker(){
        if(filePicker == null){
            filePicker = new com.kbeanie.multipicker.api.FilePicker(activity);
            filePicker.setFilePickerCallback(this);
        }
    }

    private void ensureImagePicker(){
        if(imagePicker == null){
            imagePicker = new ImagePicker(activity);
            imagePicker.setImagePickerCallback(this);
        }
    }

    private void ensureCameraImagePicker(){
        if(cameraImagePicker == null){
            cameraImagePicker = new CameraImagePicker(activity);
            cameraImagePicker.setImagePickerCallback(this);
        }
    }

    private void resumePick(){
        // Re-enters the show method for the mode saved before the permission prompt; that call
        // builds a new PermissionRequest and checks again.
        switch (pickerMode){
            case Mode.CAMERA:
                showCamera();
                break;

            case Mode.GALLERY:
                showImagePicker();
                break;

            case Mode.FILE:
                showFilePicker();
        }
    }

    /**
     * Returns true for the three picker request codes even when the user cancelled, so the host
     * can stop handling the result; any other code returns false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode){
            case 7555: // file picker request
                if(resultCode == Activity.RESULT_OK){
                    // Each case recreates its picker here if needed before submitting.
                    ensureFilePicker();
                    filePicker.submit(data);
                }
                return true;

            case 4222: // camera request
                if(resultCode == Activity.RESULT_OK){
                    ensureCameraImagePicker();
                    cameraImagePicker.submit(data);
                }
                return true;

            case 3111: // gallery request
                if(resultCode == Activity.RESULT_OK){
                    ensureImagePicker();
                    imagePicker.submit(data);
                }
                return true;
        }
        return false;
    }

    @Override
    public void onError(String s) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.error_generic)
                .setTitle(R.string.dialog_title_error)
                .setPositiveButton(R.string.button_ok, null)
                .create().show();
    }

    @Override
    public void onFilesChosen(List<ChosenFile> chosenFiles) {
        // With no listener the chosen files are dropped; otherwise each item's query Uri string is
        // parsed into a Uri, keeping the same order.
        if(listener != null){
            List<Uri> files = new ArrayList<>();
            for(int i = 0;i < chosenFiles.size();i++) {
                files.add(Uri.parse(chosenFiles.get(i).getQueryUri()));
            }
            listener.onNewFile(files, Type.FILE);
        }
    }

    /**
     * Both camera and gallery results arrive here, so both are reported as Type.IMAGE.
     */
    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        if(listener != null){
            List<Uri> imagesUri = new ArrayList<>();
            for(int i = 0;i < images.size();i++) {
                imagesUri.add(Uri.parse(images.get(i).getQueryUri()));
            }
            listener.onNewFile(imagesUri, Type.IMAGE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A null permissionRequest means no show call has run yet, so there is nothing to resume.
        if(permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (permissionRequest.hasAllRequested()) {
                resumePick();
            }
        }
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    /**
     * Replaces any click listener already set on the view; setFileView and setGalleryView behave
     * the same way.
     */
    public void setCameraView(View cameraView){
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCamera();
            }
        });
    }

    public void setFileView(View fileView){
        fileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilePicker();
            }
        });
    }

    public void setGalleryView(View galleryView){
        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });
    }

    public void showCamera(){
        pickerMode = Mode.CAMERA;
        // Unlike the file and gallery requests, this one also passes 108 to PermissionRequest and
        // adds the camera permission.
        permissionRequest = new PermissionRequest(activity, 108, R.string.dialog_required_camera, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });
        if(!permissionRequest.request()) {
            // The camera picker is kept across calls, and allowMultiple has no effect on this
            // path.
            ensureCameraImagePicker();
            cameraImagePicker.pickImage();
        }
    }

    public void showFilePicker(){
        pickerMode = Mode.FILE;
        permissionRequest = new PermissionRequest(activity, R.string.dialog_required_gallery, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });
        if(!permissionRequest.request()) {
            // Without multiple selection the previous picker is discarded, so a setting from an
            // earlier multiple-selection call does not carry over to this pick.
            if (!allowMultiple) {
                filePicker = null;
            }
            ensureFilePicker();
            // The picker instance is reused while multiple selection stays on, so allowMultiple is
            // applied to the existing picker on each call.
            if (allowMultiple) {
                filePicker.allowMultiple();
            }
            filePicker.pickFile();
        }
    }

    public void showImagePicker(){
        pickerMode = Mode.GALLERY;
        permissionRequest = new PermissionRequest(activity, R.string.dialog_required_gallery, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });
        if(!permissionRequest.request()) {
            // Applies the same reset as showFilePicker, this time to the gallery picker.
            if (!allowMultiple) {
                imagePicker = null;
            }
            ensureImagePicker();
            if (allowMultiple) {
                imagePicker.allowMultiple();
            }
            imagePicker.pickImage();
        }
    }

    public interface Listener {
        void onNewFile(List<Uri> files, Type type);
    }

    public enum Type {
        FILE, IMAGE
    }

    /**
     * pickerMode starts at 0, which equals CAMERA, but resumePick is only reached after a show
     * call has set it.
     */
    private class Mode {
        private static final int CAMERA = 0;
        private static final int GALLERY = 1;
        private static final int FILE = 2;
    }
}
