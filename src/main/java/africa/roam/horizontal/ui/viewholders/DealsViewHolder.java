/*
 * Shows one deal as a row with its date range, the deal price, and the regular price (passed in at
 * creation and shown struck through). Its edit and delete actions are reported to an optional
 * Listener. The public constructor inflates the binding through the private one and then stores
 * the price, so every row made by one holder uses that same regular price.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.databinding.ListRowDealBinding;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.FormatUtils;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

public class DealsViewHolder extends BaseViewHolder<Deal> {

    private float price;
    private ListRowDealBinding binding;
    private Listener listener;

    public DealsViewHolder(ViewGroup parent, float price) {
        this(ListRowDealBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        this.price = price;
    }

    private String formatDate(Date date) {
        // Day and short month, so a range reads like "3 Mar - 10 Mar" in an English locale.
        return DateUtils.format(date, "d MMM");
    }

    private void notifyEditClicked(Deal deal, View view) {
        if (listener != null) {
            listener.onEditClicked(deal);
        }
    }

    private void notifyDeleteClicked(Deal deal, View view) {
        if (listener != null) {
            listener.onDeleteClicked(deal);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(Deal deal) {
        binding.textDate.setText(formatDate(deal.getStartDate()) + " - " + formatDate(deal.getEndDate()));
        binding.textPriceDeal.setText(FormatUtils.currency(getContext(), deal.getPrice()));
        binding.textPrice.setText(StringUtils.strikeThrough(FormatUtils.currency(getContext(), price)));
        // The lambdas capture the deal being bound, and each rebind replaces them, so taps report
        // the row's current deal; with no listener set, taps do nothing.
        binding.textActionEdit.setOnClickListener(view -> notifyEditClicked(deal, view));
        binding.textActionDelete.setOnClickListener(view -> notifyDeleteClicked(deal, view));
    }

    private DealsViewHolder(ListRowDealBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public interface Listener {
        void onEditClicked(Deal deal);

        void onDeleteClicked(Deal deal);
    }
}
