/*
 * An authentication kind of BaseNetworkError that adds no state and only puts its class name in
 * front of the base toString output.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

public class NetworkErrorAuthentication extends BaseNetworkError {
    public NetworkErrorAuthentication(ResponseMeta responseMeta, String message, int jobID) {
        super(responseMeta, message, jobID);
    }

    @Override
    public String toString() {
        return "NetworkErrorAuthentication{} " + super.toString();
    }
}
