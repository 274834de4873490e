/*
 * Binds the fragment_chat_list layout: a RelativeLayout root holding a NoResultsView, a
 * ProgressBar and a RecyclerView. Both inflate overloads build the view and pass it to bind. bind
 * looks up those three children by id, in that order, and throws a NullPointerException naming the
 * first one it cannot find. A returned binding carries all three children plus the root; it sets
 * no visibility, adapter or data on them.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.NoResultsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoResultsView activityChatListNoResults;

  @NonNull
  public final ProgressBar activityChatListProgress;

  @NonNull
  public final RecyclerView activityChatListRecyclerView;

  private FragmentChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull NoResultsView activityChatListNoResults,
      @NonNull ProgressBar activityChatListProgress,
      @NonNull RecyclerView activityChatListRecyclerView) {
    this.rootView = rootView;
    this.activityChatListNoResults = activityChatListNoResults;
    this.activityChatListProgress = activityChatListProgress;
    this.activityChatListRecyclerView = activityChatListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below attaches on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // If both the no-results view and the recycler view are missing,
      // activity_chat_list_no_results is the id reported, because it is checked first.
      id = R.id.activity_chat_list_no_results;
      NoResultsView activityChatListNoResults = rootView.findViewById(id);
      if (activityChatListNoResults == null) {
        break missingId;
      }

      id = R.id.activity_chat_list_progress;
      ProgressBar activityChatListProgress = rootView.findViewById(id);
      if (activityChatListProgress == null) {
        break missingId;
      }

      id = R.id.activity_chat_list_recycler_view;
      RecyclerView activityChatListRecyclerView = rootView.findViewById(id);
      if (activityChatListRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // three lookups succeed.
      return new FragmentChatListBinding((RelativeLayout) rootView, activityChatListNoResults,
          activityChatListProgress, activityChatListRecyclerView);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing id by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
