package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ProgressFormCompletion;
import africa.roam.horizontal.utils.AnimationUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Base class functionality common to sections associated with the create listing flow.
 */
public abstract class BaseCreateListingSegmentFragment<T extends BaseCreateListingSegmentFragment.Listener> extends BaseFragment {

    /**
     * Callbacks to the hosting activity.
     */
    public interface ActivityListener {

        /**
         * Asks the activity to finish with the given listing.
         */
        void finishActivity(Listing listing);

        /**
         * For hiding progress overlay in the activity.
         */
        void hideProgress();

        /**
         * For communicating errors to the activity.
         *
         * @param message to be sent to the user.
         */
        void showErrorDialog(String message);

        /**
         * For showing progress overlay in the activity.
         */
        void showProgress();
    }

    /**
     * Handles listener events for the inner fragments.
     */
    public interface Listener {

        /**
         * Tells the parent activity to proceed with the process.
         */
        void proceed();
    }

    /**
     * Handles when the segment is expanded or contracted.
     */
    public interface ExpandContractListener {

        /**
         * Called when the section is expanded.
         *
         * @param index      of the section.
         * @param customInit for a custom initialization, e.g. a user press, and not initiated by an external class.
         */
        void onSectionExpanded(int index, boolean customInit);


        /**
         * Called when the section is contracted.
         *
         * @param index      of the section.
         * @param customInit for a custom initialization, e.g. a user press, and not initiated by an external class.
         */
        void onSectionContracted(int index, boolean customInit);
    }

    /**
     * Set only when the host activity implements ActivityListener. Otherwise the helpers that use
     * it do nothing.
     */
    private ActivityListener   activityListener;
    private ImageView          expandIcon;
    private TextView           titleView;
    private RelativeLayout     titleWrapper;
    private LinearLayoutCompat contentWrapper;
    private FrameLayout        contentFrame;
    private ProgressFormCompletion progressForm;
    private View               dividerView;

    /**
     * Starts false, so the first title tap expands. The icon direction is derived from it.
     */
    private boolean expanded;

    private T    listener;
    private ExpandContractListener expandContractListener;

    /**
     * Reported back unchanged in both ExpandContractListener callbacks.
     */
    private int           sectionIndex;
    private ListingType type                      = null;
    /**
     * onViewCreated resets this to false. Title taps therefore do nothing until
     * setCanUserExpandContract(true) is called after the view is created.
     */
    private boolean       canUserExpandContract   = true;
    private boolean       edit                    = false;

    /**
     * We need to give the child classes a base layout resource id for their content.
     *
     * @return a valid layout id.
     */
    @LayoutRes
    protected abstract int getContentResId();

    /**
     * Handles the continue button press.
     *
     * @param view pressed
     */
    protected abstract void onContinueClicked(View view);


    /**
     * Updates the expand/contract icon.
     */
    private void updateExpandIcon() {
        // Called before expanded changes, so it reads the old state. Expanding turns the icon from
        // 0 to 180 degrees; collapsing turns it from 180 back to 0.
        int fromDegrees = 180;
        int toDegrees =   0;
        if(!expanded) {
            fromDegrees = 0;
            toDegrees = 180;
        }
        // 300 ms, the same duration as the expand and collapse animations.
        AnimationUtils.rotate(expandIcon, fromDegrees, toDegrees, 300);
    }

    /**
     * Collapses the content segment.
     * @param userAction origin of operation.
     */
    private void collapseSection(boolean userAction) {
        // The icon update must come before expanded is cleared, because it reads the old state.
        updateExpandIcon();
        AnimationUtils.collapse(contentWrapper, 300);
        expanded = false;
        if(expandContractListener != null) {
            // userAction is true only for title taps; contract() and expand() pass false.
            expandContractListener.onSectionContracted(sectionIndex, userAction);
        }
    }

    /**
     * Expands the content of the section.
     * @param userAction if the expansion was initiated by the user.
     */
    private void expandSection(boolean userAction) {
        // The icon update must come before expanded is set, because it reads the old state.
        updateExpandIcon();
        AnimationUtils.expand(contentWrapper, 300);
        expanded = true;
        if(expandContractListener != null) {
            expandContractListener.onSectionExpanded(sectionIndex, userAction);
        }
    }

    /**
     * Handles the continue press and triggers the inner-views's continue callback.
     * @param view clicked.
     */
    private void handleContinueClick(View view) {
        onContinueClicked(view);
    }

    /**
     * Causes the fragment to collapse its content area.
     */
    public void contract() {
        // Runs whatever the current state and whatever canUserExpandContract is set to.
        collapseSection(false);
    }

    /**
     * Decreases the current progress of the form.
     * @param value amount is decreased.
     */
    protected void decreaseProgress(int value) {
        // progressForm exists only after onViewCreated, so the progress helpers need the view.
        progressForm.decreaseProgress(value);
    }

    /**
     * Causes the fragment to expand its content area.
     */
    public void expand() {
        expandSection(false);
    }

    /**
     * Ends the activity.
     */
    protected void finishActivity(Listing listing) {
        if(activityListener != null) {
            activityListener.finishActivity(listing);
        }
    }

    /**
     * Returns the listener param for the fragment.
     *
     * @return listener callback instance
     */
    protected T getListener() {
        return listener;
    }

