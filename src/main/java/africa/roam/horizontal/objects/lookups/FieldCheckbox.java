/*
 * Checkbox form field that supplies a checkbox view helper and converts the inherited default
 * value into a Boolean.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldCheckboxViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.util.Log;
import android.view.ViewGroup;

public class FieldCheckbox extends Field {

	private static final String TAG = "FieldCheckbox";

	@Override
	public Type getType() {
		return Type.CHECKBOX;
	}

	@Override
	public FieldView getViewHelper(ViewGroup container, boolean inEntry, FieldView.Listener listener) {
		return new FieldCheckboxViewHelper(this, container, inEntry, listener);
	}

	@Override
	public String toString() {
		return "FieldCheckbox{} " + super.toString();
	}

	/**
	 * A Boolean default is returned as is, and anything else is parsed, so "TRUE" gives true and
	 * "yes" gives false. A null default makes toString throw, which is caught and yields FALSE.
	 */
	@Override
	public Boolean getDefaultValue() {
		try {
			Object value = super.getDefaultValue();

			return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
		} catch (RuntimeException e) {
			Log.e(TAG, e.getMessage(), e);
			return Boolean.FALSE;
		}
	}

}
