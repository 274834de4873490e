/*
 * Gives typed access to a vertical title and value pair, two TextViews inside a LinearLayout root.
 * bind searches only the given root and its descendants for text_title and text_value, so views
 * with the same ids elsewhere in the hierarchy are not picked up. Both inflate overloads create
 * the layout and pass its root to bind.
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

public final class ViewTitleValueVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  private ViewTitleValueVerticalBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleValueVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller places getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleValueVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_title_value_vertical, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleValueVerticalBinding bind(@NonNull View rootView) {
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

      // The LinearLayout cast comes after both lookups, so a root of another type still throws,
      // but as ClassCastException.
      return new ViewTitleValueVerticalBinding((LinearLayout) rootView, textTitle, textValue);
    }
    // If text_title is present and text_value is not, the message names text_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
