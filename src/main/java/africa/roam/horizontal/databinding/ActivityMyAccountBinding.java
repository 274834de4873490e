/*
 * Binds the account screen layout, whose root is a ScrollView, and holds eighteen child views:
 * three images, five containers, five section views, three count views and two text views. Control
 * passes from inflate to bind, which finds each child by id anywhere in the nested tree, in a
 * fixed order. It stops at the first miss with a NullPointerException naming that id. The private
 * constructor runs only after all eighteen lookups succeed, so no field of a returned binding is
 * null.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.MyAccountSectionView;
import africa.roam.horizontal.ui.views.StatsCountView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * Children are found through this root because findViewById searches every level of the tree,
   * not just direct children.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * imageAvatar and imageNoAvatar are separate views, and both are required, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ImageView imageEditProfile;

  /**
   * The same ShapeableImageView type as imageAvatar; only the id tells the two apart.
   */
  @NonNull
  public final ShapeableImageView imageNoAvatar;

  @NonNull
  public final LinearLayout myAccountSectionsContainer;

  @NonNull
  public final LinearLayout nameOrNumberContainer;

  @NonNull
  public final LinearLayout personalDetailsContainer;

  @NonNull
  public final FrameLayout profilePictureContainer;

  /**
   * The five section fields share one type and differ only by id, so swapping two ids in the
   * layout swaps which view each field holds, with no error.
   */
  @NonNull
  public final MyAccountSectionView sectionMyAds;

  @NonNull
  public final MyAccountSectionView sectionMyBusiness;

  @NonNull
  public final MyAccountSectionView sectionMyCredits;

  @NonNull
  public final MyAccountSectionView sectionMyMessages;

  @NonNull
  public final MyAccountSectionView sectionMyOrders;

  /**
   * The three count fields share StatsCountView, so as with the sections, each field is tied to
   * its view only by id.
   */
  @NonNull
  public final StatsCountView statMessagesCount;

  @NonNull
  public final StatsCountView statPhoneViewsCount;

  @NonNull
  public final StatsCountView statViewsCount;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textNameOrNumber;

  /**
   * Several parameters share a type, so their order is what links each view to its field. bind
   * passes them in the same order it looks them up.
   */
  private ActivityMyAccountBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView imageAvatar, @NonNull ImageView imageEditProfile,
      @NonNull ShapeableImageView imageNoAvatar, @NonNull LinearLayout myAccountSectionsContainer,
      @NonNull LinearLayout nameOrNumberContainer,
      @NonNull LinearLayout personalDetailsContainer,
      @NonNull FrameLayout profilePictureContainer, @NonNull MyAccountSectionView sectionMyAds,
      @NonNull MyAccountSectionView sectionMyBusiness,
      @NonNull MyAccountSectionView sectionMyCredits,
      @NonNull MyAccountSectionView sectionMyMessages,
      @NonNull MyAccountSectionView sectionMyOrders, @NonNull StatsCountView statMessagesCount,
      @NonNull StatsCountView statPhoneViewsCount, @NonNull StatsCountView statViewsCount,
      @NonNull LinearLayout statsContainer, @NonNull TextView textLocation,
      @NonNull TextView textNameOrNumber) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageEditProfile = imageEditProfile;
    this.imageNoAvatar = imageNoAvatar;
    this.myAccountSectionsContainer = myAccountSectionsContainer;
    this.nameOrNumberContainer = nameOrNumberContainer;
    this.personalDetailsContainer = personalDetailsContainer;
    this.profilePictureContainer = profilePictureContainer;
    this.sectionMyAds = sectionMyAds;
    this.sectionMyBusiness = sectionMyBusiness;
    this.sectionMyCredits = sectionMyCredits;
    this.sectionMyMessages = sectionMyMessages;
    this.sectionMyOrders = sectionMyOrders;
    this.statMessagesCount = statMessagesCount;
    this.statPhoneViewsCount = statPhoneViewsCount;
    this.statViewsCount = statViewsCount;
    this.statsContainer = statsContainer;
    this.textLocation = textLocation;
    this.textNameOrNumber = textNameOrNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; false keeps the inflated ScrollView as the
    // returned view for bind.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_my_account, a ScrollView; any other type fails at the
   * final cast with ClassCastException.
   */
  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break reports the view just tried. Example: if
    // section_my_credits is missing, the nine lookups before it succeed, the tenth breaks, and the
    // eight after it are never run.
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

      id = R.id.image_no_avatar;
      ShapeableImageView imageNoAvatar = rootView.findViewById(id);
      if (imageNoAvatar == null) {
        break missingId;
      }

      id = R.id.my_account_sections_container;
      LinearLayout myAccountSectionsContainer = rootView.findViewById(id);
      if (myAccountSectionsContainer == null) {
        break missingId;
      }

      id = R.id.name_or_number_container;
      LinearLayout nameOrNumberContainer = rootView.findViewById(id);
      if (nameOrNumberContainer == null) {
        break missingId;
      }

      id = R.id.personal_details_container;
      LinearLayout personalDetailsContainer = rootView.findViewById(id);
      if (personalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.profile_picture_container;
      FrameLayout profilePictureContainer = rootView.findViewById(id);
      if (profilePictureContainer == null) {
        break missingId;
      }

      id = R.id.section_my_ads;
      MyAccountSectionView sectionMyAds = rootView.findViewById(id);
      if (sectionMyAds == null) {
        break missingId;
      }

      id = R.id.section_my_business;
      MyAccountSectionView sectionMyBusiness = rootView.findViewById(id);
      if (sectionMyBusiness == null) {
        break missingId;
      }

      id = R.id.section_my_credits;
      MyAccountSectionView sectionMyCredits = rootView.findViewById(id);
      if (sectionMyCredits == null) {
        break missingId;
      }

      id = R.id.section_my_messages;
      MyAccountSectionView sectionMyMessages = rootView.findViewById(id);
      if (sectionMyMessages == null) {
        break missingId;
      }

      id = R.id.section_my_orders;
      MyAccountSectionView sectionMyOrders = rootView.findViewById(id);
      if (sectionMyOrders == null) {
        break missingId;
      }

      id = R.id.stat_messages_count;
      StatsCountView statMessagesCount = rootView.findViewById(id);
      if (statMessagesCount == null) {
        break missingId;
      }

      id = R.id.stat_phone_views_count;
      StatsCountView statPhoneViewsCount = rootView.findViewById(id);
      if (statPhoneViewsCount == null) {
        break missingId;
      }

      id = R.id.stat_views_count;
      StatsCountView statViewsCount = rootView.findViewById(id);
      if (statViewsCount == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = rootView.findViewById(id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = rootView.findViewById(id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_name_or_number;
      TextView textNameOrNumber = rootView.findViewById(id);
      if (textNameOrNumber == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all lookups, so a wrong root type surfaces
      // only once every child has been found.
      return new ActivityMyAccountBinding((ScrollView) rootView, imageAvatar, imageEditProfile,
          imageNoAvatar, myAccountSectionsContainer, nameOrNumberContainer,
          personalDetailsContainer, profilePictureContainer, sectionMyAds, sectionMyBusiness,
          sectionMyCredits, sectionMyMessages, sectionMyOrders, statMessagesCount,
          statPhoneViewsCount, statViewsCount, statsContainer, textLocation, textNameOrNumber);
    }
    // Converts the failed id to its "package:id/name" form, for example ending in
    // ":id/section_my_credits", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
