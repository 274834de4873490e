/*
 * Provides typed references to a stat tile: an icon, a count text and a title text in a
 * LinearLayout root. Inflation goes through R.layout.view_stats and then bind. bind checks the
 * three children in the order icon, count, title and stops at the first one missing.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageStatIcon;

  @NonNull
  public final TextView textStatCount;

  @NonNull
  public final TextView textStatTitle;

  private ViewStatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageStatIcon,
      @NonNull TextView textStatCount, @NonNull TextView textStatTitle) {
    this.rootView = rootView;
    this.imageStatIcon = imageStatIcon;
    this.textStatCount = textStatCount;
    this.textStatTitle = textStatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_stat_icon;
      ImageView imageStatIcon = (ImageView) rootView.findViewById(id);
      if (imageStatIcon == null) {
        break missingId;
      }

      id = R.id.text_stat_count;
      TextView textStatCount = (TextView) rootView.findViewById(id);
      if (textStatCount == null) {
        break missingId;
      }

      id = R.id.text_stat_title;
      TextView textStatTitle = (TextView) rootView.findViewById(id);
      if (textStatTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so the constructor never receives a
      // null child.
      return new ViewStatsBinding((LinearLayout) rootView, imageStatIcon, textStatCount,
          textStatTitle);
    }
    // For example, a layout lacking both text_stat_count and text_stat_title reports only
    // text_stat_count, since the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
