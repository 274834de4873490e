/*
 * Wraps a received RemoteMessage into the fields the messaging service reads: title, body, type
 * and the data map. Values are first taken from the data entries "message", "title" and "type".
 * Any non-null body, title or click_action in a notification payload then overwrites them. The
 * isNotificationMessage flag records whether such a payload was present, which decides how
 * MessagingService builds the tap intent. Setters let callers change fields after construction.
 */
package za.co.lorrono.library.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationMessage
{
    private Map<String, String> mData;
    private String mMessage;
    private String mTitle;
    private String mType;

    private RemoteMessage remoteMessage;
    /**
     * True only when the RemoteMessage carried a notification payload.
     */
    private boolean mIsNotificationMessage;

    public NotificationMessage(RemoteMessage remoteMessage)
    {
        this.remoteMessage = remoteMessage;
        mData = remoteMessage.getData();

        if (mData != null)
        {
            mMessage = getData("message");
            mTitle = getData("title");
            mType = getData("type");

            mIsNotificationMessage = false;
        }

        // Example: a data title "A" and a notification title "B" give the title "B", while a
        // notification with no title keeps "A".
        if (remoteMessage.getNotification() != null)
        {
            if (remoteMessage.getNotification().getBody() != null)
            {
                mMessage = remoteMessage.getNotification().getBody();
            }

            if (remoteMessage.getNotification().getTitle() != null)
            {
                mTitle = remoteMessage.getNotification().getTitle();
            }

            if (remoteMessage.getNotification().getClickAction() != null)
            {
                mType = remoteMessage.getNotification().getClickAction();
            }

            mIsNotificationMessage = true;
        }
    }

    public String getData(String key)
    {
        // Returns null when the data map is absent or lacks the key.
        return mData != null && mData.containsKey(key) ? mData.get(key) : null;
    }

    public Map<String, String> getData()
    {
        return mData;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public RemoteMessage getRemoteMessage()
    {
        return remoteMessage;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getType()
    {
        return mType;
    }

    public boolean is(String type)
    {
        // Compares without regard to case, and returns false when either side is null or empty, so
        // is(null) is always false.
        return !TextUtils.isEmpty(mType) && !TextUtils.isEmpty(type) && mType.equalsIgnoreCase(type);
    }

    public boolean isNotificationMessage()
    {
        return mIsNotificationMessage;
    }

    public boolean isValid()
    {
        // Only the type is required here; each type's handler checks the title and body.
        return !TextUtils.isEmpty(mType);
    }

    public void setData(Map<String, String> data)
    {
        this.mData = data;
    }

    public void setMessage(String message)
    {
        this.mMessage = message;
    }

    public void setRemoteMessage(RemoteMessage remoteMessage)
    {
        this.remoteMessage = remoteMessage;
    }

    public void setTitle(String title)
    {
        this.mTitle = title;
    }

    public void setType(String type)
    {
        this.mType = type;
    }

    @Override
    public String toString()
    {
        return "NotificationMessage{" +
                "mTitle='" + mTitle + '\'' +
                ", mType='" + mType + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mData=" + mData +
                ", mIsNotificationMessage=" + mIsNotificationMessage +
                '}';
    }
}
