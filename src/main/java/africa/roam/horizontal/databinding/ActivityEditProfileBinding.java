/*
 * Binds the edit-profile layout, rooted in a ScrollView, to typed references for four edit forms,
 * their four save buttons, and the avatar views inside a frame. The inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, and hand the root to bind. bind
 * searches the whole tree for each required id in turn and constructs the binding only after all
 * twelve are found. A missing view ends the search and raises a NullPointerException carrying that
 * view's resource name.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.FormMyEmailEdit;
import africa.roam.horizontal.ui.views.FormMyPasswordReset;
import africa.roam.horizontal.ui.views.FormMyPhoneEdit;
import africa.roam.horizontal.ui.views.FormMyProfileEdit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final MaterialButton buttonSaveEmailChanges;

  @NonNull
  public final MaterialButton buttonSavePasswordChanges;

  @NonNull
  public final MaterialButton buttonSavePhoneChanges;

  @NonNull
  public final MaterialButton buttonSaveProfileChanges;

  @NonNull
  public final FormMyEmailEdit formMyEmailEdit;

  @NonNull
  public final FormMyPasswordReset formMyPasswordReset;

  @NonNull
  public final FormMyPhoneEdit formMyPhoneEdit;

  @NonNull
  public final FormMyProfileEdit formMyProfileEdit;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageEditAvatar;

  @NonNull
  public final ShapeableImageView imageNoAvatar;

  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout avatarContainer,
      @NonNull MaterialButton buttonSaveEmailChanges,
      @NonNull MaterialButton buttonSavePasswordChanges,
      @NonNull MaterialButton buttonSavePhoneChanges,
      @NonNull MaterialButton buttonSaveProfileChanges,
      @NonNull FormMyEmailEdit formMyEmailEdit, @NonNull FormMyPasswordReset formMyPasswordReset,
      @NonNull FormMyPhoneEdit formMyPhoneEdit, @NonNull FormMyProfileEdit formMyProfileEdit,
      @NonNull ShapeableImageView imageAvatar, @NonNull ImageView imageEditAvatar,
      @NonNull ShapeableImageView imageNoAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.buttonSaveEmailChanges = buttonSaveEmailChanges;
    this.buttonSavePasswordChanges = buttonSavePasswordChanges;
    this.buttonSavePhoneChanges = buttonSavePhoneChanges;
    this.buttonSaveProfileChanges = buttonSaveProfileChanges;
    this.formMyEmailEdit = formMyEmailEdit;
    this.formMyPasswordReset = formMyPasswordReset;
    this.formMyPhoneEdit = formMyPhoneEdit;
    this.formMyProfileEdit = formMyProfileEdit;
    this.imageAvatar = imageAvatar;
    this.imageEditAvatar = imageEditAvatar;
    this.imageNoAvatar = imageNoAvatar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and no attach, so the root gets no parent
    // layout params and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view means bind gets the layout's own root;
    // inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // A null parent reaching this line, which happens when true is passed with null, makes
      // addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so these ids can sit at any depth under the
      // ScrollView, including inside avatarContainer; if an id appears twice, the first match
      // found is bound.
      id = R.id.avatar_container;
      FrameLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.button_save_email_changes;
      MaterialButton buttonSaveEmailChanges = rootView.findViewById(id);
      if (buttonSaveEmailChanges == null) {
        break missingId;
      }

      id = R.id.button_save_password_changes;
      MaterialButton buttonSavePasswordChanges = rootView.findViewById(id);
      if (buttonSavePasswordChanges == null) {
        break missingId;
      }

      id = R.id.button_save_phone_changes;
      MaterialButton buttonSavePhoneChanges = rootView.findViewById(id);
      if (buttonSavePhoneChanges == null) {
        break missingId;
      }

      id = R.id.button_save_profile_changes;
      MaterialButton buttonSaveProfileChanges = rootView.findViewById(id);
      if (buttonSaveProfileChanges == null) {
        break missingId;
      }

      id = R.id.form_my_email_edit;
      // findViewById infers the custom form type from the assignment, so a view with this id that
      // is not a FormMyEmailEdit causes a ClassCastException instead of a null, and the missing-id
      // message is never built.
      FormMyEmailEdit formMyEmailEdit = rootView.findViewById(id);
      if (formMyEmailEdit == null) {
        break missingId;
      }

      id = R.id.form_my_password_reset;
      FormMyPasswordReset formMyPasswordReset = rootView.findViewById(id);
      if (formMyPasswordReset == null) {
        break missingId;
      }

      id = R.id.form_my_phone_edit;
      FormMyPhoneEdit formMyPhoneEdit = rootView.findViewById(id);
      if (formMyPhoneEdit == null) {
        break missingId;
      }

      id = R.id.form_my_profile_edit;
      FormMyProfileEdit formMyProfileEdit = rootView.findViewById(id);
      if (formMyProfileEdit == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ShapeableImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_edit_avatar;
      ImageView imageEditAvatar = rootView.findViewById(id);
      if (imageEditAvatar == null) {
        break missingId;
      }

      id = R.id.image_no_avatar;
      ShapeableImageView imageNoAvatar = rootView.findViewById(id);
      if (imageNoAvatar == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on the root's type; a different root throws
      // ClassCastException after all twelve lookups succeed.
      return new ActivityEditProfileBinding((ScrollView) rootView, avatarContainer,
          buttonSaveEmailChanges, buttonSavePasswordChanges, buttonSavePhoneChanges,
          buttonSaveProfileChanges, formMyEmailEdit, formMyPasswordReset, formMyPhoneEdit,
          formMyProfileEdit, imageAvatar, imageEditAvatar, imageNoAvatar);
    }
    // id still holds the last id tried, for example image_no_avatar when only that view is absent,
    // so the message names the view that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
