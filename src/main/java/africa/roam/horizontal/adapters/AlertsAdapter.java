/*
 * Shows saved-search alerts in a RecyclerView. Each holder registers its click listeners once, at
 * creation. The listeners read the alert stored by the latest bindView, so a recycled holder
 * reports the alert it now shows. bindView rebuilds the detail rows from the alert's details map
 * on every bind.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListRowAlertBinding;
import africa.roam.horizontal.databinding.ListRowAlertDetailsBinding;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List of alerts: title and one row per detail. Tapping a row passes its alert to onItemClicked,
 * tapping the edit icon passes it to the OnEditClick listener.
 */
public class AlertsAdapter extends BaseListAdapter<Alert> {

    /**
     * May stay null, and is read at click time, so setting it after rows exist still takes effect.
     */
    private OnEditClick onEditClick;

    public AlertsAdapter(Context context, ArrayList<Alert> items) {
        super(context);
        setItems(items);
    }

    public void setOnEditClick(OnEditClick onEditClick) {
        this.onEditClick = onEditClick;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AlertViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlertViewHolder(ListRowAlertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnEditClick {
        void onEditClick(Alert alert);
    }

    private class AlertViewHolder extends BaseViewHolder<Alert> {

        private ListRowAlertBinding binding;
        /**
         * Set on every bind, so the click handlers report the alert currently shown.
         */
        private Alert alert;

        public AlertViewHolder(ListRowAlertBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The lambda reads the alert field when tapped, not when created, which is why
            // bindView must store it.
            binding.getRoot().setOnClickListener(view -> onItemClicked(alert));
            binding.imageEdit.setOnClickListener(view -> {
                // With no listener set, taps on the edit icon do nothing.
                if (onEditClick != null) {
                    onEditClick.onEditClick(alert);
                }
            });
        }

        @Override
        public void bindView(Alert alert) {
            this.alert = alert;

            binding.textTitle.setText(alert.getTitle());

            // Detail rows from an earlier bind are removed first. Flags such as is_business are
            // not shown.
            binding.layoutDetailsWrapper.removeAllViews();
            // A null details map leaves the wrapper empty, since removeAllViews has already
            // cleared it.
            if (alert.getDetails() != null) {
                // Rows follow the HashMap's iteration order, which need not match the order the
                // API sent.
                for (String key : alert.getDetails().keySet()) {
                    Object value = alert.getDetails().get(key);
                    // Nulls are skipped too. For example, details {"Location": "Nairobi",
                    // "is_business": true, "Price": null} give exactly one row, Location /
                    // Nairobi.
                    if (value == null || value instanceof Boolean) {
                        continue;
                    }
                    // attachToRoot true adds each row to the wrapper as it is inflated, so no
                    // separate addView is needed.
                    ListRowAlertDetailsBinding detail = ListRowAlertDetailsBinding.inflate(
                            LayoutInflater.from(getContext()), binding.layoutDetailsWrapper, true);
                    detail.textTitle.setText(key);
                    // String.valueOf turns non-string values into text, so an Integer 3 shows as
                    // "3".
                    detail.textDetail.setText(String.valueOf(value));
                }
            }
        }
    }
}
