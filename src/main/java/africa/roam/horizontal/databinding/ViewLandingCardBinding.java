/*
 * Wraps the landing card layout: a LinearLayout root with a title, a FrameLayout content wrapper
 * and two CardViews for the error and loading states. inflate creates the root and hands it to
 * bind. bind finds the four children by id and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewLandingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout here, while the same id is bound as a ConstraintLayout in
   * ViewMyCreditsTypeBinding. Each binding casts according to its own layout, so the field type
   * follows the layout being bound, not the id.
   */
  @NonNull
  public final FrameLayout layoutContentWrapper;

  @NonNull
  public final CardView layoutError;

  @NonNull
  public final CardView layoutLoader;

  @NonNull
  public final TextView textTitle;

  private ViewLandingCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContentWrapper, @NonNull CardView layoutError,
      @NonNull CardView layoutLoader, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutError = layoutError;
    this.layoutLoader = layoutLoader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_landing_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandingCardBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, and its result is cast to FrameLayout
      // on assignment. A view of another type with this id therefore throws ClassCastException
      // instead of reaching the null check.
      FrameLayout layoutContentWrapper = rootView.findViewById(R.id.layout_content_wrapper);
      if (layoutContentWrapper == null) {
        id = R.id.layout_content_wrapper;
        break missingId;
      }
      CardView layoutError = rootView.findViewById(R.id.layout_error);
      if (layoutError == null) {
        id = R.id.layout_error;
        break missingId;
      }
      CardView layoutLoader = rootView.findViewById(R.id.layout_loader);
      if (layoutLoader == null) {
        id = R.id.layout_loader;
        break missingId;
      }
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }
      return new ViewLandingCardBinding((LinearLayout) rootView, layoutContentWrapper, layoutError,
          layoutLoader, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
