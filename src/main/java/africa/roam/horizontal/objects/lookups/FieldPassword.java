/*
 * Password form field whose view helper is built on demand. The helper's icon is always hidden,
 * and its title is hidden unless showTitle(true) was called first.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldPasswordHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldPassword extends Field {
    private FieldPasswordHelper mFieldPasswordHelper;
    private boolean mIncludeConfirm = false;
    private boolean mShowTitle = false;

    @Override
    public Type getType() {
        return Type.PASSWORD;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean editable, FieldView.Listener listener) {
        // Each call builds a new helper and replaces the stored one, so only the latest view is
        // referenced. The title flag is read at this moment, so a later showTitle call does not
        // change a view that already exists.
        mFieldPasswordHelper = new FieldPasswordHelper(this, parent, editable, listener);

        if (!mShowTitle) {
            mFieldPasswordHelper.hideTitle();
        }

        mFieldPasswordHelper.hideIcon();
        return mFieldPasswordHelper;
    }

    public boolean isIncludeConfirm() {
        return mIncludeConfirm;
    }

    public void setIncludeConfirm(boolean mIncludeConfirm) {
        this.mIncludeConfirm = mIncludeConfirm;
    }

    public void showTitle(boolean showTitle) {
        mShowTitle = showTitle;
    }

    @Override
    public String toString() {
        return "FieldText{" +
                "} " + super.toString();
    }
}
