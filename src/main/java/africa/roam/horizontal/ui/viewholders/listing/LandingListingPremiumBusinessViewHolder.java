/*
 * Shows a premium business listing card on the landing screen with its area, title and main image,
 * and reports taps to a Listener. The single-argument bindView passes position -1, which skips the
 * brand color. The two-argument form colors the card by position through BrandColor. The bound
 * listing is kept in a field so the click handler reports the item on screen.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemLandingPremiumBusinessBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.helpers.BrandColor;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LandingListingPremiumBusinessViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemLandingPremiumBusinessBinding binding;
    private Listener listener;

    private Listing listing;

    public LandingListingPremiumBusinessViewHolder(ViewGroup parent, Listener listener) {
        this(RowListingItemLandingPremiumBusinessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);

    }

    private LandingListingPremiumBusinessViewHolder(RowListingItemLandingPremiumBusinessBinding binding, Listener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;

    }

    @Override
    public void bindView(Listing itemData) {
        // -1 marks "no position", so the card background is left unchanged.
        bindView(itemData, -1);
    }

    public void bindView(Listing item, int position) {

        this.listing = item;

        binding.getRoot().setOnClickListener(this::onRootClicked);

        // getLocation is used without a null check, so the listing must have a location here.
        binding.textLocation.setText(listing.getLocation().getArea());
        binding.textTitle.setText(listing.getTitle());

        // Position 0 and above picks a brand color. For a negative position the card keeps the
        // background it already had, including one set by an earlier bind.
        if(position >= 0) {
            binding.frameListingCard.setBackgroundColor(BrandColor.get(getContext(), position));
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
