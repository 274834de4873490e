/*
 * Binds the chat inbox item layout, whose LinearLayout root wraps a single ChatItemView. bind
 * looks up chat_item by ID and throws a NullPointerException naming that ID if it is absent. The
 * container field is simply the root, cast.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ChatItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewChatInboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatItemView chatItem;

  @NonNull
  public final LinearLayout chatItemContainer;

  private ViewChatInboxItemBinding(@NonNull LinearLayout rootView, @NonNull ChatItemView chatItem,
      @NonNull LinearLayout chatItemContainer) {
    this.rootView = rootView;
    this.chatItem = chatItem;
    this.chatItemContainer = chatItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root itself is returned because false is passed; attaching is a separate step
    // needing a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_inbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInboxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_item;
      ChatItemView chatItem = rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      // The container is the root view itself, not a child lookup, so it cannot be missing and
      // holds the same object as rootView.
      LinearLayout chatItemContainer = (LinearLayout) rootView;

      // If the root is not a LinearLayout, the cast fails with a ClassCastException.
      return new ViewChatInboxItemBinding((LinearLayout) rootView, chatItem, chatItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
