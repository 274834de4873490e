/*
 * A multi-line text form field of type TEXTAREA that holds an optional maximum and builds its own
 * view helper.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldTextAreaViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldTextArea extends Field {

    public int getMax() {
        return mMax;
    }

    public Type getType() {
        return Type.TEXTAREA;
    }

    public FieldView getViewHelper(final ViewGroup parent, final boolean enabled, final FieldView.Listener listener) {
        return new FieldTextAreaViewHelper(this, parent, enabled, listener);
    }

    public void setMax(int max) {
        mMax = max;
    }

    public String toString() {
        return "FieldTextArea{" +
                "mMax=" + mMax +
                "} " + super.toString();
    }

    /**
     * Stays -1 until setMax is called.
     */
    private int mMax = -1;

}
