/*
 * Header row for the deals list; it inflates its binding from the parent and hands the bound
 * Listing to the embedded listing view.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.databinding.ListHeaderDealBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DealsHeaderViewHolder extends BaseViewHolder<Listing> {

    private ListHeaderDealBinding binding;

    /**
     * Inflates without attaching to the parent and uses the parent's context.
     */
    public DealsHeaderViewHolder(ViewGroup parent) {
        this(ListHeaderDealBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public DealsHeaderViewHolder(ListHeaderDealBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindView(Listing listing) {
        binding.listingView.setup(listing);
    }
}
