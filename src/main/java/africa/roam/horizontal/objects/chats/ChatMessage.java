/*
 * Represents one message in a chat thread. A message is built from API JSON, created locally from
 * text alone, or restored from a Parcel. fromApi reads the ids, text, read state and two
 * timestamps. When an attachment object is present, it also builds a File from it and copies the
 * attachment's link and MIME type. isImage uses that MIME type to decide whether the attachment is
 * an image. writeToParcel and the Parcel constructor share a fixed field order, with dates carried
 * as epoch milliseconds.
 */
package africa.roam.horizontal.objects.chats;

import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessage implements Parcelable {

    /**
     * Creates a message that has only text so far. The ids stay 0, the dates and attachment data
     * stay null, and mIsRead is false.
     */
    public ChatMessage(String message) {
        mMessage = message;
    }

    public static ChatMessage fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        File file = null;
        // File.fromApi runs only when the attachment object exists, so a message without one keeps
        // mFile null.
        if (jsonHelper.getObject("attachment") != null) {
            file = File.fromApi(jsonHelper.getObject("attachment"));
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setId(jsonHelper.getLong("id"));
        chatMessage.setMessage(jsonHelper.getString("message"));
        chatMessage.setSenderId(jsonHelper.getLong("sender_id"));
        chatMessage.setThreadId(jsonHelper.getLong("chat_thread_id"));
        // Both timestamps go through DateUtils.format with the pattern yyyy-MM-dd H:m:s to become
        // Date objects.
        chatMessage.setCreatedAt(DateUtils.format(jsonHelper.getString("created_at"), "yyyy-MM-dd H:m:s"));
        chatMessage.setReadAt(DateUtils.format(jsonHelper.getString("read_at"), "yyyy-MM-dd H:m:s"));
        chatMessage.setIsRead(jsonHelper.getBoolean("is_read"));
        // The link and MIME type are read from keys nested inside attachment, separately from the
        // File built above.
        chatMessage.setFileUrl(jsonHelper.getString("attachment", "link"));
        chatMessage.setMimeType(jsonHelper.getString("attachment", "mime_type"));
        if (file != null) {
            chatMessage.setFile(file);
        }

        return chatMessage;
    }

    public static ArrayList<ChatMessage> fromApi(JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<ChatMessage>() {
            @Override
            public ChatMessage getItem(JSONObject jsonObject) {
                return ChatMessage.fromApi(jsonObject);
            }
        });
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Date getReadAt() {
        return mReadAt;
    }

    public void setReadAt(Date readAt) {
        mReadAt = readAt;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public void setSenderId(long senderId) {
        mSenderId = senderId;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        mIsRead = isRead;
    }

    public long getThreadId() {
        return mThreadId;
    }

    public void setThreadId(long threadId) {
        mThreadId = threadId;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setMimeType(String type) {
        mMimeType = type;
    }

    public void setFileUrl(String url) {
        mFileUrl = url;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    /**
     * Uses a substring test on the MIME type. "image/jpeg" gives true and "application/pdf" gives
     * false; a null type gives false instead of throwing.
     */
    public boolean isImage() {
        if (mMimeType != null)
            return mMimeType.contains("image");
        else
            return false;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    private Date mCreatedAt;
    private String mMessage;
    private Date mReadAt;
    private long mSenderId;
    private boolean mIsRead;
    private long mThreadId;
    private String mKey;
    private long mId;
    private String mMimeType;
    private String mFileUrl;
    private File mFile;

    @Override
    public String toString() {
        return "ChatMessage{" +
                "message='" + mMessage + '\'' +
                ", senderId=" + mSenderId +
                ", createdAt=" + mCreatedAt +
                ", readAt=" + mReadAt +
                ", isRead=" + mIsRead +
                ", mimeType=" + mMimeType +
                ", fileUrl='" + mFileUrl + '\'' +
                ", threadId='" + mThreadId + '\'' +
                ", key='" + mKey + '\'' +
                ", file='" + mFile + '\'' +
                '}';
    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor exactly: message, thread id, sender id, id,
     * key, read flag, the two dates, MIME type, file URL, then the File.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeLong(this.mThreadId);
        dest.writeLong(this.mSenderId);
        dest.writeLong(this.mId);
        dest.writeString(this.mKey);
        // The flag travels as one byte, 1 for true and 0 for false. It reads back as true for any
        // nonzero byte.
        dest.writeByte(this.mIsRead ? (byte) 1 : (byte) 0);
        // A null date is written as -1. The String and no-argument constructors leave
        // mCreatedAt null.
        dest.writeLong(this.mCreatedAt != null ? this.mCreatedAt.getTime() : -1);
        dest.writeLong(this.mReadAt != null ? this.mReadAt.getTime() : -1);
        dest.writeString(this.mMimeType);
        dest.writeString(this.mFileUrl);
        // A null mFile is written as a null Parcelable, and readParcelable then returns null for
        // it.
        dest.writeParcelable(this.mFile, flags);
    }

    public ChatMessage() {
    }

    protected ChatMessage(Parcel in) {
        this.mMessage = in.readString();
        this.mThreadId = in.readLong();
        this.mSenderId = in.readLong();
        this.mId = in.readLong();
        this.mKey = in.readString();
        this.mIsRead = in.readByte() != 0;
        long createdAt = in.readLong();
        // Reverses the date encoding from writeToParcel. Any value other than -1 goes back through
        // DateUtils.format, with false as its second argument.
        this.mCreatedAt = createdAt != -1 ? DateUtils.format(createdAt, false) : null;
        long readAt = in.readLong();
        this.mReadAt = readAt != -1 ? DateUtils.format(readAt, false) : null;
        this.mMimeType = in.readString();
        this.mFileUrl = in.readString();
        // File's class loader is passed so the Parcel can instantiate that class while
        // unmarshalling.
        this.mFile = in.readParcelable(File.class.getClassLoader());
    }
}
