/*
 * A background loader whose result is the alert list read from the injected FileRepository. The
 * constructor injects fields through the application component before any load can run, because
 * load dereferences fileRepository.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.repositories.FileRepository;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

public class AlertsLoader extends BaseAsyncLoader<ArrayList<Alert>> {
    @Inject
    FileRepository fileRepository;

    public AlertsLoader(Context context) {
        super(context);
        HorizontalApplication app = (HorizontalApplication)context.getApplicationContext();
        HorizontalApplication.component().inject(this);
    }

    @Override
    public ArrayList<Alert> load() {
        return fileRepository.getAlerts();
    }
}
