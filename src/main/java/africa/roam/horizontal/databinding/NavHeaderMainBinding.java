/*
 * Binds the nav_header_main layout, a LinearLayout containing avatar images, logged-in and
 * logged-out sections, an upgrade wrapper, a name/phone TextView, a profile picture container and
 * two text actions. inflate builds the tree and hands the root to bind. bind resolves all ten
 * children in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * Every view is required, so a returned binding has all its fields set whichever section the
 * caller later shows.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageEditProfile;

  @NonNull
  public final ShapeableImageView imageNoAvatar;

  @NonNull
  public final LinearLayout layoutLoggedIn;

  @NonNull
  public final LinearLayout layoutLoggedOut;

  @NonNull
  public final LinearLayout layoutUpgradeWrapper;

  @NonNull
  public final TextView navHeaderNamePhone;

  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textUpdateRequired;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imageAvatar, @NonNull ImageView imageEditProfile,
      @NonNull ShapeableImageView imageNoAvatar, @NonNull LinearLayout layoutLoggedIn,
      @NonNull LinearLayout layoutLoggedOut, @NonNull LinearLayout layoutUpgradeWrapper,
      @NonNull TextView navHeaderNamePhone, @NonNull FrameLayout profilePictureContainer,
      @NonNull TextView textLogout, @NonNull TextView textUpdateRequired) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageEditProfile = imageEditProfile;
    this.imageNoAvatar = imageNoAvatar;
    this.layoutLoggedIn = layoutLoggedIn;
    this.layoutLoggedOut = layoutLoggedOut;
    this.layoutUpgradeWrapper = layoutUpgradeWrapper;
    this.navHeaderNamePhone = navHeaderNamePhone;
    this.profilePictureContainer = profilePictureContainer;
    this.textLogout = textLogout;
    this.textUpdateRequired = textUpdateRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so whichever check breaks out leaves id at the view
    // that was missing.
    missingId: {
      id = R.id.image_avatar;
      ShapeableImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_edit_profile;
      ImageView imageEditProfile = rootView.findViewById(id);
      if (imageEditProfile == null) {
        break missingId;
      }

      // imageAvatar and imageNoAvatar are both required: binding fails if either is absent, even
      // if a caller only ever shows one of them.
      id = R.id.image_no_avatar;
      ShapeableImageView imageNoAvatar = rootView.findViewById(id);
      if (imageNoAvatar == null) {
        break missingId;
      }

      id = R.id.layout_logged_in;
      // layoutLoggedIn and layoutLoggedOut are both looked up unconditionally, so the layout must
      // contain both at once.
      LinearLayout layoutLoggedIn = rootView.findViewById(id);
      if (layoutLoggedIn == null) {
        break missingId;
      }

      id = R.id.layout_logged_out;
      LinearLayout layoutLoggedOut = rootView.findViewById(id);
      if (layoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.layout_upgrade_wrapper;
      LinearLayout layoutUpgradeWrapper = rootView.findViewById(id);
      if (layoutUpgradeWrapper == null) {
        break missingId;
      }

      id = R.id.nav_header_name_phone;
      TextView navHeaderNamePhone = rootView.findViewById(id);
      if (navHeaderNamePhone == null) {
        break missingId;
      }

      id = R.id.profile_picture_container;
      // findViewById is generic: if profile_picture_container is not a FrameLayout, this
      // assignment throws ClassCastException rather than reaching the null check.
      FrameLayout profilePictureContainer = rootView.findViewById(id);
      if (profilePictureContainer == null) {
        break missingId;
      }

      id = R.id.text_logout;
      TextView textLogout = rootView.findViewById(id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.text_update_required;
      TextView textUpdateRequired = rootView.findViewById(id);
      if (textUpdateRequired == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all ten children are found.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageAvatar, imageEditProfile,
          imageNoAvatar, layoutLoggedIn, layoutLoggedOut, layoutUpgradeWrapper, navHeaderNamePhone,
          profilePictureContainer, textLogout, textUpdateRequired);
    }
    // Example: if only text_logout is missing, the first eight lookups pass, id stays at
    // R.id.text_logout, text_update_required is never checked, and the message ends in
    // id/text_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
