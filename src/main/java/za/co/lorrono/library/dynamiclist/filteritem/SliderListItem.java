/*
 * A two-thumb range filter over a stepped scale. The min and max SliderNodes hold the bounds
 * (getValue) and the selections (getSelectedValue). Selections are stored as offsets from min's
 * value, in multiples of tickSpan. updateValues turns thumb indices into offsets, the thumb
 * getters turn offsets back into indices, and getValues adds min's value back for export. Each
 * setter recomputes the tick count once bounds and span are all present.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.objects.SliderNode;

public class SliderListItem extends ListItem {

    private SliderNode min;
    private SliderNode max;
    private int tickCount;
    private int tickSpan;
    private String title;

    public SliderListItem() {
    }

    public SliderListItem(String title, SliderNode min, SliderNode max, int tickSpan) {
        setMin(min);
        setMax(max);
        setTickSpan(tickSpan);
        setTitle(title);
        computeTickCount();
    }

    private void computeTickCount() {
        // Both ends count as ticks: min 0, max 100 and span 25 give (100 + 25) / 25 = 5 ticks.
        int tempTickCount = (max.getValue() - min.getValue() + tickSpan) / tickSpan;
        // at least two ticks, one for each thumb
        tickCount = Math.max(tempTickCount, 2);
    }

    private int valueToIndex(int value, int defaultIndex) {
        // A zero or negative selection falls back to defaultIndex. Example: a selection of 50 with
        // span 25 gives index 2.
        return value > 0 ? value / tickSpan : defaultIndex;
    }

    @Override
    public String getComparatorString() {
        return getTitle();
    }

    public int getLeftThumbIndex() {
        // A min selection of 0 maps to the leftmost index 0.
        return valueToIndex(min.getSelectedValue(), 0);
    }

    public SliderNode getMax() {
        return max;
    }

    public String getMaxLabel(Context context) {
        return max.getLabel(context);
    }

    public SliderNode getMin() {
        return min;
    }

    public String getMinLabel(Context context) {
        return min.getLabel(context);
    }

    public int getRightThumbIndex() {
        // Returns -1 when max has no positive selection.
        return valueToIndex(max.getSelectedValue(), -1);
    }

    @Override
    public String getSearchableText() {
        return getTitle();
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getTickSpan() {
        return tickSpan;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_ID_SLIDER;
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();

        // Exports absolute values: with min 10 and a selected offset of 20, the exported value is
        // 30.
        addValue(max.getKey(), max.getSelectedValue() + min.getValue(), values);
        addValue(min.getKey(), min.getSelectedValue() + min.getValue(), values);

        return values;
    }

    @Override
    public void reset() {
        min.setSelectedValue(0);
        // Reset selects the whole range, offset 0 up to max minus min.
        max.setSelectedValue(max.getValue() - min.getValue());
    }

    public void setMax(SliderNode max) {
        this.max = max;
        updateTickCount();
    }

    public void setMin(SliderNode min) {
        this.min = min;
        updateTickCount();
    }

    private void updateTickCount() {
        // The computation waits until both nodes and a positive span are set, so the setters can
        // run in any order.
        if (min != null && max != null && tickSpan > 0) {
            computeTickCount();
        }
    }

    public void setTickSpan(int tickSpan) {
        // Spans of zero or less become 1, which keeps the division in computeTickCount and
        // valueToIndex away from zero.
        if (tickSpan <= 0) {
            this.tickSpan = 1;
        } else {
            this.tickSpan = tickSpan;
        }
        updateTickCount();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void updateValues(int minSelectedIndex, int maxSelectedIndex) {
        // Example: index 3 with span 25 stores an offset of 75.
        min.setSelectedValue(minSelectedIndex * tickSpan);
        max.setSelectedValue(maxSelectedIndex * tickSpan);
    }
}
