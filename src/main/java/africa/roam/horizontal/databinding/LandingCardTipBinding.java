/*
 * Binds the tip card. inflate builds the layout, bind finds the close ImageView and the tip
 * TextView under a CardView root, and the private constructor stores them for the caller.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/landing_card_tip
 */
public final class LandingCardTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textTip;

  /**
   * Only bind invokes this, after both views were found.
   */
  private LandingCardTipBinding(@NonNull CardView rootView, @NonNull ImageView imageClose,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding over a detached card whose XML layout parameters are unresolved, since no
    // parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after inflating keeps the binding's root on the card itself. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.landing_card_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // image_close is checked first, so when both views are absent the message names image_close.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      return new LandingCardTipBinding((CardView) rootView, imageClose, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
