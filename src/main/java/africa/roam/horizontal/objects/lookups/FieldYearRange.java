/*
 * A number-range field that reports YEAR_RANGE and builds a year-range view helper; everything
 * else comes from FieldNumberRange.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.ui.helpers.FieldYearRangeViewHelper;

import android.view.ViewGroup;

public class FieldYearRange extends FieldNumberRange {

    public Type getType() {
        return Type.YEAR_RANGE;
    }

    public FieldView getViewHelper(final ViewGroup parent, final boolean enabled, final FieldView.Listener listener) {
        return new FieldYearRangeViewHelper(this, parent, enabled, listener);
    }
}
