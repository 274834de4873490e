/*
 * Binds the categories card. inflate creates the layout, bind resolves a FlexboxLayout and a title
 * TextView beneath a LinearLayout root, and the private constructor holds them.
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

import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding for the @layout/landing_card_categories
 */
public final class LandingCardCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexCategories;

  @NonNull
  public final TextView textCardTitle;

  /**
   * Only bind reaches this, after both lookups, so both public fields are non-null.
   */
  private LandingCardCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexCategories, @NonNull TextView textCardTitle) {
    this.rootView = rootView;
    this.flexCategories = flexCategories;
    this.textCardTitle = textCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_card_categories, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardCategoriesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // findViewById is generic, so the result is cast to FlexboxLayout on assignment, and a
      // different view type at this ID throws ClassCastException here.
      id = R.id.flex_categories;
      FlexboxLayout flexCategories = rootView.findViewById(id);
      if (flexCategories == null) {
        break missingId;
      }

      id = R.id.text_card_title;
      TextView textCardTitle = rootView.findViewById(id);
      if (textCardTitle == null) {
        break missingId;
      }

      // If flex_categories is found but text_card_title is not, control skips this constructor
      // call and the error names text_card_title.
      return new LandingCardCategoriesBinding((LinearLayout) rootView, flexCategories,
          textCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
