package com.lorreza.library.core.selectordialog.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lorreza.library.core.R;

/**
 * An enum representation of a Country.
 */
public enum CountryEnum {

    /**
     * Each constant pairs a lowercase ISO code with a title string resource and a flag drawable
     * resource.
     */
    KENYA("ke", R.string.country_title_ke, R.drawable.ke_flag),
    TANZANIA("tz", R.string.country_title_tz, R.drawable.tz_flag),
    UGANDA("ug", R.string.country_title_ug, R.drawable.ug_flag),
    NIGERIA("ng", R.string.country_title_ng, R.drawable.ng_flag),
    GHANA("gh", R.string.country_title_gh, R.drawable.gh_flag);

    private String mIso;
    private int mTitleResId;
    private int mFlagResId;

    CountryEnum(String iso, @StringRes int stringTitleResId, @DrawableRes int flagResId) {
        mIso = iso;
        mTitleResId = stringTitleResId;
        mFlagResId = flagResId;
    }

    /**
     * Finds the Country with the given iso code.
     *
     * @param iso the iso to search for.
     * @return the element whose iso equals the given iso, or null if there is none.
     */
    public static CountryEnum fromIso(String iso) {
        // The comparison is case-sensitive, so "KE" finds nothing. A null iso never matches and
        // returns null.
        for (CountryEnum country : CountryEnum.values()) {
            if (country.getIso().equals(iso)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Finds the Country with the given title.
     *
     * @param context for access to resources.
     * @param title the title to search for.
     * @return the element whose title equals the given title, or null if there is none.
     */
    public static CountryEnum fromTitle(Context context, String title) {
        // Compares against the title resolved through context, so the match depends on that
        // context's locale; a title in another language returns null.
        for (CountryEnum country : CountryEnum.values()) {
            if (country.getTitle(context).equals(title)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Gets this Country's flag drawable.
     *
     * @param context for access to resources.
     * @return this Country's flag drawable.
     */
    public Drawable getFlag(Context context) {
        return context.getResources().getDrawable(mFlagResId);
    }

    /**
     * Gets this Country's flag drawable resource id.
     *
     * @return this Country's flag drawable resource id.
     */
    public int getFlagResId() {
        return mFlagResId;
    }

    /**
     * Gets this Country's iso code.
     *
     * @return this Country's iso code.
     */
    public String getIso() {
        return mIso;
    }

    /**
     * Gets this Country's title.
     *
     * @param context for access to resources.
     * @return this Country's title.
     */
    public String getTitle(Context context) {
      return context.getString(mTitleResId);
    }

    /**
     * Gets this Country's title string resource id.
     *
     * @return this Country's title string resource id.
     */
    public int getTitleResId() {
      return mTitleResId;
    }

    @Override
    public String toString() {
        // The label reads "Location", the resource ids print as raw ints, and super.toString()
        // appends the constant name, e.g. "} KENYA".
        return "Location{" +
                "mIso='" + mIso + '\'' +
                ", mTitleResId=" + mTitleResId +
                ", mFlagResId=" + mFlagResId +
                "} " + super.toString();
    }
}
