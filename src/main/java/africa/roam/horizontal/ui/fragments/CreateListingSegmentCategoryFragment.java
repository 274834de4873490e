/*
 * One step of the listing-creation flow: it hosts a CategorySelectHelper inside a frame and passes
 * the helper's callbacks on to the flow's listener. setType builds the helper from the current
 * type and edit flag and hands it categorySelectFrame as that field stands, and onViewCreated is
 * what assigns the field. The public accessors and setters all delegate to the helper. Selecting a
 * category sets progress to 1 out of a maximum of 1, and clearing it sets progress back to 0.
 * Category properties are requested through loadProperties and come back through populateFields to
 * the listener.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;

public class CreateListingSegmentCategoryFragment
        extends BaseCreateListingSegmentFragment<CreateListingSegmentCategoryFragment.Listener>
        implements CategorySelectHelper.Listener
{

    private FrameLayout categorySelectFrame;
    private TextView resolutionTitle;
    private TextView resolutionMessage;
    private CardView resolutionCard;
    private CategorySelectHelper categoryHelper;

    /**
     * Builds the helper once and maps the flow to a helper mode: BUSINESS always gets
     * BUSINESS_CREATE. Any other type gets LISTING_CREATE_SUGGESTION when editing and
     * QUICK_LISTING_CREATE_SUGGESTION when creating.
     */
    private void createCategoryHelper()
    {
        // The null check means a later setType call keeps the first helper and its mode, even if
        // the type or edit flag has changed.
        if (categoryHelper == null) {
            CategorySelectHelper.Type categorySelectHelperType;
            switch (getType()) {
                case BUSINESS:
                    categorySelectHelperType = CategorySelectHelper.Type.BUSINESS_CREATE;
                    break;
                default:
                    if (isEdit()) {
                        categorySelectHelperType = CategorySelectHelper.Type.LISTING_CREATE_SUGGESTION;
                    } else {
                        categorySelectHelperType = CategorySelectHelper.Type.QUICK_LISTING_CREATE_SUGGESTION;
                    }
            }
            categoryHelper = new CategorySelectHelper((AppCompatActivity) getActivity(), categorySelectHelperType, this, categorySelectFrame);
            categoryHelper.setAutoLoad(false);
        }
    }

    /*
     * Return the selected category as an object
     */
    public Category getSelected()
    {
        // categoryHelper exists only after setType has run, so this and the other delegating
        // methods throw a NullPointerException if they are called before it.
        return categoryHelper.getSelectedCategory();
    }

    /*
     * Check if a category has been selected
     */
    public boolean hasCategory()
    {
        return categoryHelper.hasCategory();
    }

    /*
     * Check if the selected category is a jobs category
     */
    public boolean isSelectedJobsCategory()
    {
        return categoryHelper.isSelectedJobsCategory();
    }

    /*
     * Check if the category selection wizard is present
     */
    public boolean isShowingCatSelect()
    {
        return categoryHelper.isShowingCatSelect();
    }

    /**
     * Set the create listing flow type
     *
     * @param type     the new category type
     * @param editMode whether it should be used in edit mode
     */
    @Override
    public void setType(ListingType type, boolean editMode)
    {
        // super runs first so that getType and isEdit, read inside createCategoryHelper, return
        // the values just passed in.
        super.setType(type, editMode);
        createCategoryHelper();
    }

    @Override
    public void categoryCanceled()
    {
        getListener().categoryCanceled();
    }

    /*
     * Toggles category resolution indicator
     */
    @Override
    public void categoryLimit(Boolean limitReached, @Nullable String title, @Nullable String message)
    {
        // limitReached is a boxed Boolean, so a null value throws on unboxing. The title and
        // message are written only when the card is shown.
        if (limitReached) {
            resolutionCard.setVisibility(View.VISIBLE);
            resolutionTitle.setText(title);
            resolutionMessage.setText(message);
        } else {
            resolutionCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void categorySelected()
    {
        // The listener hears about the selection before any properties are requested or progress
        // changes.
        getListener().categorySelected();
        // In edit mode, properties load as soon as a category is picked. In create mode they load
        // only when Continue is pressed.
        if (isEdit()) {
            categoryHelper.loadProperties();
        }
        // A value of 1 equals the maximum set in onViewCreated, so one selection completes this
        // step.
        setProgress(1);
    }

    @Override
    public void clearCategory()
    {
        getListener().clearCategory();
        setProgress(0);
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.fragment_create_listing_segment_category;
    }

    @Override
    protected void onContinueClicked(View view)
    {
        // Continue with no category shows an error dialog and requests nothing. With a category,
        // it requests properties again, even if selection already did so in edit mode.
        if (hasCategory()) {
            categoryHelper.loadProperties();
        } else {
            showErrorDialog(getString(R.string.dialog_message_error_category));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    /*
     * Populate fragment with appropriate data to display
     */
    public void populate(final Listing listing)
    {
        // Unlike the setCategory overloads, this method does nothing instead of throwing when the
        // helper is not yet built or the listing is null.
        if (listing != null && categoryHelper != null) {
            categoryHelper.setCategory(listing.getCategorySlug());
        }
    }

    /**
     * Populate category fields
     * @param fields list of fields to populate
     */
    @Override
    public void populateFields(ArrayList<Field> fields)
    {
        // The helper's fields are passed through unchanged, so the listener decides where they are
        // shown.
        getListener().populateFields(fields);
    }

    public void setCategory(Category category)
    {
        categoryHelper.setCategory(category);
    }

    public void setShowingCatSelect(boolean showingCatSelect)
    {
        categoryHelper.setShowingCatSelect(showingCatSelect);
    }

    public void setCategory(String categorySlug)
    {
        categoryHelper.setCategory(categorySlug);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        resolutionMessage = (TextView) view.findViewById(R.id.text_resolution_message);
        resolutionTitle = (TextView) view.findViewById(R.id.text_resolution_title);
        resolutionCard = (CardView) view.findViewById(R.id.card_resolution);
        // This frame must be found before setType runs, because createCategoryHelper passes the
        // field's current value to the helper.
        categorySelectFrame = (FrameLayout) view.findViewById(R.id.frame_category_select);

        setTitle(R.string.text_category);
        setTitleIcon(R.drawable.ic_tag_grey_24dp);
        // One unit of progress is enough, because choosing a category is the whole step.
        setMaxProgress(1);
    }

    /**
     * The host must implement both the helper's callbacks and the base segment callbacks. This
     * fragment forwards categoryCanceled, categorySelected, clearCategory and populateFields to
     * it.
     */
    public interface Listener
            extends CategorySelectHelper.Listener, BaseCreateListingSegmentFragment.Listener
    {
    }

}
