/*
 * Shows one enquiry passed in as a Parcelable extra, lets the user contact the sender by email or
 * phone, open attached CV files, and delete the enquiry. onCreate reads the extra, then binds the
 * detail view, the contact button and one inflated row per file. Deleting goes from a confirm
 * dialog to a progress dialog and an API delete call, then to a handler that hides progress,
 * reports failure, or on success sets RESULT_OK with EXTRA_ACTION = ACTION_DELETE before showing a
 * success dialog. The inner listeners are non-static, so they read this activity's enquiry and
 * call its progress and result methods directly.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.objects.enquiries.Enquiry;
import africa.roam.horizontal.ui.views.EnquiryDetailView;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.IntentUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class EnquiryDetailActivity extends BaseActivity
{

    /**
     * Result extra key; its value is ACTION_DELETE after a successful delete, letting the caller
     * tell a deletion apart from other OK results.
     */
    public static final String EXTRA_ACTION = "enquiry_action";
    public static final int ACTION_DELETE = 1;

    /**
     * Filled from the launching intent by handleExtras; stays null when the intent has no
     * "enquiry" extra.
     */
    private Enquiry enquiry;

    private void addFileViews()
    {
        // The files section is made visible only when there is at least one CV, so a null or empty
        // list leaves layout_files as the layout declares it.
        if (enquiry != null && enquiry.getCvs() != null && enquiry.getCvs().size() > 0) {
            LinearLayout fileLayout = (LinearLayout) findViewById(R.id.layout_files);
            fileLayout.setVisibility(View.VISIBLE);

            for (File file : enquiry.getCvs()) {
                // Inflated with the parent for layout params but attachToRoot false, so the
                // returned view is the row itself rather than the parent; it is added explicitly
                // by addView below.
                View fileView = LayoutInflater.from(getBaseContext())
                                              .inflate(R.layout.view_enquiry_file, fileLayout, false);
                ImageView imageView = (ImageView) fileView.findViewById(R.id.image_file);
                TextView titleView  = (TextView) fileView.findViewById(R.id.text_title);
                TextView sizeView   = (TextView) fileView.findViewById(R.id.text_size);

                titleView.setText(file.getName());
                sizeView.setText(file.getSizeFormatted());
                imageView.setImageResource(R.drawable.ic_file);
                // Each row gets its own listener holding that file, so a click opens the file the
                // row shows.
                fileView.setOnClickListener(new FileClickListener(this, file));
                fileLayout.addView(fileView);
            }
        }
    }

    /**
     * Needs setContentView and handleExtras to have run first; the contact button receives the
     * listing id with both the email and the phone number.
     */
    private void bindEnquiryViews()
    {
        EnquiryDetailView detailView = (EnquiryDetailView) findViewById(R.id.enquiry_detail);
        FabContact contactFab        = (FabContact) findViewById(R.id.fab_contact);

        detailView.setEnquiry(enquiry);
        contactFab.enableEmail(enquiry.getEmail(), enquiry.getListingId());
        contactFab.enablePhoneNumber(enquiry.getMobileNumber(), enquiry.getListingId());
        addFileViews();
    }

    public static Intent getIntent(Context context, Enquiry enquiry)
    {
        Intent intent = new Intent(context, EnquiryDetailActivity.class);
        // The "enquiry" key must match the one handleExtras reads, and Enquiry must be Parcelable
        // for getParcelable to return it.
        intent.putExtra("enquiry", enquiry);
        return intent;
    }

    /**
     * Handle Extras, like enquiry object
     */
    private void handleExtras()
    {
        Intent intent  = getIntent();
        Bundle extras  = intent.getExtras();
        String enquiry = "enquiry";
        if (extras != null && extras.containsKey(enquiry)) {
            this.enquiry = (Enquiry) extras.getParcelable(enquiry);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.title_activity_enquiry_details);

        // handleExtras must run before bindEnquiryViews, which reads the enquiry field.
        handleExtras();

        bindEnquiryViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_enquiry_detail, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_delete) {
            // Only the delete item is handled here, and the deletion itself waits for confirmation
            // in the dialog's listener; other items, such as home, go to the base class.
            DialogUtil.confirm(
                    this,
                    R.string.dialog_confirm_enquiry_delete,
                    new EnquiryDetailActivity.DeleteConfirmListener(this)
            ).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private class DeleteConfirmListener implements DialogInterface.OnClickListener
    {
        private AppCompatActivity activity;

        DeleteConfirmListener(AppCompatActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Any other button does nothing; the request uses the outer enquiry's id and reports
            // through DeleteResponseHandler.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                showProgress(R.string.dialog_progress_deleting);
                Api.with(getBaseContext())
                   .enquiries(enquiry.getId())
                   .into(new DeleteResponseHandler(this.activity))
                   .delete();
            }
        }
    }

    private class DeleteResponseHandler extends ApiResponse
    {
        private AppCompatActivity activity;

        public DeleteResponseHandler(AppCompatActivity activity)
        {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete()
        {
            super.onComplete();
            // Hides the progress dialog shown when the delete request started.
            hideProgress();
        }

        @Override
        public void onFail()
        {
            super.onFail();
            DialogUtil.error(activity, getErrorMessage()).show();
        }

        @Override public void onSuccess()
        {
            super.onSuccess();
            // The result is set before the success dialog is shown, so it is already in place
            // whenever the activity finishes from that dialog's listener.
            Intent result = new Intent();
            result.putExtra(EXTRA_ACTION, ACTION_DELETE);
            setResult(RESULT_OK, result);
            DialogUtil.success(
                    activity,
                    R.string.dialog_message_success_enquiry_delete,
                    new DialogUtil.FinishActivityListener(activity)
            )
                      .show();
        }
    }

    private class FileClickListener implements View.OnClickListener
    {
        private AppCompatActivity activity;
        private File file;

        FileClickListener(AppCompatActivity activity, File file)
        {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void onClick(View v)
        {
            // TextUtils.isEmpty is true for both null and "", so a file without a path gets a
            // generic error dialog instead of a web intent.
            if (!TextUtils.isEmpty(file.getPath())) {
                startActivity(IntentUtils.getWebIntent(file.getPath()));

            } else {
                DialogUtil.error(
                        this.activity,
                        R.string.error_generic
                ).show();
            }
        }
    }
}
