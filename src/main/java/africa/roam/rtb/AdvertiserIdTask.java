/*
 * Looks up the device's advertising id off the main thread and hands it to a Listener.
 * doInBackground performs the blocking lookup and returns the id or null. onPostExecute then
 * passes a non-empty id to onAdvertiserIdSuccess and anything else to onAdvertiserIdFailed.
 */
package africa.roam.rtb;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Gets the device's advertiser id asynchronously
 */
public class AdvertiserIdTask extends AsyncTask<Void, Void, String> {

    /**
     * Both callbacks are invoked from onPostExecute, so they run on the main thread, and exactly
     * one of them fires per run when a listener is set.
     */
    public interface Listener {
        void onAdvertiserIdSuccess(String advertiserId);
        void onAdvertiserIdFailed();
    }


    private Context context;
    private Listener listener;

    public AdvertiserIdTask(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void notifyFailure() {
        if (listener != null) {
            listener.onAdvertiserIdFailed();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Stays null if any lookup exception is caught; getId below then throws, which is caught
        // too, so the returned id is null.
        AdvertisingIdClient.Info advertisingIdInfo = null;
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }

        String advertiserId = null;

        try{
            advertiserId = advertisingIdInfo.getId();
        } catch(Exception e){
            e.printStackTrace();
        }
        return advertiserId;
    }

    @Override
    protected void onPostExecute(String advertiserId) {
        // A null or empty id counts as a failure.
        if (listener != null) {
            if (!TextUtils.isEmpty(advertiserId)) {
                listener.onAdvertiserIdSuccess(advertiserId);
            } else {
                notifyFailure();
            }
        }
    }
}
