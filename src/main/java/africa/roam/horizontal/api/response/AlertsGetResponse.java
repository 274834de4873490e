package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.repositories.horizontal.FileRepository;

import android.content.Context;

import java.util.ArrayList;

/**
 * Parses the "saved_searches" array of a successful response and persists it through
 * FileRepository, where AlertsLoader reads it back; nothing is kept on this object.
 */
public class AlertsGetResponse extends ApiResponse {

    public AlertsGetResponse(final Context context) {
        super(context);
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        final FileRepository fileRepository = new FileRepository(getContext());
        final ArrayList<Alert> alerts = Alert.fromApi(getDataHelper().getArray("saved_searches"));
        fileRepository.saveAlerts(alerts);
    }

}
