/*
 * Posts grouped notifications for one chat thread: a summary plus one child for each message that
 * is unread and not sent by the current user. show() first filters the messages and counts them
 * into unreadCount, and only then builds the notifications, so every message's PendingIntent
 * carries the final count. The thread id supplies the group key, the summary id and the summary's
 * request code. Each message id is its own notification id and request code. The current user id
 * is kept in a static field shared by all instances, and the static show() reuses it.
 */
package africa.roam.horizontal.notification;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ChatNotification extends Notification {

    private static final String groupBase = getGroupBase().concat("chat");
    /**
     * The channel id is the prefix followed by notificationchannelchat, and createChannel
     * registers exactly this value.
     */
    private static final String channelId = getChannelBase().concat("chat");

    // tags
    private static final String summaryTag = getTagBase().concat("summary");
    private static final String singleTag = getTagBase().concat("single");

    private ChatThread thread;
    private List<ChatMessage> messages;
    private String groupKey;
    private int notificationId;
    /**
     * show() sets this before any message notification is built, and getMessagePendingIntent
     * copies it into the unread_messages_count extra.
     */
    private int unreadCount = 0;
    /**
     * Static, so each constructor call overwrites it for every instance and for the static show().
     */
    private static String currentUserId;

    public ChatNotification(Context context, ChatThread thread, List<ChatMessage> messages, String userId) {
        super(context);
        this.thread = thread;
        this.messages = messages;

        // Thread 9 gives the group base followed by _9, and all of that thread's notifications
        // share it.
        groupKey = groupBase.concat("_").concat(Long.toString(this.thread.getId()));
        notificationId = new Long(this.thread.getId()).intValue();
        currentUserId = userId;
    }

    private PendingIntent getMessagePendingIntent(ChatThread thread, long messageId) {
        Intent intent = addIntentFlags(ChatDetailActivity.getChatDetailActivityIntentUsingChatThread(getContext(), thread));
        // Example: three messages, two of them unread and from someone else, give unreadCount 2,
        // and every message intent carries 2.
        intent.putExtra("unread_messages_count",unreadCount);
        // The (int) cast keeps the low 32 bits of the message id, which become this message's
        // request code.
        return getPendingIntent(intent, (int)messageId);
    }

    private NotificationCompat.Builder buildMessageNotification(ChatMessage message) {
        PendingIntent viewPendingIntent = getMessagePendingIntent(thread, message.getId());
        String body = message.getMessage();
        // Empty text is replaced by a placeholder string chosen by isImage, so the notification
        // never shows a blank body.
        if(body.isEmpty()) {
            if(message.isImage())
                body = getString(R.string.notification_chat_image_message);
            else body = getString(R.string.notification_chat_file_message);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setContentTitle(getString(R.string.notification_chat_expanded_title))
                .setContentText(body)
                .setContentIntent(viewPendingIntent)
                .setAutoCancel(true)
                .setGroup(groupKey)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body))
                .addAction(
                        R.drawable.ic_done_grey,
                        getString(R.string.view),
                        viewPendingIntent);
        return builder;
    }

    public static void createChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = context.getString(R.string.notification_channel_title_chat);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private NotificationCompat.Builder buildSummaryNotification() {
        NotificationCompat.InboxStyle summaryInboxStyle = new NotificationCompat.InboxStyle()
                .setSummaryText(thread.getTitle());
        for (ChatMessage message : messages) {
            // Only unread messages become inbox lines, and they use their raw text.
            if(!message.isRead()) summaryInboxStyle.addLine(message.getMessage());
        }
        summaryInboxStyle
                .setBigContentTitle(getString(R.string.notification_title_big_chat));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setContentTitle(thread.getTitle())
                .setContentText(getString(R.string.notification_summary_content_chat))
                .setSmallIcon(getSmallIcon())
                .setGroup(groupKey)
                .setStyle(summaryInboxStyle)
                .setContentIntent(getSummaryPendingIntent())
                .setAutoCancel(true)
                .setGroupSummary(true);
        return builder;
    }

    private PendingIntent getSummaryPendingIntent() {
        ArrayList<Intent> intents = new ArrayList<>();
        // The back stack is just the main screen under the messages screen, with the thread id as
        // the request code.
        intents.add(addIntentFlags(MessagesActivity.getIntent(getContext())));
        return getPendingIntent(intents, notificationId);
    }

    public static void show(Context context, ChatThread thread, List<ChatMessage> messages){
        // Passes the static user id left by the most recent constructor call. If no constructor
        // has run, the id is null and Long.parseLong in show() throws NumberFormatException.
        new ChatNotification(context, thread, messages, currentUserId).show();
    }

    @Override
    public void show() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
        List<ChatMessage> newMessages = new ArrayList<>();
        for (ChatMessage message : messages) {
            // currentUserId is parsed on every iteration, and a non-numeric value throws
            // NumberFormatException. Example: with user 5, messages unread from 7, unread from 5
            // and read from 7 leave one new message.
            if(!message.isRead() && message.getSenderId() != Long.parseLong(currentUserId)) {
                newMessages.add(message);
                unreadCount++;
            }
        }
        // Nothing is posted when no message qualifies, so a thread with no unread messages from
        // others produces no summary.
        if(!newMessages.isEmpty()) {
            // The summary goes out first, under summaryTag with the thread id, and the children
            // follow it.
            notificationManagerCompat.notify(summaryTag, notificationId, buildSummaryNotification().build());
            for (ChatMessage message : newMessages) {
                notificationManagerCompat.notify(singleTag, new Long(message.getId()).intValue(), buildMessageNotification(message).build());
            }
        }
    }
}
