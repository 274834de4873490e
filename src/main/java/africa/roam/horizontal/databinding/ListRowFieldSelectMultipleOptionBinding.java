/*
 * Binds the list_row_field_select_multiple_option layout: inflate builds the row and bind pulls
 * out its check box. The root RelativeLayout itself is used as layoutContentWrapper. Only
 * check_option is searched for, so it is the only ID that can appear in the missing-view
 * exception.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ListRowFieldSelectMultipleOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  private ListRowFieldSelectMultipleOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkOption, @NonNull RelativeLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowFieldSelectMultipleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowFieldSelectMultipleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; the row is added to it only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_field_select_multiple_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowFieldSelectMultipleOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.check_option;
      // findViewById is generic, so if check_option belongs to a non-CheckBox view the assignment
      // throws ClassCastException instead of reaching the null check.
      CheckBox checkOption = rootView.findViewById(id);
      if (checkOption == null) {
        break missingId;
      }

      // Reuses the root as the wrapper, so rootView and layoutContentWrapper are one view; a
      // layout whose root is not a RelativeLayout fails this cast.
      RelativeLayout layoutContentWrapper = (RelativeLayout) rootView;

      return new ListRowFieldSelectMultipleOptionBinding((RelativeLayout) rootView, checkOption,
          layoutContentWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
