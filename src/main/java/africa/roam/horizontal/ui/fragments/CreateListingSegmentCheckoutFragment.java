/*
 * Final checkout step of listing creation. setup places a CheckoutFragment built for the listing
 * and its products into the layout_fragment_checkout container, and Continue calls checkout on it.
 * setup must run before Continue, because checkoutFragment is assigned nowhere else. Clearing the
 * category resets this step's progress.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class CreateListingSegmentCheckoutFragment extends BaseCreateListingSegmentFragment
{

    private CheckoutFragment checkoutFragment;

    public void onCategoryCleared()
    {
        resetProgress();
    }

    @Override
    protected void onContinueClicked(View v)
    {
        checkoutFragment.checkout();
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.fragment_create_listing_segment_checkout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.text_checkout);
        setTitleIcon(R.drawable.ic_checkout);
        hideDivider();
    }

    public void setup(Listing listing, ArrayList<Product> products)
    {
        // The transaction uses the activity's fragment manager, not a child manager of this
        // fragment.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        checkoutFragment = CheckoutFragment.getInstanceCreate(listing, products);
        // replace swaps out whatever fragment is in the container, so calling setup again leaves a
        // single checkout fragment.
        ft.replace(R.id.layout_fragment_checkout, checkoutFragment, "FRAGMENT_TAG_CHECKOUT");
        ft.commit();
    }

}
