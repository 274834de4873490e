/*
 * Maps language ISO codes to title string resources. The lookup is case-insensitive, and any code
 * that does not match falls back to UNKNOWN.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.R;

import android.content.Context;

public enum Language {

    UNKNOWN("", R.string.language_title_unknown),
    ENGLISH("en", R.string.language_title_english),
    SWAHILI("sw", R.string.language_title_swahili);

    private String mIso;
    private int mTitleResId;

    Language(String iso, int titleResId) {
        mIso = iso;
        mTitleResId = titleResId;
    }

    /**
     * For example, "EN" gives ENGLISH. A null or unmatched code gives UNKNOWN, because
     * equalsIgnoreCase returns false for null.
     */
    public static Language fromIso(String iso) {
        for (Language language : values()) {
            if (language.getIso().equalsIgnoreCase(iso)) {
                return language;
            }
        }

        return UNKNOWN;
    }

    public String getIso() {
        return mIso;
    }

    public String getTitle(Context context) {
        return context.getString(mTitleResId);
    }

    public int getTitleResId() {
        return mTitleResId;
    }

}
