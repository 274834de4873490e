/*
 * Base for list-row view holders: bind sends taps to onItemClick with the bound item and styles an
 * optional content wrapper from the item's depth padding and colour. Subclasses inflate a layout,
 * register the wrapper, and override bind and onItemClick, calling super. redraw forwards refresh
 * requests to a RedrawListener set from outside.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

public abstract class BaseItemViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
    private View contentWrapper;

    private View itemView;

    private RedrawListener redrawListener;

    public BaseItemViewHolder(View v) {
        super(v);

        this.itemView = v;
    }

    @SuppressWarnings("unused")
    public void bind(T item) {
        // A new listener on each bind ties clicks to the current item, since a recycled holder's
        // old listener would report its previous item.
        getItemView().setOnClickListener(new ItemClickListener(item));

        // The wrapper must be set before bind for this styling to apply. Only the left padding
        // changes; the other sides keep their layout values.
        if (contentWrapper != null) {
            contentWrapper.setPadding(
                    item.getDepthPadding(itemView.getContext()),
                    contentWrapper.getPaddingTop(),
                    contentWrapper.getPaddingRight(),
                    contentWrapper.getPaddingBottom()
            );

            int colourResourceId = item.getBackgroundColourResId();
            if (colourResourceId != 0) {
                contentWrapper.setBackgroundColor(
                        ContextCompat.getColor(contentWrapper.getContext(), colourResourceId)
                );
            } else {
                // Clearing is needed because a recycled holder would otherwise keep the previous
                // item's colour when this item has none (resource id 0).
                contentWrapper.setBackground(null);
            }
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("WeakerAccess")
    public void redraw() {
        if (redrawListener != null) {
            redrawListener.redraw();
        }
    }

    @SuppressWarnings("unused")
    public void setContentWrapper(View contentWrapper) {
        this.contentWrapper = contentWrapper;
    }

    public void setRedrawListener(RedrawListener redrawListener) {
        this.redrawListener = redrawListener;
    }

    @SuppressWarnings("EmptyMethod")
    @CallSuper
    public void onItemClick(View view, T item) {

    }

    private class ItemClickListener implements View.OnClickListener {
        private ListItem item;

        public ItemClickListener(ListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            onItemClick(view, (T) item);
        }
    }

    public interface RedrawListener {
        void redraw();
    }
}
