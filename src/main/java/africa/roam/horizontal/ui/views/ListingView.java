/*
 * Reuses the standard listing row as a standalone view. The row binding and its ListingViewHolder
 * are created once at construction. setup, showContactOptions and setPriority forward to the
 * holder. The holder's click callbacks are passed on to the listener set here, and dropped while
 * none is set.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.databinding.RowListingItemStandardBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.viewholders.listing.ListingViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * View for displaying a single {@link Listing} item.
 */
public class ListingView extends FrameLayout implements ListingViewHolder.Listener
{
    private ListingViewHolder viewHolder;
    private Listener listener;

    public ListingView(@NonNull @NotNull Context context) {
        super(context);
        init(null);
    }

    public ListingView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ListingView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflated without attaching, then added as the only child, so the row root keeps the
        // layout params from its own XML.
        RowListingItemStandardBinding binding = RowListingItemStandardBinding.inflate(LayoutInflater.from(getContext()), this, false);
        viewHolder = new ListingViewHolder(binding, this);
        addView(binding.getRoot());
    }

    public void setup(Listing listing)
    {
        viewHolder.bindView(listing);
    }

    public void showContactOptions(boolean show)
    {
        viewHolder.setShowContactOptions(show);
    }

    /**
     * The row has no favourite icon, so there is nothing to show or hide.
     */
    public void toggleFavorite(boolean show)
    {
    }

    /**
     * Only GOLD and SILVER are shown as they are; any other product type is shown as NORMAL.
     */
    public void setPriority(Product product)
    {
        Product.Type type = product.getType() == Product.Type.GOLD || product.getType() == Product.Type.SILVER ?
                product.getType() :
                Product.Type.NORMAL;

        viewHolder.setPriority(type);
    }

    /**
     * Each of these three callbacks is passed on only when a listener is set.
     */
    @Override
    public void onItemClicked(Listing item)
    {
        if(listener != null)
        {
            listener.onItemClicked(item);
        }
    }

    @Override
    public void onAdvertiserLogoClicked(Listing item)
    {
        if(listener != null)
        {
            listener.onAdvertiserLogoClicked(item);
        }
    }

    @Override
    public void onContactClicked(Listing item, View view, Listing.EnquiryType type)
    {
        if(listener != null)
        {
            listener.onContactClicked(item, view, type);
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Adds no methods, so any ListingViewHolder listener can be used here.
     */
    public interface Listener extends ListingViewHolder.Listener
    {
    }
}
