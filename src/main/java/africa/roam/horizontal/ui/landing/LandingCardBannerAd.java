/*
 * Landing card that holds a banner ad from the Google Mobile Ads publisher API. It has no layout
 * id, so it supplies its content through getView(), which builds the ad view and attempts a load.
 * That runs during construction, before any unit id is set, so the real request starts from
 * setUnitId. The card then shows or hides itself according to the ad load result.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class LandingCardBannerAd  extends LandingCard {
    private PublisherAdView adView;
    private String unitId;

    public LandingCardBannerAd(Context context) {
        super(context);
    }

    public LandingCardBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardBannerAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getViewResId() {
        // -1 makes the base class use getView() instead of inflating a layout.
        return -1;
    }

    private void loadAd() {
        // No request is made while the unit id is null or empty.
        if (!TextUtils.isEmpty(unitId)) {
            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

            if (TextUtils.isEmpty(adView.getAdUnitId())) {
                adView.setAdUnitId(unitId);
            }
            adView.setAdSizes(AdSize.BANNER);
            adView.loadAd(builder.build());
        }
    }

    @Override
    protected View getView() {
        adView = new PublisherAdView(getContext());
        // Reserves a minimum height so the card has room before an ad arrives.
        adView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.ad_landing_min_height));
        adView.setAdListener(new AdEventListener());

        loadAd();

        return adView;
    }


    /**
     * Each call issues a new request; the ad view keeps the first unit id it was given.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;

        loadAd();
    }

    private class AdEventListener extends AdListener {

        /**
         * A failed load removes the whole card from the layout, and a successful load brings it
         * back.
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            LandingCardBannerAd.this.setVisibility(View.GONE);
        }

        @Override
        public void onAdLoaded() {
            LandingCardBannerAd.this.setVisibility(View.VISIBLE);
        }
    }
}
