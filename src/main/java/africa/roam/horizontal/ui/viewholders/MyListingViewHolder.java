/*
 * Listing row for the user's own listings that extends the generic listing row with view, enquiry
 * and phone-view counts, a selection checkbox, an upgrade or renew button and a spinner of further
 * actions. The constructor adds extra layout to the inherited ListingView and routes the checkbox,
 * both buttons and the spinner to this holder. Each bind rebuilds the action list for the item,
 * sets a new spinner adapter, restores the checkbox from checkedIds and records the publish state.
 * Taps and spinner picks are then reported to this holder's own Listener together with the bound
 * listing.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ActionsSpinnerAdapter;
import africa.roam.horizontal.adapters.ListingAdapter;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.list.BaseListAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 *
 * A child of ListingViewHolder, with added functionality for
 * making actions on a listing
 *
 * This view shows statistics of the listings as well as a set of action buttons and
 * a spinner for accessing additional action buttons
 *
 */

public class MyListingViewHolder extends ListingViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    // region Internal

    public interface Listener extends
            BaseListAdapter.OnItemClickListener<Listing>,
            BaseListAdapter.OnItemSelectedListener<Listing> {
        /**
         * Reports a button or spinner action together with the listing it applies to.
         */
        void onActionClicked(Listing.Actions action, Listing listing);
        /**
         * Reports a checkbox tap with the listing id and the publish state given to the last
         * bindView.
         */
        void onCheckBoxClicked(Long id, ListingPublishStates state);
    }

    // endregion

    // region Variables

    private TextView        enquiriesCountView;
    private TextView        phoneViewsCountView;
    private TextView        descriptionView;
    private MaterialButton  renewButton;
    private MaterialButton  upgradeButton;
    private TextView        viewsCountView;
    private CheckBox        selectCheckBox;

    /**
     * Ids consulted by bindView to restore the checkbox; a listing shows as checked only when its
     * id is in this list.
     */
    private ArrayList<Long>         checkedIds = new ArrayList<>();

    /**
     * Rebuilt on every bind and indexed by spinner position in onItemSelected.
     */
    private ArrayList<Listing.Actions>  actions;
    private Spinner         actionsSpinner;

    private Listener        listener;
    /**
     * Set in bindView and passed along with checkbox taps.
     */
    private ListingPublishStates publishState;

    // endregion

    // region Construction

    public MyListingViewHolder(ViewGroup parent, Listener listener)
    {
        // The parent gets a null listener, so ListingView receives no advertiser listener. Row
        // clicks still reach the onClick override below, which reports through listener.
        super(parent, ListingAdapter.Type.MY_LISTINGS, null);

        // Added before the lookups below so views from the extras layout are already in itemView
        // when they are searched for.
        addExtraViews(R.layout.element_listing_extras_my_listing);

        this.listener = listener;
        this.upgradeButton = itemView.findViewById(R.id.button_upgrade);
        this.renewButton = itemView.findViewById(R.id.button_renew);
        this.viewsCountView = itemView.findViewById(R.id.text_count_views);
        this.enquiriesCountView = itemView.findViewById(R.id.text_count_enquiries);
        this.phoneViewsCountView = itemView.findViewById(R.id.text_count_number_views);
        this.actionsSpinner = itemView.findViewById(R.id.spinner_listing_actions);
        this.descriptionView = itemView.findViewById(R.id.text_description);
        this.selectCheckBox = itemView.findViewById(R.id.checkbox_select_listing);
        this.selectCheckBox.setChecked(false);

        this.selectCheckBox.setOnClickListener(this);
        this.actionsSpinner.setOnItemSelectedListener(this);
        this.upgradeButton.setOnClickListener(this);
        this.renewButton.setOnClickListener(this);
    }

    private void notifyCheckBoxClicked(Listing listing) {
        // Called only from onClick after its listener null check, so listener is non-null here.
        this.listener.onCheckBoxClicked(listing.getId(), this.publishState);
    }

    // endregion

    // region Actions Spinner

    private void buildActions(Listing listing) {
        // The order fixes spinner positions: with an upgradable and boostable listing the list is
        // ACTIONS, EDIT, UPGRADE, BOOST, DELETE at 0 to 4, and with neither it is ACTIONS, EDIT,
        // DELETE, so position 2 then means DELETE.
        this.actions = new ArrayList<>();

        // ACTIONS sits at position 0 as the spinner's resting entry, which onItemSelected never
        // reports.
        this.actions.add(Listing.Actions.ACTIONS);
        this.actions.add(Listing.Actions.EDIT);

        if (listing.isUpgradable()) {
            this.actions.add(Listing.Actions.UPGRADE);
        }

        if (listing.isBoostable()) {
            this.actions.add(Listing.Actions.BOOST);
        }

        this.actions.add(Listing.Actions.DELETE);
    }

    // endregion

    // region OnClickListener

    @Override
    public void onClick(View view) {

        // One handler serves the row, registered by the parent constructor with this object, plus
        // the checkbox and both buttons; the view id picks the case.
        Listing listing = getListing();

        if (this.listener != null) {
            switch (view.getId()) {
                case R.id.button_upgrade: {
                    this.listener.onActionClicked(Listing.Actions.UPGRADE, listing);
                }
                break;
                case R.id.button_renew: {
                    this.listener.onActionClicked(Listing.Actions.RENEW, listing);
                }
                break;
                case R.id.checkbox_select_listing: {
                    notifyCheckBoxClicked(listing);
                }
                break;
                // Any other view, here the row itself, counts as a plain item click.
                default: {
                    this.listener.onItemClicked(listing);
                }
                break;
            }
        }
    }

    // endregion

    // region OnItemSelectedListener

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Listing listing = getListing();

        // Position 0 is the placeholder, so selecting it, including a selection event for it after
        // a new adapter is set, reports nothing.
        if (this.listener != null && position != 0){
            // Resetting to 0 lets the same action be picked again later; any callback that reset
            // causes is skipped by the position check above.
            this.actionsSpinner.setSelection(0);
            listener.onActionClicked(this.actions.get(position), listing);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // endregion

    // region Binding

    @Override
    public void bindView(Listing item) {
        // The one-argument bind assumes DRAFT as the publish state.
        bindView(item, ListingPublishStates.DRAFT);
    }

    public void bindView(Listing item, ListingPublishStates state)
    {
        super.bindView(item);

        this.phoneViewsCountView.setText(Integer.toString(item.getPhoneNumberViews()));
        this.enquiriesCountView.setText(Integer.toString(item.getEnquiryCount()));
        this.viewsCountView.setText(Integer.toString(item.getViews()));

        // Description falls back to the location's area, then to empty text, when the listing has
        // no description.
        if (this.descriptionView != null) {
            if (item.getDescription() != null){
                this.descriptionView.setText(item.getDescription());
            } else {
                if (item.getLocation() != null) {
                    this.descriptionView.setText(item.getLocation().getArea());
                } else {
                    this.descriptionView.setText(null);
                }
            }
        }

        // getListing() returns item here because super.bindView has just stored it.
        buildActions(getListing());

        // A fresh adapter on each bind keeps the spinner entries in step with the rebuilt actions
        // list.
        ActionsSpinnerAdapter actionsAdapter = new ActionsSpinnerAdapter(
            getContext(),
            this.actions
        );
        this.actionsSpinner.setAdapter(actionsAdapter);

        this.selectCheckBox.setChecked(checkedIds.contains(item.getId()));

        this.publishState = state;

        // The state's button id picks which of upgrade or renew is shown; any other id leaves both
        // buttons as a previous bind left them.
        switch (state.getButtonId()) {
            case R.id.button_upgrade: {
                this.upgradeButton.setVisibility(View.VISIBLE);
                this.renewButton.setVisibility(View.GONE);
                this.upgradeButton.setEnabled(item.isUpgradable());
            }
            break;
            case R.id.button_renew: {
                this.renewButton.setVisibility(View.VISIBLE);
                this.upgradeButton.setVisibility(View.GONE);
                // Renew is enabled by the same isUpgradable check as upgrade.
                this.renewButton.setEnabled(item.isUpgradable());
            }
        }
    }

    // endregion
}
