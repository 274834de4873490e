/*
 * Base for objects that fetch one kind of data from the network and then load it through an
 * androidx Loader tied to the activity. load(true) or loadFromNetwork starts the network call
 * chosen by loaderType, guarded by loadingInProgress. On success, handleResult calls load(), which
 * creates or restarts the loader using the type as its id. onLoaderReset is the only
 * LoaderCallbacks method given here, so subclasses supply onCreateLoader and onLoadFinished. An
 * optional progress dialog is created per call and closed in handleResult. Subclasses override
 * onNetworkFailed and onNoData to react to a failed call, or to a call made while one is already
 * running.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.AlertsGetResponse;
import africa.roam.horizontal.api.response.CategoriesGetResponse;
import africa.roam.horizontal.api.response.UserBusinessesGetResponse;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.Random;

public abstract class BaseDataLoader implements LoaderManager.LoaderCallbacks {

    /**
     * Ids for both loaders and network calls, but performNetworkCall only matches 1, 3 and 5; the
     * other ids make no request.
     */
    protected static final int LOADER_CATEGORIES = 1;
    protected static final int LOADER_LOOKUPS = 2;
    protected static final int LOADER_ALERTS = 3;
    protected static final int LOADER_FIELD_PHONE_LOOKUPS = 4;
    protected static final int LOADER_MY_BUSINESS = 5;
    protected static final int LOADER_HOMESCREEN_LISTINGS = 6;


    private DialogUtil.Progress progressDialog;
    private LoaderManager loaderManager;
    /**
     * Blocks a second network call. Only load(true) sets it back to false, so until then a further
     * loadFromNetwork goes to onNoData.
     */
    private boolean loadingInProgress = false;
    /**
     * loaderType picks the network call, and loaderId holds the id from the latest load(int),
     * which removeLoader uses.
     */
    private int loaderType, loaderId;
    private AppCompatActivity activity;


    public BaseDataLoader(int type, AppCompatActivity activity) {
        loaderType = type;
        loaderManager = LoaderManager.getInstance(activity);
        this.activity = activity;
    }

    /**
     * Reload from the network, or load through the loader
     *
     * @param state true to reload from the network
     */
    public void load(boolean state) {

        // True forces a fetch with no dialog by clearing the in-progress flag first; false goes
        // straight to the loader with no network call.
        if (state) {
            loadingInProgress = false;
            loadFromNetwork(false);
        } else {
            load();
        }
    }


    /**
     * Load from network
     *
     * @param showDialog true to show progress dialog
     */
    protected void loadFromNetwork(boolean showDialog) {
        loadFromNetwork(showDialog, null);
    }

    /**
     * load network task with cancel listener and show dialog
     *
     * @param showDialog true to show progress dialog
     * @param listener   cancel listener for the progress dialog
     */
    protected void loadFromNetwork(boolean showDialog, DialogInterface.OnCancelListener listener) {


        if (!loadingInProgress) {
            loadingInProgress = true;
            if (showDialog) {
                progressDialog = new DialogUtil.Progress();
                progressDialog.show(getActivity(), R.string.dialog_progress_loading);

                if (listener != null) //listener supplied to check if cancelled
                    progressDialog.setOnCancelListener(listener);
            }

            performNetworkCall();
        } else
            onNoData();
    }

    public void load() {
        load(loaderType);
    }

    public void load(int type) {
        this.loaderId = type;
        Loader l = loaderManager.getLoader(type);

        // initLoader registers a new id, while restartLoader replaces the existing loader, so a
        // repeat load runs onCreateLoader again.
        if (l == null)
            loaderManager.initLoader(loaderId, null, this);
        else
            loaderManager.restartLoader(loaderId, null, this);
    }


    public void removeLoader() {
        //removes the loader
        loaderManager.destroyLoader(loaderId);
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        // Hands the activity's base context, not the activity, to the Api calls and response
        // objects.
        return activity.getBaseContext();
    }

    public LoaderManager getLoaderManager() {
        return loaderManager;
    }


    @Override
    public void onLoaderReset(Loader loader) {

    }

    protected void performNetworkCall() {
        switch (loaderType) {
            case LOADER_CATEGORIES:
                Api.with(getContext())
                        .categories()
                        .into(new CategoriesResponse(getContext()))
                        .get();
                break;
            case LOADER_ALERTS:
                Api.with(getContext())
                        .alerts()
                        .into(new AlertsResponse(getContext()))
                        .get();
                break;
            case LOADER_MY_BUSINESS:
                Api.with(getContext())
                        .user("businesses")
                        .into(new BusinessesResponse(getContext()))
                        .get();
                break;
        }
    }

    /**
     * generate id
     *
     * @return
     */
    public static int generateId(LoaderManager loaderManager) {

        // Draws random ints, negatives included, until one has no loader registered with the given
        // manager.
        Random rand = new Random();

        int id = rand.nextInt();

        Loader loader = loaderManager.getLoader(id);
        while (loader != null) //ensure is unique id
        {
            id = rand.nextInt();
            loader = loaderManager.getLoader(id);
        }

        return id;
    }

    /**
     * Respond to a failed network call response
     *
     * @param error the error message to pass to the callback
     */
    protected void onNetworkFailed(String error) {

    }

    /**
     * When network call made but load in progress
     */
    protected void onNoData() {

    }

    /**
     * Closes any dialog first. On success, load() reloads through the loader of loaderType; on
     * failure, the error goes to onNetworkFailed.
     */
    private void handleResult(boolean isSuccess, String error) {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }

        if (isSuccess)
            load();
        else
            onNetworkFailed(error);
    }

    /**
     * Each response class runs its parent's handling first and then reports the outcome to
     * handleResult.
     */
    private class CategoriesResponse extends CategoriesGetResponse {


        public CategoriesResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            handleResult(false, getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            handleResult(true, null);
        }
    }

    private class BusinessesResponse extends UserBusinessesGetResponse {

        public BusinessesResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            handleResult(false, getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            handleResult(true, null);
        }
    }

    private class AlertsResponse extends AlertsGetResponse {

        public AlertsResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            handleResult(false, getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            handleResult(true, null);
        }
    }
}
