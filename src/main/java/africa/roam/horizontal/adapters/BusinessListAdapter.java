/*
 * Shows business listings in a RecyclerView, each with title, description, member-since text, an
 * optional priority label and the primary image. The holder's click listener is set once and reads
 * the listing saved by the latest bindView, so a recycled holder never reports the row it showed
 * before. Every view is set on each bind because a recycled holder keeps whatever it displayed
 * last.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ListRowBusinessBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List of businesses. Tapping a row passes that row's business to onItemClicked.
 */
public class BusinessListAdapter extends BaseListAdapter<Listing> {

    public BusinessListAdapter(Context context, ArrayList<Listing> items) {
        // The base adapter gets only the context. The items go in afterwards through setItems.
        super(context);
        setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BusinessListingViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessListingViewHolder(ListRowBusinessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private class BusinessListingViewHolder extends BaseViewHolder<Listing> {

        private ListRowBusinessBinding binding;
        /**
         * Set on every bind, so a click reports the business currently shown.
         */
        private Listing listing;

        public BusinessListingViewHolder(ListRowBusinessBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // onItemClicked comes from the base holder. The listing it receives is read at tap
            // time.
            binding.getRoot().setOnClickListener(view -> onItemClicked(listing));
        }

        @Override
        public void bindView(Listing listing) {
            this.listing = listing;

            binding.textTitle.setText(listing.getTitle());
            binding.textDescription.setText(listing.getDescription());
            // text_member_since is a format string, and getMemberSince fills its placeholder.
            binding.textMemberDate.setText(getContext().getString(R.string.text_member_since, listing.getMemberSince()));

            // The priority label shows only for a priority product, as on ListingPriorityBanner.
            Product.Type priority = Product.Type.getFromPriorityString(listing.getPriority());
            // The label text comes from the resolved type's own label resource, not from the raw
            // priority string.
            if (priority.isPriority()) {
                binding.listingPriorityImageText.setVisibility(View.VISIBLE);
                binding.listingPriorityImageText.setText(priority.getLabelResId());
            } else {
                // Hiding the label explicitly keeps a holder recycled from a priority row from
                // still showing it.
                binding.listingPriorityImageText.setVisibility(View.GONE);
            }

            // centerCrop scales the image to fill imageMain and crops the overflow, so images of
            // any aspect ratio fill the same frame.
            GlideUtils.init(getContext(), listing.getPrimaryImage())
                    .centerCrop()
                    .into(binding.imageMain);
        }
    }
}
