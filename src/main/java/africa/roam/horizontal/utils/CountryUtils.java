package africa.roam.horizontal.utils;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class CountryUtils {

    private CountryUtils() {
    }

    /**
     * Maps region codes, as libphonenumber knows them, to country names in the context's language,
     * e.g. "KE" to "Kenya". With defaultCountryOnly only DEFAULT_COUNTRY_CODE is in the map, for
     * the fields that take local numbers only.
     */
    public static HashMap<String, String> getCountriesAndCodes(boolean defaultCountryOnly, Context context) {
        Locale displayLocale = context.getResources().getConfiguration().locale;
        Set<String> codes = defaultCountryOnly
                ? Collections.singleton(VentureConstant.DEFAULT_COUNTRY_CODE)
                : PhoneNumberUtil.getInstance().getSupportedRegions();
        HashMap<String, String> countries = new HashMap<>();

        for (String code : codes) {
            countries.put(code, new Locale("", code).getDisplayCountry(displayLocale));
        }

        return countries;
    }
}
