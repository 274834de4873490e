/*
 * Wraps the shared FirebaseRemoteConfig instance so subclasses only supply defaults, a cache time
 * and a debug flag. Construction applies the defaults and, in debug, drops the minimum fetch
 * interval to zero. update checks Google Play Services and fetches with getCacheSeconds. It hands
 * the outcome to a FetchCallback, which activates fetched values on success and relays results to
 * an optional OnUpdateListener. Typed getters read the active values by key string.
 */
package za.co.lorrono.library.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.TreeMap;

public abstract class BaseRemoteConfig
{
    /**
     * 12 × 60 × 60 = 43200 seconds.
     */
    public static final int DEFAULT_CACHE_SECONDS = 12 * 60 * 60; // 12 hrs

    private FirebaseRemoteConfig remoteConfig;

    public BaseRemoteConfig()
    {
        // getDefaults and isDebug run here inside the base constructor, before subclass field
        // initializers, so they must not rely on subclass instance state.
        initialize();
    }

    public void activateFetched(final OnUpdateListener listener, boolean autoUpdate)
    {
        // Activation always starts; autoUpdate only decides whether the listener hears when it
        // completes.
        final Task<Boolean> activated = remoteConfig.activate();

        if (autoUpdate)
        {
            activated.addOnCompleteListener(new OnActivateCompleteListener(listener));
        }
    }

    protected abstract int getCacheSeconds();

    protected abstract TreeMap<String, Object> getDefaults();

    /**
     * Builds a sorted map from key name to default value; if two keys share a name, the later one
     * wins.
     */
    protected TreeMap<String, Object> fromDefaults(RemoteConfigKey... configKeys)
    {
        TreeMap<String, Object> defaults = new TreeMap<>();

        for (RemoteConfigKey configKey : configKeys)
        {
            defaults.put(configKey.getKey(), configKey.getDefaultValue());
        }

        return defaults;
    }

    public boolean getBoolean(String key)
    {
        return remoteConfig.getBoolean(key);
    }

    public double getDouble(String key)
    {
        return remoteConfig.getDouble(key);
    }

    public long getLong(String key)
    {
        return remoteConfig.getLong(key);
    }

    public String getString(String key)
    {
        return remoteConfig.getString(key);
    }

    private void initialize()
    {
        // getInstance returns a shared singleton, so defaults and settings from several subclasses
        // apply to the same instance.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.setDefaultsAsync(getDefaults());

        if (isDebug())
        {
            // A zero minimum interval lets every fetch reach the server instead of reusing cached
            // values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
        }
    }

    protected abstract boolean isDebug();

    public void update(Context context)
    {
        // Fetches without a listener; values are still activated on success, but no callback runs.
        update(context, null, false);
    }

    public void update(Context context, final OnUpdateListener listener, final boolean autoUpdate)
    {
        GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();

        // Without Play Services no fetch is attempted, and only a listener, if one is given, is
        // told.
        if (availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
        {
            FetchCallback fetchCallback = new FetchCallback(this, listener, autoUpdate);

            // Values fetched less than getCacheSeconds seconds ago are reused instead of fetched
            // again.
            remoteConfig.fetch(getCacheSeconds())
                    .addOnCompleteListener(fetchCallback)
                    .addOnFailureListener(fetchCallback)
                    .addOnSuccessListener(fetchCallback);
        }
        else if (listener != null)
        {
            listener.onPlayServicesFail();
        }
    }

    private class FetchCallback implements OnCompleteListener<Void>, OnFailureListener, OnSuccessListener<Void>
    {
        private boolean activateOnSuccess;

        private BaseRemoteConfig remoteConfig;
        private OnUpdateListener listener;

        public FetchCallback(BaseRemoteConfig remoteConfig, OnUpdateListener listener, boolean activateOnSuccess)
        {
            this.remoteConfig = remoteConfig;
            this.listener = listener;
            this.activateOnSuccess = activateOnSuccess;
        }

        @Override
        public void onSuccess(Void ignored)
        {
            // Activation only starts here, so onUpdateSuccess below may run before the new values
            // are active; onActivateSuccess marks that point when activateOnSuccess is true.
            remoteConfig.activateFetched(listener, activateOnSuccess);

            if (listener != null)
            {
                listener.onUpdateSuccess(remoteConfig, activateOnSuccess);
            }
        }

        @Override
        public void onComplete(@NonNull Task<Void> task)
        {
            // Runs on both success and failure, once the fetch finishes.
            if (listener != null)
            {
                listener.onUpdateComplete(remoteConfig, task);
            }
        }

        @Override
        public void onFailure(@NonNull Exception e)
        {
            e.printStackTrace();

            if (listener != null)
            {
                listener.onUpdateFailure(e);
            }
        }
    }

    public class OnActivateCompleteListener implements OnCompleteListener<Boolean>
    {
        private OnUpdateListener listener;

        OnActivateCompleteListener(OnUpdateListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onComplete(@NonNull Task<Boolean> task)
        {
            // Called on any completion of the activate task, without reading its result.
            if(listener != null)
            {
                listener.onActivateSuccess();
            }
        }
    }

    public interface OnUpdateListener
    {
        void onActivateSuccess();

        void onPlayServicesFail();

        void onUpdateComplete(BaseRemoteConfig remoteConfig, Task<Void> task);

        void onUpdateFailure(Exception e);

        void onUpdateSuccess(BaseRemoteConfig remoteConfig, boolean activateOnSuccess);
    }
}
