package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static africa.roam.horizontal.SellingJobsTest.addPhoto;
import static africa.roam.horizontal.SellingJobsTest.app;
import static africa.roam.horizontal.SellingJobsTest.listing;
import static africa.roam.horizontal.SellingJobsTest.photo;
import static africa.roam.horizontal.SellingJobsTest.seller;
import static africa.roam.horizontal.SellingJobsTest.settle;
import static africa.roam.horizontal.SellingJobsTest.start;
import static africa.roam.horizontal.SellingJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.api.ListingImageUploadWorker;
import africa.roam.horizontal.api.StatsUpdateWorker;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Background jobs. The app's enqueue is checked in WorkManager, and the enqueued work is then run
 * through the worker's own doWork (WorkManager's scheduler does not run work under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerJobsTest {

  /** Opening a listing's details enqueues the stats worker, which has the stand-in count the view. */
  @Test
  public void listingViewCounted() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike to view");
    start(ListingDetailsActivity.class, ListingDetailsActivity.newIntent(app(), Long.toString(id)));
    WorkSpec work = runEnqueued(StatsUpdateWorker.class);
    assertEquals(NetworkType.CONNECTED, work.constraints.getRequiredNetworkType());
    assertEquals(1, held(mobile, id).getInt("views"));
  }

  /**
   * A photo added while editing is sent by the upload worker after the save; the stand-in
   * holds it and the upload notification tells it is done.
   */
  @Test
  public void addedPhotoUploaded() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike with more photos");
    photo(mobile, id);
    Activity edit = start(ListingCreateActivity.class, ListingCreateActivity.getListingIntent(app(), Long.toString(id)));
    addPhoto(edit);
    tap(edit, "Continue");
    settle(2000);
    runEnqueued(ListingImageUploadWorker.class);
    assertEquals(2, held(mobile, id).getJSONArray("images").length());
    NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification done = shadowOf(notifications).getNotification(1);
    assertEquals("Images uploaded", shadowOf(done).getContentTitle().toString());
    assertEquals("All images uploaded (0 failed)", shadowOf(done).getContentText().toString());
    // Posted to a channel the app has registered, so that Android shows it.
    assertNotNull(notifications.getNotificationChannel(done.getChannelId()));
  }

  /** Runs the one work the app enqueued for the worker, with its input, through the worker's doWork. */
  static WorkSpec runEnqueued(Class<? extends Worker> type) throws Exception {
    WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(app());
    List<WorkInfo> enqueued = workManager.getWorkInfosByTag(type.getName()).get();
    assertEquals(1, enqueued.size());
    WorkInfo info = enqueued.get(0);
    WorkSpec work = workManager.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString());
    if (!info.getState().isFinished()) {
      workManager.cancelWorkById(info.getId()).getResult().get();
      WorkerParameters parameters = new WorkerParameters(info.getId(), work.input, info.getTags(), new WorkerParameters.RuntimeExtras(),
          0, Runnable::run, workManager.getWorkTaskExecutor(), workManager.getConfiguration().getWorkerFactory(), null, null);
      Worker worker = type.getConstructor(Context.class, WorkerParameters.class).newInstance(app(), parameters);
      assertEquals(ListenableWorker.Result.success(), worker.doWork());
    }
    return work;
  }

  static JSONObject held(String mobile, long id) throws Exception {
    return JobSupport.call("GET", "v2/listings/" + id, basic(mobile, "secret123"), null).getJSONObject("data").getJSONObject("listing");
  }
}
