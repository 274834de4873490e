/*
 * Gives typed access to a step progress card whose CardView root holds a progress bar, two
 * LinearLayout containers and an instructions text. The inflate overloads create the view and hand
 * it to bind, which looks up the four children by ID in order and either builds the binding or
 * throws an exception naming the first one missing. The root is kept privately and returned by
 * getRoot.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewCardStepProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutStepProgressProgress;

  @NonNull
  public final LinearLayout layoutStepProgressProgressText;

  @NonNull
  public final ProgressBar progressStepProgressBar;

  @NonNull
  public final TextView textStepProgressInstructions;

  private ViewCardStepProgressBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutStepProgressProgress,
      @NonNull LinearLayout layoutStepProgressProgressText,
      @NonNull ProgressBar progressStepProgressBar,
      @NonNull TextView textStepProgressInstructions) {
    this.rootView = rootView;
    this.layoutStepProgressProgress = layoutStepProgressProgress;
    this.layoutStepProgressProgressText = layoutStepProgressProgressText;
    this.progressStepProgressBar = progressStepProgressBar;
    this.textStepProgressInstructions = textStepProgressInstructions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardStepProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardStepProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; the attach below then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_card_step_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardStepProgressBinding bind(@NonNull View rootView) {
    // Order matters only for the error: if both layout_step_progress_progress and
    // progress_step_progress_bar are missing, the first is reported and the later IDs are never
    // searched.
    int id;
    missingId: {
      id = R.id.layout_step_progress_progress;
      LinearLayout layoutStepProgressProgress = rootView.findViewById(id);
      if (layoutStepProgressProgress == null) {
        break missingId;
      }

      id = R.id.layout_step_progress_progress_text;
      LinearLayout layoutStepProgressProgressText = rootView.findViewById(id);
      if (layoutStepProgressProgressText == null) {
        break missingId;
      }

      id = R.id.progress_step_progress_bar;
      ProgressBar progressStepProgressBar = rootView.findViewById(id);
      if (progressStepProgressBar == null) {
        break missingId;
      }

      id = R.id.text_step_progress_instructions;
      TextView textStepProgressInstructions = rootView.findViewById(id);
      if (textStepProgressInstructions == null) {
        break missingId;
      }

      // All four lookups have succeeded here; the root is cast to CardView only now, so a wrong
      // root type surfaces as ClassCastException after the children were found.
      return new ViewCardStepProgressBinding((CardView) rootView, layoutStepProgressProgress,
          layoutStepProgressProgressText, progressStepProgressBar, textStepProgressInstructions);
    }
    // The resource name of the failed ID makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
