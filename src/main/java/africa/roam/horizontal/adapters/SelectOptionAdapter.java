/*
 * Lists FieldSelectOption values in a DynamicRecyclerViewAdapter. The constructor starts the base
 * with an empty list and then sets the options, and setOptions replaces them.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.objects.lookups.FieldSelectOption;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class SelectOptionAdapter extends DynamicRecyclerViewAdapter {

    public SelectOptionAdapter(Context context, ArrayList<FieldSelectOption> options, DynamicRecyclerAdapterListener listener) {
        super(context, new ArrayList<ListItem>(), listener);
        setItems(getListItems(options));
    }

    /**
     * Copies into a new ListItem list because ArrayList<FieldSelectOption> is not an
     * ArrayList<ListItem> in Java generics; null options throw NullPointerException.
     */
    private ArrayList<ListItem> getListItems(ArrayList<FieldSelectOption> options) {
        ArrayList<ListItem> listItems = new ArrayList<ListItem>();

        for(FieldSelectOption item : options) {
            listItems.add(item);
        }
        return listItems;
    }

    /**
     * Calls no notifyDataSetChanged, so any view refresh depends on what setItems does in the base
     * adapter.
     */
    public void setOptions(ArrayList<FieldSelectOption> options) {
        setItems(getListItems(options));
    }
}
