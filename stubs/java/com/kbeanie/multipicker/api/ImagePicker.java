/*
 * Stand-in for com.kbeanie.multipicker.api.ImagePicker (multipicker library).
 * com.kbeanie:multipicker 1.1.31 is served, but it cannot run here: its pickers link against
 * support-library 28.0.0 classes (android.support.v4.app.FragmentActivity, FileProvider), whose
 * AAR resources clash with androidx core 1.6.0 in aapt. So this stand-in picks through the system
 * intents itself, with the request codes the app expects. A stand-in by design, not a defect.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.PickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.core.PickerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device; the result comes back to the activity under PICK_IMAGE_DEVICE
 * (3111) and is handed to submit.
 */
public final class ImagePicker extends PickerManager {
    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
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
        pickContent("image/*", PICK_IMAGE_DEVICE);
    }

    @Override
    public void submit(Intent data) {
        List<ChosenImage> images = new ArrayList<>();
        for (Uri uri : chosenUris(data)) {
            images.add(new ChosenImage(uri.toString(), displayName(uri)));
        }
        if (images.isEmpty()) {
            callback.onError("No image was chosen");
        } else {
            callback.onImagesChosen(images);
        }
    }
}
