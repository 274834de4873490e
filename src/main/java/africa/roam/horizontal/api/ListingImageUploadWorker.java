/*
 * Uploads a batch of images for one listing or business in the background through WorkManager,
 * sending one POST per file. A progress notification is shown during the batch and a summary
 * notification at the end. run serializes the listing id, image group and file Uris into the work
 * input, and doWork reads them back through readInputData. That read must happen before
 * buildPendingIntent, because the group field is set only there. Uploads run one after another and
 * block the worker thread. Failed files are counted, not retried.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.R;
import africa.roam.horizontal.notification.NotificationUtil;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.utils.Constant;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkRequest;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

public class ListingImageUploadWorker extends Worker {
    private ArrayList<Uri> fileUris;
    private long listingId;
    private ListingImage.Group group;

    public ListingImageUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private String getAppString(@StringRes int resId) {
        return getApplicationContext().getString(resId);
    }

    /**
     * Formatted variant used for the progress and result texts.
     */
    public final String getString(@StringRes int resId, Object... formatArgs) {
        return getApplicationContext().getString(resId, formatArgs);
    }

    /**
     * Business gallery and logo open the businesses screen, and LISTING opens the listing details
     * with the id as a string. Any other group gets no tap target. FLAG_CANCEL_CURRENT replaces an
     * earlier pending intent with request code 1, so the newest intent is the one used.
     */
    private PendingIntent buildPendingIntent() {
        switch (group) {
            case BUSINESS_GALLERY:
            case BUSINESS_LOGO: {
                var intent = MyBusinessesActivity.getIntent(getApplicationContext());
                return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            case LISTING: {
                var intent = ListingDetailsActivity.newIntent(getApplicationContext(), Long.toString(listingId));
                return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            default:
                return null;
        }
    }

    /**
     * The keys must match those written by run. listing_id falls back to -1 if absent, and valueOf
     * expects the enum constant name that run stored.
     */
    private void readInputData() {
        var data = getInputData();
        fileUris = new ArrayList<>();
        String[] files = data.getStringArray("file_uris");
        for (String file : files) {
            fileUris.add(Uri.parse(file));
        }
        listingId = data.getLong("listing_id", -1);
        group = ListingImage.Group.valueOf(data.getString("image_group"));
    }

    /**
     * Uris are converted to strings because work input Data holds only primitives, strings and
     * their arrays. The request is one-time and has no constraints.
     */
    public static void run(Context context, long listingId, ListingImage.Group group, ArrayList<Uri> fileUris) {
        String[] fileUrisArray = new String[fileUris.size()];
        for (int i = 0; i < fileUrisArray.length; i++) {
            // The whole Uri is stored; readInputData re-parses it with Uri.parse, so the
            // scheme and authority are carried over.
            fileUrisArray[i] = fileUris.get(i).toString();
        }
        Data.Builder data = new Data.Builder();
        data.putStringArray("file_uris", fileUrisArray);
        data.putLong("listing_id", listingId);
        data.putString("image_group", group.toString());
        var workerRequest = new OneTimeWorkRequest.Builder(ListingImageUploadWorker.class)
                .setInputData(data.build()).build();
        WorkManager.getInstance(context).enqueue(workerRequest);
    }

    @Override
    @NonNull
    public Result doWork() {
        readInputData();
        // i is incremented before use, so three files show 1/3, 2/3, then 3/3.
        int i = 0;
        int total = fileUris.size();

        var builder = NotificationUtil.notifySimple(getApplicationContext(), Constant.NOTIFICATION_ID_IMAGE_UPLOAD,
                R.string.notification_title_image_upload, R.string.notification_text_image_upload_default, buildPendingIntent());

        var notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        int failedUploads = 0;
        for (Uri fileUri : fileUris) {
            i++;
            // Progress is updated before the upload starts, so the bar shows which file is
            // currently being sent.
            builder.setProgress(total, i, false);
            builder.setContentText(getString(R.string.notification_text_image_upload_count, Integer.toString(i), Integer.toString(total)));
            notificationManager.notify(Constant.NOTIFICATION_ID_IMAGE_UPLOAD, builder.build());

            boolean uploadSuccess = false;
            // Each request carries a single file in the "files[]" form field, and waitForResponse
            // blocks until it returns.
            final String response = NetworkRequest.waitForResponse(Api.with(getApplicationContext())
                    .listingsImages(listingId, group)
                    .file("files[]", fileUri).asForm()
                    .post());
            // An empty response, a null meta or an unsuccessful meta each count as one failed
            // upload.
            if (!TextUtils.isEmpty(response)) {
                var json = new JsonHelper(response);
                final var meta = ResponseMeta.fromApi(json.getObject("data"), json.getObject("meta"));
                if (meta != null) {
                    uploadSuccess = meta.isSuccess();
                }
            }
            if (!uploadSuccess) {
                failedUploads++;
            }
        }

        // The same notification id replaces the progress notification. setProgress(0, 0, false)
        // removes the bar, and the entry becomes dismissible.
        builder.setContentTitle(getAppString(R.string.notification_text_image_upload_complete))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(buildPendingIntent())
                .setProgress(0, 0, false);

        if (failedUploads > 0) {
            builder.setContentText(getString(R.string.notification_text_image_upload_results_fail, Integer.toString(failedUploads)))
                    .setSubText(getAppString(R.string.notification_sub_text_image_upload_results_fail));
        } else {
            builder.setContentText(getString(R.string.notification_text_image_upload_results_success, Integer.toString(failedUploads)));
        }
        notificationManager.notify(Constant.NOTIFICATION_ID_IMAGE_UPLOAD, builder.build());
        // Success is returned even when some uploads failed, so WorkManager does not rerun the
        // batch; failures show only in the notification.
        return Result.success();
    }
}
