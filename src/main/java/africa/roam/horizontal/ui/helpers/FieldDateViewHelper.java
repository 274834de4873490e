/*
 * Backs a date form field that keeps the year, month and day as three separate ints and shows them
 * as one dash-joined string. populate finds the input and its wrapper, makes a click on the
 * wrapper open a date picker, then loads any default date. The picker callback writes the chosen
 * date back into the three ints and refreshes the text. hasInput, formatDate and getValues all
 * read those ints, so the text box only displays that state.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldDate;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.NumberUtils;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldDateViewHelper extends FieldView<FieldDate> implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextInputLayout dateInput;
    private int year;
    /**
     * Month is kept 1-based. DatePicker months are 0-based, so onDateSet adds one and onClick
     * subtracts one.
     */
    private int month;
    private int day;

    public FieldDateViewHelper(FieldDate field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    /**
     * Returns "" when any part is unset, so getValues then submits an empty string rather than a
     * partial date.
     */
    private String formatDate() {
        if (hasInput()) {
            return year + "-" + NumberUtils.prependZero(month, 2) + "-" + NumberUtils.prependZero(day, 2);
        }
        return "";
    }

    private void loadDefaultDate() {
        String dateString = getField().getDefaultValueAsString();
        if (!TextUtils.isEmpty(dateString)) {
            // Expects at least three dash-separated integers in year, month, day order; fewer
            // parts or non-numeric text throws here.
            String[] parts = dateString.split("-");

            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);

            dateInput.getEditText().setText(formatDate());
        }
    }

    @Override
    public void clear() {
        // -1 fails the greater-than-zero test in hasInput, as do the fields' initial zeros before
        // any date is chosen.
        day = month = year = -1;
        dateInput.getEditText().setText(null);
    }

    @Override
    protected void clearErrors() {
        clearError(dateInput);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_date;
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return getDefaultValues(formatDate());
    }

    @Override
    public boolean hasInput() {
        return year > 0 && month > 0 && day > 0;
    }

    @Override
    public boolean isValid() {
        return isValidRequired(dateInput);
    }

    @Override
    public void onClick(View v) {
        removeFocus();
        if (hasInput()) {
            DialogUtil.dateDialog(getContext(), year, month - 1, day, this).show();
        } else {
            DialogUtil.dateDialog(getContext(), this).show();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        // Picking the third month arrives as month 2 and is stored as 3, matching the 1-based
        // value read by the default loader.
        this.month = month + 1;
        this.day = dayOfMonth;

        dateInput.getEditText().setText(formatDate());
    }

    @Override
    public void populate() {
        LinearLayout wrapper = (LinearLayout) findViewById(R.id.layout_wrapper);
        dateInput = (TextInputLayout) findViewById(R.id.input_date);

        wrapper.setOnClickListener(this);

        setupInput(dateInput);
        // Must come after the lookup of dateInput, because loading a default writes into it.
        loadDefaultDate();
    }

    @Override
    public void setError(String message) {
        showError(dateInput, message);
    }
}
