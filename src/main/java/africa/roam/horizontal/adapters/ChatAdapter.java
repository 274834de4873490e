/*
 * Shows chat threads in a RecyclerView through ChatViewHolder. The adapter only creates holders
 * and binds each one to the thread at its position. Every holder receives this adapter and the
 * UserBroker held here.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.ViewChatInboxItemBinding;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.ui.viewholders.ChatViewHolder;
import africa.roam.list.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List of chat threads. Each holder passes its clicked thread back to onItemClicked.
 */
public class ChatAdapter extends BaseListAdapter<ChatThread> {

    /**
     * Kept only to hand to each holder it creates.
     */
    private UserBroker userBroker;

    /**
     * The activity serves as the base adapter's Context.
     */
    public ChatAdapter(AppCompatActivity context, ArrayList<ChatThread> items, UserBroker userBroker) {
        super(context);
        this.userBroker = userBroker;
        setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChatViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing this lets the holder call back into the adapter when tapped.
        return new ChatViewHolder(
                ViewChatInboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot(),
                this,
                userBroker
        );
    }
}
