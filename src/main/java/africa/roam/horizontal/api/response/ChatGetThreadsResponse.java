/*
 * Handles a chat-threads reply. onSuccess parses the "chat_threads" array into the public
 * mChatThreads list. saveThreads then merges each thread's id into the stored listing-to-thread
 * map and sets the unread flag from the threads' read state.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatGetThreadsResponse extends ApiResponse {

    SharedPrefsRepository prefsRepository;
    public ArrayList<ChatThread> mChatThreads;

    public ChatGetThreadsResponse(final Context context) {
        super(context);
        prefsRepository = new SharedPrefsRepository(context);
    }

    private void saveThreads(final ArrayList<ChatThread> chatThreads) {
        // A null or empty list leaves both stored values untouched, so an empty reply never clears
        // an existing unread flag.
        if (chatThreads != null && !chatThreads.isEmpty()) {
            final HashMap<Long, Long> chatThreadIds = prefsRepository.getChatThreadIds();

            int newMessageCount = 0;
            for (ChatThread ct : chatThreads) {
                // The map is keyed by listing id, so a later thread for the same listing replaces
                // the id stored earlier.
                chatThreadIds.put(ct.getListingId(), ct.getId());

                if (!ct.isRead()) {
                    newMessageCount++;
                }
            }

            // Save the unread messages flag and the thread ids to prefs
            prefsRepository.setShouldShowUnreadMessages(newMessageCount > 0);
            prefsRepository.setChatThreadIds(chatThreadIds);
        }
    }


    @Override
    public void onSuccess() {
        super.onSuccess();
        mChatThreads = ChatThread.fromApi(getDataHelper().getArray("chat_threads"));
        saveThreads(mChatThreads);
    }

}
