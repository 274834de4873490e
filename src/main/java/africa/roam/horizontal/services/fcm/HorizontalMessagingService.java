/*
 * Receives push messages through the MessagingService base class and sends each message that has
 * data down a branch chosen by its type string. Some branches show a notification at once, some
 * update stored settings or the user, and some start API calls whose response handlers show the
 * notification later. A new chat message takes a two-step chain: the threads handler picks a
 * thread and requests its messages, then the messages handler posts the matching message on the
 * EventBus and schedules one delayed chat notification. The chat fields are shared across that
 * chain, and a NewChatMessagesDisplayed event can stop the pending notification from showing.
 */
package africa.roam.horizontal.services.fcm;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.AlertsGetResponse;
import africa.roam.horizontal.api.response.ChatGetThreadsResponse;
import africa.roam.horizontal.api.response.UserGetResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.jobqueue.chat.ChatNotificationReceived;
import africa.roam.horizontal.jobqueue.chat.NewChatMessagesDisplayed;
import africa.roam.horizontal.jobqueue.messages.MessageReceived;
import africa.roam.horizontal.jobqueue.nav.ListingsViewsUpdated;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.notification.AlertNotification;
import africa.roam.horizontal.notification.ChatNotification;
import africa.roam.horizontal.notification.CreditsDepletedNotification;
import africa.roam.horizontal.notification.ListingRejectedNotification;
import africa.roam.horizontal.notification.UpgradeNotification;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.fcm.MessagingService;
import za.co.lorrono.library.fcm.NotificationMessage;

public class HorizontalMessagingService extends MessagingService {

    /**
     * Last thread from the most recent non-empty threads response, read by ChatMessagesResponse to
     * build the notification; a later empty response leaves the previous thread here.
     */
    private ChatThread latestChatThread;
    /**
     * Set by NEW_CHAT_MESSAGE and cleared by NewChatMessagesDisplayed; the delayed runnable shows
     * the chat notification only if this is still true after one second.
     */
    private boolean chatNotificationPending;
    /**
     * Non-null while a delayed chat notification is scheduled; the runnable resets it to null so
     * the next messages response can schedule another.
     */
    private Handler notificationHandler;
    /**
     * Built when scheduling; a response that arrives while one is scheduled does not replace it,
     * so the shown notification carries the first response's messages.
     */
    private ChatNotification chatNotification;

    @Inject
    SettingsBroker mSettingsBroker;

    @Inject
    UserBroker mUserBroker;

    @Inject
    Analytics mAnalytics;

    @Inject
    SharedPrefsRepository mSharedPrefsRepository;

    @Inject
    FileRepository mFileRepository;

