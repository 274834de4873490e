/*
 * Handles the upgrade-products reply for one listing. onSuccess refreshes the user's credits from
 * the meta block when it has any, and takes products set beforehand through setProducts or else
 * parses them from the reply. It then opens the listing-upgrade screen for a result. With no
 * listing, or when the call fails, it shows an error dialog on the given activity instead.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class ProductsGetResponse extends ApiResponse {

    private ArrayList<Product> products;
    private Listing listing;
    private FragmentActivity activity;

    private UserBroker userBroker;


    public ProductsGetResponse(final Context context, final UserBroker userBroker, final Listing listing, final FragmentActivity activity) {
        super(context);

        this.listing = listing;
        this.activity = activity;

        this.userBroker = userBroker;
    }


    @Override
    public void onFail() {
        super.onFail();

        // Show the error to the user
        DialogUtil.error(activity, getErrorMessage()).show();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        if (getMeta().getCredits() != null) {
            userBroker.updateCredits(getMeta().getCredits());
        }

        // Products supplied through setProducts take priority; the reply's "products" array is
        // parsed only when none were set.
        if (products == null) {
            products = Product.fromApi(getDataHelper().getArray("products"));
        }

        if (listing != null) {
            // The upgrade screen's result comes back to this activity under
            // Constant.ACTIVITY_ID_UPGRADE_AD.
            activity.startActivityForResult(ListingUpgradeActivity.getIntent(getContext(), listing, products), Constant.ACTIVITY_ID_UPGRADE_AD);
        } else {
            DialogUtil.error(activity, R.string.error_generic).show();
        }
    }


    public void setProducts(final ArrayList<Product> products) {
        this.products = products;
    }

}