    /**
     * Returns the current listing type for the section.
     * @return listing type
     */
    public ListingType getType() {
        return type;
    }

    /**
     * Hides the divider for the section.
     */
    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    /**
     * Hides the progress indicate by communicating with the parent activity.
     */
    protected void hideProgress() {
        if(activityListener != null) {
            activityListener.hideProgress();
        }
    }

    /**
     * Increases the maximum progress of the form.
     * @param value of the maximum progress increase.
     */
    protected void increaseMaxProgress(int value) {
        progressForm.increaseMax(value);
    }

    /**
     * Increases the current progress of the form.
     * @param value the progress will be increased by.
     */
    protected void increaseProgress(int value) {
        progressForm.increaseProgress(value);
    }

    /**
     * Returns the activity's create edit state.
     * @return true if editing an existing listing.
     */
    public boolean isEdit() {
        return edit;
    }

    /**
     * Inflates the layout for this fragment.
     *
     * @param inflater           instance to be used.
     * @param parent             of the view.
     * @param savedInstanceState of the view.
     *
     * @return inflated and initialized view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_create_listing_segment, parent, false);
    }

    /**
     * Handles the creation of the view and sets up field elements.
     *
     * @param view               created in onCreateView.
     * @param savedInstanceState handle to previous state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cast only when the host implements the interface. Otherwise activity callbacks are
        // skipped.
        if(getActivity() instanceof  ActivityListener) {
            activityListener = (ActivityListener) getActivity();
        }

        // Title toggling is off for every new view until a caller enables it.
        setCanUserExpandContract(false);

        // Continue is delegated to the subclass's onContinueClicked.
        view.findViewById(R.id.button_continue).setOnClickListener(this::handleContinueClick);

        expandIcon = view.findViewById(R.id.image_expand_contract);
        titleWrapper = view.findViewById(R.id.layout_title_wrapper);
        contentWrapper = view.findViewById(R.id.layout_content_wrapper);
        contentFrame = view.findViewById(R.id.frame_content);
        titleView = view.findViewById(R.id.text_title);
        progressForm = view.findViewById(R.id.progress_form);
        dividerView = view.findViewById(R.id.divider_vertical);

        // The toggle acts only while canUserExpandContract is true.
        titleWrapper.setOnClickListener(new ToggleClickListener());

        // Subclass content is inflated last and attached to contentFrame. Subclasses overriding
        // onViewCreated should call super first before finding their own views.
        getLayoutInflater().inflate(getContentResId(), contentFrame, true);
    }

    /**
     * Resets the progress indicator.
     */
    protected void resetProgress() {
        progressForm.reset();
    }

    /**
     * Sets whether the user can contract/expand the fragment's contents by tapping the title.
     *
     * @param contractAndExpandable true if indication is to enable this.
     */
    public void setCanUserExpandContract(boolean contractAndExpandable) {
        canUserExpandContract = contractAndExpandable;
    }

    /**
     * Sets the listener for expansion and contraction, and provides context for this listener.
     *
     * @param listener     for when the contract expanded operation.
     * @param sectionIndex current index of the section by according to show index.
     */
    public void setExpandContractListener(ExpandContractListener listener, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        expandContractListener = listener;
    }

    /**
     * Sets the listener param for the fragment.
     *
     * @param listener callback instance
     */
    public void setListener(T listener) {
        this.listener = listener;
    }

    /**
     * Sets the maximum progress of the form.
     * @param value of the maximum progress.
     */
    protected void setMaxProgress(int value) {
        progressForm.setMax(value);
    }

    /**
     * Sets the current progress of the form.
     * @param value of the progress.
     */
    protected void setProgress(int value) {
        progressForm.setProgress(value);
    }

    /**
     * Sets the title text.
     *
     * @param resourceId for the title.
     */
    protected void setTitle(@StringRes int resourceId) {
        // Needs an attached fragment, because getContext() is used.
        setTitle(getContext().getString(resourceId));
    }

    /**
     * Sets the title text.
     *
     * @param title text to be shown.
     */
    protected void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Sets the title's image icon.
     *
     * @param resourceId for the icon's resource.
     */
    protected void setTitleIcon(@DrawableRes int resourceId) {
        // The icon goes on the left of the title; 0 leaves the other sides empty.
        titleView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
    }

    /**
     * Sets the type of listing the fragment represents and whether this process is to create a new listing or edit an existing one.
     *
     * @param type of the listing sections represents.
     * @param edit if the action is to edit or create one.
     */
    public void setType(ListingType type, boolean edit) {
        // Only stored here; read back through getType() and isEdit().
        this.type = type;
        this.edit = edit;
    }

    /**
     * Shows the error dialog by communicating with the parent activity.
     * @param message to be shown.
     */
    protected void showErrorDialog(String message) {
        if(activityListener != null) {
            activityListener.showErrorDialog(message);
        }
    }

    /**
     * Shows the progress indicate by communicating with the parent activity.
     */
    protected void showProgress() {
        if(activityListener != null) {
            activityListener.showProgress();
        }
    }

    /**
     * Title tap handler. It toggles based on expanded and reports userAction as true.
     */
    private class ToggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(canUserExpandContract) {
                if(expanded) {
                    collapseSection(true);
                } else {
                    expandSection(true);
                }
            }
        }
    }
}
