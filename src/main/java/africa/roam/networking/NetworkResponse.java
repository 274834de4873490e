/*
 * Holds the result of one request and the listeners to run for it. NetworkRequest's callback
 * stores the exception and the Ion response and then calls onComplete. onSuccess and onFail run
 * the listener that was set or, if none is set, the deprecated no-argument hook, which a subclass
 * can override.
 */
package africa.roam.networking;

import com.koushikdutta.ion.Response;

/**
 * Class to handle network response data
 * Can be implemented via interfaces
 */
@SuppressWarnings("WeakerAccess")
public class NetworkResponse {

    private Exception mException;
    private Response<String> mResponse;

    private OnComplete mOnComplete;
    private OnFail mOnFail;
    private OnStart mOnStart;
    private OnSuccess mOnSuccess;

    /**
     * Returns -1 while no response is stored, such as when the request failed before a reply.
     */
    public int getCode() {
        return mResponse != null ? mResponse.getHeaders().code() : -1;
    }

    public Exception getException() {
        return mException;
    }

    public String getResponse() {
        return mResponse != null ? mResponse.getResult() : null;
    }

    protected boolean hasOnFail() {
        return mOnFail != null;
    }

    public void onComplete() {
        if(mOnComplete != null) mOnComplete.onComplete();
    }

    @Deprecated
    public void onFail() {
    }

    /**
     * Without an OnFail listener the no-argument onFail runs, which does nothing unless a subclass
     * overrides it.
     */
    public void onFail(String json) {
        if(mOnFail != null) mOnFail.onFail(json);
        else onFail();
    }

    public void onStart() {
        if(mOnStart != null) mOnStart.onStart();
    }

    @Deprecated
    public void onSuccess() {
    }

    /**
     * Falls back the same way as onFail(String) when no OnSuccess listener is set.
     */
    public void onSuccess(JsonHelper json, JsonHelper headers) {
        if(mOnSuccess != null) mOnSuccess.onSuccess(json, headers);
        else onSuccess();
    }

    public void setException(Exception e) {
        this.mException = e;
    }

    public void setOnComplete(OnComplete onComplete) {
        this.mOnComplete = onComplete;
    }

    public void setOnFail(OnFail onFail) {
        this.mOnFail = onFail;
    }

    public void setOnStart(OnStart onStart) {
        this.mOnStart = onStart;
    }

    public void setOnSuccess(OnSuccess onSuccess) {
        this.mOnSuccess = onSuccess;
    }

    public void setResponse(Response<String> response) {
        this.mResponse = response;
    }

    public interface OnFail {

        void onFail(String json);
    }

    public interface OnComplete {

        void onComplete();
    }

    public interface OnSuccess {

        void onSuccess(JsonHelper json, JsonHelper headers);
    }

    public interface OnStart {

        void onStart();
    }
}
