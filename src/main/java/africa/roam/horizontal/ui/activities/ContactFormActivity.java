/*
 * Lets the user send an enquiry about a Listing passed in the launching intent, and for job
 * adverts attach one CV. onCreate reads the listing, finishing through an error dialog if it is
 * absent, then sets up the ContactForm and makes the main FAB the send button. A picked CV is
 * checked against allowedExtensions and saved through FileUtils.saveFile. On onFileSaved its uri
 * is kept in cvUris and shown as a removable row. Sending posts the form values and cvUris as a
 * form with files to the listing's enquiries endpoint, and EnquiryResponse sets the activity
 * result.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ContactForm;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FileSaveTask;
import africa.roam.horizontal.utils.FileUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.lorrono.library.core.file.FilePicker;

public class ContactFormActivity extends DrawerActivity implements ContactForm.Listener,
        FilePicker.Listener,
        FileSaveTask.Listener {
    /**
     * newIntent writes this key and readListingExtra reads it, so both must keep using this same
     * constant.
     */
    private static final String EXTRA_LISTING = "ke.co.pigiame" + ContactFormActivity.class.getSimpleName() + "listing";
    private ContactForm contactForm;
    /**
     * Checked by FileUtils.fileValid for each picked file and listed in the invalid-CV dialog.
     */
    private String[] allowedExtensions = {"doc",
            "docx",
            "jpeg",
            "jpg",
            "pdf",
            "png",
            "rtf",
            "txt",
            "zip"};
    private FilePicker filePicker;
    private Listing listing;
    /**
     * Null until the first CV is saved; both null and empty count as no CV.
     */
    private ArrayList<Uri> cvUris;
    private LinearLayout cvContainer;
    private DialogUtil.Progress progressDialog;

    /**
     * Each row's delete button is bound to its own uri and view, so removing one row leaves the
     * others in place.
     */
    private void addCvView(Uri uri, String filename) {
        if (cvUris == null) {
            cvUris = new ArrayList<>();
        }

        // Add the file to the list.
        cvUris.add(uri);

        // Inflate the view.
        FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.content_cv_view, null);
        TextView title = view.findViewById(R.id.content_cv_view_title);
        ImageButton deleteButton = view.findViewById(R.id.content_cv_view_delete_button);
        deleteButton.setOnClickListener(new CvRemoveListener(this, uri, view));
        title.setText(filename);

        // Add the view to the container.
        cvContainer.addView(view);
    }

    /**
     * Returns false when the extra is missing or unparcels to null, after showing an error whose
     * listener finishes the activity. onCreate then skips the rest of the setup, so progressDialog
     * and the form stay unset.
     */
    private boolean readListingExtra() {
        if (getIntent().hasExtra(EXTRA_LISTING)) {
            listing = getIntent().getParcelableExtra(EXTRA_LISTING);
        }

        if (listing == null) {
            DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs in onCreate and again from onCountryFieldPopulated; each time it replaces the FAB's
     * click listener and icon.
     */
    private void setupSubmitButton() {
        getFab().setOnClickListener(new SubmitClickListener());
        getFab().setImageResource(R.drawable.ic_send_vector);
    }

    /**
     * The CV section, its pick button and filePicker are set up only for job adverts; other
     * listings show just the form.
     */
    private void setupForm() {
        contactForm = findViewById(R.id.form_apply);
        contactForm.setup(getSupportFragmentManager(), getUserBroker(), ContactForm.Type.ENQUIRY, this);

        cvContainer = findViewById(R.id.content_contact_form_cv_container);
        ((TextView) findViewById(R.id.contact_title)).setText(listing.getTitle());
        if (listing.isJobAdvert()) {
            getSupportActionBar().setTitle(R.string.contact_form_title_apply_for_job);
            findViewById(R.id.layout_cv_wrapper).setVisibility(View.VISIBLE);
            filePicker = new FilePicker(this, this);
            findViewById(R.id.button_select_cv).setOnClickListener(new CvPickListener(this));
        }
    }

    /**
     * For allowed types {"pdf", "png"} the argument would be "\n - pdf\n - png", with one line per
     * extension in the error text.
     */
    private void showInvalidCvDialog() {
        String fileTypes = "";
        for (String type : allowedExtensions) {
            fileTypes += "\n - " + type;
        }
        DialogUtil.error(this, getString(R.string.error_cv_choice, fileTypes)).show();
    }

    public static Intent newIntent(Context context, Listing listing) {
        Intent intent = new Intent(context, ContactFormActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        return intent;
    }

    /**
     * For a job advert, nothing is sent while no CV is held. Null values from the form also send
     * nothing. Otherwise the FAB stays disabled and the progress dialog stays shown until
     * EnquiryResponse.onComplete undoes both, which blocks a second send while one is in flight.
     */
    private void submitEnquiry() {
        HashMap<String, String> values = contactForm.getValues();

        // Validate the CV if it is a job.
        if (listing.isJobAdvert() && (cvUris == null || cvUris.isEmpty())) {
            showInvalidCvDialog();
            return;
        }

        // Submit the enquiry.
        if (values != null) {
            progressDialog.show(this, R.string.dialog_progress_sending);
            getFab().setEnabled(false);
            Api.with(getBaseContext())
                    .listingEnquiries(listing.getId())
                    .into(new EnquiryResponse(this))
                    .arguments(Api.toObjectMap(values))
                    .files(Api.toFileHashMap("cvs", cvUris))
                    .asForm()
                    .post();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets the result first, and only results it does not take pass on to the
        // superclass.
        if (!filePicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCountryFieldPopulated() {
        setupSubmitButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HorizontalApplication) getApplicationContext()).component().inject(this);
        setContentView(R.layout.activity_contact_form);
        setActionbarTitle(R.string.title_activity_contact_form);
        setDisplayHomeAsUpEnabled(true);

        if (readListingExtra()) {
            progressDialog = new DialogUtil.Progress();
            setupForm();
            setupSubmitButton();
        }
    }

    /**
     * Hides the progress dialog opened in onNewFile once the save has finished and the row has
     * been added.
     */
    @Override
    public void onFileSaved(Uri uri, String filename) {
        addCvView(uri, filename);
        progressDialog.hide();
    }

    /**
     * Each valid file shows the progress dialog and starts a save that reports back to
     * onFileSaved. For uris [notes.exe, cv.pdf] the exe is skipped and the pdf is saved. Since the
     * last file was valid, no error dialog appears.
     */
    @Override
    public void onNewFile(List<Uri> uris, FilePicker.Type type) {
        // Only the validity of the last file decides whether the error is shown.
        boolean valid = true;
        for (Uri uri : uris) {
            FileUtils.FileInfo info = new FileUtils.FileInfo(uri);
            FileUtils.getFileInfo(this, info);
            if (FileUtils.fileValid(info, allowedExtensions, FileUtils.FilePurpose.RESUME)) {
                progressDialog.show(this, R.string.dialog_progress_loading);
                FileUtils.saveFile(getBaseContext(), uri, this);
                valid = true;
            } else {
                valid = false;
            }
        }

        if (!valid) {
            showInvalidCvDialog();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so the picker can go on once its permission request has been answered.
        filePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only one CV is allowed: with one already held, the user gets error_cv_count instead of the
     * picker.
     */
    private class CvPickListener implements View.OnClickListener {
        private AppCompatActivity activity;

        public CvPickListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (cvUris != null && !cvUris.isEmpty()) {
                DialogUtil.error(activity, R.string.error_cv_count).show();
            } else {
                filePicker.showFilePicker();
            }
        }
    }

    /**
     * Asks for confirmation first; only the positive button removes the row and the first matching
     * uri from cvUris.
     */
    private class CvRemoveListener implements View.OnClickListener, DialogInterface.OnClickListener {
        private AppCompatActivity activity;
        private Uri fileUri;
        private View layout;

        public CvRemoveListener(AppCompatActivity activity, Uri fileUri, View layout) {
            this.activity = activity;
            this.fileUri = fileUri;
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            DialogUtil.confirm(activity, R.string.dialog_message_confirm_remove_cv, this).show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                cvContainer.removeView(layout);
                cvUris.remove(fileUri);
            }
        }
    }

    /**
     * onComplete hides the progress dialog and re-enables the FAB. onFail reports RESULT_CANCELED
     * and shows an error while the activity stays open. onSuccess reports RESULT_OK and finishes.
     */
    private class EnquiryResponse extends ApiResponse {
        private AppCompatActivity activity;

        public EnquiryResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            progressDialog.hide();
            getFab().setEnabled(true);
        }

        @Override
        public void onFail() {
            super.onFail();
            setResult(RESULT_CANCELED);
            DialogUtil.error(activity, R.string.error_enquiry).show();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            setResult(RESULT_OK);
            finish();
        }
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            submitEnquiry();
        }
    }
}
