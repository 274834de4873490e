/*
 * Binds the form-completion progress layout to four typed references: two images, a progress bar
 * and a percentage text, all inside a RelativeLayout root. Both inflate overloads funnel into
 * bind, which performs every id lookup once up front. It returns a holder whose fields are all
 * non-null, or throws naming the first id it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewProgressFormCompletionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageComplete;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textPercentage;

  private ViewProgressFormCompletionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageComplete, @NonNull ImageView imageEmpty,
      @NonNull ProgressBar progressBar, @NonNull TextView textPercentage) {
    this.rootView = rootView;
    this.imageComplete = imageComplete;
    this.imageEmpty = imageEmpty;
    this.progressBar = progressBar;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressFormCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressFormCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by addView below only when asked, so a true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_progress_form_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressFormCompletionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the value that failed.
    missingId: {
      id = R.id.image_complete;
      ImageView imageComplete = (ImageView) rootView.findViewById(id);
      if (imageComplete == null) {
        break missingId;
      }

      id = R.id.image_empty;
      ImageView imageEmpty = (ImageView) rootView.findViewById(id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = (TextView) rootView.findViewById(id);
      if (textPercentage == null) {
        break missingId;
      }

      return new ViewProgressFormCompletionBinding((RelativeLayout) rootView, imageComplete,
          imageEmpty, progressBar, textPercentage);
    }
    // getResourceName turns the numeric id into its full resource name, so a layout missing
    // progress_bar yields a message ending in that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
