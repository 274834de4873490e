/*
 * A base for loaders whose subclasses supply load(). The result of the last background load is
 * kept and delivered again on later starts instead of loading again.
 */
package africa.roam.horizontal.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class BaseAsyncLoader<T> extends AsyncTaskLoader<T> {
    private T cachedResult;

    public BaseAsyncLoader(Context context) {
        super(context);
    }

    public abstract T load();

    @Override
    public T loadInBackground() {
        cachedResult = load();
        return cachedResult;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A null result counts as not loaded, so a load that returns null runs again on every
        // start.
        if (cachedResult != null) {
            deliverResult(cachedResult);
        } else {
            forceLoad();
        }
    }
}
