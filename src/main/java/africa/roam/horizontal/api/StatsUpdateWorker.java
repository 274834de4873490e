/*
 * Sends a stats update for a listing as a PUT in the background and lets WorkManager retry it.
 * enqueue stores the listing id and stats type as input and requires a connected network and a
 * battery that is not low. doWork turns the result into success or retry, and gives up once
 * RETRY_ATTEMPTS is reached.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkRequest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class StatsUpdateWorker extends Worker {

    public static final String STATS_LISTING_ID = "listing_id";
    public static final String STATS_TYPE = "type";
    public static final int RETRY_ATTEMPTS = 5;

    public StatsUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void enqueue(Context context, String listingId, String statsType) {
        var data = new Data.Builder();
        data.putString(STATS_LISTING_ID, listingId);
        data.putString(STATS_TYPE, statsType);

        var constraintBuilder = new Constraints.Builder();
        constraintBuilder.setRequiresBatteryNotLow(true);
        constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);

        var workRequest = new OneTimeWorkRequest.Builder(StatsUpdateWorker.class)
                .setInputData(data.build())
                .setConstraints(constraintBuilder.build())
                .build();
        WorkManager.getInstance(context).enqueue(workRequest);
    }

    @NonNull
    @Override
    public Result doWork() {
        // getRunAttemptCount starts at 0, so with 5 the runs numbered 0 to 4 send requests. The
        // sixth run returns failure without sending one.
        if (getRunAttemptCount() < RETRY_ATTEMPTS) {
            final String statsType = getInputData().getString(STATS_TYPE);
            final String listingId = getInputData().getString(STATS_LISTING_ID);
            // The path is built from the listing id, "stats" and the type, and the call blocks
            // until a response arrives.
            final var responseString = NetworkRequest.waitForResponse(Api.with(getApplicationContext())
                    .listings(listingId, "stats", statsType).put());
            boolean success = false;
            if (!TextUtils.isEmpty(responseString)) {
                var json = new JsonHelper(responseString);
                final var meta = ResponseMeta.fromApi(json.getObject("data"), json.getObject("meta"));
                success = meta.isSuccess();
            }
            // An empty response also counts as unsuccessful, so it is retried on WorkManager's
            // backoff schedule.
            return success ? Result.success() : Result.retry();
        } else {
            return Result.failure();
        }
    }
}
