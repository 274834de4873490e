/*
 * Screen where a user confirms a mobile number with a code. The verify button sends the typed code
 * in a PUT request and the resend button posts a request for a new code; each shows the shared
 * progress dialog first, and the matching response class hides it when the request completes. Both
 * response classes are inner classes, so they read and change the activity's input field, progress
 * dialog and analytics builder directly. A confirmed verification updates the user through
 * UserFlowHelper and shows a success dialog whose OK button closes the screen; leaving by Back
 * goes through a cancel confirmation.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import javax.inject.Inject;

public class MobileVerificationActivity extends CollapsingActivity {

    /**
     * Created on the first showProgressDialog call and reused for every later request; it is null
     * until then, which hideProgressDialog allows for.
     */
    private DialogUtil.Progress progress;
    private TextInputLayout confirmationCodeInput;
    /**
     * Built once in onCreate with category, area and source fixed; the responses only add a
     * success or failure label before logging.
     */
    private AnalyticsBuilder analyticsBuilder;
    @Inject UserBroker mUserBroker;

    public static Intent getIntent(Context context) {
        return new Intent(context, MobileVerificationActivity.class);
    }

    private void hideProgressDialog() {
        if(progress != null) progress.hide();
    }

    private void confirmCancel() {
        CancelDialogListener cancelDialogListener = new CancelDialogListener();
        String message = getString(R.string.dialog_cancel_mobile_verification);
        DialogUtil.confirm(this, message, cancelDialogListener).show();
    }

    private void showProgressDialog() {
        if (progress == null) {
            progress = new DialogUtil.Progress();
        }
        progress.show(this, R.string.dialog_progress_loading);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it asks first, and only the positive button of
        // that dialog finishes.
        confirmCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_mobile_verification);
        setUpToolBarSubtitleActionBar(R.string.register_title_message, R.string.register_body_message, Banner.Defaults.REGISTER.getResId());
        analyticsBuilder = AnalyticsBuilder.init()
                .setCategory("registration")
                .setArea("mobile")
                .setSource("registration");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideBottomNavigation();

        findViewById(R.id.button_verify_code).setOnClickListener(new VerifyCodeClickListener());
        findViewById(R.id.button_resend_code).setOnClickListener(new ResendCodeClickListener());
        // Looked up last, but the listeners above only read it when clicked, so it is set before
        // any use.
        confirmationCodeInput = (TextInputLayout) findViewById(R.id.input_confirmation_code);
    }

    private class VerifyCodeResponse extends ApiResponse implements DialogInterface.OnClickListener  {

        private AppCompatActivity activity;

        public VerifyCodeResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();

            hideProgressDialog();
        }

        @Override
        public void onFail() {
            super.onFail();

            DialogUtil.statementDialog(
                    activity,
                    getString(R.string.dialog_title_wrong_code),
                    getString(R.string.dialog_message_wrong_code)).show();
            // clear the entered code
            confirmationCodeInput.getEditText().setText("");
            analyticsBuilder.setLabel("failure").log();
        }

        @Override
        public void onSuccess() {
            // The user comes from the response data under the key user; if fromApi yields null or
            // the user is not verified, no dialog appears and only the base success handling runs.
            final User user = User.fromApi(getDataHelper().getObject("user"));

            if(user != null) {
                final boolean isPhoneVerified = user.isMobileVerified();

                if(isPhoneVerified) {
                    analyticsBuilder.setLabel("success").log();
                    // The broker goes to UserFlowHelper before the dialog opens; the dialog uses
                    // this response as its click listener, so its OK button finishes the activity.
                    UserFlowHelper.verifyMobile(mUserBroker);

                    DialogUtil.success(activity,
                            R.string.dialog_message_success_verification, this).show();
                }
            }

            // Base success handling runs last here, after the dialog is shown, whereas
            // ResendCodeResponse calls it first.
            super.onSuccess();
        }
    }

    private class ResendCodeResponse extends ApiResponse implements DialogInterface.OnClickListener {

        private AppCompatActivity activity;

        public ResendCodeResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    confirmationCodeInput.getEditText().requestFocus();
                    break;
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();

            // The input is cleared whenever a resend completes, so any partly typed old code is
            // discarded.
            confirmationCodeInput.getEditText().setText("");
            hideProgressDialog();
        }

        @Override
        public void onFail() {
            super.onFail();

            DialogUtil.error(activity, R.string.error_generic);
            analyticsBuilder.setLabel("failure").log();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // The alert uses this response as its listener; pressing OK puts focus back in the
            // code field, ready for the new code.
            DialogUtil.alert(activity,
                    R.string.text_confirmation_code_resent_instructions, this).show();
        }
    }

    private class CancelDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Only the positive button finishes; any other button does nothing here and the user
            // stays on the screen.
            if(i == DialogInterface.BUTTON_POSITIVE) finish();
        }
    }

    private class ResendCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showProgressDialog();
            Api.with(getBaseContext()).sendVerifyMobileCode().into(new ResendCodeResponse(MobileVerificationActivity.this)).post();
        }
    }

    private class VerifyCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final String code = confirmationCodeInput.getEditText().getText().toString();

            // An empty field shows an inline error and sends nothing, so no progress dialog opens;
            // a non-empty code is sent as the code argument.
            if(TextUtils.isEmpty(code)) {
                confirmationCodeInput.setErrorEnabled(true);
                confirmationCodeInput.setError(getText(R.string.error_empty_verification_code));
            } else {
                showProgressDialog();
                HashMap<String, String> params = new HashMap<>();
                params.put("code", code);

                Api.with(getBaseContext()).userVerify().verboseResponse()
                        .into(new VerifyCodeResponse(MobileVerificationActivity.this))
                        .arguments(Api.toObjectMap(params))
                        .put();
            }
        }
    }
}
