/*
 * Builds the entries for FieldSelectTreeOption trees: the "all" entry placed at the top of each
 * child list, and the expandable parent row. The all entry is a clone of its parent, titled from a
 * string resource that takes the parent's title, flagged as an all item, and selected only when
 * the parent is selected and no direct child is.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.ExpandSelectParentListItem;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public class FieldSelectTreeOptionAdapter extends ExpandingSelectAdapter<FieldSelectTreeOption> {
    public FieldSelectTreeOptionAdapter(Context context, ArrayList<ListItem> items, DynamicRecyclerAdapterListener listener) {
        super(context, items, listener);
    }

    @Override
    protected FieldSelectTreeOption getAllItem(FieldSelectTreeOption item) {
        FieldSelectTreeOption allItem;
        try {
            allItem = item.clone();

            // Only direct children are checked, and the all item is not yet among them: a selected
            // parent with no selected child gives a selected all item, and one selected child
            // makes it unselected.
            if(item.isSelected()) {
                // TODO: This only allows for one max level
                boolean isChildSelected = false;
                for(FieldSelectTreeOption child : item.getChildren()) {
                    if(child.isSelected()) {
                        isChildSelected = true;
                        break;
                    }
                }

                allItem.setSelected(!isChildSelected);
            } else {
                allItem.setSelected(false);
            }

        } catch (CloneNotSupportedException e) {
            Log.e("FieldSelectTreeAdapter", e.getMessage(), e);
            // A blank option is used when cloning fails, so the title is formatted from the blank
            // option's title and no selection is set on it.
            allItem = new FieldSelectTreeOption();
        }
        allItem.setTitle(this.getContext().getString(R.string.title_expand_child_all, allItem.getTitle()));
        allItem.setAllItem(true);
        return allItem;
    }

    @Override
    protected NestedListItem getParentItem(FieldSelectTreeOption item) {
        // getListItems flattens the children, so each nested level with children becomes a further
        // parent row.
        return new ExpandSelectParentListItem(item.getTitle(), getListItems(item.getChildren()), item.isSelected());
    }

}
