/*
 * Binds the activity_deal_create layout, which is rooted in a ScrollView, to nine typed view
 * fields. Three of them use the project's EditText from ui.views rather than the platform class.
 * inflate builds the tree and calls bind. bind searches each id in field order and builds the
 * binding only after all of them succeed. The first id that is not found is named in a
 * NullPointerException.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.ListingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityDealCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * Typed by the import as the ui.views EditText, not android.widget.EditText, so the view under
   * this id must be that class or the assignment cast throws ClassCastException.
   */
  @NonNull
  public final EditText editDateEnd;

  @NonNull
  public final EditText editDateStart;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ListingView listingView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityDealCreateBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonContinue, @NonNull EditText editDateEnd,
      @NonNull EditText editDateStart, @NonNull EditText editPrice, @NonNull ImageView imageLogo,
      @NonNull ListingView listingView, @NonNull TextView textDescription,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editDateEnd = editDateEnd;
    this.editDateStart = editDateStart;
    this.editPrice = editPrice;
    this.imageLogo = imageLogo;
    this.listingView = listingView;
    this.textDescription = textDescription;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation only. When attachToParent is true, it
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityDealCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deal_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView, because bind casts it when building the result.
   */
  @NonNull
  public static ActivityDealCreateBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // For example, if button_continue and edit_date_end exist but edit_date_start does not, id
    // stays at R.id.edit_date_start on exit, and the remaining six ids are never searched.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_date_end;
      EditText editDateEnd = rootView.findViewById(id);
      if (editDateEnd == null) {
        break missingId;
      }

      id = R.id.edit_date_start;
      EditText editDateStart = rootView.findViewById(id);
      if (editDateStart == null) {
        break missingId;
      }

      id = R.id.edit_price;
      EditText editPrice = rootView.findViewById(id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.listing_view;
      ListingView listingView = rootView.findViewById(id);
      if (listingView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = rootView.findViewById(id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast happens only here, after all nine lookups. A root that is not a ScrollView
      // therefore fails with ClassCastException even when every view is present.
      return new ActivityDealCreateBinding((ScrollView) rootView, buttonContinue, editDateEnd,
          editDateStart, editPrice, imageLogo, listingView, textDescription, textSubTitle,
          textTitle);
    }
    // The thrown message uses the package-qualified resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
