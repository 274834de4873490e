/*
 * Wraps the contact block layout in typed references. inflate builds the tree, bind finds the
 * content and title TextViews by ID under a LinearLayout root, and the private constructor keeps
 * them in final fields.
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

/**
 * A view binding for the @layout/include_contact_us_block
 */
public final class IncludeContactUsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private IncludeContactUsBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContactUsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view stays detached, and layout parameters declared on the root in
    // XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContactUsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the binding is always built over the
    // inflated root, never over the parent.
    View root = inflater.inflate(R.layout.include_contact_us_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContactUsBlockBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // findViewById searches the root and its descendants. The first failing lookup wins, so a
    // missing text_content is reported even when text_title is absent too.
    missingId: {
      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, and it runs
      // only after both children were found.
      return new IncludeContactUsBlockBinding((LinearLayout) rootView, textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
