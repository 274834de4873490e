/*
 * Backs a single numeric input whose text is submitted as the value. isValid parses that text and
 * checks it against the field's min and max. isValid caches the parsed number in value, and clear
 * resets it to -1.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumber;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class FieldNumberViewHelper extends FieldNumberViewHelperBase<FieldNumber> {

    private TextInputLayout input;
    /**
     * Holds the last number parsed by isValid; -1 means none since creation or the last clear.
     */
    private double value = -1;

    public FieldNumberViewHelper(FieldNumber field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    public void clear() {
        value = -1;
        input.getEditText().setText(null);
    }

    @Override
    protected void clearErrors() {
        clearError(input);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_number;
    }

    @Override
    public String getValueString() {
        return getValueString(input);
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return getDefaultValues(getValueString(input));
    }

    @Override
    public boolean hasInput() {
        return !TextUtils.isEmpty(input.getEditText().getText().toString());
    }

    @Override
    public boolean isValid() {
        boolean valid = isValidRequired(input);

        if (valid) {
            // From here valid becomes true only if parsing succeeds and the range check passes. A
            // NumberFormatException leaves it false and shows the generic error.
            valid = false;

            int error = R.string.error_input_generic;
            String[] errorArgs = null;

            try {
                value = getValue(input);

                final long min = getField().getMin();
                final long max = getField().getMax();

                // Zero is accepted regardless of the range
                if(Double.compare(value, 0) != 0 && (value < min || value > max)){
                    error = R.string.error_field_number_range;
                    errorArgs = new String[]{Long.toString(min), Long.toString(max)};
                } else {
                    valid = true;
                }

            } catch(NumberFormatException ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            if (valid) {
                // Hides any earlier error once the number is acceptable.
                hideError(input);
            } else {
                showError(input, error, errorArgs);
            }
        }

        return valid;
    }

    @Override
    public void populate() {
        input = (TextInputLayout) findViewById(R.id.input_text);
        // The helper itself listens for focus changes on the input.
        input.setOnFocusChangeListener(this);

        setupInput(input);
        // The default is written after setupInput and before the hint is set.
        populateInput(input, getField().getDefaultValue());
        input.setHint(getHint());
    }

    @Override
    public void setError(String message) {
        showError(input, message);
    }
}
