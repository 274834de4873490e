/*
 * Shows a password input and, when the field asks for one, a confirmation input, and validates the
 * two together. populate must run first because it looks up both layouts that every other method
 * uses. Only the password text is submitted; the confirmation is used just for checking.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldPassword;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Password field with an optional confirmation input
 */
public class FieldPasswordHelper extends FieldView<FieldPassword> {

    private TextInputLayout passwordLayout;
    private TextInputLayout confirmLayout;

    public FieldPasswordHelper(FieldPassword field, ViewGroup parent, boolean isReady, Listener errorListener) {
        super(field, parent, isReady, errorListener);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_password;
    }

    @Override
    public void clear() {
        // Both inputs are cleared even when the confirmation is hidden, because its layout is
        // still looked up in populate.
        passwordLayout.getEditText().setText(null);
        confirmLayout.getEditText().setText(null);
    }

    @Override
    protected void clearErrors() {
        clearError(confirmLayout);
        clearError(passwordLayout);
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        // The confirmation text is never part of the submitted values.
        return getDefaultValues(passwordLayout.getEditText().getText().toString());
    }

    @Override
    public boolean hasInput() {
        boolean hasInput = !TextUtils.isEmpty(passwordLayout.getEditText().getText().toString());
        // The confirmation only counts as input when it is shown, so text in a hidden confirmation
        // is ignored.
        if (!hasInput && getField().isIncludeConfirm()) {
            hasInput = !TextUtils.isEmpty(confirmLayout.getEditText().getText().toString());
        }
        return hasInput;
    }

    @Override
    public boolean isValid() {
        // Checks run in order and stop at the first failure: the password's required and length
        // checks, then the same checks on the confirmation, then equality. A mismatch puts the
        // error on the confirmation box. For example, "secret1" and "secret2" both pass length but
        // fail here.
        boolean isValid = isValidRequired(passwordLayout);
        if (isValid && getField().isIncludeConfirm()) {
            isValid = isValidRequired(confirmLayout);
            if (isValid) {
                if (passwordLayout.getEditText().getText().toString().equals(confirmLayout.getEditText().getText().toString())) {
                    isValid = true;
                } else {
                    showError(confirmLayout, R.string.error_passwords_dont_match);
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    @Override
    protected boolean isValidRequired(TextInputLayout input) {
        // Adds a minimum length of 6 characters on top of the base required check. The length is
        // only checked when the base check passes, and the limit is passed to the error message as
        // its argument.
        boolean valid = super.isValidRequired(input);
        if (valid) {
            valid = input.getEditText().getText().length() >= 6;
            if (!valid) {
                showError(input, R.string.error_password_length, Integer.toString(6));
            }
        }
        return valid;
    }

    @Override
    public void populate() {
        passwordLayout = (TextInputLayout) findViewById(R.id.input_password);
        confirmLayout = (TextInputLayout) findViewById(R.id.input_password_confirm);
        setupInput(passwordLayout, getHint(getContext().getString(R.string.title_password)));
        passwordLayout.setOnFocusChangeListener(this);
        if (getField().isIncludeConfirm()) {
            setupInput(confirmLayout, getContext().getString(R.string.hint_confirm_password));
            confirmLayout.setOnFocusChangeListener(this);
        } else {
            // Without a confirmation the layout is hidden rather than removed, so clear and
            // clearErrors can still reach it.
            confirmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String message) {
        // Errors set from outside always appear on the password input.
        showError(passwordLayout, message);
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }
}
