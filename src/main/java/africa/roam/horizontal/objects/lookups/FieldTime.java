/*
 * A time form field that holds a default time string and reports the TIME type. It falls back to
 * that string when no default value was set through the parent class.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldTimeViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldTime extends Field {

    public String getDefault() {
        return mDefault;
    }

    /**
     * The parent-class default wins whenever it is not null; mDefault is only returned when that
     * value is null.
     */
    public Object getDefaultValue() {
        return super.getDefaultValue() != null ? super.getDefaultValue() : getDefault();
    }

    public Type getType() {
        return Type.TIME;
    }

    public FieldView getViewHelper(final ViewGroup parent, final boolean enabled, final FieldView.Listener listener) {
        return new FieldTimeViewHelper(this, parent, enabled, listener);
    }

    public void setDefault(String defaultTime) {
        mDefault = defaultTime;
    }

    public String toString() {
        return "FieldTime{" +
                "mDefault='" + mDefault + '\'' +
                "} " + super.toString();
    }

    private String mDefault;

}
