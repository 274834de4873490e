/*
 * Binds the chat detail screen, a LinearLayout root holding the seller name text, a RecyclerView
 * list and an app-specific message input view. Each inflate overload inflates the layout without
 * attaching, adds it to the parent only on request, and calls bind. bind looks up the three
 * children by ID in order and throws NullPointerException naming the first one it cannot find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextInputChatMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityChatDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityChatDetailSellerName;

  @NonNull
  public final RecyclerView chatDetailList;

  /**
   * Held as the app's own input view type; bind assigns the lookup to this type, so a different
   * view class under this ID causes ClassCastException.
   */
  @NonNull
  public final TextInputChatMessage inputChatMessage;

  private ActivityChatDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityChatDetailSellerName, @NonNull RecyclerView chatDetailList,
      @NonNull TextInputChatMessage inputChatMessage) {
    this.rootView = rootView;
    this.activityChatDetailSellerName = activityChatDetailSellerName;
    this.chatDetailList = chatDetailList;
    this.inputChatMessage = inputChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true the parent must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If more than one of the three views is missing, the seller name is reported first, then
      // the list, then the input, since the block exits at the first null.
      id = R.id.activity_chat_detail_seller_name;
      TextView activityChatDetailSellerName = rootView.findViewById(id);
      if (activityChatDetailSellerName == null) {
        break missingId;
      }

      id = R.id.chat_detail_list;
      RecyclerView chatDetailList = rootView.findViewById(id);
      if (chatDetailList == null) {
        break missingId;
      }

      id = R.id.input_chat_message;
      TextInputChatMessage inputChatMessage = rootView.findViewById(id);
      if (inputChatMessage == null) {
        break missingId;
      }

      // All three lookups succeeded at this point; the root cast requires the layout's top view to
      // be a LinearLayout.
      return new ActivityChatDetailBinding((LinearLayout) rootView, activityChatDetailSellerName,
          chatDetailList, inputChatMessage);
    }
    // Reached only through break, so id names the failed lookup and getResourceName turns it into
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
