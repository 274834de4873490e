/*
 * A range slider item whose two nodes hold the ends of the range, with the selected positions
 * stored as offsets from the lower end's value and moved in steps of tickSpan. The tick count is
 * derived once min, max and a positive step are known, and thumb indices turn selections back into
 * tick positions.
 */
package com.lorreza.library.dynamiclist.filteritem;

import android.content.Context;

import com.lorreza.library.dynamiclist.interfaces.ListItem;
import com.lorreza.library.dynamiclist.objects.SliderNode;

import java.util.HashMap;
import java.util.Map;

public class SliderListItem extends ListItem {

    private SliderNode min;
    private SliderNode max;
    private int tickSpan;
    private int tickCount;
    private String title;

    private void computeTickCount() {
        int span = max.getValue() - min.getValue();
        int temp = tickSpan;
        int circum = span + temp; // one tick more than the number of spans
        // Example: min 0, max 100 and step 10 give (100 + 10) / 10 = 11 ticks; a range narrower
        // than one step still gets 2.
        tickCount = circum/temp;
        tickCount = Math.max(tickCount, 2);
    }

    @Override
    public String getComparatorString() {
        return title;
    }

    public int getLeftThumbIndex() {
        return toThumbIndex(min.getSelectedValue(), 0);
    }

    public SliderNode getMax() {
        return max;
    }

    public String getMaxLabel(Context c) {
        return max.getLabel(c);
    }

    public SliderNode getMin() {
        return min;
    }

    public String getMinLabel(Context c) {
        return min.getLabel(c);
    }

    public int getRightThumbIndex() {
        return toThumbIndex(max.getSelectedValue(), -1);
    }

    @Override
    public String getSearchableText() {
        return title;
    }

    @Override
    public int getType() {
        return 1001;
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
    public  Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        // Offsets become absolute values again: with a lower value of 20 and a selection of 30, 50
        // is reported.
        addValue(max.getKey(), max.getSelectedValue()+min.getValue(), values);
        addValue(min.getKey(), min.getSelectedValue()+min.getValue(), values);
        return values;
    }

    @Override
    public void reset() {
        min.setSelectedValue(0);
        // The selection covers the full range: lower offset 0, upper offset max minus min.
        max.setSelectedValue(max.getValue()-min.getValue());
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
        if (min != null && max != null && tickSpan > 0) {
            computeTickCount();
        }
    }

    public void setTickSpan(int tickSpan) {
        // A step of zero or less becomes 1, so the divisions in computeTickCount and toThumbIndex
        // never divide by zero.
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

    public void updateValues(int lTickIndex, int rTickIndex) {
        // Tick indices scale to offsets: tick 3 with step 10 selects 30 above the lower value.
        min.setSelectedValue(lTickIndex*tickSpan);
        max.setSelectedValue(rTickIndex*tickSpan);
    }

    public SliderListItem() {

    }

    public SliderListItem(String title, SliderNode low, SliderNode upp, int tickSpan) {
        min = low;
        max = upp;
        setTickSpan(tickSpan);
        this.title = title;
        computeTickCount();
    }

    /**
     * A positive selection divides down to a tick index, 35 with step 10 giving 3; zero or less
     * returns defaultVal, which is 0 for the left thumb and -1 for the right.
     */
    private int toThumbIndex(int val, int defaultVal) {
        if (val > 0) {
            return val/tickSpan;
        } else {
            return defaultVal;
        }
    }
}
