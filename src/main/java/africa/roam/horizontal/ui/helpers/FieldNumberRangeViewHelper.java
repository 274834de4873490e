/*
 * Backs a number field with separate minimum and maximum inputs and submits them as two values
 * keyed by the field's min and max ids. Validation applies the required rule to both inputs and
 * checks that a filled-in maximum is not below the minimum. Any error is shown under the maximum
 * input.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldNumberRangeViewHelper extends FieldNumberViewHelperBase<FieldNumberRange> {

    private TextInputLayout minInput;
    private TextInputLayout maxInput;

    public FieldNumberRangeViewHelper(FieldNumberRange field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    public void clear() {
        maxInput.getEditText().setText(null);
        minInput.getEditText().setText(null);
    }

    @Override
    protected void clearErrors() {
        clearError(minInput);
        clearError(maxInput);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_number_input_range;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        final ArrayList<Field.Value> values = new ArrayList<>();

        final Field.Value min = new Field.Value();
        min.setKey(getField().getMinId());
        min.setType(getField().getType());
        // Each value carries the shared field type under its own key.
        min.setValue(getValue(minInput));
        values.add(min);

        final Field.Value max = new Field.Value();
        max.setKey(getField().getMaxId());
        max.setType(getField().getType());
        max.setValue(getValue(maxInput));
        values.add(max);

        return values;
    }

    @Override
    public boolean hasInput() {
        final String max = maxInput.getEditText().getText().toString();
        final String min = minInput.getEditText().getText().toString();
        // Either bound alone counts as input.
        return !TextUtils.isEmpty(max) || !TextUtils.isEmpty(min);
    }

    @Override
    public boolean isValid() {
        boolean valid = isValidRequired(minInput);

        // Generic message unless the range check below replaces it.
        int error = R.string.error_input_generic;

        if (valid) {
            valid = isValidRequired(maxInput);

            // For example, min 10 and max 5 fail with the max-bigger-than-min message, while min
            // 10 and max 10 pass, since only a strictly smaller max is rejected.
            final double max = getValue(maxInput);
            final double min = getValue(minInput);

            // Max input can't be smaller than the min input
            if (!TextUtils.isEmpty(maxInput.getEditText().getText()) && max < min) {
                valid = false;
                error = R.string.error_input_max_bigger_then_min;
            }
        }

        if (!valid) {
            // A failed required check on the minimum is also reported here, under the maximum
            // input, with the generic message.
            showError(maxInput, error, new String[0]);
        } else {
            // Clears the errors on both inputs.
            clearErrors();
        }

        return valid;
    }

    @Override
    public void populate() {
        minInput = (TextInputLayout) findViewById(R.id.input_min);
        maxInput = (TextInputLayout) findViewById(R.id.input_max);

        // Defaults are written before setupInput, which then sets each hint to the min or max
        // title followed by the field label.
        populateInput(minInput, getField().getDefaultMin());
        populateInput(maxInput, getField().getDefaultMax());

        setupInput(maxInput, getHint(getContext().getString(R.string.title_max) + " " + getLabel()));
        setupInput(minInput, getHint(getContext().getString(R.string.title_min) + " " + getLabel()));
    }

    @Override
    public void setError(final String message) {
        minInput.setError(message);
    }
}
