/*
 * A validation error that adds a map from field name to that field's messages, supplied after
 * construction through setErrors. showDialog joins each field's messages, passes them per field to
 * an optional listener, and shows a single error dialog that lists them under the general message.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.utils.DialogUtil;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetworkErrorFieldValidation extends BaseNetworkError {
    private HashMap<String, ArrayList<String>> errors;

    public NetworkErrorFieldValidation(ResponseMeta meta, String message, int jobID) {
        super(meta, message, jobID);
    }

    public HashMap<String, ArrayList<String>> getErrors() {
        return errors;
    }

    public void setErrors(HashMap<String, ArrayList<String>> errors) {
        this.errors = errors;
    }

    /**
     * setErrors must have been given a non-null map first, or the loop throws. For example,
     * {email: [required, invalid]} sends (email, "required, invalid") to the listener and adds the
     * line "- required, invalid"; the field name does not appear in the dialog text.
     */
    public void showDialog(Activity act, ErrorListener listener) {
        String content = getMessage() + "\n";

        for (Map.Entry<String, ArrayList<String>> entry : getErrors().entrySet()) {
            String field = entry.getKey();
            String errors = "";
            for (String error : entry.getValue()) {
                if (!TextUtils.isEmpty(errors)) {
                    errors += ", ";
                }
                errors += error;
            }

            if (listener != null) {
                listener.onError(field, errors);
            }

            // A field with an empty list still reaches the listener, with an empty string, but
            // adds no line to the dialog.
            if (!TextUtils.isEmpty(errors)) {
                content += "\n- " + errors;
            }
        }

        DialogUtil.error(act, content, null).show();
    }

    @Override
    public String toString() {
        return "NetworkErrorFieldValidation{" +
                "mErrors=" + errors +
                "} " + super.toString();
    }

    public interface ErrorListener {
        public void onError(String field, String error);
    }
}
