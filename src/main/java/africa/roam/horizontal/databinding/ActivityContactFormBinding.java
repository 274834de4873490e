/*
 * Gives typed access to the five named views of the activity_contact_form layout, which is rooted
 * in a NestedScrollView. inflate builds the tree from that layout and passes it to bind. bind
 * finds each view by id in field order and throws a NullPointerException naming the first id that
 * is absent. The resulting fields are final and all point into that one tree.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ContactForm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityContactFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonSelectCv;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final LinearLayout contentContactFormCvContainer;

  @NonNull
  public final ContactForm formApply;

  @NonNull
  public final LinearLayout layoutCvWrapper;

  /**
   * Reached only from bind, so every field is known to be non-null once an instance exists.
   */
  private ActivityContactFormBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonSelectCv, @NonNull TextView contactTitle,
      @NonNull LinearLayout contentContactFormCvContainer, @NonNull ContactForm formApply,
      @NonNull LinearLayout layoutCvWrapper) {
    this.rootView = rootView;
    this.buttonSelectCv = buttonSelectCv;
    this.contactTitle = contactTitle;
    this.contentContactFormCvContainer = contentContactFormCvContainer;
    this.formApply = formApply;
    this.layoutCvWrapper = layoutCvWrapper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. It must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must itself be a NestedScrollView. This is checked only by the cast at the
   * end, after all five lookups have succeeded.
   */
  @NonNull
  public static ActivityContactFormBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // For example, if button_select_cv and contact_title are found but
    // content_contact_form_cv_container is not, id still holds that third id when the block is
    // left, and the later ids are never searched.
    missingId: {
      id = R.id.button_select_cv;
      MaterialButton buttonSelectCv = rootView.findViewById(id);
      if (buttonSelectCv == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = rootView.findViewById(id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.content_contact_form_cv_container;
      LinearLayout contentContactFormCvContainer = rootView.findViewById(id);
      if (contentContactFormCvContainer == null) {
        break missingId;
      }

      id = R.id.form_apply;
      ContactForm formApply = rootView.findViewById(id);
      if (formApply == null) {
        break missingId;
      }

      id = R.id.layout_cv_wrapper;
      LinearLayout layoutCvWrapper = rootView.findViewById(id);
      if (layoutCvWrapper == null) {
        break missingId;
      }

      return new ActivityContactFormBinding((NestedScrollView) rootView, buttonSelectCv,
          contactTitle, contentContactFormCvContainer, formApply, layoutCvWrapper);
    }
    // The message carries the resource name in package:id/entry form, not the raw integer id, so
    // the absent view can be identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
