/*
 * Lets the user pick a business from a searchable bottom sheet and reports each pick or clear to a
 * Listener. The constructor wraps the listings as BusinessSummary items, fills the adapter and
 * makes the anchor view open the sheet on click. It also preselects the business whose id equals
 * businessId. setBusiness is the one place where the selection changes, and it updates the text
 * view, the adapter's highlighted item and the listener together. The sheet is built on the first
 * show and then reused, so setShowClear only affects it if called before that.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.BusinessAdapter;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.BusinessSummary;
import africa.roam.horizontal.ui.viewholders.BusinessViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class BusinessDialogHelper implements View.OnClickListener, DynamicRecyclerAdapterListener, BusinessViewHolder.Listener, SearchAndListBottomSheet.Listener
{
    public static final String DIALOG_SELECT_TAG = "enquiry_business_select_tag";

    public interface Listener
    {
        void onBusinessSelected(final BusinessSummary business, boolean initialiseFilters);

        void onBusinessCleared();
    }

    private boolean showClear = true;
    private Context context;
    private long businessId;
    private FragmentManager fragmentManager;
    private BusinessAdapter adapter;
    private BusinessSummary selectedBusiness;
    private TextView categoryTextView;
    private View anchorView;
    private Listener listener;
    private SearchAndListBottomSheet bottomSheet;

    /**
     * businesses must not be null because it is iterated at once; if anchorViewId is not found,
     * nothing opens the sheet on click.
     */
    public BusinessDialogHelper(AppCompatActivity activity, long businessId, TextView categoryTextView, @IdRes int anchorViewId, Listener listener, ArrayList<Listing> businesses)
    {
        ArrayList<BusinessSummary> summaries = new ArrayList<>();
        for (Listing value : businesses)
        {
            summaries.add(new BusinessSummary(value));
        }

        // The base context is used both for the adapter and for the sheet's title string.
        this.context = activity.getBaseContext();
        this.businessId = businessId;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.adapter = new BusinessAdapter(activity.getBaseContext(), new ArrayList<>(), this);
        this.adapter.setBusinesses(summaries);
        this.categoryTextView = categoryTextView;
        this.anchorView = activity.findViewById(anchorViewId);
        this.listener = listener;

        if (this.anchorView != null)
        {
            this.anchorView.setOnClickListener(this);
        }

        // Preselection only runs for a positive id; if no summary has that id, nothing is selected
        // and the listener is not called.
        if (businessId > 0)
        {
            for (BusinessSummary summary : summaries)
            {
                if (summary.getId() == businessId)
                {
                    this.setBusiness(summary);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing before the first show, because bottomSheet is still null.
     */
    public void close()
    {
        if (bottomSheet != null && bottomSheet.getDialog() != null)
        {
            bottomSheet.getDialog().dismiss();
        }
    }

    public BusinessSummary getBusiness()
    {
        return selectedBusiness;
    }

    @Override
    public BaseItemViewHolder getViewHolder(ViewGroup parent, int viewType)
    {
        return BusinessViewHolder.create(parent, this);
    }

    public boolean isShowClear()
    {
        return showClear;
    }

    @Override
    public void onClick(View view)
    {
        show();
    }

    @Override
    public void onCloseClicked()
    {
        setBusiness(null);
    }

    /**
     * The sheet is dismissed before the new selection is reported to the listener.
     */
    @Override
    public void onItemClicked(View view, BusinessSummary item)
    {
        close();

        setBusiness(item);
    }

    public void selectBusiness(long businessId)
    {
        adapter.setSelected(businessId);
    }

    public void setBusiness(BusinessSummary business)
    {
        // True only when nothing was selected before and the helper was built with a positive id.
        // With businessId 12, the first selection reports true, the next one false, and a
        // selection made after a clear reports true again.
        boolean initialiseFilters = selectedBusiness == null && businessId > 0;
        selectedBusiness = business;

        if (selectedBusiness != null)
        {
            setCategoryTitle(selectedBusiness.title);
            selectBusiness(selectedBusiness.id);

            if (listener != null)
            {
                listener.onBusinessSelected(business, initialiseFilters);
            }
        }
        else
        {
            // -1 is passed to the adapter in place of an id when nothing is selected.
            selectBusiness(-1);
            setCategoryTitle(null);

            if (listener != null)
            {
                listener.onBusinessCleared();
            }
        }
    }

    public void setCategoryTitle(String title)
    {
        if (categoryTextView != null)
        {
            categoryTextView.setText(title);
        }
    }

    /**
     * Has an effect only until the first show, which copies the value into the sheet.
     */
    public void setShowClear(boolean showClear)
    {
        this.showClear = showClear;
    }

    public void show()
    {
        show(false);
    }

    /**
     * Replaces the adapter's list but leaves selectedBusiness unchanged.
     */
    public void updateBusinesses(ArrayList<BusinessSummary> businesses)
    {
        adapter.setBusinesses(businesses);
    }

    /**
     * allowClear is passed on every show, while showClear is applied only once, when the sheet is
     * created.
     */
    public void show(boolean allowClear)
    {
        if (bottomSheet == null)
        {
            bottomSheet = new SearchAndListBottomSheet();
            bottomSheet.setText(context.getString(R.string.dialog_title_select_business));
            bottomSheet.setAdapter(adapter);
            bottomSheet.setListener(this);
            bottomSheet.setShowClear(showClear);
        }

        bottomSheet.show(fragmentManager, DIALOG_SELECT_TAG, allowClear);
    }

    @Override
    public void onDialogBackPressed()
    {

    }
}
