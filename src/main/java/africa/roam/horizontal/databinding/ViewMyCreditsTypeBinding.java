/*
 * Wraps a credits panel layout. Its LinearLayout root contains a HorizontalSelector, a credits
 * icon and texts, a progress bar, and separate ConstraintLayout wrappers for the content and for
 * an error state with a retry button. inflate creates the layout and always finishes in bind,
 * which finds all ten children by id in a fixed order and returns a binding holding every one of
 * them. If any lookup fails, bind throws a NullPointerException naming the first missing id, so
 * code using the binding can rely on each public field being non-null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.HorizontalSelector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ViewMyCreditsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets no visibility or listeners on buttonRetry, progress or either wrapper. Any
   * switching between the loading, content and error states is done by whoever holds these fields.
   */
  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final HorizontalSelector horizontalSelector;

  @NonNull
  public final ImageView imageCreditIcon;

  @NonNull
  public final ConstraintLayout layoutContentWrapper;

  @NonNull
  public final ConstraintLayout layoutErrorWrapper;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCredits;

  @NonNull
  public final TextView textErrorMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleCredits;

  private ViewMyCreditsTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRetry, @NonNull HorizontalSelector horizontalSelector,
      @NonNull ImageView imageCreditIcon, @NonNull ConstraintLayout layoutContentWrapper,
      @NonNull ConstraintLayout layoutErrorWrapper, @NonNull ProgressBar progress,
      @NonNull TextView textCredits, @NonNull TextView textErrorMessage,
      @NonNull TextView textTitle, @NonNull TextView textTitleCredits) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.horizontalSelector = horizontalSelector;
    this.imageCreditIcon = imageCreditIcon;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutErrorWrapper = layoutErrorWrapper;
    this.progress = progress;
    this.textCredits = textCredits;
    this.textErrorMessage = textErrorMessage;
    this.textTitle = textTitle;
    this.textTitleCredits = textTitleCredits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCreditsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCreditsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually only when attachToParent is true. Passing a
    // parent while leaving attachToParent false gives the root layout parameters from that parent
    // without adding it.
    View root = inflater.inflate(R.layout.view_my_credits_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCreditsTypeBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Example: with horizontal_selector absent, button_retry is found first, then id becomes
    // R.id.horizontal_selector and the block is left. The remaining eight lookups are skipped and
    // no binding is built.
    missingId: {
      MaterialButton buttonRetry = rootView.findViewById(R.id.button_retry);
      if (buttonRetry == null) {
        id = R.id.button_retry;
        break missingId;
      }
      // The assignment casts the found view to HorizontalSelector, so a view of another class with
      // this id throws ClassCastException here rather than failing the null check.
      HorizontalSelector horizontalSelector = rootView.findViewById(R.id.horizontal_selector);
      if (horizontalSelector == null) {
        id = R.id.horizontal_selector;
        break missingId;
      }
      ImageView imageCreditIcon = rootView.findViewById(R.id.image_credit_icon);
      if (imageCreditIcon == null) {
        id = R.id.image_credit_icon;
        break missingId;
      }
      ConstraintLayout layoutContentWrapper = rootView.findViewById(R.id.layout_content_wrapper);
      if (layoutContentWrapper == null) {
        id = R.id.layout_content_wrapper;
        break missingId;
      }
      ConstraintLayout layoutErrorWrapper = rootView.findViewById(R.id.layout_error_wrapper);
      if (layoutErrorWrapper == null) {
        id = R.id.layout_error_wrapper;
        break missingId;
      }
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      TextView textCredits = rootView.findViewById(R.id.text_credits);
      if (textCredits == null) {
        id = R.id.text_credits;
        break missingId;
      }
      TextView textErrorMessage = rootView.findViewById(R.id.text_error_message);
      if (textErrorMessage == null) {
        id = R.id.text_error_message;
        break missingId;
      }
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }
      TextView textTitleCredits = rootView.findViewById(R.id.text_title_credits);
      if (textTitleCredits == null) {
        id = R.id.text_title_credits;
        break missingId;
      }
      return new ViewMyCreditsTypeBinding((LinearLayout) rootView, buttonRetry, horizontalSelector,
          imageCreditIcon, layoutContentWrapper, layoutErrorWrapper, progress, textCredits,
          textErrorMessage, textTitle, textTitleCredits);
    }
    // getResourceName converts the numeric id into its full resource name. This line runs only
    // after a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
