/*
 * Gives typed access to a row layout whose FrameLayout root holds a main image plus price and
 * title text. Both inflate overloads create the view and pass it to bind, which casts the root,
 * finds each child by ID and builds an object whose fields are fixed afterwards; bind can also be
 * called directly on a view that is already inflated.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RowListingItemOtherListingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout frameListingLight;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  private RowListingItemOtherListingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameListingLight, @NonNull ImageView imageMain,
      @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameListingLight = frameListingLight;
    this.imageMain = imageMain;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemOtherListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemOtherListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater take layout params from parent without
    // attaching; attaching happens below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_listing_item_other_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemOtherListingsBinding bind(@NonNull View rootView) {
    FrameLayout frameListingLight = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found,
    // so only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new RowListingItemOtherListingsBinding((FrameLayout) rootView, frameListingLight,
          imageMain, textPrice, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
