/*
 * Binds the fragment_base_create_listing_segment layout: a LinearLayoutCompat root and eight
 * children. The children are a MaterialButton, a plain View, a FrameLayout, an ImageView, an inner
 * LinearLayoutCompat, a RelativeLayout, a ProgressFormCompletion and a TextView. The inflate
 * overloads hand the view to bind. bind resolves all eight children by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with its resource name. Every
 * field of a returned binding is therefore non-null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ProgressFormCompletion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentBaseCreateListingSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imageExpandContract;

  /**
   * Found by its own id rather than taken from the root, although it has the same class as the
   * root.
   */
  @NonNull
  public final LinearLayoutCompat layoutContentWrapper;

  @NonNull
  public final RelativeLayout layoutTitleWrapper;

  @NonNull
  public final ProgressFormCompletion progressForm;

  @NonNull
  public final TextView textTitle;

  private FragmentBaseCreateListingSegmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonContinue, @NonNull View dividerVertical,
      @NonNull FrameLayout frameContent, @NonNull ImageView imageExpandContract,
      @NonNull LinearLayoutCompat layoutContentWrapper,
      @NonNull RelativeLayout layoutTitleWrapper, @NonNull ProgressFormCompletion progressForm,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.dividerVertical = dividerVertical;
    this.frameContent = frameContent;
    this.imageExpandContract = imageExpandContract;
    this.layoutContentWrapper = layoutContentWrapper;
    this.layoutTitleWrapper = layoutTitleWrapper;
    this.progressForm = progressForm;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCreateListingSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated standalone, without container layout params, and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCreateListingSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params. Attaching is
    // done only below, and only with a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_create_listing_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCreateListingSegmentBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // The eight lookups run in field order and id is updated before each one, so with both
      // button_continue and text_title missing the message names button_continue.
      id = R.id.button_continue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any type with this id passes the check.
      id = R.id.divider_vertical;
      View dividerVertical = rootView.findViewById(id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.image_expand_contract;
      ImageView imageExpandContract = rootView.findViewById(id);
      if (imageExpandContract == null) {
        break missingId;
      }

      id = R.id.layout_content_wrapper;
      LinearLayoutCompat layoutContentWrapper = rootView.findViewById(id);
      if (layoutContentWrapper == null) {
        break missingId;
      }

      id = R.id.layout_title_wrapper;
      RelativeLayout layoutTitleWrapper = rootView.findViewById(id);
      if (layoutTitleWrapper == null) {
        break missingId;
      }

      // findViewById's inferred cast means a view with this id that is not a
      // ProgressFormCompletion throws ClassCastException, not the missing-view exception.
      id = R.id.progress_form;
      ProgressFormCompletion progressForm = rootView.findViewById(id);
      if (progressForm == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast still requires a
      // LinearLayoutCompat.
      return new FragmentBaseCreateListingSegmentBinding((LinearLayoutCompat) rootView,
          buttonContinue, dividerVertical, frameContent, imageExpandContract,
          layoutContentWrapper, layoutTitleWrapper, progressForm, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
