/*
 * Lets the user pick a year range through a dialog instead of typing. A click on the wrapper opens
 * NumberRangePickerDialog with the field's bounds and the current selection. The dialog's
 * callbacks store the chosen pair and write it into the input text, which is what validation and
 * hasInput read. getValues emits two values, under the min and max IDs, only when both ends are
 * chosen.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;
import africa.roam.horizontal.objects.lookups.FieldYearRange;
import africa.roam.horizontal.ui.dialog.NumberRangePickerDialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldYearRangeViewHelper extends FieldView<FieldYearRange> implements NumberRangePickerDialog.Listener, View.OnClickListener {

    private TextInputLayout inputLayout;

    /**
     * -1 marks "not chosen". Both ends must differ from -1 for getValues to emit anything.
     */
    private int selectedMax = -1;
    private int selectedMin = -1;

    public FieldYearRangeViewHelper(FieldYearRange field, ViewGroup group, boolean ignoreRequired, FieldView.Listener listener) {
        super(field, group, ignoreRequired, listener);
    }

    @Override
    public void populate() {
        FieldNumberRange field  = getField();

        inputLayout = (TextInputLayout) findViewById(R.id.input_year_range);

        // The input still gets the hint and the input-change watcher from the base class.
        setupInput(inputLayout);

        LinearLayout wrapper = (LinearLayout) findViewById(R.id.layout_wrapper);
        wrapper.setOnClickListener(this);

        if (field.hasDefaults()) {
            // Defaults apply only when both are positive, so a default of 0 on either end is
            // ignored.
            if (field.getDefaultMin() > 0 && field.getDefaultMax() > 0) {
                onValuesSet(field.getDefaultMin().intValue(), field.getDefaultMax().intValue());
            }
        }
    }

    @Override
    public void setError(String errorMessage) {
        showError(inputLayout, errorMessage);
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        // With min 2010 and max 2015 chosen, this returns two values: 2010 under getMinId and 2015
        // under getMaxId.
        ArrayList<Field.Value> values   = new ArrayList<>();

        if (selectedMax != -1 && selectedMin != -1) {
            Field.Value valueMin  = new Field.Value();
            valueMin.setKey(getField().getMinId());
            valueMin.setType(getField().getType());
            valueMin.setValue(selectedMin);
            values.add(valueMin);

            Field.Value valueMax  = new Field.Value();
            valueMax.setKey(getField().getMaxId());
            valueMax.setType(getField().getType());
            valueMax.setValue(selectedMax);
            values.add(valueMax);
        }

        return values;
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Focus and the keyboard go away before the dialog opens, and any shown error is cleared.
        removeFocus();
        showRangePicker();

        clearErrors();
    }

    private void showRangePicker() {
        NumberRangePickerDialog dialog  = new NumberRangePickerDialog();
        FieldYearRange field                = getField();
        dialog.setMin(field.getMin());
        dialog.setMax(field.getMax());
        // The current selection, or -1 when none is chosen, is passed so the dialog can start from
        // it.
        dialog.setSelectedMin(selectedMin);
        dialog.setSelectedMax(selectedMax);
        dialog.setTitle(field.getLabel());
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "tag_dialog");
    }

    @Override
    public void onValuesSet(int min, int max) {
        selectedMin = min;
        selectedMax = max;

        // The displayed text is what isValidRequired and hasInput inspect.
        inputLayout.getEditText().setText(getContext().getString(R.string.text_year_range_selected, Integer.toString(selectedMin), Integer.toString(selectedMax)));
    }

    @Override
    public void onValuesClear() {
        selectedMin = -1;
        selectedMax = -1;

        // Clearing the dialog empties the text, so a required check fails again.
        inputLayout.getEditText().setText(null);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_year_range;
    }

    @Override
    public void clear() {
        inputLayout.getEditText().setText(null);
        selectedMin = selectedMax = -1;
    }

    @Override
    public boolean isValid(){
        // Only the required check applies, and it reads the displayed text rather than the stored
        // numbers.
        return isValidRequired(inputLayout);
    }
    @Override
    public boolean hasInput(){
        String text = inputLayout.getEditText().getText().toString();
        return !TextUtils.isEmpty(text);
    }

}
