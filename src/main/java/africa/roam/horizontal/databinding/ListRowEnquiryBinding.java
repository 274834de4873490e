/*
 * Binds the list_row_enquiry layout: a CardView root with an EnquiryDetailView, email and phone
 * ImageViews, and a show-more TextView. inflate passes the new view tree to bind, which finds the
 * four children by id. bind either returns a fully populated binding or throws with the first id
 * it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EnquiryDetailView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ListRowEnquiryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Cast to the app's own EnquiryDetailView, so the layout must use that class for enquiry_detail.
   */
  @NonNull
  public final EnquiryDetailView enquiryDetail;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final TextView textShowMore;

  /**
   * Called only from bind, once all four lookups have returned non-null.
   */
  private ListRowEnquiryBinding(@NonNull CardView rootView,
      @NonNull EnquiryDetailView enquiryDetail, @NonNull ImageView imageEmail,
      @NonNull ImageView imagePhone, @NonNull TextView textShowMore) {
    this.rootView = rootView;
    this.enquiryDetail = enquiryDetail;
    this.imageEmail = imageEmail;
    this.imagePhone = imagePhone;
    this.textShowMore = textShowMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowEnquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater returns the inflated root itself. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_enquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowEnquiryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enquiry_detail;
      EnquiryDetailView enquiryDetail = (EnquiryDetailView) rootView.findViewById(id);
      if (enquiryDetail == null) {
        break missingId;
      }

      id = R.id.image_email;
      ImageView imageEmail = (ImageView) rootView.findViewById(id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = (ImageView) rootView.findViewById(id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.text_show_more;
      TextView textShowMore = (TextView) rootView.findViewById(id);
      if (textShowMore == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ListRowEnquiryBinding((CardView) rootView, enquiryDetail, imageEmail, imagePhone,
          textShowMore);
    }
    // id is whichever lookup failed, e.g. image_phone when image_email is present but image_phone
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
