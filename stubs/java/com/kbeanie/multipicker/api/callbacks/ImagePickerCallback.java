/*
 * Stand-in for com.kbeanie.multipicker.api.callbacks.ImagePickerCallback (multipicker library).
 * com.kbeanie:multipicker 1.1.31 is served, but it cannot run here: its pickers link against
 * support-library 28.0.0 classes (android.support.v4.app.FragmentActivity, FileProvider), whose
 * AAR resources clash with androidx core 1.6.0 in aapt. So this stand-in picks through the system
 * intents itself, with the request codes the app expects. A stand-in by design, not a defect.
 */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback extends PickerCallback {
    void onImagesChosen(List<ChosenImage> images);
}
