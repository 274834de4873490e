/*
 * Binds the create-listing category segment layout. inflate builds
 * R.layout.fragment_create_listing_segment_category, and bind resolves its four required children
 * by id into final fields. The root must be a LinearLayout. bind throws a NullPointerException
 * naming the first absent id, checked in the order card, frame, message, title.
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

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentCreateListingSegmentCategoryBinding implements ViewBinding {

  // Reached only through getRoot(); it is the layout's root view, not a looked-up child.
  @NonNull
  private final LinearLayout createListingSegmentCategoryRoot;

  @NonNull
  public final CardView cardResolution;

  @NonNull
  public final FrameLayout frameCategorySelect;

  // Both resolution texts are TextViews, so swapping message and title in the constructor call
  // would compile yet bind each field to the other's view.
  @NonNull
  public final TextView textResolutionMessage;

  @NonNull
  public final TextView textResolutionTitle;

  private FragmentCreateListingSegmentCategoryBinding(
      @NonNull LinearLayout createListingSegmentCategoryRoot, @NonNull CardView cardResolution,
      @NonNull FrameLayout frameCategorySelect, @NonNull TextView textResolutionMessage,
      @NonNull TextView textResolutionTitle) {
    this.createListingSegmentCategoryRoot = createListingSegmentCategoryRoot;
    this.cardResolution = cardResolution;
    this.frameCategorySelect = frameCategorySelect;
    this.textResolutionMessage = textResolutionMessage;
    this.textResolutionTitle = textResolutionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return createListingSegmentCategoryRoot;
  }

  @NonNull
  public static FragmentCreateListingSegmentCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateListingSegmentCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself; attaching, if
    // asked for, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_listing_segment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateListingSegmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break here skips the return and falls through to the error path, with id set to the
    // failing lookup.
    missingId: {
      id = R.id.card_resolution;
      CardView cardResolution = rootView.findViewById(id);
      if (cardResolution == null) {
        break missingId;
      }

      id = R.id.frame_category_select;
      FrameLayout frameCategorySelect = rootView.findViewById(id);
      if (frameCategorySelect == null) {
        break missingId;
      }

      id = R.id.text_resolution_message;
      TextView textResolutionMessage = rootView.findViewById(id);
      if (textResolutionMessage == null) {
        break missingId;
      }

      id = R.id.text_resolution_title;
      TextView textResolutionTitle = rootView.findViewById(id);
      if (textResolutionTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout,
      // even when all four children were found.
      return new FragmentCreateListingSegmentCategoryBinding((LinearLayout) rootView,
          cardResolution, frameCategorySelect, textResolutionMessage, textResolutionTitle);
    }
    // Example: with text_resolution_title absent, three lookups succeed, id stays at
    // R.id.text_resolution_title, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
