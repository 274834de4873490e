/*
 * Lists the data saver modes. Each mode pairs four values: a numeric id used for lookup, an
 * analytics string, a title string resource, and the listing row type that decides how heavy each
 * listing row is. fromId turns a stored id back into a mode.
 */
package africa.roam.horizontal.definitions;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.ListingAdapter;

import android.content.Context;

public enum DataSaverModes {

    EXTRA_LIGHT(
            0x0,
            "extra_light",
            R.string.data_saver_mode_extra_light,
            ListingAdapter.Type.EXTRA_LIGHT
    ),
    LIGHT(
            0x1,
            "light",
            R.string.data_saver_mode_light,
            ListingAdapter.Type.LIGHT
    ),
    NORMAL(
            0x2,
            "normal",
            R.string.data_saver_mode_normal,
            ListingAdapter.Type.NORMAL
    );

    /**
     * The id that fromId matches against. It is different for each constant.
     */
    private int mId;
    private String mAnalyticsValue;
    private int mTitleResId;
    private ListingAdapter.Type mListingViewType;

    DataSaverModes(
            int id,
            String analyticsValue,
            int titleResId,
            ListingAdapter.Type listingViewType
    ) {
        mId = id;
        mAnalyticsValue = analyticsValue;
        mTitleResId = titleResId;
        mListingViewType = listingViewType;
    }

    /**
     * Unknown ids fall back to NORMAL. For example, fromId(1) gives LIGHT and fromId(7) gives
     * NORMAL.
     */
    public static DataSaverModes fromId(int id) {
        for (DataSaverModes mode : values()) {
            if (mode.getId() == id) {
                return mode;
            }
        }

        return NORMAL;
    }

    public String getAnalyticsValue() {
        return mAnalyticsValue;
    }

    public int getId() {
        return mId;
    }

    public ListingAdapter.Type getListingViewType() {
        return mListingViewType;
    }

    /**
     * Looks the title up through the given context, so the text follows that context's resources.
     */
    public String getTitle(Context context) {
        return context.getString(mTitleResId);
    }

    public int getTitleResId() {
        return mTitleResId;
    }

}
