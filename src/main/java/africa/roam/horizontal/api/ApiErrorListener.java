/*
 * Callback that receives an error message together with a tag string.
 */
package africa.roam.horizontal.api;

public interface ApiErrorListener {

    void onError(String tag, String error);
}
