/*
 * Shows one business summary as a selectable row with its title, using the field select option
 * layout, and forwards taps to an optional Listener after the base holder has handled them.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.user.BusinessSummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class BusinessViewHolder extends BaseItemViewHolder<BusinessSummary> {
    private TextView titleText;
    private Listener listener;

    public BusinessViewHolder(ViewGroup parent, Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_field_select_option, parent, false));
        this.titleText = findViewById(R.id.text_title);
        this.listener = listener;
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    /**
     * Factory that takes the context from the parent, so callers only pass the parent and the
     * listener.
     */
    public static BaseItemViewHolder create(ViewGroup parent, Listener listener) {
        return new BusinessViewHolder(parent, parent.getContext(), listener);
    }

    @Override
    public void bind(BusinessSummary item) {
        super.bind(item);
        titleText.setText(item.title);
    }

    @Override
    public void onItemClick(View v, BusinessSummary item) {
        super.onItemClick(v, item);
        // A null listener is allowed; the tap is then handled only by the base class.
        if (listener != null) {
            listener.onItemClicked(v, item);
        }
    }

    public interface Listener {
        void onItemClicked(View view, BusinessSummary item);
    }
}
