/*
 * Binds the activity_splash_app_disabled layout, a ConstraintLayout root with a link-out
 * MaterialButton, a logo ImageView and an instructions TextView. The inflate overloads inflate
 * that layout and pass the root to bind. bind resolves the three views by ID and throws a
 * NullPointerException naming the first one not found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivitySplashAppDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonLinkOut;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textInstructions;

  private ActivitySplashAppDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLinkOut, @NonNull ImageView imageLogo,
      @NonNull TextView textInstructions) {
    this.rootView = rootView;
    this.buttonLinkOut = buttonLinkOut;
    this.imageLogo = imageLogo;
    this.textInstructions = textInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAppDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAppDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_app_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAppDisabledBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run button_link_out, image_logo, text_instructions. A later view is never searched
    // for once an earlier one is missing, so only that earlier ID appears in the error.
    missingId: {
      id = R.id.button_link_out;
      MaterialButton buttonLinkOut = rootView.findViewById(R.id.button_link_out);
      if (buttonLinkOut == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(R.id.image_logo);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = rootView.findViewById(R.id.text_instructions);
      if (textInstructions == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivitySplashAppDisabledBinding((ConstraintLayout) rootView, buttonLinkOut,
          imageLogo, textInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
