/*
 * Hosts the checkout for upgrading or boosting a listing. Callers build the intent with either a
 * listing id, or a Listing with its products and a Type. onCreate reads those extras, sets the
 * title from the Type and places a CheckoutFragment in the checkout frame, with the upgrade button
 * wired to that fragment. When checkout completes, the screen goes back to the my-listings screen
 * for that listing and closes.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class ListingUpgradeActivity extends CollapsingActivity implements CheckoutFragment.Listener {

    public static final String EXTRA_LISTING_ID = "listing_id";
    public static final String EXTRA_LISTING = "listing";

    /**
     * The id-only intent always uses the UPGRADE type, so its title is always the upgrade title.
     */
    public static Intent getIntent(Context context, String listingId) {
        Intent intent = new Intent(context, ListingUpgradeActivity.class);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra("type", Type.UPGRADE);
        return intent;
    }

    public static Intent getIntent(Context context, Listing listing, ArrayList<Product> products) {
        return getIntent(context, listing, products, Type.UPGRADE);
    }

    /**
     * Same extras as the upgrade intent but with the BOOST type, which in this class changes only
     * the title text.
     */
    public static Intent getIntentBoost(Context context, Listing listing,
                                        ArrayList<Product> products) {
        return getIntent(context, listing, products, Type.BOOST);
    }

    public static Intent getIntent(Context context, Listing listing, ArrayList<Product> products,
                                   Type type) {
        Intent intent = new Intent(context, ListingUpgradeActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        intent.putExtra("products", products);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * The upgrade button only asks the fragment to check out. replace leaves this one fragment in
     * the frame under a fixed tag.
     */
    private void setupCheckout(CheckoutFragment checkoutFragment) {
        findViewById(R.id.button_upgrade).setOnClickListener(view -> {
            checkoutFragment.checkout();
        });

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_checkout, checkoutFragment, "FRAGMENT_TAG_CHECKOUT");
        ft.commit();
    }

    /**
     * The same string resource is set on both the action bar and the in-page title view.
     */
    private void setupTitle(Type type) {
        getSupportActionBar().setTitle(type.getTitleResId());
        ((TextView) findViewById(R.id.text_title)).setText(type.getTitleResId());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_listing_upgrade);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getCollapsingToolbar().setTitleEnabled(false);
        hideBottomNavigation();
        setToolbarContent(Banner.Defaults.UPGRADE_A_LISTING.get(getBaseContext()));

        // region Get intent extras

        Listing listing = null;
        String listingId = null;
        ArrayList<Product> products = null;

        Bundle extras = getIntent().getExtras();

        // With no extras at all, setupTitle is never called and every input stays null, so the
        // error dialog is shown.
        if (extras != null) {

            if (extras.containsKey(EXTRA_LISTING)) {
                listing = extras.getParcelable(EXTRA_LISTING);
            }

            if (extras.containsKey(EXTRA_LISTING_ID)) {
                listingId = extras.getString(EXTRA_LISTING_ID);
            }

            if (extras.containsKey("products")) {
                products = extras.getParcelableArrayList("products");
            }

            if (extras.containsKey("type")) {
                setupTitle((Type) extras.getSerializable("type"));
            } else {
                setupTitle(Type.UPGRADE);
            }
        }

        // endregion

        if (listing != null && products != null) {
            // A full listing with products takes priority over a bare id.
            setupCheckout(CheckoutFragment.getInstanceUpgrade(listing, products));
        } else if (!TextUtils.isEmpty(listingId)) {
            setupCheckout(CheckoutFragment.getInstanceUpgrade(listingId));
        } else {
            // With neither input, a generic error dialog finishes the activity when dismissed.
            DialogUtil.error(this, R.string.error_generic,
                    new DialogUtil.FinishActivityListener(this)).show();
        }
    }

    @Override
    public void checkoutComplete(Listing listing) {
        // CLEAR_TOP brings an existing my-listings screen forward and removes the screens above
        // it; finish then makes sure this one closes as well.
        Intent intent = MyListingsActivity.getIntent(getBaseContext(), listing, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Each value holds the title string shown for its checkout mode.
     */
    public enum Type {
        UPGRADE(R.string.title_upgrade_listing),
        BOOST(R.string.title_boost_listing);

        @StringRes
        private int mTitleResId;

        Type(int titleResId) {
            mTitleResId = titleResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }
}
