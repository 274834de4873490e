/*
 * Shows a standard listing row: title, seller name, optional location, deal price, priority
 * styling, optional advertiser logo, main image, and one contact button per enquiry type the
 * listing supports. bindView stores the listing, then populate fills the text and images and calls
 * setPriority. After that, setupContactOptions shows or hides each contact button. All clicks go
 * to one Listener, and each click passes the listing that is currently bound.
 * setShowContactOptions is separate and hides or shows the whole contact strip.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemStandardBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.views.ListingPriorityBanner;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ListingViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemStandardBinding binding;
    private Listener listener;

    private Listing listing;

    public ListingViewHolder(ViewGroup parent, Listener listener) {
        this(RowListingItemStandardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    public ListingViewHolder(RowListingItemStandardBinding binding, Listener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;

        // The root listener is set once here because onRootClicked reads the listing field when
        // the click happens, not when the listener is attached.
        binding.getRoot().setOnClickListener(this::onRootClicked);
    }

    @Override
    public void bindView(Listing itemData) {

        this.listing = itemData;

        // populate and setupContactOptions both read this.listing, so it must be assigned before
        // either runs.
        populate();

        setupContactOptions();
    }

    public void populate() {
        this.binding.textTitle.setText(this.listing.getTitle());

        this.binding.textAdvertiserName.setText(this.listing.getSellerName());

        // A listing without a location hides the location text instead of showing stale text from
        // a recycled row.
        if(this.listing.getLocation() != null) {
            this.binding.textLocation.setText(this.listing.getLocation().getArea());
            this.binding.textLocation.setVisibility(View.VISIBLE);
        } else {
            this.binding.textLocation.setVisibility(View.GONE);
        }

        ViewUtils.populateDealPrice(getContext(), listing, this.binding.textPrice, this.binding.textPriceOriginal);

        // The listing's priority string is mapped to a Product.Type, which setPriority turns into
        // colors and banner state.
        setPriority(Product.Type.getFromPriorityString(this.listing.getPriority()));

        if(this.listing.shouldShowAdvertiserLogo()) {
            this.binding.imageAdvertiserLogo.setVisibility(View.VISIBLE);
            // The logo click listener is attached only when the logo is shown.
            this.binding.imageAdvertiserLogo.setOnClickListener(this::onLogoClicked);

            GlideUtils.init(getContext(), this.listing.getLogo())
                    .fitCenter()
                    .into(this.binding.imageAdvertiserLogo);
        } else {
            this.binding.imageAdvertiserLogo.setVisibility(View.GONE);
        }

        GlideUtils.init(getContext(), this.listing.getPrimaryImage())
                .centerCrop()
                .into(this.binding.imageMain);
    }

    public void setPriority(Product.Type type) {

        // The type's colour resource is resolved to a color int once. It is then reused for the
        // contact button backgrounds, the price text and, when the type has one, the row
        // background.
        int colorId = ContextCompat.getColor(getContext(), type.getColourResId());

        ListingPriorityBanner banner = binding.listingPriorityImageText;
        // The banner is updated only when the binding has that view.
        if(banner != null) {
            banner.setPriority(type);
        }

        binding.imagePhone.setBackgroundColor(colorId);
        binding.imageChat.setBackgroundColor(colorId);
        binding.imageLink.setBackgroundColor(colorId);

        binding.textPrice.setTextColor(colorId);
        binding.textPriceOriginal.setTextColor(colorId);

        if (type.hasBackground()) {
            binding.getRoot().setBackgroundColor(colorId);
            // An alpha of 50 out of 255 leaves the row tint at about 20% opacity, so the content
            // stays readable over it.
            binding.getRoot().getBackground().setAlpha(50);
        } else {
            // Color 0 is fully transparent, which clears any tint left by an earlier bind of a
            // priority type.
            binding.getRoot().setBackgroundColor(0);
        }
    }

    public void setShowContactOptions(boolean showWrapper) {
        // Hides or shows the whole contact strip, regardless of which individual buttons
        // setupContactOptions made visible.
        binding.layoutWrapperContact.setVisibility(showWrapper ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of the four buttons is shown only when the listing's enquiry types include its type.
     */
    public void setupContactOptions() {

        bindContactOption(binding.imagePhone, Listing.EnquiryType.PHONE);
        bindContactOption(binding.imageWhatsapp, Listing.EnquiryType.WHATSAPP);
        bindContactOption(binding.imageChat, Listing.EnquiryType.CHAT);
        bindContactOption(binding.imageLink, Listing.EnquiryType.LINK_OUT);
    }

    private void bindContactOption(View view, Listing.EnquiryType type) {
        // A button missing from the binding is skipped.
        if (view != null) {
            if (this.listing.getEnquiryTypes().contains(type)) {
                // The lambda captures both the button and its type, so the listener learns which
                // button was tapped and which enquiry type it stands for.
                view.setOnClickListener(v -> onContactClicked(view, type, v));
                view.setVisibility(View.VISIBLE);
            } else {
                // A hidden button keeps any listener from an earlier bind, but it cannot be tapped
                // while gone.
                view.setVisibility(View.GONE);
            }
        }
    }

    private void onRootClicked(View v) {
        listener.onItemClicked(listing);
    }

    private void onLogoClicked(View v) {
        listener.onAdvertiserLogoClicked(listing);
    }

    private void onContactClicked(View view, Listing.EnquiryType type, View v) {
        listener.onContactClicked(listing, view, type);
    }

    /**
     * Adds advertiser logo taps and contact button taps to the base item click callback. Both new
     * callbacks receive the bound listing.
     */
    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing> {
        void onAdvertiserLogoClicked(Listing listing);
        void onContactClicked(Listing listing, View view, Listing.EnquiryType type);
    }
}
