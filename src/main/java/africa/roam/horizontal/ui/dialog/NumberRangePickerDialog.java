package africa.roam.horizontal.ui.dialog;

import africa.roam.horizontal.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog to allow the user to select a numerical range.
 */
public class NumberRangePickerDialog extends DialogFragment implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener {

    /**
     * Callback providing the listener values.
     */
    public interface Listener {

        /**
         * Handles the values set when the user clicks 'Save' button.
         * @param start of the values.
         * @param end of the values.
         */
        void onValuesSet(int start, int end);

        /**
         * Handles the values cleared when the user clicks 'Clear' button.
         */
        void onValuesClear();
    }

    /**
     * Shared bounds for both pickers. They must be set before the dialog is created, because
     * configurePicker reads them then.
     */
    private int minValue;
    private int maxValue;

    private String title;

    private NumberPicker minPicker;
    private NumberPicker maxPicker;

    private Listener listener;

    /**
     * -1 means nothing is selected. Any value outside [minValue, maxValue] falls back to the
     * nearest bound below.
     */
    private int selectedMin = -1;
    private int selectedMax = -1;

    /**
     * Initialized the dialog's content view.
     */
    private View createContentView() {
        // Null root because AlertDialog.Builder.setView attaches the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_number_picker_range, null, false);

        minPicker = view.findViewById(R.id.picker_min);
        maxPicker = view.findViewById(R.id.picker_max);
        // The range is set before setValue because NumberPicker clamps values to its current
        // range.
        configurePicker(minPicker);
        configurePicker(maxPicker);

        // An out-of-range selection falls back to the bound. For example, with range 1..10 and
        // selectedMax -1, the max picker shows 10.
        if(selectedMax > maxValue || selectedMax < minValue) {
            maxPicker.setValue(maxValue);
        } else {
            maxPicker.setValue(selectedMax);
        }
        if(selectedMin > maxValue || selectedMin < minValue) {
            minPicker.setValue(minValue);
        } else {
            minPicker.setValue(selectedMin);
        }
        return view;
    }

    /**
     * Configures a picker for the given dialog.
     * @param picker for configuration.
     */
    private void configurePicker(NumberPicker picker) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);

        picker.setWrapSelectorWheel(true);
        picker.setOnValueChangedListener(this);
    }

    /**
     * Callback for dialog click events.
     *
     * @param dialog instance
     * @param which button was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if(listener != null) {
                    // Reports the pickers' current values. selectedMin and selectedMax are not
                    // updated by the pickers.
                    listener.onValuesSet(minPicker.getValue(), maxPicker.getValue());
                }
                break;
            // The "Clear" button is the negative button.
            case DialogInterface.BUTTON_NEGATIVE:
                if(listener != null) {
                    listener.onValuesClear();
                }
                break;
        }
    }

    /**
     * Creates the dialog initialized with the correct values.
     *
     * @param savedInstanceState prior called state of the dialog.
     *
     * @return the initialize dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            minValue = savedInstanceState.getInt("minValue", minValue);
            maxValue = savedInstanceState.getInt("maxValue", maxValue);
            selectedMin = savedInstanceState.getInt("selectedMin", selectedMin);
            selectedMax = savedInstanceState.getInt("selectedMax", selectedMax);
            title = savedInstanceState.getString("title", title);
        }
        return new AlertDialog.Builder(getActivity(), getTheme())
                .setView(createContentView())
                .setTitle(title)
                .setNegativeButton(R.string.button_clear, this)
                .setPositiveButton(R.string.button_save, this)
                .setCancelable(true)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("minValue", minValue);
        outState.putInt("maxValue", maxValue);
        outState.putInt("selectedMin", minPicker != null ? minPicker.getValue() : selectedMin);
        outState.putInt("selectedMax", maxPicker != null ? maxPicker.getValue() : selectedMax);
        outState.putString("title", title);
    }

    /**
     * Handles value changes ensuring consistency with selected range.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int min = minPicker.getValue();
        int max = maxPicker.getValue();

        // Keeps min <= max by moving the other picker to the value just chosen. For example, with
        // max at 5, turning min to 7 sets max to 7.
        if(min > max) {
            switch (picker.getId()) {
                case R.id.picker_min:
                    maxPicker.setValue(min);
                    break;
                case R.id.picker_max:
                    minPicker.setValue(max);
                    break;
            }
        }
    }

    /**
     * Configured the values listener.
     * @param listener to be configured.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the maximum accepted value by this dialog.
     *
     * @param max value accepted by the picker.
     */
    public void setMax(long max) {
        // The narrowing cast keeps the low 32 bits, so values outside the int range wrap.
        maxValue = (int) max;
    }

    /**
     * Sets the minimum accepted value by this dialog.
     *
     * @param min value accepted by the picker.
     */
    public void setMin(long min) {
        minValue = (int) min;
    }

    /**
     * Sets the selected maximum shown.
     *
     * @param max shown.
     */
    public void setSelectedMax(int max) {
        selectedMax = max;
    }

    /**
     * Sets the selected minimum shown.
     *
     * @param min shown.
     */
    public void setSelectedMin(int min) {
        selectedMin = min;
    }

    /**
     * Sets the dialog title.
     * @param title string for the dialog.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
