/*
 * Generic row for a selectable child entry in an expandable list; the item type must be both a
 * ListItem and an ExpandingSelectItem of itself. Binding sets the title, shows the item's icon or
 * sets the title's margin when there is no icon, and colours the title when the item is selected.
 * Taps are forwarded to an optional Listener with the item saved at bind time.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.interfaces.ExpandingSelectItem;
import africa.roam.horizontal.utils.Constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import io.garrodex.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class ExpandSelectViewHolder<T extends ListItem & ExpandingSelectItem<T>> extends BaseItemViewHolder<T> {

    /**
     * List type id for child rows; it differs from the value 2 used by
     * ExpandSelectParentViewHolder.
     */
    public static final int DYNAMIC_LIST_TYPE_ID = 1;

    private TextView titleText;
    private IconImageView iconView;

    private Listener<T> listener;
    /**
     * The last bound item; onItemClick passes this to the listener rather than its own argument.
     */
    private T item;

    public ExpandSelectViewHolder(ViewGroup parent, Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_expand_select, parent, false));
        this.listener = listener;
        titleText = findViewById(R.id.text_title);
        iconView = findViewById(R.id.image_icon);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static ExpandSelectViewHolder create(ViewGroup parent, Context context, Listener listener) {
        return new ExpandSelectViewHolder<>(parent, context, listener);
    }

    @Override
    public void bind(T item) {
        super.bind(item);
        // save the item for latyer use
        this.item = item;

        titleText.setText(item.getDisplayTitle());

        // EXPAND_NO_ICON is passed as the fallback value and then treated as "no icon".
        int iconResource = item.getIconResourceId(titleText.getResources(), Constant.EXPAND_NO_ICON);

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();

        // With no icon, the title gets the category icon margin as its left margin and the icon
        // view is hidden; with an icon, the margin is zero. Both branches set the margin, so a
        // recycled row does not keep the earlier value.
        if (iconResource == Constant.EXPAND_NO_ICON) {
            titleLayoutParams.leftMargin = titleText.getResources().getDimensionPixelOffset(R.dimen.category_title_icon_margin_horizontal);
            iconView.setVisibility(View.GONE);
        } else {
            titleLayoutParams.leftMargin = 0;
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResource);
        }

        // Selected items use the highlight colour and all others the primary text colour; this is
        // set on every bind.
        int colorId = item.isSelected() ? R.color.text_highlight : R.color.text_primary;
        titleText.setTextColor(ResourcesCompat.getColor(titleText.getResources(), colorId, null));
    }

    @Override
    public void onItemClick(View v, T item) {
        super.onItemClick(v, item);

        if (listener != null) {
            // A null listener is allowed; the tap is then handled only by the base class.
            listener.onItemClicked(v, this.item);
        }
    }

    public interface Listener<T> {
        void onItemClicked(View v, T item);
    }
}
