/*
 * Shows FieldSelectTreeOption items as one flat list, with no all items or parent rows. setOptions
 * replaces the items and notifies the view.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class SelectTreeOptionAdapter extends DynamicRecyclerViewAdapter {

    public SelectTreeOptionAdapter(Context context, ArrayList<FieldSelectTreeOption> options, DynamicRecyclerAdapterListener listener) {
        super(context, new ArrayList<ListItem>(), listener);
        setItems(getListItems(options));
    }

    private ArrayList<ListItem> getListItems(ArrayList<FieldSelectTreeOption> options) {
        // The ArrayList copy constructor widens the element type and makes a new list, so later
        // changes to options leave the adapter's list as it is; null throws NullPointerException.
        return new ArrayList<ListItem>(options);
    }

    public void setOptions(ArrayList<FieldSelectTreeOption> options) {
        setItems(getListItems(options));
        this.notifyDataSetChanged();
    }
}
