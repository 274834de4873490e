/*
 * Binds the list_row_field_select_option layout, whose root RelativeLayout doubles as
 * layoutContentWrapper and holds a title and a subtitle TextView. inflate builds the row and hands
 * it to bind. bind resolves the subtitle first and then the title, and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ListRowFieldSelectOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layoutContentWrapper;

  @NonNull
  public final TextView selectOptionSubTitle;

  @NonNull
  public final TextView textTitle;

  private ListRowFieldSelectOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContentWrapper, @NonNull TextView selectOptionSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.selectOptionSubTitle = selectOptionSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive layout parameters for the
    // row's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowFieldSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_field_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowFieldSelectOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails here before any missing
      // child is reported.
      RelativeLayout layoutContentWrapper = (RelativeLayout) rootView;

      id = R.id.select_option_sub_title;
      TextView selectOptionSubTitle = rootView.findViewById(id);
      if (selectOptionSubTitle == null) {
        break missingId;
      }

      // findViewById searches only this row's own tree, so a text_title elsewhere on screen never
      // matches here.
      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListRowFieldSelectOptionBinding((RelativeLayout) rootView, layoutContentWrapper,
          selectOptionSubTitle, textTitle);
    }
    // For example, if both text views are absent, only select_option_sub_title is named, because
    // the break happens at the first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
