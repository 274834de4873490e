/*
 * Binds the list_row_category layout: a LinearLayout root with a forward arrow image, an
 * IconImageView, a RelativeLayout content wrapper, a title and a separator. Both inflate overloads
 * funnel into bind. bind either resolves all five children or throws a NullPointerException naming
 * the first id it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.garrodex.icons.view.IconImageView;

public final class ListRowCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageForward;

  @NonNull
  public final IconImageView imageIcon;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  @NonNull
  public final TextView textTitle;

  /**
   * Held as a plain View, so any view type with the id view_separator satisfies the binding.
   */
  @NonNull
  public final View viewSeparator;

  private ListRowCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageForward, @NonNull IconImageView imageIcon,
      @NonNull RelativeLayout layoutContentWrapper, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageForward = imageForward;
    this.imageIcon = imageIcon;
    this.layoutContentWrapper = layoutContentWrapper;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_category, parent, false);
    // Needs a non-null parent here; with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_forward;
      AppCompatImageView imageForward = (AppCompatImageView) rootView.findViewById(id);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.image_icon;
      IconImageView imageIcon = (IconImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      RelativeLayout layoutContentWrapper = (RelativeLayout) rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Unlike the other lookups there is no cast here, so this one cannot throw
      // ClassCastException.
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ListRowCategoryBinding((LinearLayout) rootView, imageForward, imageIcon,
          layoutContentWrapper, textTitle, viewSeparator);
    }
    // Reached only through a break. id then holds the unresolved view id, which getResourceName
    // turns into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
