package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.GlideUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Chat list row: sender name, last message, avatar or placeholder, and unread counter.
 */
public class ChatItemView extends LinearLayout {

    private RelativeLayout containerLayout;
    private TextView senderNameView;
    private TextView lastMessageView;
    private ShapeableImageView avatarView;
    private ShapeableImageView noAvatarView;
    private TextView unreadCountView;

    public ChatItemView(Context context) {
        super(context);
        init(null);
    }

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ChatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        LinearLayout.inflate(getContext(), R.layout.view_chat_item, this);

        View layout = this;
        senderNameView = layout.findViewById(R.id.text_sender_name);
        lastMessageView = layout.findViewById(R.id.text_last_message);
        avatarView = layout.findViewById(R.id.image_chat_avatar);
        noAvatarView = layout.findViewById(R.id.image_chat_no_avatar);
        containerLayout = layout.findViewById(R.id.chat_item_container);
        unreadCountView = layout.findViewById(R.id.text_unread_messages_count);
    }

    /**
     * A null or empty URL shows the placeholder image instead of loading an avatar. Exactly one of
     * the two images is visible.
     */
    public void setAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.init(getContext(), url).centerCrop().into(avatarView);
            avatarView.setVisibility(VISIBLE);
            noAvatarView.setVisibility(GONE);
        } else {
            noAvatarView.setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
        }
    }

    public void setChatItemContainerBackgroundColour(int colour) {
        containerLayout.setBackgroundColor(colour);
    }

    /**
     * A file message shows a fixed label with an image icon in place of the message text.
     */
    public void setFileMessage(){
        lastMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_image_message, 0,0,0);
        lastMessageView.setText(R.string.file);
    }

    public void setLastMessage(String message){
        lastMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        lastMessageView.setText(message);
    }

    public void setSenderName(String name) {
        senderNameView.setText(name);
    }

    public void showUnreadMessageCounter(int count){
        // Counts above 99 are capped, so 150 is shown as "99+".
        if (count > 99){
            count = 99;
        }
        unreadCountView.setText(String.format("%d+", count));
        unreadCountView.setVisibility(VISIBLE);
    }

    public void hideUnreadMessageCounter(){
        unreadCountView.setVisibility(GONE);
    }

}
