/*
 * Base for the cards on the landing screen. Each card inflates a shared frame, puts subclass
 * content into its content wrapper, and switches between a loader, an error panel and that
 * content. Every constructor calls init(), which inflates the frame, binds its views, adds the
 * content from getViewResId() or getView(), and then runs populateView(). Subclasses override
 * these hooks, and since the hooks run inside the base constructor, subclass field initializers
 * have not yet been applied when they do. What is displayed comes from one-shot request flags
 * combined with the overridable showLoading() and showError(). A click on the error panel calls
 * onRetryClick and switches to the loader.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

public abstract class LandingCard extends LinearLayout {
    public static final String TAG_ACTION_BOOST = "action_boost";
    public static final String TAG_ACTION_UPGRADE = "action_upgrade";
    public static final String TAG_ACTION_LOGIN_REGISTER = "action_login_register";

    public static final String TAG_LISTING_FEATURED = "listing_featured";
    public static final String TAG_BUSINESS_FEATURED = "business_featured";
    public static final String TAG_LISTING_SAVED_ADS = "listing_saved_ads";

    public static final String TAG_CATEGORIES = "categories";
    public static final String TAG_SEARCH = "search";

    /**
     * One-shot requests that the next switchViews() consumes. setShowLoading and setShowError set
     * them, and each switch clears them.
     */
    private boolean loadingRequested;
    private boolean errorRequested;
    /**
     * Stays -1 until setImportance is called. In this class only getImportance reads it.
     */
    private int importance = -1;

    // Views
    private FrameLayout contentWrapper;
    private TextView titleView;
    private CardView loaderView;
    private CardView errorView;

    public LandingCard(Context context) {
        super(context);
        init();
    }

    public LandingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandingCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Runs inside init() after the frame is inflated, so these ids resolve within this card. A
     * positive layout id takes priority over getView(). A value such as -1, which the banner card
     * returns, falls through to getView().
     */
    private void bindViews() {
        titleView = findViewById(R.id.text_title);
        contentWrapper = findViewById(R.id.layout_content_wrapper);
        loaderView = findViewById(R.id.layout_loader);
        errorView = findViewById(R.id.layout_error);

        if (getViewResId() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(getViewResId(), contentWrapper);
        } else if (getView() != null) {
            contentWrapper.addView(getView());
        }

        errorView.setOnClickListener(new RetryClickListener());
    }

    public int getImportance() {
        return importance;
    }

    /**
     * Runs from every constructor. An override must call super.init() before looking up its own
     * views, because those views only exist after the frame and the subclass content have been
     * inflated here.
     */
    protected void init() {
        errorRequested = false;
        loadingRequested = false;

        LinearLayout.inflate(getContext(), R.layout.view_landing_card, this);
        // LinearLayout params that make the card fill the parent's width and wrap its content in
        // height.
        this.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));

        bindViews();
        // Runs last, so the first switchViews() finds every view already bound.
        populateView();
    }

    protected abstract int getViewResId();

    protected View getView() {
        return null;
    }

    /**
     * No-op hook that receives the card's tag as a string. Subclasses forward it to whoever can
     * reload the data.
     */
    protected void onRetryClick(String landingCardTag) {

    }

    protected void populateView() {
        switchViews();
    }

    public void redraw() {

    }

    public void refresh() {

    }

    public void setImage(int drawableId) {

    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setShowError(boolean showError) {
        errorRequested = showError;
    }

    public void setShowLoading(boolean showLoading) {
        loadingRequested = showLoading;
    }

    public void setTitle(int titleResId) {
        setTitle(getContext().getString(titleResId));
    }

    /**
     * Loading takes precedence over error, and error over content. For example, with
     * loadingRequested false, showLoading() false and errorRequested true, only the error panel is
     * shown. After each call exactly one of the three views is visible.
     */
    protected void switchViews() {
        int loaderViewVisibility = View.GONE;
        int errorViewVisibility = View.GONE;
        int contentViewVisibility;

        if (loadingRequested || showLoading()) {
            loaderViewVisibility = View.VISIBLE;
            contentViewVisibility = View.GONE;
        } else if (errorRequested || showError()) {
            errorViewVisibility = View.VISIBLE;
            contentViewVisibility = View.GONE;
        } else {
            contentViewVisibility = View.VISIBLE;
        }

        loaderView.setVisibility(loaderViewVisibility);
        contentWrapper.setVisibility(contentViewVisibility);
        errorView.setVisibility(errorViewVisibility);

        // Clearing the flags makes each request one-shot. A later switch falls back on
        // showLoading() and showError() alone.
        loadingRequested = false;
        errorRequested = false;
    }

    public boolean showError() {
        return false;
    }

    public boolean showLoading() {
        return false;
    }

    /**
     * A null or empty title hides the title view instead of showing blank text.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Constants for category listing cards: a tag that identifies the card, a category slug, a
     * title string resource and an importance value from 10 to 35.
     */
    public enum CategoryListing {
        ELECTRONICS("listing_electronics", "electronics", R.string.text_title_landing_electronics, 10),
        HOME_GARDEN("listing_home_garden", "home-garden-kids", R.string.text_title_landing_home_garden, 25),
        FASHION("listing_fashion", "fashion-beauty", R.string.text_title_landing_fashion, 15),
        LEISURE("listing_leisure", "leisure-sports-travel", R.string.text_title_landing_leisure, 35);

        private String mCategorySlug;
        private String mTag;
        private int mTitleResId;

        private int mImportance;

        private CategoryListing(String tag, String categorySlug, int titleResId, int importance) {
            mTag = tag;
            mCategorySlug = categorySlug;
            mTitleResId = titleResId;
            mImportance = importance;
        }

        /**
         * Linear scan that returns null when no constant has the tag. The constant's own tag calls
         * equals, so a null argument just matches nothing.
         */
        public static CategoryListing getByTag(String tag) {
            for (CategoryListing item : values()) {
                if (item.getTag().equals(tag)) {
                    return item;
                }
            }

            return null;
        }

        public String getCategorySlug() {
            return mCategorySlug;
        }

        /**
         * Builds a new map on every call, so callers may change it freely. For example,
         * ELECTRONICS gives category=electronics and limit=10.
         */
        public HashMap<String, String> getFilters() {
            HashMap<String, String> filters = new HashMap<>();
            filters.put("category", mCategorySlug);
            filters.put("limit", Integer.toString(10));

            return filters;
        }

        public int getImportance() {
            return mImportance;
        }

        public String getTag() {
            return mTag;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }

    /**
     * The card's tag must be set, because its toString() is passed on. The subclass hook runs
     * first, and then the loader replaces the error panel right away.
     */
    private class RetryClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            onRetryClick(getTag().toString());

            loadingRequested = true;
            switchViews();
        }
    }
}
