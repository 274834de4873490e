/*
 * Provides the shared behaviour of numeric form fields: a label with the unit appended, reading an
 * input's text as a double, and setting an input's keyboard type and starting text. Subclasses
 * pass their own TextInputLayout to getValue and populateInput. The overrides at the bottom return
 * constant results.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumber;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public abstract class FieldNumberViewHelperBase<T extends FieldNumber> extends FieldView<T> {

    public FieldNumberViewHelperBase(T field, ViewGroup parent, boolean hasListeners, Listener errorListener) {
        super(field, parent, hasListeners, errorListener);
    }

    @Override
    protected String getLabel() {
        // The unit is appended only when it exists and has a non-empty title. For example, label
        // Weight with unit kg gives "Weight (kg)".
        if (getField().getUnit() != null && !TextUtils.isEmpty(getField().getUnit().getTitle())) {
            return super.getLabel() + " (" + getField().getUnit().getTitle() + ")";
        }
        return super.getLabel();
    }

    /**
     * Returns 0 both for an empty box and for text that does not parse, so callers cannot tell
     * either case from a typed zero. A parse failure is logged rather than thrown.
     */
    protected Double getValue(TextInputLayout input) {
        try {
            String value = input.getEditText().getText().toString();
            if (!TextUtils.isEmpty(value)) {
                return Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            Log.e("FieldNumberViewBase", e.getMessage(), e);
        }
        return 0d;
    }

    protected String getValueString(TextInputLayout input) {
        return input.getEditText().getText().toString();
    }

    protected void populateInput(TextInputLayout input, Double currentValue) {
        TextInputEditText editText = (TextInputEditText) input.getEditText();
        // Focus changes on the edit text are routed to this helper.
        editText.setOnFocusChangeListener(this);
        // Integer fields get a plain number keyboard, and decimal fields also allow a decimal
        // point.
        editText.setInputType(getField().isDecimal() ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        // Only positive values are written, so null, zero and negative values leave the box empty.
        // Integer fields truncate through intValue, so 3.7 shows as "3". Decimal fields use
        // Double.toString, so 3.0 shows as "3.0".
        if (currentValue != null && currentValue > 0) {
            editText.setText(getField().isDecimal() ? Double.toString(currentValue) : Integer.toString(currentValue.intValue()));
        }
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return null;
    }

    @Override
    public int getViewResId() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void populate() {

    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }
}
