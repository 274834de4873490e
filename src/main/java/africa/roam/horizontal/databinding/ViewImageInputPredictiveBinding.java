/*
 * Wraps the predictive image input layout: a FrameLayout root holding a clear icon, a search icon
 * and a search progress bar. inflate builds the layout and passes its root to bind. bind finds the
 * three children by id in a fixed order and either returns a binding holding all of them or throws
 * for the first one that is absent, so no partly filled binding is ever created.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewImageInputPredictiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageSearchIcon;

  @NonNull
  public final ProgressBar progressSearch;

  private ViewImageInputPredictiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageClear, @NonNull ImageView imageSearchIcon,
      @NonNull ProgressBar progressSearch) {
    this.rootView = rootView;
    this.imageClear = imageClear;
    this.imageSearchIcon = imageSearchIcon;
    this.progressSearch = progressSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageInputPredictiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageInputPredictiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_input_predictive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageInputPredictiveBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Example: if image_clear is found but image_search_icon is not, id becomes
    // R.id.image_search_icon and the break jumps past the return. progress_search is never looked
    // up, so the message names only image_search_icon.
    missingId: {
      ImageView imageClear = rootView.findViewById(R.id.image_clear);
      if (imageClear == null) {
        id = R.id.image_clear;
        break missingId;
      }
      ImageView imageSearchIcon = rootView.findViewById(R.id.image_search_icon);
      if (imageSearchIcon == null) {
        id = R.id.image_search_icon;
        break missingId;
      }
      ProgressBar progressSearch = rootView.findViewById(R.id.progress_search);
      if (progressSearch == null) {
        id = R.id.progress_search;
        break missingId;
      }
      return new ViewImageInputPredictiveBinding((FrameLayout) rootView, imageClear,
          imageSearchIcon, progressSearch);
    }
    // getResourceName turns the numeric id into its package-qualified name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
