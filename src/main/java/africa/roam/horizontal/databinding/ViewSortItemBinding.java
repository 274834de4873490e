/*
 * Binds the sort item layout, a LinearLayout row with one title text. The holder exposes the root
 * twice, through getRoot and through chatItemContainer, because bind hands the same view object to
 * both fields. Only the title needs a lookup, so bind fails only when text_sort_title is absent.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child view; changes made through either reference
   * affect the same layout.
   */
  @NonNull
  public final LinearLayout chatItemContainer;

  @NonNull
  public final TextView textSortTitle;

  private ViewSortItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatItemContainer, @NonNull TextView textSortTitle) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.textSortTitle = textSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSortItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the item container.
      LinearLayout chatItemContainer = (LinearLayout) rootView;

      // The first id is assigned only here, and the break below is the sole exit into the error
      // path, so id is always set when that path reads it.
      id = R.id.text_sort_title;
      TextView textSortTitle = (TextView) rootView.findViewById(id);
      if (textSortTitle == null) {
        break missingId;
      }

      // rootView fills both the root and container slots, matching the cast made at the top of the
      // block.
      return new ViewSortItemBinding((LinearLayout) rootView, chatItemContainer, textSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
