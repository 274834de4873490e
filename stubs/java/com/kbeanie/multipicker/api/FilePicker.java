/*
 * Stand-in for com.kbeanie.multipicker.api.FilePicker (multipicker library).
 * com.kbeanie:multipicker 1.1.31 is served, but it cannot run here: its pickers link against
 * support-library 28.0.0 classes (android.support.v4.app.FragmentActivity, FileProvider), whose
 * AAR resources clash with androidx core 1.6.0 in aapt. So this stand-in picks through the system
 * intents itself, with the request codes the app expects. A stand-in by design, not a defect.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.PickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.core.PickerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks any kind of file; the result comes back to the activity under PICK_FILE (7555) and is
 * handed to submit.
 */
public final class FilePicker extends PickerManager {
    private FilePickerCallback callback;

    public FilePicker(Activity activity) {
        super(activity);
    }

    @Override
    protected PickerCallback getCallback() {
        return callback;
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void pickFile() {
        pickContent("*/*", PICK_FILE);
    }

    @Override
    public void submit(Intent data) {
        List<ChosenFile> files = new ArrayList<>();
        for (Uri uri : chosenUris(data)) {
            files.add(new ChosenFile(uri.toString(), displayName(uri)));
        }
        if (files.isEmpty()) {
            callback.onError("No file was chosen");
        } else {
            callback.onFilesChosen(files);
        }
    }
}
