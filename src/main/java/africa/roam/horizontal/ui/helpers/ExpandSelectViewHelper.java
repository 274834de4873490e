/*
 * Creates the row view holders for an expandable selection list from a numeric view type, using
 * the parent view's context.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.ui.viewholders.ExpandSelectParentViewHolder;
import africa.roam.horizontal.ui.viewholders.ExpandSelectViewHolder;

import android.view.ViewGroup;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class ExpandSelectViewHelper {


    /**
     * Creates the view holder for the given view type: 1 for an item, 2 for a parent.
     */
    public static BaseItemViewHolder getViewHolder(ViewGroup parent, int viewType, ExpandSelectViewHolder.Listener listener) {

        switch (viewType) {

            case 1:
                return ExpandSelectViewHolder.create(parent, parent.getContext(), listener);

            case 2:
                return ExpandSelectParentViewHolder.create(parent, parent.getContext());
        }

        // Any other view type gives null, which the caller has to handle.
        return null;
    }
}
