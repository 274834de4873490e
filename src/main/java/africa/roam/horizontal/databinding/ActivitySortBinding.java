/*
 * Binds the activity_sort layout: a RelativeLayout root with a sort icon, a close image and a
 * RecyclerView of sort options. bind looks each one up in turn and builds the binding only when
 * all three are found, reporting the first missing ID otherwise. The inflate overloads create the
 * view tree and delegate to bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivitySortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RecyclerView rvSortOptions;

  private ActivitySortBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSort,
      @NonNull ImageView imageClose, @NonNull RecyclerView rvSortOptions) {
    this.rootView = rootView;
    this.iconSort = iconSort;
    this.imageClose = imageClose;
    this.rvSortOptions = rvSortOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced off applies its layout params; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // The lookup order is icon_sort, image_close, rv_sort_options. For example, if both images
    // exist but the list does not, id ends as rv_sort_options.
    missingId: {
      id = R.id.icon_sort;
      ImageView iconSort = rootView.findViewById(R.id.icon_sort);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.rv_sort_options;
      RecyclerView rvSortOptions = rootView.findViewById(R.id.rv_sort_options);
      if (rvSortOptions == null) {
        break missingId;
      }

      return new ActivitySortBinding((RelativeLayout) rootView, iconSort, imageClose, rvSortOptions);
    }
    // getResourceName turns the integer ID into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
