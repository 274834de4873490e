/*
 * Holds typed references to the children of the row_business_details layout so callers can reach
 * each one without their own findViewById calls. Both inflate overloads build the view tree and
 * end in bind, which looks up nine required children by id, fails on the first one absent, and
 * hands the results to the private constructor. The root must be a LinearLayout, since bind casts
 * it and getRoot returns it as one.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class RowBusinessDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type from View to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessDetailsBusinessAddress;

  @NonNull
  public final TextView businessDetailsDescription;

  @NonNull
  public final TextView businessDetailsExternalLinksTitle;

  @NonNull
  public final TextView businessDetailsMemberSince;

  @NonNull
  public final ShapeableImageView imageBusinessLogo;

  @NonNull
  public final LinearLayout layoutSocialLinks;

  @NonNull
  public final LinearLayout layoutVerifiedInfo;

  @NonNull
  public final TextView textBusinessName;

  @NonNull
  public final TextView textViewMore;

  private RowBusinessDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessDetailsBusinessAddress,
      @NonNull TextView businessDetailsDescription,
      @NonNull TextView businessDetailsExternalLinksTitle,
      @NonNull TextView businessDetailsMemberSince, @NonNull ShapeableImageView imageBusinessLogo,
      @NonNull LinearLayout layoutSocialLinks, @NonNull LinearLayout layoutVerifiedInfo,
      @NonNull TextView textBusinessName, @NonNull TextView textViewMore) {
    this.rootView = rootView;
    this.businessDetailsBusinessAddress = businessDetailsBusinessAddress;
    this.businessDetailsDescription = businessDetailsDescription;
    this.businessDetailsExternalLinksTitle = businessDetailsExternalLinksTitle;
    this.businessDetailsMemberSince = businessDetailsMemberSince;
    this.imageBusinessLogo = imageBusinessLogo;
    this.layoutSocialLinks = layoutSocialLinks;
    this.layoutVerifiedInfo = layoutVerifiedInfo;
    this.textBusinessName = textBusinessName;
    this.textViewMore = textViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build layout params
    // from, so the root gets none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root gets layout params suited to it.
    // Attaching is always left false here and done by addView below, so the view returned is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.row_business_details, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBusinessDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block past the return, so control reaches the throw
    // with id holding the id that failed. Lookups run in the order below, so if both the
    // description and the logo are absent, the description is the one reported.
    missingId: {
      id = R.id.business_details_business_address;
      TextView businessDetailsBusinessAddress = rootView.findViewById(id);
      if (businessDetailsBusinessAddress == null) {
        break missingId;
      }

      id = R.id.business_details_description;
      TextView businessDetailsDescription = rootView.findViewById(id);
      if (businessDetailsDescription == null) {
        break missingId;
      }

      id = R.id.business_details_external_links_title;
      TextView businessDetailsExternalLinksTitle = rootView.findViewById(id);
      if (businessDetailsExternalLinksTitle == null) {
        break missingId;
      }

      id = R.id.business_details_member_since;
      TextView businessDetailsMemberSince = rootView.findViewById(id);
      if (businessDetailsMemberSince == null) {
        break missingId;
      }

      id = R.id.image_business_logo;
      ShapeableImageView imageBusinessLogo = rootView.findViewById(id);
      if (imageBusinessLogo == null) {
        break missingId;
      }

      id = R.id.layout_social_links;
      LinearLayout layoutSocialLinks = rootView.findViewById(id);
      if (layoutSocialLinks == null) {
        break missingId;
      }

      id = R.id.layout_verified_info;
      LinearLayout layoutVerifiedInfo = rootView.findViewById(id);
      if (layoutVerifiedInfo == null) {
        break missingId;
      }

      id = R.id.text_business_name;
      TextView textBusinessName = rootView.findViewById(id);
      if (textBusinessName == null) {
        break missingId;
      }

      id = R.id.text_view_more;
      TextView textViewMore = rootView.findViewById(id);
      if (textViewMore == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException, not
      // the NullPointerException used for missing children.
      return new RowBusinessDetailsBinding((LinearLayout) rootView, businessDetailsBusinessAddress,
          businessDetailsDescription, businessDetailsExternalLinksTitle,
          businessDetailsMemberSince, imageBusinessLogo, layoutSocialLinks, layoutVerifiedInfo,
          textBusinessName, textViewMore);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
