/*
 * Lets the signed-in user edit profile details, phone, email and password, and replace the avatar.
 * The four forms are built only once location data is available. That data comes from FieldUtils
 * when present; otherwise it is fetched first behind a progress dialog. Tapping the avatar or its
 * edit icon opens a square image cropper. The cropped file is uploaded as a form field, and the
 * avatar is then redrawn from the user held by userBroker.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.LocationsGetResponse;
import africa.roam.horizontal.ui.views.BaseForm;
import africa.roam.horizontal.ui.views.FormMyEmailEdit;
import africa.roam.horizontal.ui.views.FormMyPasswordReset;
import africa.roam.horizontal.ui.views.FormMyPhoneEdit;
import africa.roam.horizontal.ui.views.FormMyProfileEdit;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class EditProfileActivity extends DrawerActivity implements FormMyPhoneEdit.Listener, BaseForm.Listener {

    private ImageView editAvatarButton;
    private ShapeableImageView avatarView;
    private ShapeableImageView placeholderAvatarView;

    /**
     * When locations are missing, setupForms runs later from LocationsLoadResponse.onSuccess,
     * which also hides the progress dialog shown here.
     */
    private void loadLocations() {
        if (FieldUtils.getFieldLocations() == null) {
            showProgress(R.string.dialog_progress_loading);
            Api.with(getBaseContext())
                    .locations()
                    .into(new LocationsLoadResponse(getBaseContext()))
                    .get();
        } else {
            setupForms();
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    /**
     * Shows either the loaded image or the placeholder, never both. Both views open the cropper,
     * so the user can start from either state.
     */
    private void updateAvatar() {
        String avatarUrl = userBroker.getUser().getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            placeholderAvatarView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            GlideUtils.init(this, avatarUrl)
                    .centerCrop()
                    .into(avatarView);
        } else {
            placeholderAvatarView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
        }

    }

    /**
     * Each form gets this activity as its listener and its own save button as its submit view. The
     * phone form also receives this activity as its FormMyPhoneEdit.Listener. The password form is
     * set up with null instead of userBroker.
     */
    private void setupForms() {
        FormMyProfileEdit profileForm = findViewById(R.id.form_my_profile_edit);
        profileForm.setup(userBroker);
        profileForm.setListener(this);
        profileForm.setSubmitView(findViewById(R.id.button_save_profile_changes));

        FormMyPhoneEdit phoneForm = findViewById(R.id.form_my_phone_edit);
        phoneForm.setup(userBroker, this);
        phoneForm.setListener(this);
        phoneForm.setSubmitView(findViewById(R.id.button_save_phone_changes));

        FormMyEmailEdit emailForm = findViewById(R.id.form_my_email_edit);
        emailForm.setup(userBroker);
        emailForm.setListener(this);
        emailForm.setSubmitView(findViewById(R.id.button_save_email_changes));

        BaseForm passwordForm = (FormMyPasswordReset) findViewById(R.id.form_my_password_reset);
        passwordForm.setup(null);
        passwordForm.setListener(this);
        passwordForm.setSubmitView(findViewById(R.id.button_save_password_changes));
    }

    /**
     * Runs after setContentView, since setDisplayHomeAsUpEnabled needs the drawer toolbar and the
     * avatar views come from that layout.
     */
    private void setupViews() {
        setDisplayHomeAsUpEnabled(true);
        loadLocations();
        editAvatarButton = findViewById(R.id.image_edit_avatar);
        avatarView = findViewById(R.id.image_avatar);
        placeholderAvatarView = findViewById(R.id.image_no_avatar);
        avatarView.setOnClickListener(new CropClickListener());
        placeholderAvatarView.setOnClickListener(new CropClickListener());
        editAvatarButton.setOnClickListener(new CropClickListener());
        updateAvatar();
    }

    @Override
    public void onCountryFieldPopulated() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the cropper are handled; a cancelled crop matches neither branch and
        // is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The cropped image is sent as a multipart form file under the "avatar" field;
                // AvatarUploadResponse handles the progress and the outcome.
                Api.with(getBaseContext())
                        .avatar()
                        .verboseResponse()
                        .into(new AvatarUploadResponse(this))
                        .asForm()
                        .file("avatar", resultUri)
                        .post();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                DialogUtil.error(this, R.string.error_generic).show();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses DrawerActivity's setContentView, which puts this layout inside the drawer frame and
        // sets up the toolbar before the action bar is styled below.
        setContentView(R.layout.activity_edit_profile);
        setActionbarTitle(R.string.personal_details);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getBaseContext(), R.color.black)));
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A fixed 1:1 aspect ratio keeps the cropped avatar square.
     */
    private class CropClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .start(EditProfileActivity.this);
        }
    }

    /**
     * Links the upload to this screen. Progress shows on start and hides on complete; a failure
     * shows an error dialog with a finish listener, and success redraws the avatar.
     */
    private class AvatarUploadResponse extends UserFlowHelper.OnUserUpdateResponse {

        private Activity activity;

        public AvatarUploadResponse(Activity activity) {
            super(activity.getBaseContext(), EditProfileActivity.this.userBroker);
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            EditProfileActivity.this.hideProgress();
        }

        @Override
        public void onFail() {
            super.onFail();
            EditProfileActivity.this.showError(getErrorMessage(), new DialogUtil.FinishActivityListener(activity));
        }

        @Override
        public void onStart() {
            super.onStart();
            EditProfileActivity.this.showProgress(R.string.dialog_progress_sending);
        }

        /**
         * super.onSuccess runs first, so updateAvatar reads the user only after the parent
         * response has processed the result.
         */
        @Override
        public void onSuccess() {
            super.onSuccess();
            EditProfileActivity.this.updateAvatar();
            DialogUtil.success(
                    activity,
                    R.string.dialog_profile_update_success,
                    null
            ).show();
        }
    }

    private class LocationsLoadResponse extends LocationsGetResponse {

        public LocationsLoadResponse(Context context) {
            super(context);
        }

        /**
         * On the fetch path this is the only place the forms are built, after the progress dialog
         * is closed.
         */
        @Override
        public void onSuccess() {
            super.onSuccess();
            EditProfileActivity.this.hideProgress();
            EditProfileActivity.this.setupForms();
        }

        @Override
        public void onFail() {
            super.onFail();
            // Without locations the forms cannot be built, so the error closes the screen.
            if (shouldShowError()) {
                EditProfileActivity.this.showError(getErrorMessage(), new DialogUtil.FinishActivityListener(EditProfileActivity.this));
            }
        }
    }
}
