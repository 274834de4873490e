/*
 * Renders the header of an expandable group: a title, a selection count and an arrow pair showing
 * the expanded state. A tap toggles expansion.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;

public class NestedListItemViewHolder extends BaseItemViewHolder<NestedListItem> {
    private TextView titleView;
    private TextView countView;
    private ImageView expandLessArrow;
    private ImageView expandMoreArrow;

    public NestedListItemViewHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(
                R.layout.filter_list_nested_list_title_view,
                parent,
                false)
        );

        titleView = (TextView) findViewById(R.id.feature_list_nested_list_view_title);
        countView = (TextView) findViewById(R.id.feature_list_nested_list_view_count);
        expandLessArrow = (ImageView) findViewById(R.id.image_arrow_expand_less);
        expandMoreArrow = (ImageView) findViewById(R.id.image_arrow_expand_more);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static NestedListItemViewHolder create(ViewGroup parent, Context context) {
        return new NestedListItemViewHolder(parent, context);
    }

    @Override
    public void bind(NestedListItem item) {
        super.bind(item);

        titleView.setText(item.getTitle());

        int count = item.getSelectedCount();
        // A count of 3 shows "(3)". Zero or below leaves the count blank, so a recycled view drops
        // any old number.
        if (count > 0) {
            countView.setText(String.format("(%s)", count));
        } else {
            countView.setText("");
        }

        // Exactly one arrow is visible: the less arrow while expanded, the more arrow while
        // collapsed.
        if (item.isExpanded()) {
            expandLessArrow.setVisibility(View.VISIBLE);
            expandMoreArrow.setVisibility(View.GONE);
        } else {
            expandLessArrow.setVisibility(View.GONE);
            expandMoreArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, NestedListItem item) {
        super.onItemClick(view, item);

        // Only the item's flag changes here, and bind is what updates the arrows. redraw leaves
        // the visual change to the RedrawListener; without one, the row keeps its old arrow.
        item.setExpanded(!item.isExpanded());
        redraw();
    }
}
