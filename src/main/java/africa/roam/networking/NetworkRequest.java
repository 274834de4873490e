package africa.roam.networking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Abstract Network Request Class
 * Handles sending and receiving of data via the Ion Library
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class NetworkRequest {

    public static final String VERSION_TWO = "2.0";

    private final Context context;
    private NetworkResponse response;
    private String domain, userAgent;
    private RequestType requestType;
    private ArrayList<Object> pathSegments;
    private HashMap<String, String> headers;
    private HashMap<String, Object> arguments, params;
    private HashMap<String, Uri> files;
    private boolean asForm = false;

    public NetworkRequest(Context context) {
        this.context = context;
    }

    // An empty or null key is ignored. The map is created only on first use, so an unused map
    // stays null.
    private <T> HashMap<String, T> addEntry(HashMap<String, T> map, String key, T value) {
        if(!TextUtils.isEmpty(key)) {
            if(map == null) {
                map = new HashMap<>();
            }
            map.put(key, value);
        }
        return map;
    }

    // Keys already present are overwritten by the additional map. Entries are copied in, and the
    // passed map is not kept.
    private <T> HashMap<String, T> mergeMaps(HashMap<String, T> initial, HashMap<String, T> additional) {
        if(additional != null && !additional.isEmpty()) {
            if(initial == null) initial = new HashMap<>();
            initial.putAll(additional);
        }
        return initial;
    }

    // The verb method sets requestType just before this call. domain must already be set, or
    // getUrl throws on the null url.
    private Future execute() {
        // Run On Start Listener
        if(response != null) response.onStart();

        // onStart has already run at this point, before the URL is built.
        Builders.Any.B builder = Ion
                .with(context)
                .load(requestType.getVerb(), getUrl());

        // Add User Agent
        if(!TextUtils.isEmpty(userAgent)) {
            builder.userAgent(userAgent);
        }

        // If is Form, add arguments and files
        if(asForm) {
            // If files, add them to multipart
            if(files != null && !files.isEmpty()) {
                Iterator it = files.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    String name = (String) pair.getKey();
                    Uri uri = (Uri) pair.getValue();

                    // Add file to multipart
                    builder.setMultipartFile(name, "multipart/form-data", new File(uri.getPath()));
                }
            }
            // If arguments, add them to multipart
            if(arguments != null && !arguments.isEmpty()) {
                Iterator it = arguments.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    String name = (String) pair.getKey();
                    Object value = pair.getValue();

                    if(value != null) {
                        // If has multiple values, add each to array
                        if(value instanceof ArrayList) {
                            ArrayList<Object> array = (ArrayList<Object>) value;
                            for (Object object : array) {
                                builder.setMultipartParameter(name, object.toString());
                            }

                        // If has single value add to form
                        } else {
                            builder.setMultipartParameter(name, value.toString());
                        }

                    // If value is null, add empty string
                    } else {
                        // A null value is still sent, as an empty string.
                        builder.setMultipartParameter(name, "");
                    }
                }
            }
        }

        // Else add arguments as json if they exist
        else {
            // Outside form mode, files are never sent and arguments go as a Gson-built JSON body.
            if(arguments != null && !arguments.isEmpty()) {
                Gson gson = new Gson();
                JsonObject json = gson.toJsonTree(arguments).getAsJsonObject();
                builder.setJsonObjectBody(json);
            }
        }

        // If headers exist, add to request
        if(headers != null && !headers.isEmpty()) {
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                builder.addHeader((String) pairs.getKey(), (String) pairs.getValue());
            }
        }

        // Return the execution of the network request. A failed request (no network) reaches the
        // callback too; Ion's done() would only run on success.
        com.koushikdutta.async.future.Future<Response<String>> future = builder
                .asString()
                .withResponse();
        future.setCallback(new ResponseCallback(response));
        return future;
    }

    // Created only when first needed. All listener setters share this one instance from the
    // subclass.
    private void ensureResponse() {
        if(response == null) response = getBaseResponse();
    }

    /**
     * Cancel all pending requests with given context
     * @param context Context - passed in during initialisation
     */
    public static void endAll(Context context) {
        // Cancels requests grouped under the given context. A null context does nothing.
        if(context != null) Ion.getDefault(context).cancelAll(context);
    }

    protected abstract NetworkResponse getBaseResponse();

    /**
     * Don't return until the network request is complete
     */
    public static String waitForResponse(Future future) {
        try {
            Response response = (Response) future.get();
            return (String) response.getResult();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | ClassCastException e) {
            // Do nothing
        }
        return null;
    }

    public NetworkRequest argument(String key, Object value) {
        arguments = addEntry(arguments, key, value);
        return this;
    }

    public NetworkRequest arguments(HashMap<String, Object> argumentMap) {
        arguments = mergeMaps(arguments, argumentMap);
        return this;
    }

    public NetworkRequest asForm() {
        this.asForm = true;
        return this;
    }

    /**
     * Setup OnComplete response
     */
    public NetworkRequest complete(NetworkResponse.OnComplete listener) {
        ensureResponse();
        response.setOnComplete(listener);
        return this;
    }

    public Future delete() {
        this.requestType = RequestType.DELETE;
        return execute();
    }

    @SuppressWarnings("SameParameterValue")
    protected NetworkRequest domain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * Setup OnFailed listener
     */
    public NetworkRequest fail(NetworkResponse.OnFail listener) {
        ensureResponse();
        response.setOnFail(listener);
        return this;
    }

    public NetworkRequest file(String key, Uri uri) {
        files = addEntry(files, key, uri);
        return this;
    }

    public NetworkRequest files(HashMap<String, Uri> fileMap) {
        files = mergeMaps(files, fileMap);
        return this;
    }

    public Future get() {
        this.requestType = RequestType.GET;
        return execute();
    }

    public Context getContext() {
        return context;
    }

    // Example: domain "api/", routes "users" and 5, and param page=2 give "api/users/5?page=2".
    // Param order follows HashMap iteration, not insertion.
    protected String getUrl() {
        String url = domain;

        // If domain ends with /, remove it
        if(url.endsWith("/")) url = url.substring(0, url.length() - 1);

        // If route exists, add to url
        if(pathSegments != null && !pathSegments.isEmpty()) {
            for (Object object : pathSegments) {
                url += "/" + object;
            }
        }

        // If params, add to url
        if(params != null && !params.isEmpty()) {
            boolean firstParam = true;
            Iterator it = params.entrySet().iterator();

            while (it.hasNext()) {

                String item = "&";
                if(firstParam) {
                    firstParam = false;
                    item = "?";
                }

                // Build query item
                Map.Entry pair = (Map.Entry) it.next();
                // Only the value is URL-encoded, using the platform default charset. The key is
                // added as given.
                item += pair.getKey() + "=" + URLEncoder.encode(String.valueOf(pair.getValue()));

                // Add query item to url
                url += item;
            }
        }

        // Return constructed url
        return url;
    }

    // Replaces any earlier value for the same key. Unlike argument and param, empty keys are not
    // filtered.
    public NetworkRequest header(String key, String value) {
        if(headers == null) headers = new HashMap<>();
        headers.put(key, value);
        return this;
    }

    public NetworkRequest param(String key, Object value) {
        params = addEntry(params, key, value);
        return this;
    }

    public NetworkRequest params(HashMap<String, Object> paramMap) {
        params = mergeMaps(params, paramMap);
        return this;
    }

    public Future post() {
        this.requestType = RequestType.POST;
        return execute();
    }

    public Future put() {
        this.requestType = RequestType.PUT;
        return execute();
    }

    @SuppressWarnings("SameParameterValue")
    protected NetworkRequest route(Object path) {
        if(pathSegments == null) pathSegments = new ArrayList<>();
        pathSegments.add(path);
        return this;
    }

    @SuppressWarnings("SameParameterValue")
    protected NetworkRequest routes(Object ... paths) {
        for (Object path : paths) {
            route(path);
        }
        return this;
    }

    /**
     * Listener to show on complete
     * NOTE: SHOULD NOT BE USED. AUTOMATICALLY SET BY NETWORK REQUEST
     */
    @Deprecated
    protected void setListener(NetworkResponse listener) {
        // Replaces the shared response, so listeners set earlier through start, success, fail or
        // complete are dropped.
        this.response = listener;
    }

    /**
     * Add On Start Listener
     */
    public NetworkRequest start(NetworkResponse.OnStart listener) {
        ensureResponse();
        response.setOnStart(listener);
        return this;
    }

    /**
     * Add On Success Listener
     */
    public NetworkRequest success(NetworkResponse.OnSuccess listener) {
        ensureResponse();
        response.setOnSuccess(listener);
        return this;
    }

    /**
     * Add User Agent to Request
     */
    public NetworkRequest userAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    private class ResponseCallback implements FutureCallback<Response<String>> {
        private final NetworkResponse netResponse;

        /**
         * Save network response within callback
         * @param response NetworkResponse
         */
        public ResponseCallback(NetworkResponse response) {
            this.netResponse = response;
        }

        /**
         * Run network callback as complete
         * @param error Exception
         * @param result Response<String>
         */
        @Override
        public void onCompleted(Exception error, Response<String> result) {
            // A request cancelled by endAll (its screen has stopped) reports nothing.
            Exception failure = error != null || result == null ? error : result.getException();
            if(failure instanceof java.util.concurrent.CancellationException) return;
            // Add response data and run response
            if(netResponse != null) {
                netResponse.setException(error);
                netResponse.setResponse(result);
                netResponse.onComplete();
            }
        }
    }
}
