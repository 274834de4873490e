/*
 * Binds the list_row_business layout, whose root is a CardView, to one image view and four text
 * views. inflate builds the view tree and hands it to bind. bind searches the tree in a fixed
 * order and stops at the first absent id, so every binding it returns has all five children set.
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

public final class ListRowBusinessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView listingPriorityImageText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textMemberDate;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: the only caller is bind, after every reference has passed its null check.
   */
  private ListRowBusinessBinding(@NonNull CardView rootView, @NonNull ImageView imageMain,
      @NonNull TextView listingPriorityImageText, @NonNull TextView textDescription,
      @NonNull TextView textMemberDate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.listingPriorityImageText = listingPriorityImageText;
    this.textDescription = textDescription;
    this.textMemberDate = textMemberDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_business, parent, false);
    if (attachToParent) {
      // Added here by hand because the inflate call above never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBusinessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw. Lookups
    // run in the order listed, so the first missing view is the one reported.
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = (ImageView) rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.listing_priority_image_text;
      TextView listingPriorityImageText = (TextView) rootView.findViewById(id);
      if (listingPriorityImageText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_member_date;
      TextView textMemberDate = (TextView) rootView.findViewById(id);
      if (textMemberDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ListRowBusinessBinding((CardView) rootView, imageMain, listingPriorityImageText,
          textDescription, textMemberDate, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
