/*
 * Holds a time field shown as "HH:MM", set from a time picker dialog that opens when the wrapper
 * is tapped. hour and minute are -1 when there is no time; clear and unparsable defaults set that
 * state, and populate reads the default from an "h:m" string.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldTime;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.NumberUtils;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldTimeViewHelper extends FieldView<FieldTime> implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    private TextInputLayout timeInput;
    /**
     * -1 in either field means no time, and hasInput needs both to be zero or more.
     */
    private int hour, minute;

    public FieldTimeViewHelper(FieldTime field, ViewGroup viewGroup, boolean save, Listener listener) {
        super(field, viewGroup, save, listener);
    }

    private void updateInputText() {
        if (hasInput()) {
            timeInput.getEditText().setText(formatTime());
        } else {
            timeInput.getEditText().setText(null);
        }
    }

    private String formatTime() {
        // Each part goes through NumberUtils.prependZero with width 2 before being joined with a
        // colon.
        return NumberUtils.prependZero(hour, 2)
                + ":" + NumberUtils.prependZero(minute, 2);
    }

    private void resetTime() {
        minute = hour = -1;
    }

    @Override
    public void clear() {
        resetTime();
        updateInputText();
    }

    @Override
    protected void clearErrors() {
        clearError(timeInput);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_time;
    }

    /**
     * The value is built from the current hour and minute without checking hasInput.
     */
    @Override
    public ArrayList<Field.Value> getValues() {
        return getDefaultValues(formatTime());
    }

    @Override
    public boolean hasInput() {
        return hour >= 0 && minute >= 0;
    }

    @Override
    public boolean isValid() {
        return isValidRequired(timeInput);
    }

    @Override
    public void onClick(View view) {
        removeFocus();
        // The picker opens at the current hour and minute, which are -1 when no time is set.
        DialogUtil.time(getContext(), hour, minute, this).show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        hour = hourOfDay;
        minute = minuteOfHour;
        updateInputText();
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }

    @Override
    public void populate() {
        LinearLayoutClickable layoutWrapper = findViewById(R.id.layout_wrapper);

        timeInput = findViewById(R.id.input_time);
        layoutWrapper.setOnClickListener(this);

        setupInput(timeInput);

        // "14:30" splits into hour 14 and minute 30. "14:" splits to a single element and resets
        // the time. A non-numeric part makes Integer.parseInt throw NumberFormatException.
        String time = getField().getDefaultValueAsString();
        if (!TextUtils.isEmpty(time) && time.contains(":")) {
            String[] val = time.split(":");
            if (val != null && val.length >= 2) {
                hour = Integer.parseInt(val[0]);
                minute = Integer.parseInt(val[1]);
            } else {
                resetTime();
            }
        } else {
            resetTime();
        }
        updateInputText();
    }

    @Override
    public void setError(String errorMessage) {
        showError(timeInput, errorMessage);
    }

}
