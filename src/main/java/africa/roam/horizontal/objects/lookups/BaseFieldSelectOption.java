/*
 * Represents one selectable option of a select field as a dynamic-list item with a title, an
 * optional subtitle, a selection flag and an id of generic type T. The title serves as both the
 * comparator string and the searchable text, so sorting and searching both key on it. Subclasses
 * decide id matching through is, and TitleComparator orders options for
 * BaseSelectField.sortByTitle.
 */
package africa.roam.horizontal.objects.lookups;

import android.text.TextUtils;

import java.util.Comparator;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public abstract class BaseFieldSelectOption<T> extends ListItem implements Cloneable {
	/**
	 * getType returns this for every option, so all options report one list item type.
	 */
	public static final int TYPE_SELECT_OPTION_ID = 1;

	private String mTitle;
	private String mSubTitle;
	private boolean mIsSelected;

	private T mId;

	public BaseFieldSelectOption() {
	}

	@Override
	public String getComparatorString() {
		return mTitle;
	}

	public T getId() {
		return mId;
	}

	@Override
	public String getSearchableText() {
		return mTitle;
	}

	public String getSubTitle() {
		return mSubTitle;
	}

	public String getTitle() {
		return mTitle;
	}

	public boolean isSelected() {
		return mIsSelected;
	}

	public void setId(final T id) {
		mId = id;
	}

	public void setSelected(boolean selected) {
		mIsSelected = selected;
	}

	public void setSubTitle(final String subTitle) {
		mSubTitle = subTitle;
	}

	public void setTitle(final String title) {
		mTitle = title;
	}

	public abstract boolean is(T id);

	@Override
	public String toString() {
		return "BaseFieldSelectOption{" +
				"mTitle=" + mTitle +
				", mSubTitle=" + mSubTitle +
				", mIsSelected=" + mIsSelected +
				", mId=" + mId +
				"} " + super.toString();
	}

	/**
	 * super.clone makes a field-by-field copy, so the clone shares the id, title and subtitle
	 * references. The setId call reassigns that same id.
	 */
	@Override
	public BaseFieldSelectOption clone() throws CloneNotSupportedException {
		BaseFieldSelectOption disambiguationListItem = (BaseFieldSelectOption) super.clone();
		disambiguationListItem.setId(mId);

		return disambiguationListItem;
	}

	@Override
	public int getType() {
		return TYPE_SELECT_OPTION_ID;
	}

	/**
	 * Sorts options by title, putting titles that start with the given prefix first.
	 */
	public static class TitleComparator implements Comparator<BaseFieldSelectOption> {
		String alwaysFirst = null;
		public TitleComparator(String alwaysFirst) {
			this.alwaysFirst = alwaysFirst;
		}


		@Override
		public int compare(BaseFieldSelectOption listItem, BaseFieldSelectOption t1) {
			// With a null or empty prefix, the order is plain, case-sensitive String compareTo on
			// titles. Example with prefix "Ke": "Kenya" against "Angola" returns -1, so Kenya
			// sorts first, while "Angola" against "Benin" falls through to compareTo.
			if (TextUtils.isEmpty(alwaysFirst)) {
				return listItem.getTitle().compareTo(t1.getTitle());
			} else {
				// A title with the prefix ranks ahead of one without it; when both or neither have
				// the prefix, plain title order decides.
				if (listItem.getTitle().startsWith(alwaysFirst) && !t1.getTitle().startsWith(alwaysFirst)) {
					return -1;
				}
				if (t1.getTitle().startsWith(alwaysFirst) && !listItem.getTitle().startsWith(alwaysFirst)) {
					return 1;
				}
				return listItem.getTitle().compareTo(t1.getTitle());
			}
		}
	}
}
