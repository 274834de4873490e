/*
 * Backs a file-upload form field. A click opens a file picker, each chosen file is copied into the
 * app's data directory, and the copy's URI becomes the field's value if its extension is allowed.
 * setActivity must run first, because it creates the FilePicker and registers this helper as its
 * callback. The activity result comes back through onActivityResult, the picker reports files to
 * onFilesChosen, and FileCopyAsync reports through copyStarted, copyFinished and copyFailed. A
 * confirmed delete clears the selection and sets a flag that getValues sends as an extra.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldFile;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FileCopyAsync;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.file.FileUtils;

public class FieldFileViewHelper extends FieldView<FieldFile> implements View.OnClickListener, FilePickerCallback, FileCopyAsync.Listener {

    /**
     * Request code matched in onActivityResult; only a RESULT_OK result with this code is handed
     * to the picker.
     */
    private static final int REQUEST_PICK_FILE = 7555;

    private DialogUtil.Progress progress = new DialogUtil.Progress();
    private TextInputLayout inputLayout;
    private Uri selectedFile;
    private FilePicker filePicker;
    private ImageView deleteButton;
    /**
     * Set only by a confirmed delete and sent as the is_deleted extra; clear leaves it as it is.
     */
    private boolean deleted = false;

    public FieldFileViewHelper(FieldFile field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    public void clear() {
        selectedFile = null;
        inputLayout.getEditText().setText(null);
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    @Override
    public void copyFailed() {
        if (progress != null) {
            progress.hide();
        }

        DialogUtil.error(getActivity(), R.string.error_generic).show();
    }

    @Override
    public void copyFinished(Uri uri) {
        // Goes through the extension check, so a copied file with a disallowed extension shows an
        // error instead of becoming the value.
        setSelectedFile(uri);

        if (progress != null) {
            progress.hide();
        }
    }

    @Override
    public void copyStarted() {
        progress.show(getActivity(), R.string.dialog_progress_loading);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_document;
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }

    public Uri getSelectedFile() {
        return selectedFile != null ? selectedFile : null;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> values = new ArrayList<>();
        // Builds one value from the selected URI, which is null after clear, and attaches the
        // deletion flag and the field's file id as extras.
        Field.Value value = getDefaultValue(selectedFile);
        value.addExtra("is_deleted", deleted);
        value.addExtra("file_id", getField().getFileId());
        values.add(value);

        return values;
    }

    @Override
    public boolean hasInput() {
        return selectedFile != null;
    }

    @Override
    public boolean isValid() {
        // Input is demanded only for a required field when required checks are not ignored; every
        // other case passes.
        return isRequired() && !isIgnoreRequired() ? hasInput() : true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_FILE && resultCode == Activity.RESULT_OK) {
            filePicker.submit(data);
            // True tells the caller the result was consumed; any other request code or result code
            // returns false.
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        removeFocus();
        filePicker.pickFile();
    }

    @Override
    public void onError(String error) {
        DialogUtil.error(getActivity(), R.string.error_generic).show();
    }

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        for (ChosenFile file : files) {
            Context context = getContext();
            // getName keeps only the last path segment of the display name, so "docs/report.pdf"
            // becomes "report.pdf" and the copy lands directly in the data directory. Empty, "."
            // and ".." names are refused because they would name the directory itself or its
            // parent.
            String fileName = new File(file.getDisplayName()).getName();
            if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                DialogUtil.error(getActivity(), R.string.error_generic).show();
                continue;
            }
            File outputfile = new File(FileUtils.getDataDir(context), fileName);
            FileCopyAsync copyAsync = new FileCopyAsync(Uri.parse(file.getQueryUri()), outputfile, this);
            // Each file gets its own copy task. With several files, each finished copy calls
            // setSelectedFile, so the last one to finish and pass the extension check is the one
            // kept.
            copyAsync.execute(new AppCompatActivity[]{getActivity()});
        }
    }

    @Override
    public void populate() {
        LinearLayout wrapper = (LinearLayout) findViewById(R.id.layout_wrapper);
        inputLayout = (TextInputLayout) findViewById(R.id.input_document);

        wrapper.setOnClickListener(this);
        inputLayout.getEditText().setText(getField().getDefaultValueAsString());
        setupInput(inputLayout);

        deleteButton = (ImageView) findViewById(R.id.image_delete);
        deleteButton.setOnClickListener(new DeleteClickListener());
        // The delete button starts hidden when there is no default value and is shown again once a
        // valid file is selected.
        if (TextUtils.isEmpty(getField().getDefaultValueAsString())) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        super.setActivity(activity);
        filePicker = new FilePicker(activity);
        filePicker.setFilePickerCallback(this);
    }

    @Override
    public void setError(String message) {
        showError(inputLayout, message);
    }

    public void setSelectedFile(Uri selectedFile) {
        if (selectedFile == null) {
            return;
        }

        String fileName = selectedFile.getLastPathSegment();
        // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole name
        // is used. The comparison below is exact, so "PDF" does not match "pdf".
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        ArrayList<String> allowedExtensions = getField().getAllowedExtensions();
        boolean valid = false;
        for (String allowedExtension : allowedExtensions) {
            if (allowedExtension.equals(extension)) {
                valid = true;
                break;
            }
        }
        if (valid) {
            // Valid selectedFile
            deleteButton.setVisibility(View.VISIBLE);
            this.selectedFile = selectedFile;
            inputLayout.getEditText().setText(fileName);
            return;
        }

        // Invalid file
        String errorMessage = getContext().getString(R.string.error_invalid_file_format);
        // Appends the allowed extensions after the message, comma-separated; for example ["pdf",
        // "doc"] adds "pdf, doc".
        for (int i = 0; i < allowedExtensions.size(); i++) {
            if (i > 0) {
                errorMessage += ", ";
            }
            errorMessage += allowedExtensions.get(i);
        }
        setError(errorMessage);
    }

    private class DeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

        @Override
        public void onClick(View view) {
            DialogUtil.confirm(getActivity(), R.string.dialog_message_confirm_document_delete, this).show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button deletes; any other button leaves the file in place.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleted = true;
                clear();
            }
        }
    }
}
