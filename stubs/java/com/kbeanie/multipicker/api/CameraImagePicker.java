/*
 * Stand-in for com.kbeanie.multipicker.api.CameraImagePicker (multipicker library).
 * com.kbeanie:multipicker 1.1.31 is served, but it cannot run here: its pickers link against
 * support-library 28.0.0 classes (android.support.v4.app.FragmentActivity, FileProvider), whose
 * AAR resources clash with androidx core 1.6.0 in aapt. So this stand-in picks through the system
 * intents itself, with the request codes the app expects. A stand-in by design, not a defect.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.PickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.core.PickerFileProvider;
import com.kbeanie.multipicker.core.PickerManager;

import java.io.File;
import java.util.Collections;

/**
 * Takes a picture with the camera app into a file of the app's own; the result comes back to the
 * activity under PICK_IMAGE_CAMERA (4222) and is handed to submit, which reports that file.
 */
public final class CameraImagePicker extends PickerManager {
    private ImagePickerCallback callback;
    private File output;

    public CameraImagePicker(Activity activity) {
        super(activity);
    }

    @Override
    protected PickerCallback getCallback() {
        return callback;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        output = PickerFileProvider.newFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PickerFileProvider.getUri(activity, output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, PICK_IMAGE_CAMERA);
    }

    @Override
    public void submit(Intent data) {
        if (output == null || output.length() == 0) {
            callback.onError("No picture was taken");
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(Uri.fromFile(output).toString(), output.getName())));
    }
}
