/*
 * Represents one conversation between a buyer and a seller about a listing. It is built from API
 * JSON or restored from a Parcel. fromApi copies the ids and names, the last message with its
 * sender and read flag, the listing title and the unread count. It also turns the last-message
 * time string into a Date and picks each party's avatar URL for the device's DPI. The Parcel
 * constructor reads back exactly what writeToParcel writes, in the same order.
 */
package africa.roam.horizontal.objects.chats;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatThread implements Parcelable {
    public static final String FILE = "File";

    public ChatThread() {
    }

    /**
     * Each array element is converted by the single-object overload below, through
     * JsonHelper.loop.
     */
    public static ArrayList<ChatThread> fromApi (JSONArray jsonArray) {
        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<ChatThread>() {
            @Override
            public ChatThread getItem(JSONObject jsonObject) {
                return ChatThread.fromApi(jsonObject);
            }
        });
    }

    public static ChatThread fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        ChatThread chatThread = new ChatThread();
        // Avatars arrive as objects keyed by screen density. Each object is wrapped so that one
        // URL can be picked with HorizontalApplication.getDeviceDpi() as the key.
        JsonHelper sellerAvatars = new JsonHelper(jsonHelper.getObject("seller_avatars"));
        JsonHelper buyerAvatars = new JsonHelper(jsonHelper.getObject("buyer_avatars"));
        chatThread.setId(jsonHelper.getLong("id"));
        chatThread.setBuyerId(jsonHelper.getLong("buyer_id"));
        chatThread.setBuyerName(jsonHelper.getString("buyer_name"));
        chatThread.setLastMessage(jsonHelper.getString("last_message"));
        // Passed as the raw string; the setter does the date parsing.
        chatThread.setLastMessageTime(jsonHelper.getString("last_message_time"));
        // The read state reflects only the last message, taken from is_last_message_read.
        chatThread.setRead(jsonHelper.getBoolean("is_last_message_read"));
        chatThread.setLastMessageSender(jsonHelper.getString("last_message_sender_name"));
        chatThread.setTitle(jsonHelper.getString("listing_title"));
        chatThread.setSellerId(jsonHelper.getLong("seller_id"));
        chatThread.setSellerName(jsonHelper.getString("seller_name"));
        chatThread.setListingId(jsonHelper.getLong("listing_id"));
        chatThread.setUnreadMessages(jsonHelper.getInt("unread_messages_count"));
        // The same DPI key is used for both avatars, so the seller and buyer images come from the
        // same density entry.
        chatThread.setSellerAvatar(sellerAvatars.getString(HorizontalApplication.getDeviceDpi()));
        chatThread.setBuyerAvatar(buyerAvatars.getString(HorizontalApplication.getDeviceDpi()));

        return chatThread;
    }

    public String getBuyerAvatar() {
        return mBuyerAvatar;
    }

    /**
     * This setter is private, so outside code can only read the buyer avatar. fromApi and the
     * Parcel constructor are the only places it is set.
     */
    private void setBuyerAvatar(String buyerAvatar) {
        mBuyerAvatar = buyerAvatar;
    }

    public long getBuyerId() {
        return mBuyerId;
    }

    public void setBuyerId(long buyerId) {
        mBuyerId = buyerId;
    }

    public String getBuyerName() {
        return mBuyerName;
    }

    public void setBuyerName(String buyerName) {
        mBuyerName = buyerName;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String lastMessage) {
        mLastMessage = lastMessage;
    }

    public Date getLastMessageTime() {
        return mLastMessageTime;
    }

    /**
     * Takes a string but stores a Date. The value is parsed through DateUtils.format with the
     * pattern yyyy-MM-dd H:m:s, and getLastMessageTime returns the parsed result.
     */
    public void setLastMessageTime(String lastMessageTime) {
        mLastMessageTime = DateUtils.format(lastMessageTime, "yyyy-MM-dd H:m:s");
    }

    public String getLastMessageSender() {
        return mLastMessageSender;
    }

    public void setLastMessageSender(String lastMessageSender) {
        mLastMessageSender = lastMessageSender;
    }

    public long getListingId() {
        return mListingId;
    }

    public void setListingId(long listingId) {
        mListingId = listingId;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setRead(boolean read) {
        mRead = read;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * fromApi does not fill this field, so it stays null unless setUrl is called. It survives
     * parceling because both Parcel methods include it.
     */
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getSellerName() {
        return mSellerName;
    }

    public void setSellerName(String sellerName) {
        mSellerName = sellerName;
    }

    public String getSellerAvatar() {
        return mSellerAvatar;
    }

    public void setSellerAvatar(String sellerAvatar) {
        mSellerAvatar = sellerAvatar;
    }

    public long getSellerId() {
        return mSellerId;
    }

    public void setSellerId(long sellerId) {
        mSellerId = sellerId;
    }


    /**
     * The getter and setter names differ, but both use mUnreadMessages, which fromApi fills from
     * unread_messages_count.
     */
    public int getUnreadMessagesCount() {
        return mUnreadMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.mUnreadMessages = unreadMessages;
    }

    private long mId;
    private long mListingId;
    private long mBuyerId;
    private long mSellerId;
    private boolean mRead;
    private String mLastMessage;
    private String mUrl;
    private String mSellerName;
    private String mBuyerName;
    private String mLastMessageSender;
    private String mTitle;
    private String mSellerAvatar;
    private String mBuyerAvatar;
    private Date mLastMessageTime;
    private int mUnreadMessages;

    /**
     * Leaves out the seller id, the last message sender and the unread count, so those do not
     * appear in the returned text.
     */
    @Override
    public String toString() {
        return "ChatThread{" +
                "mId=" + mId +
                ", mListingId=" + mListingId +
                ", mBuyerId=" + mBuyerId +
                ", mRead=" + mRead +
                ", mLastMessage='" + mLastMessage + '\'' +
                ", mLastMessageTime=" + mLastMessageTime +
                ", mUrl='" + mUrl + '\'' +
                ", mSellerName='" + mSellerName + '\'' +
                ", mBuyerName='" + mBuyerName + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSellerAvatarsHelper='" + mSellerAvatar + '\'' +
                ", mBuyerAvatarsHelper='" + mBuyerAvatar + '\'' +
                '}';
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a ChatThread from a Parcel.
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Creator<ChatThread> CREATOR = new Creator<ChatThread>() {
        @Override
        public ChatThread createFromParcel(Parcel source) {
            return new ChatThread(source);
        }

        @Override
        public ChatThread[] newArray(int size) {
            return new ChatThread[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fifteen values (five longs, one byte, eight strings, one int) are read back in exactly this
        // sequence by the Parcel constructor. A new field must be added at the same position in
        // both.
        dest.writeLong(this.mId);
        dest.writeLong(this.mListingId);
        dest.writeLong(this.mBuyerId);
        dest.writeLong(this.mSellerId);
        dest.writeByte(this.mRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.mLastMessage);
        dest.writeString(this.mUrl);
        dest.writeString(this.mSellerName);
        dest.writeString(this.mBuyerName);
        dest.writeString(this.mLastMessageSender);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSellerAvatar);
        dest.writeString(this.mBuyerAvatar);
        // A null time is written as -1 so the reader can tell it apart from a real epoch value.
        dest.writeLong(this.mLastMessageTime != null ? this.mLastMessageTime.getTime() : -1);
        dest.writeInt(this.mUnreadMessages);
    }

    protected ChatThread(Parcel in) {
        this.mId = in.readLong();
        this.mListingId = in.readLong();
        this.mBuyerId = in.readLong();
        this.mSellerId = in.readLong();
        // Any nonzero byte reads as read; writeToParcel writes only 1 or 0.
        this.mRead = in.readByte() != 0;
        this.mLastMessage = in.readString();
        this.mUrl = in.readString();
        this.mSellerName = in.readString();
        this.mBuyerName = in.readString();
        this.mLastMessageSender = in.readString();
        this.mTitle = in.readString();
        this.mSellerAvatar = in.readString();
        this.mBuyerAvatar = in.readString();
        long tmpLastMessageTime = in.readLong();
        // The Date is rebuilt directly from milliseconds, so 1700000000000 becomes new
        // Date(1700000000000) with no further conversion.
        this.mLastMessageTime = tmpLastMessageTime == -1 ? null : new Date(tmpLastMessageTime);
        this.mUnreadMessages = in.readInt();
    }
}
