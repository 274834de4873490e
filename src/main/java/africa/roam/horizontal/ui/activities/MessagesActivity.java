/*
 * Screen that lists chats. It injects its dependencies, sets its layout and title, reads the
 * optional listing extras from its launch intent and then places a ChatListFragment in the chat
 * container. Callers build the launch intent through the getIntent factories, which write the same
 * extra keys that handleExtras looks for.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.ui.fragments.ChatListFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public class MessagesActivity extends DrawerActivity {

    public static final String EXTRA_LISTING_ID = "listing_id";
    public static final String EXTRA_LISTING_TITLE = "listing_title";
    /**
     * Listing id sent by the single-argument getIntent, together with a null title.
     */
    public static final long LISTING_ID_ALL = -1L;
    @Inject
    UserBroker mUserBroker;

    private void addChatFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.chat_fragment_container, new ChatListFragment())
                .commit();
    }

    public static Intent getIntent(Context context) {
        return getIntent(context, LISTING_ID_ALL, null);
    }

    public static Intent getIntent(Context context, long listingId, String listingTitle) {
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra(EXTRA_LISTING_TITLE, listingTitle);

        return intent;
    }

    private void handleExtras() {
        // getExtras is null when the intent carries no extras, and each key is checked before it
        // is read.
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            if(extras.containsKey(EXTRA_LISTING_ID))
                extras.getLong(EXTRA_LISTING_ID);

            if(extras.containsKey(EXTRA_LISTING_TITLE))
                extras.getString(EXTRA_LISTING_TITLE);
        }
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_messages;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate here and before setContentView; addChatFragment must
        // follow setContentView because its container view comes from that layout.
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_messages);
        setActionbarTitle(R.string.title_activity_messages);
        handleExtras();
        addChatFragment();
    }
}
