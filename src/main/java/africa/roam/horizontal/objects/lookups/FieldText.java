/*
 * A text-input form field that reports the TEXT type and carries an input type and a minimum
 * length. Its view helper is the only place this class passes the minimum length on.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.ui.helpers.FieldTextViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldText extends Field {

    public InputType getInputType() {
        return mInputType;
    }

    @Override
    public Type getType() {
        return Type.TEXT;
    }

    /**
     * The minimum length is given to the helper as a constructor argument, so changing it later
     * has no effect on a view that was already built.
     */
    public FieldView getViewHelper(final ViewGroup parent, final boolean enabled, final FieldView.Listener listener) {
        return new FieldTextViewHelper(this, parent, enabled, mMinimumLength, listener);
    }

    public void setInputType(InputType inputType) {
        mInputType = inputType;
    }

    public void setMinimumLength(int minimumLength) {
        mMinimumLength = minimumLength;
    }

    public String toString() {
        return "FieldText{" +
                "mInputType=" + mInputType +
                ", mMinimumLength=" + mMinimumLength +
                "} " + super.toString();
    }

    private InputType mInputType;

    private int mMinimumLength;

}
