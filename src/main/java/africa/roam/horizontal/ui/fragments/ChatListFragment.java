/*
 * Lists the user's chat threads and opens a thread's detail screen on tap. Each fetchData sends
 * one request for the threads, and the callback passes the parsed threads to update or the error
 * text to onFail. A ChatNotificationReceived event on the event bus starts a new fetch, so the
 * list follows incoming notifications once init has registered the fragment.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.ChatAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.ChatGetThreadsResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.jobqueue.chat.ChatNotificationReceived;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListFragment extends BaseListFragment<ChatThread, ChatAdapter> {

    /**
     * Package-private, which lets the injector in this package set it; it is also passed to the
     * adapter.
     */
    @Inject
    UserBroker mUserBroker;

    @Inject
    SettingsBroker mSettingsBroker;

    @Inject
    public RemoteConfig mRemoteConfig;

    /**
     * Unlike the businesses list, no filters or page number are sent, so every fetch makes the
     * same request.
     */
    @Override
    protected void fetchData() {
        super.fetchData();
        Api.with(getContext())
           .chat("threads")
           .verboseResponse()
           .into(new ChatThreadsCallback(getContext(), this))
           .get();
    }

    @Override
    protected View getEmptyView() {
        NoResultsView noResultsView = new NoResultsView(getContext());
        noResultsView.setTitle(R.string.title_no_chats_available);
        noResultsView.setDescription(R.string.text_no_results_description_chats);
        noResultsView.setImageMain(R.drawable.image_no_results_chat);
        noResultsView.setOnRetryClick(new africa.roam.list.BaseListFragment.OnRetryClick());
        return noResultsView;
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public int getPagingIndex() {
        return mRemoteConfig.getPagingIndex();
    }

    @Override
    protected void init() {
        // Subscribing here is what lets onEventMainThread receive notifications.
        registerForEventBus(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, so the injected fields are still null while the base
        // class's onCreate runs.
        HorizontalApplication.component().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatNotificationReceived event) {
        fetchData();
    }

    @Override
    protected ChatAdapter createAdapter() {
        // Reads mUserBroker, so the adapter has to be created after injection.
        return new ChatAdapter((AppCompatActivity) getActivity(), new ArrayList<>(), mUserBroker);
    }

    @Override
    public void onItemClicked(ChatThread chatThread) {
        startActivity(ChatDetailActivity.getChatDetailActivityIntentUsingChatThread(getContext(), chatThread));
    }

    @Override
    public int getPerPageCount() {
        return 20;
    }

    /**
     * Turns the threads response into list updates; parentFragment is the same instance as the
     * outer fragment.
     */
    private class ChatThreadsCallback extends ChatGetThreadsResponse {

        ChatListFragment parentFragment;

        public ChatThreadsCallback(Context context, ChatListFragment parentFragment) {
            super(context);
            this.parentFragment = parentFragment;
        }

        @Override
        public void onFail() {
            super.onFail();
            parentFragment.onFail(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // mChatThreads belongs to the base response class and is read only after its onSuccess
            // has run.
            ChatListFragment.this.update(mChatThreads);
        }
    }
}
