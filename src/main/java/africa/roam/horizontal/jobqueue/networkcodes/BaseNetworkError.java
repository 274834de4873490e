/*
 * Holds the data of a failed network job: the response metadata, a message, and the id of the job
 * that failed. The subclasses in this package reuse these three values and differ mainly by class,
 * so callers can tell error kinds apart by type while reading the same fields.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

public class BaseNetworkError {
    private ResponseMeta responseMeta;
    private String message;
    private int jobId;

    public BaseNetworkError(ResponseMeta responseMeta, String message, int jobId) {
        this.responseMeta = responseMeta;
        this.message = message;
        this.jobId = jobId;
    }

    public int getJobId() {
        return jobId;
    }

    public String getMessage() {
        return message;
    }

    public ResponseMeta getResponseMeta() {
        return responseMeta;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseMeta(ResponseMeta responseMeta) {
        this.responseMeta = responseMeta;
    }

    @Override
    public String toString() {
        // The labels keep an m prefix that the field names lack, and subclasses put their own
        // label in front of this string.
        return "BaseNetworkError{" +
                "mResponseMeta=" + responseMeta +
                ", mMessage='" + message + '\'' +
                ", mJobId=" + jobId +
                '}';
    }
}
