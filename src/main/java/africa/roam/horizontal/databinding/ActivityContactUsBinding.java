/*
 * Binds the activity_contact_us layout, which is rooted in a ScrollView, to typed fields. Four of
 * these fields are nested bindings of the same IncludeContactUsBlockBinding type. bind finds each
 * view by id in field order. For an included block, it first finds the block's root view and then
 * hands that view to the nested bind, so each block gets its own binding over its own subtree. Any
 * absent id ends the process with a NullPointerException naming it. inflate only creates the tree
 * from the layout before calling bind.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ContactForm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * These four fields share one type but each was bound from a different block view, so they refer
   * to four distinct subtrees.
   */
  @NonNull
  public final IncludeContactUsBlockBinding blockBusinessAddress;

  @NonNull
  public final IncludeContactUsBlockBinding blockContactMethods;

  @NonNull
  public final IncludeContactUsBlockBinding blockPostalAddress;

  @NonNull
  public final IncludeContactUsBlockBinding blockWorkingHours;

  @NonNull
  public final MaterialButton buttonOpenMaps;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final ContactForm formContactUs;

  @NonNull
  public final LinearLayout layoutSocialLinks;

  /**
   * Private, so the four nested bindings and the views always come from one bind call over the
   * same tree.
   */
  private ActivityContactUsBinding(@NonNull ScrollView rootView,
      @NonNull IncludeContactUsBlockBinding blockBusinessAddress,
      @NonNull IncludeContactUsBlockBinding blockContactMethods,
      @NonNull IncludeContactUsBlockBinding blockPostalAddress,
      @NonNull IncludeContactUsBlockBinding blockWorkingHours,
      @NonNull MaterialButton buttonOpenMaps, @NonNull MaterialButton buttonSubmit,
      @NonNull ContactForm formContactUs, @NonNull LinearLayout layoutSocialLinks) {
    this.rootView = rootView;
    this.blockBusinessAddress = blockBusinessAddress;
    this.blockContactMethods = blockContactMethods;
    this.blockPostalAddress = blockPostalAddress;
    this.blockWorkingHours = blockWorkingHours;
    this.buttonOpenMaps = buttonOpenMaps;
    this.buttonSubmit = buttonSubmit;
    this.formContactUs = formContactUs;
    this.layoutSocialLinks = layoutSocialLinks;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. With attachToParent true it must
   * be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView. This is checked only by the cast at the end, after every lookup
   * has succeeded.
   */
  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // If block_business_address and block_contact_methods are present but block_postal_address is
    // not, the block exits with id left at R.id.block_postal_address. The two nested bindings
    // already created are then simply dropped.
    missingId: {
      id = R.id.block_business_address;
      // Found as a plain View because only the include's root is needed here; its children are
      // handled by the nested bind on the next step.
      View blockBusinessAddress = rootView.findViewById(id);
      if (blockBusinessAddress == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are searched. Any failure inside it
      // therefore surfaces ahead of a missing view later in this method.
      IncludeContactUsBlockBinding binding_blockBusinessAddress = IncludeContactUsBlockBinding.bind(blockBusinessAddress);

      id = R.id.block_contact_methods;
      View blockContactMethods = rootView.findViewById(id);
      if (blockContactMethods == null) {
        break missingId;
      }
      IncludeContactUsBlockBinding binding_blockContactMethods = IncludeContactUsBlockBinding.bind(blockContactMethods);

      id = R.id.block_postal_address;
      View blockPostalAddress = rootView.findViewById(id);
      if (blockPostalAddress == null) {
        break missingId;
      }
      IncludeContactUsBlockBinding binding_blockPostalAddress = IncludeContactUsBlockBinding.bind(blockPostalAddress);

      id = R.id.block_working_hours;
      View blockWorkingHours = rootView.findViewById(id);
      if (blockWorkingHours == null) {
        break missingId;
      }
      IncludeContactUsBlockBinding binding_blockWorkingHours = IncludeContactUsBlockBinding.bind(blockWorkingHours);

      id = R.id.button_open_maps;
      MaterialButton buttonOpenMaps = rootView.findViewById(id);
      if (buttonOpenMaps == null) {
        break missingId;
      }

      id = R.id.button_submit;
      MaterialButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.form_contact_us;
      ContactForm formContactUs = rootView.findViewById(id);
      if (formContactUs == null) {
        break missingId;
      }

      id = R.id.layout_social_links;
      LinearLayout layoutSocialLinks = rootView.findViewById(id);
      if (layoutSocialLinks == null) {
        break missingId;
      }

      return new ActivityContactUsBinding((ScrollView) rootView, binding_blockBusinessAddress,
          binding_blockContactMethods, binding_blockPostalAddress, binding_blockWorkingHours,
          buttonOpenMaps, buttonSubmit, formContactUs, layoutSocialLinks);
    }
    // The message names the resource in package:id/entry form rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
