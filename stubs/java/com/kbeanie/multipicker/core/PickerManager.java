/*
 * Stand-in for the multipicker library's common picker base (com.kbeanie.multipicker.core).
 * com.kbeanie:multipicker 1.1.31 is served, but it cannot run here: its pickers link against
 * support-library 28.0.0 classes (android.support.v4.app.FragmentActivity, FileProvider), whose
 * AAR resources clash with androidx core 1.6.0 in aapt. So this stand-in picks through the system
 * intents itself, with the request codes the app expects. A stand-in by design, not a defect.
 */
package com.kbeanie.multipicker.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.kbeanie.multipicker.api.callbacks.PickerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a system pick for an activity and reads the chosen Uris back from the result.
 */
public abstract class PickerManager {
    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;
    public static final int PICK_FILE = 7555;

    protected final Activity activity;
    protected boolean allowMultiple;

    protected PickerManager(Activity activity) {
        this.activity = activity;
    }

    protected abstract PickerCallback getCallback();

    protected void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            getCallback().onError(e.getMessage());
        }
    }

    /**
     * ACTION_GET_CONTENT for the given mime type, several items at once when allowMultiple was
     * called.
     */
    protected void pickContent(String mimeType, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        start(intent, requestCode);
    }

    /**
     * The Uris of a pick result: each clip item when several were chosen, else the data Uri.
     */
    protected List<Uri> chosenUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The provider's display name for the Uri, else its last path segment.
     */
    protected String displayName(Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a queryable Uri (for example file://): fall back to the path
        }
        return uri.getLastPathSegment();
    }

    public void allowMultiple() {
        allowMultiple = true;
    }

    public abstract void submit(Intent data);
}
