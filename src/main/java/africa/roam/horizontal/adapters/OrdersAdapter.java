/*
 * Recycler adapter that shows one Order per row from list_row_order and sends taps to the base
 * adapter's onItemClicked with that row's order. The holder looks up its views once, and bindView
 * fills them again each time a row is reused.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.ui.views.TitleValueView;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OrdersAdapter extends BaseListAdapter<Order> {

    public OrdersAdapter(Context context) {
        super(context);
    }

    /**
     * The cast holds because onCreateViewHolder returns only OrderViewHolder, whatever the
     * viewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderViewHolder) holder).bindView(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_order, parent, false));
    }

    private class OrderViewHolder extends BaseViewHolder<Order> implements View.OnClickListener {

        private TitleValueView orderIdView;
        private TitleValueView productsView;
        private TitleValueView paymentMethodView;
        private TitleValueView dateView;
        private TextView statusView;

        /**
         * Kept from the last bindView so that the click listener, set once in the constructor,
         * reports the order a recycled row shows now.
         */
        private Order order;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderIdView = itemView.findViewById(R.id.title_order_id);
            productsView = itemView.findViewById(R.id.title_products);
            paymentMethodView = itemView.findViewById(R.id.title_payment_method);
            dateView = itemView.findViewById(R.id.title_date);
            statusView = itemView.findViewById(R.id.text_status);

            itemView.setOnClickListener(this);
        }

        @Override
        public void bindView(Order order) {
            this.order = order;

            // The id is a long, so it is turned into text for the value view.
            orderIdView.setValue(Long.toString(order.getId()));
            productsView.setValue(order.getProducts());

            paymentMethodView.setValue(order.getPaymentMethod());
            dateView.setValue(DateUtils.format(order.getPurchaseDate()));

            // The status colour is applied through a ViewUtils global layout listener given the
            // view, the order's colour and the resources, not set directly on the view.
            statusView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewUtils.RoundedBackgroundGlobalLayoutListener(statusView, order.getOrderStatusBgColor(), getContext().getResources()));
            statusView.setText(StringUtils.capitalizeFirstLetter(order.getOrderStatusDisplayText()));
        }

        @Override
        public void onClick(View v) {
            // Goes through the outer adapter, because the holder has no click handling of its own
            // beyond keeping the order.
            OrdersAdapter.this.onItemClicked(order);
        }
    }
}
