package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.databinding.ActivityUpdatePasswordBinding;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Second step of the password reset that ForgotPasswordActivity starts: the code sent to the
 * mobile number and a new password. On success the user goes back to the login screen with the
 * number filled in.
 */
public class UpdatePasswordActivity extends BaseActivity {

    private ActivityUpdatePasswordBinding binding;
    private String mobileNumber;
    private String mobileNumberCountry;

    /**
     * @param mobileNumber the number in E.164 form, as ForgotPasswordActivity sent it.
     * @param country      its region code, for example "KE".
     */
    public static Intent getIntent(Context context, String mobileNumber, String country) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("mobile_number_country", country);
        return intent;
    }

    /**
     * Shows an error on the first empty or too short input. The password needs at least
     * Constant.PASSWORD_MIN_LENGTH characters, like everywhere else.
     */
    private boolean isValid(String code, String password) {
        binding.inputConfirmationCode.setError(null);
        binding.inputPassword.setError(null);

        if (TextUtils.isEmpty(code)) {
            binding.inputConfirmationCode.setError(getText(R.string.error_empty_verification_code));
            return false;
        }
        if (password.length() < Constant.PASSWORD_MIN_LENGTH) {
            binding.inputPassword.setError(getString(R.string.error_password_length, Integer.toString(Constant.PASSWORD_MIN_LENGTH)));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionbarTitle(R.string.title_activity_password_reset);

        mobileNumber = getIntent().getStringExtra("mobile_number");
        mobileNumberCountry = getIntent().getStringExtra("mobile_number_country");

        binding.buttonUpdatePassword.setOnClickListener(new SubmitClickListener());
    }

    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = binding.editTextConfirmationCode.getText().toString();
            String password = binding.editTextPassword.getText().toString();

            if (isValid(code, password)) {
                showProgress(R.string.dialog_progress_updating_password);

                HashMap<String, String> data = new HashMap<>();
                data.put("code", code);
                data.put("password", password);
                data.put("mobile_number", mobileNumber);
                data.put("mobile_number_country", mobileNumberCountry);

                Api.with(getBaseContext())
                        .updatePassword()
                        .into(new UpdatePasswordResponse(getBaseContext()))
                        .arguments(Api.toObjectMap(data))
                        .post();
            }
        }
    }

    private class UpdatePasswordResponse extends ApiResponse implements DialogInterface.OnClickListener {
        public UpdatePasswordResponse(Context context) {
            super(context);
        }

        /**
         * Back to the login screen that started the reset. CLEAR_TOP with SINGLE_TOP keeps that
         * screen and closes this one and ForgotPasswordActivity above it.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = LoginActivity.getIntent(getBaseContext(), mobileNumber);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFail() {
            super.onFail();
            hideProgress();
            if (shouldShowError()) {
                showError(getErrorMessage());
            } else {
                handleErrors(UpdatePasswordActivity.this);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            hideProgress();
            DialogUtil.success(UpdatePasswordActivity.this, R.string.dialog_message_success_updated_password_logout, this).show();
        }
    }
}
