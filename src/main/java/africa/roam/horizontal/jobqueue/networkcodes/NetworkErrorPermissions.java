/*
 * A permissions kind of BaseNetworkError with no extra state; only its toString puts the class
 * name before the base fields.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

public class NetworkErrorPermissions extends BaseNetworkError {
    public NetworkErrorPermissions(ResponseMeta responseMeta, String message, int jobID) {
        super(responseMeta, message, jobID);
    }

    @Override
    public String toString() {
        return "NetworkErrorPermissions{} " + super.toString();
    }
}
