/*
 * An endpoint-removed kind of BaseNetworkError with no extra state; it keeps the base toString
 * label unchanged.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

public class NetworkErrorEndpointRemoved extends BaseNetworkError {
    public NetworkErrorEndpointRemoved(ResponseMeta responseMeta, String message, int jobID) {
        super(responseMeta, message, jobID);
    }
}
