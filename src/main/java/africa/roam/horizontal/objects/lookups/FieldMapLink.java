/*
 * Text field variant that differs from its text parent only in the MAP_LINK type and a map link
 * view helper; value handling and string output extend the parent's.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldMapLinkHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldMapLink extends FieldText {

		@Override
		public Type getType() {
			return Type.MAP_LINK;
		}

		@Override
		public FieldView getViewHelper(ViewGroup container, boolean inEntry, FieldView.Listener listener) {
			return new FieldMapLinkHelper(this, container, inEntry, listener);
		}
		@Override
		public String toString() {
			return "FieldMapLink{} " + super.toString();
		}
}
