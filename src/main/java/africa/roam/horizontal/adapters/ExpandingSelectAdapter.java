/*
 * Turns a tree of selectable items into the flat ListItem list that a DynamicRecyclerViewAdapter
 * shows. set() first walks the tree with insertAllItems, which puts a subclass-built "all" item at
 * the head of each non-empty child list unless hideAllCategory was called first. It then keeps the
 * tree and flattens its top level with getListItems. Items with children become a parent entry
 * built by the subclass, and leaves get an accent background when selected. setSelected applies a
 * selection id to the kept tree and rebuilds the list.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.ExpandingSelectItem;

import android.content.Context;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;
import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public abstract class ExpandingSelectAdapter<T extends ListItem & ExpandingSelectItem<T>> extends DynamicRecyclerViewAdapter {

    /**
     * Tree given to set(); setSelected works on it and does nothing while it is still null.
     */
    private ArrayList<T> items;
    /**
     * Read only inside insertAllItems, so hideAllCategory affects only later set() calls.
     */
    private boolean includeAllItem = true;

    public ExpandingSelectAdapter(Context context, ArrayList<ListItem> items, DynamicRecyclerAdapterListener listener) {
        super(context, items, listener);
    }

    /**
     * Changes the child lists in place and recurses into them, so the inserted all item at index 0
     * is visited by the recursive call too.
     */
    private ArrayList<T> insertAllItems(ArrayList<T> items) {
        if(items != null) {
            for (T item : items) {
                ExpandingSelectItem processedItem = item;

                if(processedItem.getChildren() != null && processedItem.getChildren().size() > 0) {
                    ArrayList<T> children = processedItem.getChildren();
                    if(includeAllItem) {
                        T allItem = getAllItem(item);
                        // For example, children [A, B] become [All, A, B], with All built from the
                        // parent item.
                        children.add(0, allItem);
                    }
                    processedItem.setChildren(insertAllItems(children));
                }
            }
        }
        return items;
    }

    /**
     * Flattens only the given level: nested children go inside the parent entry that the subclass
     * builds, and the FieldSelectTreeOption version calls this method again on them.
     */
    protected ArrayList<ListItem> getListItems(ArrayList<T> items) {
        ArrayList<ListItem> expandingSelectListItems = new ArrayList<ListItem>();

        if (items != null) {
            for (T item : items) {

                ExpandingSelectItem processedItem = item;

                if(processedItem.getChildren() != null && processedItem.getChildren().size() > 0) {
                    expandingSelectListItems.add(getParentItem(item));
                } else {
                    if(processedItem.isSelected()) {
                        item.setBackgroundColourResId(R.color.colorAccent);
                    } else {
                        // Zero clears an accent colour left from an earlier pass, because the same
                        // item objects are reused on every rebuild.
                        item.setBackgroundColourResId(0);
                    }
                    expandingSelectListItems.add(item);
                }
            }
        }
        return expandingSelectListItems;
    }

    public void hideAllCategory() {
        includeAllItem = false;
    }

    /**
     * All items are inserted before flattening, so the parent entries built by getListItems
     * already contain them.
     */
    public void set(ArrayList<T> items) {
        insertAllItems(items);

        this.items = items;
        super.setItems(getListItems(items));
        notifyDataSetChanged();
    }

    public void setSelected(String categoryId) {
        if(items != null) {
            for (T item : items) {
                // The id goes to each top-level item, and that item's own setSelected decides how
                // it applies.
                item.setSelected(categoryId);
            }

            setItems(getListItems(items));
            notifyDataSetChanged();
        }
    }

    protected abstract T getAllItem(T item);
    protected abstract NestedListItem getParentItem(T item);
}
