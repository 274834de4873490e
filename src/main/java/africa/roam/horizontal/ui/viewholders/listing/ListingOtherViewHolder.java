/*
 * Shows a compact listing row with its title, formatted price and centre-cropped main image, and
 * reports a tap on the row to a Listener. The public constructor inflates the binding from the
 * parent's context. bindView stores the listing so the click handler, reattached on each bind,
 * reports the listing currently shown.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemOtherListingsBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListingOtherViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemOtherListingsBinding binding;
    private Listener listener;

    private Listing listing;

    public ListingOtherViewHolder(ViewGroup parent, Listener listener) {
        this(RowListingItemOtherListingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    private ListingOtherViewHolder(RowListingItemOtherListingsBinding binding, Listener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;

    }

    @Override
    public void bindView(Listing itemData) {

        this.listing = itemData;

        // The handler reads the listing field when clicked, so it always reports the latest bound
        // item.
        binding.getRoot().setOnClickListener(this::onRootClicked);

        binding.textTitle.setText(this.listing.getTitle());
        binding.textPrice.setText(this.listing.getPriceFormatted(getContext()));

        GlideUtils.init(getContext(), this.listing.getPrimaryImage())
                .centerCrop()
                .into(binding.imageMain);
    }

    private void onRootClicked(View v) {
        // The listener is not null-checked, so the holder must be built with a non-null listener.
        listener.onItemClicked(listing);
    }

    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing> {}
}
