package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.user.BusinessSummary;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * Businesses to pick from. The listener builds the rows for the business view type.
 */
public class BusinessAdapter extends DynamicRecyclerViewAdapter {

    public BusinessAdapter(Context context, ArrayList<BusinessSummary> businesses, DynamicRecyclerAdapterListener listener) {
        super(context, new ArrayList<ListItem>(), listener);
        setBusinesses(businesses);
    }

    /**
     * Replaces the rows and redraws, so an open list shows the new businesses.
     */
    public void setBusinesses(ArrayList<BusinessSummary> businesses) {
        setItems(new ArrayList<ListItem>(businesses));
        notifyDataSetChanged();
    }

    /**
     * Selects the business with this id and deselects every other; -1 deselects all.
     */
    public void setSelected(long id) {
        for (ListItem item : mItems) {
            ((BusinessSummary) item).setSelected(id);
        }
        notifyDataSetChanged();
    }
}
