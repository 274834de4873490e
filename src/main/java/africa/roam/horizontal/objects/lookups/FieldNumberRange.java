/*
 * Extends the number field into a min/max pair whose defaults live under two derived keys: the
 * field name followed by "[min]" and by "[max]". For a field named "price" these are "price[min]"
 * and "price[max]". setDefault reads both keys from a map, and copy pulls the number settings from
 * an existing FieldNumber.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldNumberRangeViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

import java.util.HashMap;

public class FieldNumberRange extends FieldNumber {
    private Double mDefaultMax;
    private Double mDefaultMin;

    /**
     * Parses the entry's toString as a Double, so Integer 5 and "5" both give 5.0. A null map,
     * missing key, null value or unparsable text all give 0.0.
     */
    private Double getValueFromMap(HashMap<String, Object> data, String field) {
        Double result = 0d;
        if (data != null && data.containsKey(field) && data.get(field) != null) {
            try {
                result = Double.valueOf(data.get(field).toString());
            } catch (NumberFormatException error) {
                // Do nothing
            }
        }
        return result;
    }

    /**
     * Copies the base field data via super.copy, then every FieldNumber setting. The range
     * defaults are not copied.
     */
    public void copy(FieldNumber field) {
        super.copy(field);
        setMin(field.getMin());
        setMax(field.getMax());
        setFormats(field.getFormats());
        setDirection(field.getDirection());
        setStep(field.getStep());
        setUnit(field.getUnit());
        setDecimal(field.isDecimal());
    }

    public Double getDefaultMax() {
        return mDefaultMax;
    }

    public Double getDefaultMin() {
        return mDefaultMin;
    }

    public String getMaxId() {
        return getName() + "[max]";
    }

    public String getMinId() {
        return getName() + "[min]";
    }

    @Override
    public Type getType() {
        return Type.NUMBER_RANGE;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean editable, FieldView.Listener listener) {
        return new FieldNumberRangeViewHelper(this, parent, editable, listener);
    }

    /**
     * Returns false until setDefault runs. After that both defaults are non-null, because
     * getValueFromMap never returns null.
     */
    public boolean hasDefaults() {
        return mDefaultMin != null && mDefaultMax != null;
    }

    @Override
    public void setDefault(HashMap<String, Object> values) {
        mDefaultMin = getValueFromMap(values, getMinId());
        mDefaultMax = getValueFromMap(values, getMaxId());
    }

    @Override
    public String toString() {
        return "FieldNumberRange{" +
                "mDefaultMin=" + mDefaultMin +
                ", mDefaultMax=" + mDefaultMax +
                "} " + super.toString();
    }
}
