/*
 * Shows a premium listing card on the landing screen with area, title, price, main image and an
 * optional brand-colored info panel, and reports taps to a Listener. The single-argument bindView
 * passes position -1, which leaves the info panel color alone. The two-argument form tints the
 * panel by position through BrandColor. The bound listing is stored so the root click handler
 * reports the current item.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemLandingPremiumBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.helpers.BrandColor;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LandingListingPremiumViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemLandingPremiumBinding binding;
    private Listener listener;

    private Listing listing;

    public LandingListingPremiumViewHolder(ViewGroup parent, Listener listener) {
        this(RowListingItemLandingPremiumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    private LandingListingPremiumViewHolder(RowListingItemLandingPremiumBinding binding, Listener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;

    }

    @Override
    public void bindView(Listing itemData) {
        bindView(itemData, -1);
    }

    public void bindView(Listing item, int position) {

        this.listing = item;

        binding.getRoot().setOnClickListener(this::onRootClicked);

        // getLocation is used without a null check, so the listing must have a location.
        binding.textLocation.setText(listing.getLocation().getArea());
        binding.textTitle.setText(listing.getTitle());
        binding.textPrice.setText(listing.getPriceFormatted(getContext()));

        // populateDealPrice receives both price views, so anything it writes to textPrice replaces
        // the formatted price set just before.
        ViewUtils.populateDealPrice(getContext(), listing, binding.textPrice, binding.textPriceOriginal);

        if(position >= 0) {
            // The brand color is applied as an SRC color filter on the info layout's background
            // drawable. This replaces the colors that drawable draws with the color for this
            // position.
            binding.layoutListingInfo.getBackground().setColorFilter(BrandColor.get(getContext(), position), PorterDuff.Mode.SRC);
        }

        GlideUtils.init(getContext(), listing.getPrimaryImage())
                .centerCrop()
                .into(binding.imageMain);
    }


    private void onRootClicked(View v) {
        // The listener is not null-checked, so the holder must be built with a non-null listener.
        listener.onItemClicked(listing);
    }

    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing> {}
}
