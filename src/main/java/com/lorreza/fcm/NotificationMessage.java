/*
 * Flattens a push message into title, body, type and data, merging the data payload with the
 * optional notification payload. Values from the notification payload win: a non-null body, title
 * or click action replaces the data's message, title or type, and the message is then marked as
 * having a notification payload. The result drives MessagingService's dispatch and notification
 * building.
 */
package com.lorreza.fcm;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationMessage {

    private String title;
    private String type;
    private String message;
    private Map<String, String> data;
    private RemoteMessage remoteMessage;
    /**
     * True only when the remote message carried a notification payload; selects the
     * intent-building path in MessagingService.sendNotification.
     */
    private boolean hasNotificationPayload;

    public NotificationMessage(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        data = remoteMessage.getData();
        if (data != null) {
            message = getData("message");
            title = getData("title");
            type = getData("type");
            hasNotificationPayload = false;
        }

        // Example: data {type: text, title: Hi} plus a notification with body Sale and click
        // action OPEN gives title Hi, message Sale and type OPEN.
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getBody() != null) {
                message = remoteMessage.getNotification().getBody();
            }
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }
            if (remoteMessage.getNotification().getClickAction() != null) {
                type = remoteMessage.getNotification().getClickAction();
            }
            hasNotificationPayload = true;
        }
    }

    @Nullable
    public Map<String, String> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Case-insensitive match that is false whenever either type is null or empty.
     */
    public boolean is(String type) {
        return !TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(type) && this.type.equalsIgnoreCase(type);
    }

    public boolean isNotificationMessage() {
        return hasNotificationPayload;
    }

    /**
     * Only the type is required here; title and body are checked later by the type handlers.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(type);
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemoteMessage(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NotificationMessage{" +
                "mTitle='" + title + '\'' +
                ", mType='" + type + '\'' +
                ", mMessage='" + message + '\'' +
                ", mData=" + data +
                ", mIsNotificationMessage=" + hasNotificationPayload +
                '}';
    }

    /**
     * Returns null both for an absent key and when there is no data map.
     */
    public String getData(String key) {
        if (data != null && data.containsKey(key)) {
            return data.get(key);
        } else {
            return null;
        }
    }
}
