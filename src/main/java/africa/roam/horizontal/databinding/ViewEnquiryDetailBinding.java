/*
 * Binds the enquiry detail layout, five TextViews under a LinearLayout root. The inflate overloads
 * funnel into bind. bind looks up description, name, time difference, title and updated-at in that
 * order. It stops at the first missing one and throws a NullPointerException naming its ID, so
 * only one missing view is reported per call even if several are absent.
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

public final class ViewEnquiryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTimeDifference;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpdatedAt;

  private ViewEnquiryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textName,
      @NonNull TextView textTimeDifference, @NonNull TextView textTitle,
      @NonNull TextView textUpdatedAt) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textTimeDifference = textTimeDifference;
    this.textTitle = textTitle;
    this.textUpdatedAt = textUpdatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false yields the layout root itself; the explicit addView below runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_enquiry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnquiryDetailBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried; after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time_difference;
      TextView textTimeDifference = rootView.findViewById(id);
      if (textTimeDifference == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Final lookup; if it succeeds all five TextViews are non-null when the constructor runs.
      id = R.id.text_updated_at;
      TextView textUpdatedAt = rootView.findViewById(id);
      if (textUpdatedAt == null) {
        break missingId;
      }

      // Casting to LinearLayout throws a ClassCastException if the layout root is another type.
      return new ViewEnquiryDetailBinding((LinearLayout) rootView, textDescription, textName,
          textTimeDifference, textTitle, textUpdatedAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with text_name absent, the loop of checks breaks at the second lookup and the
    // message names R.id.text_name, even if later views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
