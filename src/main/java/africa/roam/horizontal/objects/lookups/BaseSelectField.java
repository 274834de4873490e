/*
 * Models a form field whose value is chosen from a list of options of type T. Options are added
 * one at a time or set as a list, can be sorted by title, and are marked against a current
 * selection by the getOptions overload that takes a selection. Subclasses choose single or
 * multiple choice by overriding isMultiple.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class BaseSelectField<T extends BaseFieldSelectOption> extends Field implements Cloneable {
	private String mDefaultOption;
	private ArrayList<T> mOptions;

	public BaseSelectField() {
	}

	public boolean isMultiple() {
		return false;
	}

	@SuppressWarnings("unchecked")
	public void addOption(T option) {
		// The list is created on the first add, so getOptions returns null until an option is
		// added or setOptions is called.
		if (mOptions == null) {
			mOptions = new ArrayList<>();
		}

		mOptions.add(option);
	}

	public String getDefaultOptionTitle() {
		return mDefaultOption;
	}

	public ArrayList<T> getOptions() {
		return mOptions;
	}

	/**
	 * Falls back to the id itself when no option matches. Example: with one option whose id is "2"
	 * and title "Two", "2" gives "Two" and "9" gives "9".
	 */
	public String getTitleForOption(final String id) {
		String result = id;
		if (mOptions != null && !mOptions.isEmpty()) {
			for (BaseFieldSelectOption option : mOptions) {
				if (option.is(id)) {
					result = option.getTitle();
					break;
				}
			}
		}

		return result;
	}

	@Override
	public void setDefault(HashMap<String, Object> defaultValues) {
		// The default is taken only when the map has an entry under this field's name. Otherwise
		// the existing default stays.
		if (defaultValues != null && defaultValues.containsKey(getName())) {
			setDefaultValue(defaultValues.get(getName()));
		}
	}

	public void setDefaultOption(String defaultOptionValue) {
		mDefaultOption = defaultOptionValue;
	}

	public void setOptions(ArrayList<T> options) {
		mOptions = options;
	}

	public void sortByTitle(String alwaysFirst) {
		Collections.sort(mOptions, new BaseFieldSelectOption.TitleComparator(alwaysFirst));
	}

	@Override
	public String toString() {
		return "BaseSelectField{" +
				"mDefaultOption=" + mDefaultOption +
				", mOptions=" + mOptions +
				"} " + super.toString();
	}

	/**
	 * Marks the options contained in the passed selected options: selected for multiple-choice
	 * fields, highlighted otherwise. Without a selection all highlights are cleared.
	 */
	public ArrayList<T> getOptions(final ArrayList<T> selectedOptions) {
		if (selectedOptions != null) {
			for (T option : mOptions) {
				// The match uses the list's contains, so it depends on how the options implement
				// equals.
				if (selectedOptions.contains(option)) {
					if (isMultiple()) {
						option.setSelected(true);
					} else {
						option.setBackgroundColourResId(R.color.colorAccent);
					}
				} else {
					if (isMultiple()) {
						option.setSelected(false);
					} else {
						option.setBackgroundColourResId(0);
					}
				}
			}
		} else {
			for (T option : mOptions) {
				option.setBackgroundColourResId(0);
			}
		}

		return mOptions;
	}

	@Override
	public BaseSelectField clone() throws CloneNotSupportedException {
		// Each option is cloned into a new list, so changing a selection flag on the copy leaves
		// this field's options unchanged.
		BaseSelectField baseSelectField = (BaseSelectField) super.clone();

		if (mOptions != null) {
			ArrayList<BaseFieldSelectOption> options = new ArrayList<>();
			for (BaseFieldSelectOption option : mOptions) {
				options.add(option.clone());
			}
			baseSelectField.setOptions(options);
		}

		return baseSelectField;
	}
}
