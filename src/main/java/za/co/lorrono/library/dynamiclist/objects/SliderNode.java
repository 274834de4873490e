/*
 * Holds a mutable string key, two integers and a plurals resource id, and turns the selected
 * integer into display text through that resource. Every field can be replaced after construction
 * through its setter.
 */
package za.co.lorrono.library.dynamiclist.objects;

import android.content.Context;

public class SliderNode {
    private String key;
    private int value;
    private int selectedValue;
    private int labelResId;

    public SliderNode(String key, int value, int selectedValue, int labelResId) {
        this.key = key;
        this.value = value;
        this.selectedValue = selectedValue;
        this.labelResId = labelResId;
    }

    public String getKey() {
        return key;
    }

    /**
     * Uses selectedValue twice: as the quantity that picks the plural form and as the format
     * argument. With selectedValue 3, the resource's form for three is chosen and 3 is put into
     * it, so labelResId must name a plurals resource.
     */
    public String getLabel(Context context) {
        return context.getResources().getQuantityString(labelResId, selectedValue, selectedValue);
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public int getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SliderNode{" +
                "mKey='" + key + '\'' +
                ", mValue=" + value +
                ", mSelectedValue=" + selectedValue +
                ", mLabelResId=" + labelResId +
                '}';
    }
}
