/*
 * Supplies a BaseItemViewHolder for a parent ViewGroup and a view type, so callers can create the
 * row views.
 */
package za.co.lorrono.library.dynamiclist.interfaces;

import android.view.ViewGroup;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public interface DynamicRecyclerAdapterListener {

    BaseItemViewHolder getViewHolder(ViewGroup parent, int viewType);
}
