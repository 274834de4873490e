/*
 * Binds the enquiry-details layout, rooted in a CoordinatorLayout, to typed references for an
 * enquiry detail view, a contact button view and a files container. Inflation always goes through
 * bind. bind resolves the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EnquiryDetailView;
import africa.roam.horizontal.ui.views.FabContact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEnquiryDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EnquiryDetailView enquiryDetail;

  @NonNull
  public final FabContact fabContact;

  @NonNull
  public final LinearLayout layoutFiles;

  private ActivityEnquiryDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EnquiryDetailView enquiryDetail, @NonNull FabContact fabContact,
      @NonNull LinearLayout layoutFiles) {
    this.rootView = rootView;
    this.enquiryDetail = enquiryDetail;
    this.fabContact = fabContact;
    this.layoutFiles = layoutFiles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by
    // addView below so that bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_enquiry_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The detail view is looked up first, so a missing enquiry_detail is the one reported even
      // when the other two are absent too.
      id = R.id.enquiry_detail;
      EnquiryDetailView enquiryDetail = rootView.findViewById(id);
      if (enquiryDetail == null) {
        break missingId;
      }

      id = R.id.fab_contact;
      FabContact fabContact = rootView.findViewById(id);
      if (fabContact == null) {
        break missingId;
      }

      id = R.id.layout_files;
      LinearLayout layoutFiles = rootView.findViewById(id);
      if (layoutFiles == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException at this
      // cast.
      return new ActivityEnquiryDetailsBinding((CoordinatorLayout) rootView, enquiryDetail,
          fabContact, layoutFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
