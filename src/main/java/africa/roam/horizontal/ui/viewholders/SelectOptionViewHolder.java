/*
 * Shows a single-choice option row with a title and an optional subtitle, and forwards row clicks
 * to a Listener. The constructor inflates the row, finds its views and registers the content
 * wrapper. create builds the holder from the parent's context. bind refreshes the text for each
 * item, and onItemClick, called by the base holder, passes the clicked view and option on when a
 * listener is set.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class SelectOptionViewHolder extends BaseItemViewHolder<FieldSelectOption> {

    private TextView titleView;
    private TextView subTitleView;
    private Listener listener;

    public SelectOptionViewHolder(ViewGroup parent, Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_field_select_option, parent, false));

        titleView = findViewById(R.id.text_title);
        subTitleView = findViewById(R.id.select_option_sub_title);

        this.listener = listener;

        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static BaseItemViewHolder create(ViewGroup parent, Listener listener) {
        return new SelectOptionViewHolder(parent, parent.getContext(), listener);
    }

    @Override
    public void bind(FieldSelectOption itemData) {
        super.bind(itemData);

        titleView.setText(itemData.getTitle());

        // Both branches set visibility explicitly. A recycled row that showed a subtitle therefore
        // hides it when the new option's subtitle is null or empty.
        if (!TextUtils.isEmpty(itemData.getSubTitle())) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(itemData.getSubTitle());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, FieldSelectOption fieldSelectOption) {
        super.onItemClick(view, fieldSelectOption);
        // Without a listener the click is handled only by the base holder.
        if (listener != null) {
            listener.onItemClicked(view, fieldSelectOption);
        }
    }

    public interface Listener {
        void onItemClicked(View view, FieldSelectOption fieldSelectOption);
    }
}
