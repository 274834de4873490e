/*
 * Binds a chat thread summary to a ChatItemView: the last sender, the other participant's avatar,
 * either the last message or a file placeholder, and an unread counter with a matching background.
 * Taps go to the adapter along with the thread from the latest bind.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ChatAdapter;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.views.ChatItemView;
import africa.roam.list.BaseViewHolder;

import android.graphics.Color;
import android.view.View;

public class ChatViewHolder extends BaseViewHolder<ChatThread> implements View.OnClickListener {

    private ChatItemView chatItemView;
    /**
     * Set on each bind and read by onClick, so a recycled row reports the thread it currently
     * shows.
     */
    private ChatThread chatThread;
    private ChatAdapter adapter;
    private UserBroker userBroker;

    public ChatViewHolder(View itemView, ChatAdapter adapter, UserBroker userBroker) {
        super(itemView);

        chatItemView = itemView.findViewById(R.id.chat_item);

        this.adapter = adapter;
        this.userBroker = userBroker;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClicked(chatThread);
    }

    @Override
    public void bindView(ChatThread chatThread) {
        this.chatThread = chatThread;

        // set the sender name
        chatItemView.setSenderName(chatThread.getLastMessageSender());

        // show the avatar of the other participant
        long currentUserId = Long.parseLong(userBroker.getUser().getId());
        String avatarUrl;
        // The broker's user id must be a numeric string for the parse above to succeed. When that
        // id equals the buyer id, the seller's avatar is shown; in every other case the buyer's
        // avatar is shown.
        if(currentUserId == chatThread.getBuyerId()) {
            avatarUrl = chatThread.getSellerAvatar();
        } else {
            avatarUrl = chatThread.getBuyerAvatar();
        }
        chatItemView.setAvatar(avatarUrl);

        // set the last message, if empty, show the file message
        if (chatThread.getLastMessage().isEmpty()) {
            // The last message must be non-null, since isEmpty is called on it; an empty string is
            // taken to mean the last message was a file.
            chatItemView.setFileMessage();
        } else {
            chatItemView.setLastMessage(chatThread.getLastMessage());
        }

        // show the unread message counter if the thread is unread, else reset a recycled row
        if (!chatThread.isRead()) {
            chatItemView.showUnreadMessageCounter(chatThread.getUnreadMessagesCount());

            // Unread threads get a white background and read threads a transparent one; both
            // branches set it, so a recycled row does not keep the previous colour.
            chatItemView.setChatItemContainerBackgroundColour(getContext().getResources().getColor(R.color.white));
        } else {
            chatItemView.hideUnreadMessageCounter();

            chatItemView.setChatItemContainerBackgroundColour(Color.TRANSPARENT);
        }
    }
}
