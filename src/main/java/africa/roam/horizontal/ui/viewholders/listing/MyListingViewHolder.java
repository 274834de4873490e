/*
 * Renders one listing row in the user's own listings screen and sends every tap back to a
 * Listener. Each bind stores the listing and a publish state, rebuilds the list of overflow
 * actions, fills the views, creates a new popup menu fed by those actions, and then attaches click
 * handlers. Popup positions index straight into the actions list built in the same bind, so the
 * menu adapter and the click lookup must come from that one list. The publish state decides which
 * of the renew or upgrade buttons is shown, and it is passed back when the selection checkbox is
 * tapped.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ActionsSpinnerAdapter;
import africa.roam.horizontal.databinding.RowListingItemMyListingsBinding;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.views.PopupListMenu;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class MyListingViewHolder extends BaseViewHolder<Listing> {
    /**
     * Actions offered in the overflow popup, in display order; rebuilt on every bind.
     */
    private ArrayList<Listing.Actions> actions;
    private Listener listener;
    private Listing listing;
    private RowListingItemMyListingsBinding binding;
    /**
     * Publish state this row is bound with; it is DRAFT when the row is bound through the
     * single-argument bindView.
     */
    private ListingPublishStates publishState;

    private PopupListMenu popupMenu;

    public MyListingViewHolder(ViewGroup parent, Listener listener) {
        this(RowListingItemMyListingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    private MyListingViewHolder(RowListingItemMyListingsBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bindView(Listing item) {
        // The adapter-level bind has no state to pass, so rows bound this way are handled as
        // drafts.
        bindView(item, ListingPublishStates.DRAFT);
    }

    public void bindView(Listing item, ListingPublishStates publishState) {
        listing = item;
        this.publishState = publishState;

        // buildActions must run before populate, which hands the actions list to the popup
        // adapter, and populate must run before bindListeners, which sets the item listener on the
        // popup that populate creates.
        buildActions();
        populate();
        bindListeners();
    }

    /**
     * For a boostable listing with two deals the order is DEAL_CREATE, DEAL_LIST, EDIT, BOOST,
     * DELETE; with no deals and no boost it is DEAL_CREATE, EDIT, DELETE.
     */
    private void buildActions() {
        actions = new ArrayList<>();

        actions.add(Listing.Actions.DEAL_CREATE);
        // A null deals list is treated the same as an empty one.
        if (listing.getDeals() != null && !listing.getDeals().isEmpty()) {
            actions.add(Listing.Actions.DEAL_LIST);
        }
        actions.add(Listing.Actions.EDIT);
        if (listing.isBoostable()) {
            actions.add(Listing.Actions.BOOST);
        }
        actions.add(Listing.Actions.DELETE);
    }

    private void bindListeners() {
        binding.getRoot().setOnClickListener(this::onRootClicked);
        binding.buttonUpgrade.setOnClickListener(this::onUpgradeClicked);
        binding.buttonRenew.setOnClickListener(this::onRenewClicked);
        binding.checkboxSelectListing.setOnClickListener(this::onSelectCheckBoxClicked);
        binding.textActions.setOnClickListener(this::onActionsClicked);

        popupMenu.setOnItemClickListener(this::onPopupItemClicked);
    }

    private void onRootClicked(View view) {
        listener.onItemClicked(listing);
    }

    private void onUpgradeClicked(View view) {
        listener.onActionClicked(Listing.Actions.UPGRADE, listing);
    }

    private void onRenewClicked(View view) {
        listener.onActionClicked(Listing.Actions.RENEW, listing);
    }

    private void onSelectCheckBoxClicked(View view) {
        listener.onCheckBoxClicked(listing.getId(), publishState);
    }

    private void onActionsClicked(View view) {
        popupMenu.show();
    }

    /**
     * position is the row index in the adapter built from actions, so it selects the matching
     * action entry.
     */
    private void onPopupItemClicked(AdapterView<?> parent, View view, int position, long id) {
         listener.onActionClicked(actions.get(position), listing);
         popupMenu.dismiss();
    }

    private void populate() {
        Product.Type priority = Product.Type.getFromPriorityString(listing.getPriority());

        // A new popup is created on every bind, so its menu holds only this listing's actions.
        popupMenu = new PopupListMenu(getContext(), null, R.attr.listPopupWindowStyle);
        popupMenu.setAnchorView(binding.textActions);

        binding.textTitle.setText(listing.getTitle());
        binding.textCountNumberViews.setText(Integer.toString(listing.getPhoneNumberViews()));
        binding.textCountEnquiries.setText(Integer.toString(listing.getEnquiryCount()));
        binding.textCountViews.setText(Integer.toString(listing.getViews()));

        // The checked state comes from the listener, keyed by listing id, and is read again on
        // every bind.
        binding.checkboxSelectListing.setChecked(listener.isChecked(listing.getId()));

        binding.listingPriorityImageText.setPriority(priority);

        // Priorities without their own background colour fall back to light grey behind the main
        // image.
        if (priority.hasBackground()) {
            binding.imageMain.setBackgroundColor(ContextCompat.getColor(getContext(), priority.getColourResId()));
        } else  {
            binding.imageMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.v2_grey_light));
        }

        ActionsSpinnerAdapter adapter = new ActionsSpinnerAdapter(getContext(), actions);
        popupMenu.setAdapter(adapter);

        ViewUtils.populateDealPrice(getContext(), listing, binding.textPrice, binding.textPriceOriginal);

        GlideUtils.init(getContext(), listing.getPrimaryImage())
                .centerCrop()
                .into(binding.imageMain);

        bindStatus();
        // The publish state picks one of the two buttons by view id; for any other id neither
        // button's visibility is changed here. Whichever button is shown, renew or upgrade, is
        // enabled only when the listing is upgradable.
        switch (publishState.getButtonId()) {
            case R.id.button_renew:
                binding.buttonRenew.setVisibility(View.VISIBLE);
                binding.buttonUpgrade.setVisibility(View.GONE);
                binding.buttonRenew.setEnabled(listing.isUpgradable());
                break;
            case R.id.button_upgrade:
                binding.buttonUpgrade.setVisibility(View.VISIBLE);
                binding.buttonRenew.setVisibility(View.GONE);
                binding.buttonUpgrade.setEnabled(listing.isUpgradable());
                break;
        }
    }

    private void bindStatus() {
        String status;
        int colourResId;
        int iconResId;
        // With deals, the status shows a pluralised deal count in the accent colour with a deal
        // icon; three deals uses the plural form with 3 as its argument. Otherwise it shows the
        // publish state title with no icon.
        if (listing.getDeals() != null && !listing.getDeals().isEmpty()) {
            status = getContext().getResources().getQuantityString(R.plurals.deals_count, listing.getDeals().size(), listing.getDeals().size());
            colourResId = R.color.v2_app_accent;
            iconResId = R.drawable.ic_action_deal;
        } else {
            status = listing.getStatus().getPublishState().getTitle(getContext());
            colourResId = R.color.v2_text;
            // A zero drawable id makes setCompoundDrawablesWithIntrinsicBounds draw no icon, which
            // clears one left by an earlier bind.
            iconResId = 0;
        }
        binding.textStatus.setText(status);
        binding.textStatus.setTextColor(ContextCompat.getColor(getContext(), colourResId));
        binding.textStatus.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    /**
     * Callbacks the row needs from its host: item taps, action taps, checkbox taps together with
     * the row's publish state, and the current checked state for a listing id.
     */
    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing>, BaseListAdapter.OnItemSelectedListener<Listing> {
        void onCheckBoxClicked(Long id, ListingPublishStates publishStates);
        void onActionClicked(Listing.Actions action, Listing listing);
        boolean isChecked(Long id);
    }
}