    @Override
    protected PendingIntent getPendingIntent(String type) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed so the user
        // lands on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is used for every type, so all notifications open MainActivity the same
        // way. FLAG_UPDATE_CURRENT keeps the shared intent usable for every notification.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void initInjection() {
        // Fills the @Inject fields from the application component; onNewToken also calls this when
        // those fields are still null.
        HorizontalApplication.component().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is what lets onEventMainThread receive NewChatMessagesDisplayed and clear
        // the pending chat flag.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCustomMessageReceived(NotificationMessage notificationMessage) throws Exception {
        Log.d("HorizontalMessagingServ", "Message: " + notificationMessage);
        // Messages with a data payload are handled by type; messages without data go straight to
        // the base class's sendNotification.
        if (notificationMessage.getData().size() > 0) {
            switch (notificationMessage.getType()) {
                // Recognised but does nothing, unlike unknown types, which the default branch
                // logs.
                case "TYPE_MY_LISTINGS_UPDATE":
                    break;
                case "TYPE_CREDITS_DEPLETED":
                    String creditsMessage = notificationMessage.getMessage();
                    String creditsTitle = notificationMessage.getTitle();
                    new CreditsDepletedNotification(getApplicationContext(), creditsTitle, creditsMessage).show();
                    break;
                case "TYPE_LISTING_REJECTED":
                    String listingId = notificationMessage.getData("listing_id");
                    String rejectedMessage = notificationMessage.getData("message");
                    new ListingRejectedNotification(getApplicationContext(), listingId, rejectedMessage).show();
                    break;
                case "TYPE_UPGRADE_LISTING":
                    String message = notificationMessage.getMessage();
                    String title = notificationMessage.getTitle();
                    new UpgradeNotification(getApplicationContext(), title, message, notificationMessage.getData("listing_id")).show();
                    break;
                case "NEW_CHAT_MESSAGE":
                    String threadId = notificationMessage.getData("thread_id");
                    // The id must be numeric; Long.parseLong throws NumberFormatException
                    // otherwise, which leaves this method through its throws clause.
                    long messageId = Long.parseLong(notificationMessage.getData("id"));
                    // Set before the request so that a NewChatMessagesDisplayed event during the
                    // fetch can still cancel the notification.
                    chatNotificationPending = true;
                    Api.with(getBaseContext()).chat("threads").verboseResponse().into(new ChatThreadsResponse(getBaseContext(), messageId)).param("thread_id", threadId).get();
                    break;
                case "ALERTS":
                    // The alert id is parsed as an int and widened to long, so an id beyond the
                    // int range throws instead of being read.
                    long id = Integer.valueOf(notificationMessage.getData("alert_id")).intValue();
                    Gson gson = new Gson();
                    // TypeToken keeps the generic element type so Gson builds a list of Long; for
                    // example "[12,15]" becomes [12, 15].
                    Type type = new TypeToken<ArrayList<Long>>() {
                    }.getType();
                    ArrayList<Long> ids = gson.fromJson(notificationMessage.getData("listing_ids"), type);
                    // Only alerts found in the file repository lead to a listings request; unknown
                    // ids are dropped.
                    Alert alert = mFileRepository.getAlert(id);
                    if (alert != null)
                        Api.with(getBaseContext()).listings(ids).into(new AlertListingsResponse(getBaseContext(), alert)).get();
                    break;
                case "CREDIT_CHANGED":
                    User user = mUserBroker.getUser();
                    // The pushed value replaces the stored credits outright and the whole user is
                    // saved again.
                    user.setCredits(new Credits(Integer.valueOf(notificationMessage.getData("credits"))));
                    mUserBroker.saveUser(user);
                    break;
                case "TYPE_ALERT_MESSAGE":
                    // The stored count is raised before MessageReceived is posted, so subscribers
                    // read the new count.
                    mSettingsBroker.setNewMessageCount(mSettingsBroker.getNewMessageCount() + 1);
                    EventBus.getDefault().post(new MessageReceived());
                    sendNotification(notificationMessage);
                    break;
                case "PASSWORD_UPDATED":
                    // With the flag set, a foreground app posts an authentication error now and a
                    // background app logs out on next resume. With it clear, this push only sets
                    // the flag, so it causes no logout.
                    if (mSettingsBroker.shouldLogoutOnPasswordChange()) {
                        if (HorizontalApplication.IS_FOREGROUND)
                            EventBus.getDefault().post(new NetworkErrorAuthentication(ResponseMeta.getEmptyMeta(), getString(R.string.error_network_authentication_push), 26));
                        else
                            mSettingsBroker.setShouldLogoutOnResume(true);
                    } else
                        mSettingsBroker.setShouldLogoutOnPasswordChange(true);
                    break;
                case "ALERTS_UPDATE":
                    // AlertsGetResponse handles the refreshed alert list.
                    Api.with(getBaseContext()).alerts().into(new AlertsGetResponse(getBaseContext())).get();
                    break;
                case "TYPE_MY_BUSINESSES_UPDATE":
                    // The update flag is always set; the user is fetched now only when the app is
                    // in the foreground, so otherwise the flag defers the refresh.
                    mSettingsBroker.setShouldUpdateUser(true);
                    if (HorizontalApplication.IS_FOREGROUND)
                        Api.with(getBaseContext()).user().into(new UserGetResponse(getBaseContext(), false, mUserBroker)).get();
                    break;
                case "TYPE_USER_LISTING_VIEWS_UPDATE":
                    // Both counts must parse before anything is stored; a bad value throws and
                    // leaves the saved counts unchanged.
                    int viewCount = Integer.parseInt(notificationMessage.getData("views"));
                    int phoneViewCount = Integer.parseInt(notificationMessage.getData("phone_views"));
                    mSettingsBroker.setAllListingsViewsCount(viewCount, phoneViewCount);
                    EventBus.getDefault().post(new ListingsViewsUpdated());
                    break;
                case "TYPE_USER_CHAT_MESSAGES_COUNT_UPDATE":
                    int messageCount = Integer.parseInt(notificationMessage.getData("messages_count"));
                    mSettingsBroker.setUnreadMessagesCount(messageCount);
                    break;
                default:
                    Log.d("HorizontalMessagingServ", "onMessageReceived: unhandled data type " + notificationMessage.getType());
                    break;
            }
        } else {
            sendNotification(notificationMessage);
        }
        // Runs after the branch for every message, with or without data, and logs the body to
        // Crashlytics when a notification part is present.
        if (notificationMessage.isNotificationMessage()) {
            FirebaseCrashlytics.getInstance().log("Message Notification Body: " + notificationMessage.getMessage());
            Log.d("HorizontalMessagingServ", "Message Notification Body: " + notificationMessage.getMessage());
        }
    }

    @Override
    protected void onNotificationProcessed(NotificationMessage notificationMessage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewChatMessagesDisplayed newChatMessagesDisplayed) {
        chatNotificationPending = false;
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // A token can arrive before injection has run, so the dependencies are injected on demand
        // when mUserBroker is still null.
        if (mUserBroker == null)
            initInjection();
        // Stores the token first, then drops the old device registration before registering again
        // with the new token.
        mSharedPrefsRepository.saveFirebaseToken(s);
        UserFlowHelper.deviceDeRegister(getBaseContext());
        UserFlowHelper.deviceRegister(getBaseContext(), mUserBroker, s);
    }

    @Override
    protected void unknownMessage(Exception e, RemoteMessage remoteMessage) {
        // Messages the base class could not process are only logged; nothing is shown to the user.
        Log.d("HorizontalMessagingServ", "Something went wrong: " + e.getMessage());
    }

    @Override
    protected int getLargeIcon(String s) {
        // The launcher icon is returned whatever the notification type; getSmallIcon does the
        // same.
        return R.mipmap.ic_launcher;
    }

    @Override
    protected int getSmallIcon(String s) {
        return R.mipmap.ic_launcher;
    }

    /**
     * Second step of the chat chain: receives the messages of latestChatThread, posts the message
     * whose id was pushed, and schedules the notification.
     */
    private class ChatMessagesResponse extends ApiResponse {

        private long messageId;

        public ChatMessagesResponse(Context context, long messageId) {
            super(context);
            this.messageId = messageId;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            ArrayList<ChatMessage> messages = ChatMessage.fromApi(getDataHelper().getArray("chat_messages"));
            for (ChatMessage message : messages) {
                // Every message with the pushed id is posted; if none matches, nothing is posted,
                // but the notification can still be scheduled below.
                if (message.getId() == messageId) {
                    EventBus.getDefault().post(new ChatNotificationReceived(message));
                }
            }
            // Debounce: only one chat notification is scheduled at a time, shown after a short delay
            if (latestChatThread != null && notificationHandler == null) {
                // Example: a response at t=0 schedules a show at t=1s; a second response at t=0.5s
                // finds notificationHandler set and skips, so one notification shows, built from
                // the first response's messages.
                chatNotification = new ChatNotification(HorizontalMessagingService.this.getApplicationContext(), latestChatThread, messages, mUserBroker.getUser().getId());
                // The no-argument Handler binds to the looper of the thread running onSuccess, so
                // the runnable runs on that thread.
                notificationHandler = new Handler();
                notificationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chatNotificationPending)
                            chatNotification.show();
                        // Reset even when nothing was shown, so the next response can schedule
                        // again.
                        notificationHandler = null;
                    }
                }, 1000);
            }
        }
    }

    /**
     * First step of the chat chain: after the base class fills mChatThreads, it takes the last
     * thread as the latest and requests its messages, passing the pushed message id along. An
     * empty list ends the chain without a notification.
     */
    private class ChatThreadsResponse extends ChatGetThreadsResponse {

        private long messageId;

        public ChatThreadsResponse(Context context, long messageId) {
            super(context);
            this.messageId = messageId;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            if (!mChatThreads.isEmpty()) {
                // The last entry of the returned list is the one treated as the latest thread.
                latestChatThread = mChatThreads.get(mChatThreads.size() - 1);
                Api.with(HorizontalMessagingService.this.getBaseContext()).chat("messages", latestChatThread.getId()).verboseResponse().into(new ChatMessagesResponse(HorizontalMessagingService.this.getBaseContext(), messageId)).get();
            }
        }
    }

    /**
     * Shows an alert notification for the stored alert, listing the listings fetched by the pushed
     * ids.
     */
    private class AlertListingsResponse extends ApiResponse {

        private Alert alert;

        public AlertListingsResponse(Context context, Alert alert) {
            super(context);
            this.alert = alert;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            new AlertNotification(HorizontalMessagingService.this.getApplicationContext(), alert, Listing.fromApi(getDataHelper().getArray("listings"))).show();
        }
    }
}
