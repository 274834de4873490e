/*
 * Gives typed access to a CardView holding two text views, a call line and instructions. The
 * inflate overloads create the view and pass it to bind, which finds both texts by ID and builds
 * the binding or throws an exception naming the missing one.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewCardSupportPlansBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textContactCardCall;

  @NonNull
  public final TextView textContactCardInstructions;

  private ViewCardSupportPlansBinding(@NonNull CardView rootView,
      @NonNull TextView textContactCardCall, @NonNull TextView textContactCardInstructions) {
    this.rootView = rootView;
    this.textContactCardCall = textContactCardCall;
    this.textContactCardInstructions = textContactCardInstructions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSupportPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSupportPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the view is added below,
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.view_card_support_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSupportPlansBinding bind(@NonNull View rootView) {
    int id;
    // text_contact_card_call is checked first, so when both texts are absent the error names it.
    missingId: {
      id = R.id.text_contact_card_call;
      TextView textContactCardCall = rootView.findViewById(id);
      if (textContactCardCall == null) {
        break missingId;
      }

      id = R.id.text_contact_card_instructions;
      TextView textContactCardInstructions = rootView.findViewById(id);
      if (textContactCardInstructions == null) {
        break missingId;
      }

      // The CardView cast happens after both lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new ViewCardSupportPlansBinding((CardView) rootView, textContactCardCall,
          textContactCardInstructions);
    }
    // Converts the leftover ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
