/*
 * Binds the activity_orders_list layout, a LinearLayout root holding a heading TextView and an
 * instructions TextView. bind finds both text views under the root and fails with a
 * NullPointerException naming the first ID it cannot find. The inflate overloads inflate the
 * layout and then delegate to bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityOrdersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHeading;

  @NonNull
  public final TextView textInstructions;

  private ActivityOrdersListBinding(@NonNull LinearLayout rootView, @NonNull TextView textHeading,
      @NonNull TextView textInstructions) {
    this.rootView = rootView;
    this.textHeading = textHeading;
    this.textInstructions = textInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent adds the view by hand
    // below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup so that, on a break, it still holds the ID that failed.
    // text_heading is checked before text_instructions.
    missingId: {
      id = R.id.text_heading;
      TextView textHeading = rootView.findViewById(R.id.text_heading);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = rootView.findViewById(R.id.text_instructions);
      if (textInstructions == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityOrdersListBinding((LinearLayout) rootView, textHeading, textInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
