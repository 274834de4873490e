package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.objects.alerts.Alert;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * The filter screen, prefilled with an alert's filters. Saving stores them on the alert and
 * returns RESULT_OK, so the alert list reloads.
 */
public class AlertEditActivity extends FilterActivity {

    private Alert alert;

    public static Intent getIntent(Context context, Alert alert) {
        Intent intent = new Intent(context, AlertEditActivity.class);
        intent.putExtra(EXTRA_FILTERS, alert.getFilters());
        intent.putExtra(EXTRA_ALERT, alert);
        return intent;
    }

    @Override
    protected void handleExtras() {
        super.handleExtras();
        alert = getIntent().getParcelableExtra(EXTRA_ALERT);
    }

    /**
     * Invalid fields give null filters, which closes the screen without saving, as the filter
     * screen does.
     */
    @Override
    protected void onSaveClicked(HashMap<String, String> filters) {
        if (filters == null) {
            super.onSaveClicked(null);
            return;
        }

        Api.with(getBaseContext()).alerts(alert.getId())
                .argument("filters", filters)
                .start(() -> showProgress(R.string.dialog_progress_saving))
                .complete(this::hideProgress)
                .success((data, meta) -> showSuccess(R.string.dialog_message_success_alert_update))
                .fail(this::showError)
                .put();
    }
}
