/*
 * File attachment field that keeps a list of allowed extensions and stores its file id as an extra
 * under a fixed key, building a file view helper for display.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldFileViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FieldFile extends Field {


	/**
	 * Keys for this field's extras; the file id getter and setter both use the file id key.
	 */
	public static final String EXTRA_FILE_ID = "file_id";
	public static final String EXTRA_IS_DELETED = "is_deleted";

	/**
	 * Assigned only through the setter, so it stays null until then.
	 */
	private ArrayList<String> mAllowedExtensions;

	public ArrayList<String> getAllowedExtensions() {
		return this.mAllowedExtensions;
	}

	public Long getFileId() {
		return getExtra(EXTRA_FILE_ID);
	}

	@Override
	public Type getType() {
		return Type.FILE;
	}
	@Override
	public FieldView getViewHelper(ViewGroup container, boolean editable, FieldView.Listener listener) {
		return new FieldFileViewHelper(this, container, editable, listener);
	}
	public void setAllowedExtensions(ArrayList<String> e) {
		this.mAllowedExtensions = e;
	}

	public void setFileId(Long id) {
		addExtra(EXTRA_FILE_ID, id);
	}

	@Override
	public String toString() {
		return "FieldFile{" +
			"mAllowedExtensions=" + mAllowedExtensions +
			"} " + super.toString();
	}

}
