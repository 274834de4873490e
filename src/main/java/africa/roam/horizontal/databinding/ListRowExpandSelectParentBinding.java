/*
 * Wraps the list_row_expand_select_parent layout as a ViewBinding. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up each required child by ID and stores it
 * in a final field. The root RelativeLayout also serves as featureListCheckboxChildViewContainer,
 * so those two references are the same object. bind stops at the first child it cannot find and
 * throws a NullPointerException naming that ID, so every field of a returned binding is non-null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ListRowExpandSelectParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final RelativeLayout featureListCheckboxChildViewContainer;

  @NonNull
  public final LinearLayout featureListExpandArrowContainer;

  @NonNull
  public final ImageView imageArrowMore;

  @NonNull
  public final RelativeLayout layoutContentWrapper;

  private ListRowExpandSelectParentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout featureListCheckboxChildViewContainer,
      @NonNull LinearLayout featureListExpandArrowContainer, @NonNull ImageView imageArrowMore,
      @NonNull RelativeLayout layoutContentWrapper) {
    this.rootView = rootView;
    this.featureListCheckboxChildViewContainer = featureListCheckboxChildViewContainer;
    this.featureListExpandArrowContainer = featureListExpandArrowContainer;
    this.imageArrowMore = imageArrowMore;
    this.layoutContentWrapper = layoutContentWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowExpandSelectParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowExpandSelectParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters here and the add happens below; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_row_expand_select_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowExpandSelectParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break leaves it at the first missing view, and
    // later lookups never run.
    missingId: {
      RelativeLayout featureListCheckboxChildViewContainer = (RelativeLayout) rootView;

      id = R.id.feature_list_expand_arrow_container;
      LinearLayout featureListExpandArrowContainer = rootView.findViewById(id);
      if (featureListExpandArrowContainer == null) {
        break missingId;
      }

      id = R.id.image_arrow_more;
      ImageView imageArrowMore = rootView.findViewById(id);
      if (imageArrowMore == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      RelativeLayout layoutContentWrapper = rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      return new ListRowExpandSelectParentBinding((RelativeLayout) rootView,
          featureListCheckboxChildViewContainer, featureListExpandArrowContainer, imageArrowMore,
          layoutContentWrapper);
    }
    // getResourceName returns the package:id/entry form, so a missing arrow image produces a
    // message ending in id/image_arrow_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
