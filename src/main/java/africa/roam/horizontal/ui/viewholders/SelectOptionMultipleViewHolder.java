/*
 * Shows one option with a checkbox in a multi-select list and reports each check or uncheck to a
 * Listener. bind sets the title, attaches a click listener tied to that option, and then sets the
 * checked state from the option. A row click reported by the base holder is forwarded to the
 * checkbox with performClick, so row taps and checkbox taps both end in OptionClickListener. That
 * listener reads the checkbox state after the toggle and calls onMultiItemAdded or
 * onMultiItemRemoved.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class SelectOptionMultipleViewHolder extends BaseItemViewHolder<FieldSelectOption> {

    private TextView titleView;
    private CheckBox checkBox;
    private Listener listener;

    public SelectOptionMultipleViewHolder(ViewGroup parent, Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_field_select_multiple_option, parent, false));

        titleView = findViewById(R.id.text_title);
        checkBox = findViewById(R.id.check_option);

        this.listener =listener;

        // Passes the row's content wrapper view to the base holder.
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static BaseItemViewHolder create(ViewGroup parent, Listener listener) {
        return new SelectOptionMultipleViewHolder(parent, parent.getContext(), listener);
    }

    @Override
    public void bind(FieldSelectOption itemData) {
        super.bind(itemData);

        titleView.setText(itemData.getTitle());

        // A new listener is attached on every bind, so a recycled row reports the option it
        // currently shows rather than an earlier one.
        checkBox.setOnClickListener(new SelectOptionMultipleViewHolder.OptionClickListener(itemData));
        // setChecked does not fire the OnClickListener, so restoring the saved state here reports
        // nothing to the listener.
        checkBox.setChecked(itemData.isSelected());
    }

    @Override
    public void onItemClick(View view, FieldSelectOption fieldSelectOption) {
        super.onItemClick(view, fieldSelectOption);
        // performClick toggles the checkbox and runs its click listener, so a tap anywhere on the
        // row acts like a tap on the box itself.
        checkBox.performClick();
    }

    private class OptionClickListener implements View.OnClickListener {

        private FieldSelectOption option;

        OptionClickListener(FieldSelectOption option) {
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap still toggles the box, but nothing is reported.
            if (listener != null) {
                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state: true after checking and false after unchecking.
                if (((CheckBox) v).isChecked()) {
                    listener.onMultiItemAdded(option);
                } else {
                    listener.onMultiItemRemoved(option);
                }
            }
        }
    }

    public interface Listener {
        void onMultiItemAdded(FieldSelectOption fieldSelectOption);

        void onMultiItemRemoved(FieldSelectOption fieldSelectOption);
    }
}
