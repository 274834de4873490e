package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.viewholders.listing.ListingViewHolder;
import africa.roam.horizontal.utils.StringUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;

/**
 * View for a {@link Product} upgrade card, which contains
 * an overview of the {@link Product}, an indicator for selecting,
 * and further {@link Product}s when present.
 */
public class CardListingUpgrade extends LinearLayout implements View.OnClickListener, ListingViewHolder.Listener, CompoundButton.OnCheckedChangeListener {
    private RadioButton radioSelected;
    private TextView titleText, messageText, priceText, durationText;
    private LinearLayout childrenContainer;
    private View header;
    private Product product;
    private Listener listener;
    private ArrayList<Product> childProducts;
    /**
     * True when the current product has children. This switches selection to the child-button
     * flow.
     */
    private boolean hasChildren;
    /**
     * Set by a child button click just before it checks the radio, so onCheckedChanged keeps that
     * explicit choice instead of picking the first child.
     */
    private boolean skipNextCheck = false;

    public CardListingUpgrade(Context context) {
        super(context);
        initViews(null);
    }

    public CardListingUpgrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public CardListingUpgrade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Initialise views from the layout.
     */
    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_card_listing_upgrade, this);
        header = findViewById(R.id.view_header);
        radioSelected = findViewById(R.id.radio_selected);
        titleText = findViewById(R.id.text_title);
        messageText = findViewById(R.id.text_message);
        priceText = findViewById(R.id.text_price);
        durationText = findViewById(R.id.text_select_duration);
        childrenContainer = findViewById(R.id.children_container);

        setOnClickListener(this);
        radioSelected.setOnCheckedChangeListener(this);
    }

    /**
     * Utility method for resetting buttons with children.
     * Resets the colours of all child buttons, except the one whose
     * {@link Product} id matches {@code childIndex}, to their default state.
     */
    private void resetChildButtons(long childIndex) {
        // Passing 0 resets every button, on the assumption that no product has id 0.
        for (Product child : childProducts) {
            if (child.getId() != childIndex) {
                // Buttons are found by their tag, which holds the product id boxed as a Long.
                styleChildButton(findViewWithTag(child.getId()), R.color.black, R.color.white);
            }
        }
    }

    /**
     * Utility method to resolve button style.
     *
     * @param button The {@link MaterialButton} to be styled
     * @param textColorRes The {@link ColorRes} to be applied to the button text.
     * @param backgroundColorRes The {@link ColorRes} to be applied to the button background.
     */
    private void styleChildButton(MaterialButton button, @ColorRes int textColorRes, @ColorRes int backgroundColorRes) {
        button.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(backgroundColorRes)));
        button.setTextColor(ColorStateList.valueOf(getResources().getColor(textColorRes)));
    }

    /**
     * Sets this as a parent {@link Product}.
     * This adds any children {@link Product}s and adds a button
     * to the {@link #childrenContainer} for each {@link Product}.
     * @param product The parent {@link Product}
     */
    private void setChildren(Product product) {
        // The parent joins its own children as one more choice. Sorting uses Product's natural
        // order, and index 0 becomes the default selection.
        childProducts = product.getChildren();
        childProducts.add(product);
        Collections.sort(childProducts);

        for (Product child : childProducts) {
            RelativeLayout childRow = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.element_child_product, null);
            TextView productPrice = childRow.findViewById(R.id.text_child_product_price);
            productPrice.setText(child.getPriceFormatted());

            MaterialButton childButton = childRow.findViewById(R.id.button_child_product_button);
            childButton.setText(StringUtils.capitalizeAllFirstLetter(child.getLifetime()));
            // This tag is the key used by findViewWithTag and by ChildProductClickListener.
            childButton.setTag(child.getId());

            childButton.setOnClickListener(new ChildProductClickListener());

            childrenContainer.addView(childRow);
        }
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        performClick();
    }

    /**
     * Handles the button state, informing the parent of a new
     * selection, and expanding child {@link Product}s if necessary.
     *
     * @param buttonView The {@link View} that changed state.
     * @param isChecked {@code true} if {@code buttonView} was checked, {@code false} otherwise.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Nothing is reported while no listener is set.
        if (isChecked && listener != null) {
            if (hasChildren) {
                if (!skipNextCheck) {
                    // A plain radio or card click selects the first product in sorted order.
                    Product product = childProducts.get(0);
                    listener.onUpgradeSelected(product);
                    styleChildButton(findViewWithTag(product.getId()), R.color.white, R.color.credits_green);
                }
                // The skip flag is always cleared, so it affects only one check event.
                skipNextCheck = false;
            } else {
                listener.onUpgradeSelected(product);
            }
        } else if (!isChecked && hasChildren){
            // Unchecking the card returns all child buttons to their default colours.
            resetChildButtons(0);
        }
    }

    @Override
    public void onContactClicked(Listing listing, View contactView, Listing.EnquiryType enquiryType) {

    }

    @Override
    public void onItemClicked(Listing listing) {
        performClick();
    }

    @Override
    public void onClick(View v) {
        // A card click is forwarded to the radio. A RadioButton stays checked when clicked again,
        // so repeat clicks fire no callback.
        radioSelected.performClick();
    }

    /**
     * Setter for the {@link CardListingUpgrade.Listener} that handles {@link Product} events.
     * @param listener The listener to be set.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the {@link Product} for this {@link CardListingUpgrade}.
     * This also checks for children and adds buttons for each.
     * @param product The {@link Product} for this {@link CardListingUpgrade}.
     */
    public void setProduct(Product product) {
        this.product = product;
        titleText.setText(product.getTitle());
        messageText.setText(product.getDescription());

        // A price of exactly 0 shows the "free" string instead of a formatted amount.
        String price = (product.getPrice() == 0) ? getResources().getString(R.string.text_free) : product.getPriceFormatted();
        priceText.setText(price);

        if (product.hasChildren()) {
            durationText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);

            hasChildren = true;
            setChildren(product);
        } else {
            hasChildren = false;
            durationText.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
        }

        header.setBackgroundColor(ResourcesCompat.getColor(getResources(), product.getType().getColourResId(), null));
    }

    /**
     * Handles interactions between {@link CardListingUpgrade} and it's parent.
     */
    public interface Listener {
        void onUpgradeSelected(Product product);
    }

    private class ChildProductClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Assumes this listener is attached only to MaterialButtons built in setChildren.
            MaterialButton button = (MaterialButton) v;
            styleChildButton(button, R.color.white, R.color.credits_green);
            resetChildButtons((long) v.getTag());

            for (Product child : childProducts) {
                if (child.getId() == (long) v.getTag()) {
                    // The chosen product is reported with its children cleared. This includes the
                    // parent when the parent itself is chosen.
                    child.setChildren(null);
                    listener.onUpgradeSelected(child);
                    break;
                }
            }
            
            // The radio is checked with skipNextCheck set, so the first child does not replace the
            // child just chosen.
            if (!radioSelected.isChecked()) {
                skipNextCheck = true;
                radioSelected.performClick(); // This chains into the listener handling
            }
        }
    }
}
