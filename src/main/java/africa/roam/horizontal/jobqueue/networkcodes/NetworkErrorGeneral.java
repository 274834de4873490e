/*
 * A general kind of BaseNetworkError with no extra state; only its toString puts the class name
 * before the base fields.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

public class NetworkErrorGeneral extends BaseNetworkError {
    public NetworkErrorGeneral(ResponseMeta responseMeta, String message, int jobId) {
        super(responseMeta, message, jobId);
    }

    @Override
    public String toString() {
        return "NetworkErrorGeneral{} " + super.toString();
    }
}
