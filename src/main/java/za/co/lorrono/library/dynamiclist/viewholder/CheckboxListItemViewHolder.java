/*
 * Shows a titled checkbox row that mirrors a CheckBoxListItem's boolean value. One reused listener
 * is pointed at the bound item on each bind; it writes user changes back and asks for a redraw
 * when the item toggles its background colour.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.CheckBoxListItem;

public class CheckboxListItemViewHolder extends BaseItemViewHolder<CheckBoxListItem> {
    private TextView titleView;
    private AppCompatCheckBox checkBox;

    private CheckedChangeListener checkedChangeListener;

    public CheckboxListItemViewHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.filter_list_checkbox_child_view, parent, false));

        titleView = (TextView) findViewById(R.id.feature_list_checkbox_child_view_title);
        checkBox = (AppCompatCheckBox) findViewById(R.id.feature_list_checkbox_child_view_checkbox);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));

        checkedChangeListener = new CheckedChangeListener();
    }

    public static BaseItemViewHolder create(ViewGroup parent, Context context) {
        return new CheckboxListItemViewHolder(parent, context);
    }

    @Override
    public void bind(CheckBoxListItem item) {
        super.bind(item);

        titleView.setText(item.getTitle());

        // The listener is detached while the state is set, so the programmatic setChecked neither
        // writes into the item nor redraws. It is reattached only after being pointed at the new
        // item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.getValue());
        checkedChangeListener.setItem(item);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void onItemClick(View view, CheckBoxListItem item) {
        super.onItemClick(view, item);

        // Tapping anywhere on the row flips the box, which fires the checked listener. The item
        // update and any redraw therefore happen there rather than here.
        checkBox.setChecked(!checkBox.isChecked());
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CheckBoxListItem item;

        public void setItem(CheckBoxListItem item) {
            this.item = item;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            item.setValue(isChecked);

            if (item.isToggleBackgroundColour()) {
                redraw();
            }
        }
    }
}
