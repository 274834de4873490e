/*
 * Binds the row_category_sponsor layout, whose root must be a FrameLayout, to typed fields for its
 * card, logo image and three text views. inflate builds the tree from the layout and passes it to
 * bind, which checks the five children in field order and throws on the first one not found; only
 * after all succeed does the private constructor run.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class RowCategorySponsorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textCategoryPartner;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private RowCategorySponsorBinding(@NonNull FrameLayout rootView, @NonNull CardView cardMain,
      @NonNull ImageView imageLogo, @NonNull TextView textCategoryPartner,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imageLogo = imageLogo;
    this.textCategoryPartner = textCategoryPartner;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategorySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategorySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the view bound is always the layout's
    // own root; attaching, if asked, happens through addView with a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.row_category_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategorySponsorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break here skips the return and leaves id at the failing lookup; for example, a layout
    // lacking text_description throws naming text_description even if text_title is also missing.
    missingId: {
      id = R.id.card_main;
      CardView cardMain = rootView.findViewById(id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_category_partner;
      TextView textCategoryPartner = rootView.findViewById(id);
      if (textCategoryPartner == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if bind is given a view of another
      // type.
      return new RowCategorySponsorBinding((FrameLayout) rootView, cardMain, imageLogo,
          textCategoryPartner, textDescription, textTitle);
    }
    // Resources resolve the int id to its full resource name so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
