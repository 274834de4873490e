/*
 * Binds a horizontal title and value row in a RelativeLayout, together with two divider views. The
 * dividers are looked up as plain View, so any view type with those ids is accepted, while the two
 * texts must be TextViews. inflate and bind follow the same flow: create or take the root, resolve
 * all four ids in order, and build the holder only if none is missing.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewTitleValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  /**
   * Typed as View with no cast, so only its presence is checked, not its class.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerBottom;

  private ViewTitleValueBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTitle,
      @NonNull TextView textValue, @NonNull View viewDivider, @NonNull View viewDividerBottom) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textValue = textValue;
    this.viewDivider = viewDivider;
    this.viewDividerBottom = viewDividerBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; it is never attached here.
    View root = inflater.inflate(R.layout.view_title_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = (TextView) rootView.findViewById(id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast here, unlike the text lookups, so this step can fail only by returning null.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View viewDividerBottom = rootView.findViewById(id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      return new ViewTitleValueBinding((RelativeLayout) rootView, textTitle, textValue, viewDivider,
          viewDividerBottom);
    }
    // Reports the first of text_title, text_value, view_divider and view_divider_bottom that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
