/*
 * Mobile number field that holds a default country and number. setDefault reads two map keys and
 * passes them to setDefaultValue, which derives the region from the number when no country is
 * given. getViewHelper builds a helper, fills its country selector from a country code list, then
 * notifies the optional callback.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldMobileNumberHelper;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.utils.FieldUtils;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.HashMap;

public class FieldMobileNumber extends Field {

	/**
	 * Optional callback; when it is null, no notification is sent.
	 */
	private FieldMobileNumberInterface mFieldMobileNumberInterface;
	private static final String TAG = "FieldMobileNumber";

	private static final String FIRST_COUNTRY_IN_LIST = "Kenya";
	/**
	 * Passed both to the country list builder and to the helper's selector setup.
	 */
	private boolean mDefaultCountryOnly;
	private String mDefaultCountry;
	private String mDefaultNumber;

	/**
	 * Replaced on each getViewHelper call, so it refers to the most recently built helper.
	 */
	private FieldMobileNumberHelper mFieldMobileNumberHelper;

	public FieldMobileNumber(FieldMobileNumberInterface iface, boolean defaultCountryOnly) {
		super();
		mFieldMobileNumberInterface = iface;
		mDefaultCountryOnly = defaultCountryOnly;
	}

	public String getDefaultCountry() {
		return mDefaultCountry;
	}

	public String getDefaultNumber() {
		return mDefaultNumber;
	}

	@Override
	public Type getType() {
		return Type.MOBILE_NUMBER;
	}

	@Override
	public FieldView getViewHelper(ViewGroup container, boolean editable, FieldView.Listener listener) {
		mFieldMobileNumberHelper = new FieldMobileNumberHelper(this, container, editable, listener);
		// The selector is attached before the callback fires, so a listener runs only after the
		// country field exists.
		mFieldMobileNumberHelper.setCountryField(FieldUtils.getCountryCodeSelect(container.getContext(), mDefaultCountryOnly), mDefaultCountryOnly);

		if (mFieldMobileNumberInterface != null) {
			mFieldMobileNumberInterface.onCountryFieldPopulated();
		}

		return mFieldMobileNumberHelper;
	}

	@Override
	public void setDefault(HashMap<String, Object> stored) {

		if (stored != null) {
			String number =
				stored.containsKey("mobile_number")
					? stored.get("mobile_number").toString()
					: null;
			String country =
				stored.containsKey("mobile_number_country")
					? stored.get("mobile_number_country").toString()
					: null;

			setDefaultValue(country, number);

		}

	}

	public void setDefaultCountry(String value) {
		mDefaultCountry = value;
	}

	public void setDefaultNumber(String value) {
		mDefaultNumber = value;
	}

	public void setDefaultValue(String country, String number) {
		// Parsing with an empty default region only succeeds for numbers in international form
		// starting with a plus sign, whose calling code gives the region; otherwise the parse
		// fails and the empty country is kept.
		if (TextUtils.isEmpty(country) && !TextUtils.isEmpty(number)) {
			try {
				PhoneNumberUtil phoneInstance = PhoneNumberUtil.getInstance();
				Phonenumber.PhoneNumber phoneNumber = phoneInstance.parse(number, "");
				mDefaultCountry = phoneInstance.getRegionCodeForNumber(phoneNumber);
			} catch (NumberParseException e) {
				Log.e(TAG, e.getMessage(), e);
				mDefaultCountry = country;
			}
		} else {
			mDefaultCountry = country;
		}

		mDefaultNumber = number;

	}

	@Override
	public void setRequired(boolean required) {
		super.setRequired(required);
	}

	@Override
	public String toString() {
		return "FieldMobileNumber{} " + super.toString();
	}

}
