/*
 * Lets an activity pick files or gallery images, or take a photo, through the multipicker library,
 * and hands the chosen items back to a Listener as Uri lists tagged FILE or IMAGE. Each show
 * method records which picker is wanted, asks for the storage or camera permissions, and opens the
 * picker at once only when the permission request reports nothing pending. The host activity must
 * forward onRequestPermissionsResult, which reopens the recorded picker once every permission is
 * answered, and onActivityResult, which passes the picked data to the matching library picker; the
 * library then calls onFilesChosen or onImagesChosen.
 */
package za.co.lorrono.library.core.file;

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

import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.R;
import za.co.lorrono.library.core.util.PermissionRequest;

public class FilePicker implements ImagePickerCallback, FilePickerCallback {
    private ImagePicker imagePicker;
    private CameraImagePicker cameraImagePicker;
    private com.kbeanie.multipicker.api.FilePicker filePicker;
    private Listener listener;
    private AppCompatActivity activity;
    /**
     * Which picker to reopen after permissions: 0 camera, 1 gallery, 2 file, as set by the show
     * methods.
     */
    private int pickerType;
    /**
     * The most recent request, replaced by each show call; null until one of them runs.
     */
    private PermissionRequest permissionRequest;
    private boolean allowMultiple = false;

    public enum Type {
        FILE, IMAGE
    }

    public interface Listener {
        void onNewFile(List<Uri> fileUri, Type type);
    }

    public FilePicker(AppCompatActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The three init methods create a library picker only on first use and register this object as
     * its callback, so later calls reuse it.
     */
    private void initFilePicker() {
        if (filePicker == null) {
            filePicker = new com.kbeanie.multipicker.api.FilePicker(activity);
            filePicker.setFilePickerCallback(this);
        }
    }

    private void initImagePicker() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(activity);
            imagePicker.setImagePickerCallback(this);
        }
    }

    private void initCameraImagePicker() {
        if (cameraImagePicker == null) {
            cameraImagePicker = new CameraImagePicker(activity);
            cameraImagePicker.setImagePickerCallback(this);
        }
    }

    /**
     * Re-enters the show method for the recorded picker type, which builds a new permission
     * request and checks it again before opening.
     */
    private void resumePendingPick() {
        switch(pickerType) {
            case 0:
                showCamera();
                break;
            case 1:
                showImagePicker();
                break;
            case 2:
                showFilePicker();
                break;
        }
    }

    /**
     * Returns true for the three request codes this class handles, even when the result is not
     * RESULT_OK and nothing is submitted, and false for any other code so the caller can handle it
     * elsewhere.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 7555: // file picker
                if (resultCode == Activity.RESULT_OK) {
                    // filePicker is created here if needed, as the other branches create theirs.
                    initFilePicker();
                    filePicker.submit(intent);
                }
                return true;
            case 3111: // image picker
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery branch creates its picker first if needed.
                    initImagePicker();
                    imagePicker.submit(intent);
                }
                return true;
            case 4222: // camera
                if (resultCode == Activity.RESULT_OK) {
                    initCameraImagePicker();
                    cameraImagePicker.submit(intent);
                }
                return true;
            default:
                return false;
        }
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
    public void onFilesChosen(List<ChosenFile> list) {
        // Without a listener the chosen files are dropped. Each chosen item's query URI string is
        // parsed into a Uri, keeping the library's order.
        if (listener != null) {
            List<Uri> fileList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                fileList.add(Uri.parse(list.get(i).getQueryUri()));
            }
            listener.onNewFile(fileList, Type.FILE);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (listener != null) {
            List<Uri> fileList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                fileList.add(Uri.parse(list.get(i).getQueryUri()));
            }
            listener.onNewFile(fileList, Type.IMAGE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,  @NonNull int[] grantResults) {
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Only resumes once hasAllRequested is true; until then the pick stays pending and
            // pickerType keeps the choice.
            if (permissionRequest.hasAllRequested()) {
                resumePendingPick();
            }
        }
    }

    /**
     * Read by the gallery and file pickers on their next show call; the camera ignores it.
     */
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

    public void setFileView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilePicker();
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
        pickerType = 0;
        // Asks for the camera permission as well as both storage permissions.
        permissionRequest = new PermissionRequest(activity, 108, R.string.dialog_required_camera, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!permissionRequest.request()) {
            initCameraImagePicker();
            cameraImagePicker.pickImage();
        }
    }

    public void showFilePicker() {
        pickerType = 2;
        permissionRequest = new PermissionRequest(activity, R.string.dialog_required_gallery, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!permissionRequest.request()) {
            // Single-pick mode drops any existing picker so a fresh one is built without an
            // allowMultiple() setting left from an earlier multi-pick call; in multi-pick mode the
            // old picker is kept and allowMultiple() is applied again.
            if (!allowMultiple) {
                filePicker = null;
            }
            initFilePicker();
            if (allowMultiple) {
                filePicker.allowMultiple();
            }
            filePicker.pickFile();
        }
    }

    public void showImagePicker() {
        pickerType = 1;
        permissionRequest = new PermissionRequest(activity, R.string.dialog_required_gallery, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!permissionRequest.request()) {
            if (!allowMultiple) {
                imagePicker = null;
            }
            initImagePicker();
            if (allowMultiple) {
                imagePicker.allowMultiple();
            }
            imagePicker.pickImage();
        }
    }
}
