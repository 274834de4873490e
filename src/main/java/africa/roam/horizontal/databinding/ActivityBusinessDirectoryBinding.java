/*
 * Binds the business directory layout, a CoordinatorLayout root holding a RelativeLayout found by
 * ID. bind looks the child up inside a labelled block and returns the binding from inside that
 * block. If the child is absent, it breaks out to build a NullPointerException that names the
 * missing resource.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBusinessDirectoryBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout businessDirContainer;

  private ActivityBusinessDirectoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout businessDirContainer) {
    this.rootView = rootView;
    this.businessDirContainer = businessDirContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the constructor call and reach the shared error
    // path, with id still holding the ID that failed.
    missingId: {
      id = R.id.business_dir_container;
      RelativeLayout businessDirContainer = rootView.findViewById(id);
      if (businessDirContainer == null) {
        break missingId;
      }

      return new ActivityBusinessDirectoryBinding((CoordinatorLayout) rootView,
          businessDirContainer);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // business_dir_container view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
