/*
 * Date form field that reports the DATE type and builds a date view helper, passing the editable
 * flag through, while all other state comes from the parent field class.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldDateViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldDate extends Field {

	public FieldDate() {
		super();
	}

	@Override
	public Type getType() {
		return Type.DATE;
	}

	@Override
	public FieldView getViewHelper(ViewGroup container, boolean editable, FieldView.Listener listener) {
		return new FieldDateViewHelper(this, container, editable, listener);
	}

	@Override
	public String toString() {
		return "FieldDate{} " + super.toString();
	}
}
