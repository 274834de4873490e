/*
 * Wraps a Retrofit service of type T for subclasses that supply the base URL and the analytics
 * category, action and extras. The service is built lazily: call() invokes setApiInterface on
 * first use. setApiInterface assembles an OkHttp client with a disk cache and a Gson converter,
 * then stores the proxy in apiInterface. call() runs a Retrofit call synchronously, times it, and
 * logs one timing event per call before it returns or rethrows.
 */
package com.lorreza.library.core.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.lorreza.library.Analytics;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiManager<T> {
    protected final Context mContext;
    private final Analytics analytics;
    /**
     * Null until setApiInterface runs; each later run replaces it with a freshly built proxy.
     */
    protected T apiInterface;
    private final Class<T> apiClass;
    /**
     * Name of the cache subdirectory, created under the internal cache dir or, if that fails, the
     * external one.
     */
    private final String cacheDirName;

    public BaseApiManager(Context context, String cacheDirName, Class<T> apiClass, Analytics analytics) {
        this.mContext = context;
        this.analytics = analytics;
        this.apiClass = apiClass;
        this.cacheDirName = cacheDirName;
    }

    protected abstract String getUrl();

    protected abstract String getCategory();

    protected abstract String getAction();

    protected abstract Map<String, String> getExtras();

    /**
     * Blocks the calling thread, since execute() is synchronous. The logged label is the HTTP
     * status code for any response (for example "404") or the exception message on a network
     * failure. The duration is elapsed milliseconds narrowed to int, and getExtras() is read fresh
     * on every call.
     */
    protected Response<?> call(Call<?> call) throws IOException {
        if (apiInterface == null) {
            setApiInterface();
        }

        long startTime = System.currentTimeMillis();
        try {
            Response<?> response = call.execute();

            if (response.isSuccessful()) {
                analytics.logTimingEvent(getCategory(), getAction(), String.valueOf(response.code()), (int) (System.currentTimeMillis() - startTime), getExtras());
            } else {
                analytics.logTimingEvent(getCategory(), getAction(), String.valueOf(response.code()), (int) (System.currentTimeMillis() - startTime), getExtras());
            }
            return response;
        } catch (IOException e) {
            analytics.logTimingEvent(getCategory(), getAction(), e.getMessage(), (int) (System.currentTimeMillis() - startTime), getExtras());
            // Rethrown after logging so callers still see the failure.
            throw e;
        }
    }

    protected void setApiInterface() {
        setApiInterface(null, null);
    }

    /**
     * A null client gets one built here, with 60-second timeouts, body logging in debuggable builds
     * and the disk cache.
     * A supplied client is used as is. A null gson falls back to the default Gson converter.
     */
    protected void setApiInterface(OkHttpClient okHttpClient, Gson gson) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Body logging is on only when the app's FLAG_DEBUGGABLE bit is set.
        boolean debuggable = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Fall back to the external cache dir when the internal one can't be created.
        File cacheFile = new File(mContext.getCacheDir(), cacheDirName);
        // If neither directory exists or can be created, cache stays null and a client built below
        // has no cache.
        boolean cacheFileExists = cacheFile.exists();
        if (!cacheFileExists) {
            cacheFileExists = cacheFile.mkdirs();
            if (!cacheFileExists) {
                cacheFile = new File(mContext.getExternalCacheDir(), cacheDirName);
                if (!cacheFile.exists())
                    cacheFileExists = cacheFile.mkdirs();
                else
                    cacheFileExists = true;
            }
        }
        Cache cache = null;
        if (cacheFileExists) {
            // 5 * 1024 * 1024 = 5,242,880 bytes; the L suffix makes the size a long.
            cache = new Cache(cacheFile, 5 * 1024 * 1024L);
        }

        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(logging);
            if (cache != null) {
                builder.cache(cache);
            }
            okHttpClient = builder.build();
        }

        // Retrofit rejects a base URL that does not end in a slash, so getUrl() must return one.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getUrl())
                .client(okHttpClient);

        if (gson != null) {
            builder.addConverterFactory(GsonConverterFactory.create(gson));
        } else {
            builder.addConverterFactory(GsonConverterFactory.create());
        }

        // Creates a proxy implementing apiClass over this Retrofit instance and its client.
        apiInterface = builder.build().create(apiClass);
    }
}
