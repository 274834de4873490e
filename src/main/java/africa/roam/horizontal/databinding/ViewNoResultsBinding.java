/*
 * Holds direct references to the views of the no-results layout, so callers can reach its retry
 * button, image, wrapper and three text views without looking them up. A caller either inflates
 * the layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind resolves every child once and builds the holder only when
 * all six are present, so each public field is set once and is never null afterwards.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.FullScreenLinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ViewNoResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's outer
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final FullScreenLinearLayout layoutWrapperContent;

  @NonNull
  public final TextView textConnectivity;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ViewNoResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonRetry, @NonNull ImageView imageMain,
      @NonNull FullScreenLinearLayout layoutWrapperContent, @NonNull TextView textConnectivity,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageMain = imageMain;
    this.layoutWrapperContent = layoutWrapperContent;
    this.textConnectivity = textConnectivity;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and always false for attaching, so the attach
    // decision stays in the next step; with attachToParent true, a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in a fixed order; the id variable records the lookup in progress so
   * the failure path below can name it.
   */
  @NonNull
  public static ViewNoResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = (MaterialButton) rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = (ImageView) rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.layout_wrapper_content;
      FullScreenLinearLayout layoutWrapperContent = (FullScreenLinearLayout) rootView.findViewById(id);
      if (layoutWrapperContent == null) {
        break missingId;
      }

      id = R.id.text_connectivity;
      TextView textConnectivity = (TextView) rootView.findViewById(id);
      if (textConnectivity == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong type raises
      // ClassCastException rather than the missing-id error.
      return new ViewNoResultsBinding((NestedScrollView) rootView, buttonRetry, imageMain,
          layoutWrapperContent, textConnectivity, textDescription, textTitle);
    }
    // Reached only by a break, with id still set to the first lookup that came back null; for
    // example, if button_retry exists but image_main does not, the message names image_main and
    // the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
