/*
 * Binds a SliderListItem to a RangeBar row: bind sets the tick count and thumb positions from the
 * item. A listener created on each bind pushes thumb moves into the item and shows its min and max
 * labels.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.SliderListItem;

public class SliderListItemViewHolder extends BaseItemViewHolder<SliderListItem> {
    private TextView titleView;
    private TextView minValueView;
    private TextView maxValueView;
    private RangeBar rangeBar;

    public SliderListItemViewHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.filter_list_range_parent_view, parent, false));

        titleView = (TextView) findViewById(R.id.filter_list_range_parent_view_title);
        minValueView = (TextView) findViewById(R.id.filter_list_range_parent_view_min_value);
        maxValueView = (TextView) findViewById(R.id.filter_list_range_parent_view_max_value);
        rangeBar = (RangeBar) findViewById(R.id.filter_list_range_parent_view_rangebar);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static BaseItemViewHolder create(ViewGroup parent, Context context) {
        return new SliderListItemViewHolder(parent, context);
    }

    @Override
    public void bind(SliderListItem item) {
        super.bind(item);

        // Detached first, so nothing done while reconfiguring the bar reaches the previous item's
        // listener.
        rangeBar.setOnRangeBarChangeListener(null);
        rangeBar.setTickCount(item.getTickCount());

        titleView.setText(item.getTitle());

        // Attached before the thumbs are placed, so any change reported from setThumbIndices goes
        // to this item.
        rangeBar.setOnRangeBarChangeListener(new SliderListItemViewHolder.RangeChangeListener(item));
        int leftIndex = item.getLeftThumbIndex();
        int rightIndex = item.getRightThumbIndex();
        // A negative right index, such as -1, keeps whatever right index the bar holds after
        // setTickCount.
        rightIndex = (rightIndex < 0) ? rangeBar.getRightIndex() : rightIndex;
        rangeBar.setThumbIndices(leftIndex, rightIndex);
    }

    private class RangeChangeListener implements RangeBar.OnRangeBarChangeListener {
        private SliderListItem item;

        public RangeChangeListener(SliderListItem item) {
            this.item = item;
        }

        @Override
        public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
            item.updateValues(leftThumbIndex, rightThumbIndex);

            minValueView.setText(item.getMinLabel(rangeBar.getContext()));
            maxValueView.setText(item.getMaxLabel(rangeBar.getContext()));
        }
    }
}
