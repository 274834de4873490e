/*
 * Binds the activity_credit_bundles layout, which is rooted in a NestedScrollView, to eight typed
 * view fields. inflate creates the tree from the layout and passes it to bind. bind looks up each
 * view by id in field order and constructs the binding only once all eight are found. The first
 * missing id is reported through a NullPointerException. The fields are final, so a binding always
 * refers to the single tree it was built from.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CustomRadioGroup;
import africa.roam.horizontal.ui.views.MyCreditsTypeView;
import africa.roam.horizontal.ui.views.ProgressSemiCircle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityCreditBundlesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonPurchaseBundle;

  @NonNull
  public final LinearLayout layoutBundleList;

  @NonNull
  public final LinearLayout layoutProgressWrapper;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final MyCreditsTypeView myCreditsType;

  @NonNull
  public final ProgressSemiCircle progressSavings;

  @NonNull
  public final CustomRadioGroup radioGroupCreditBundle;

  @NonNull
  public final TextView textTitle;

  /**
   * Reached only from bind, so every field is known to be non-null by the time an instance exists.
   */
  private ActivityCreditBundlesBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonPurchaseBundle, @NonNull LinearLayout layoutBundleList,
      @NonNull LinearLayout layoutProgressWrapper, @NonNull RelativeLayout layoutTitle,
      @NonNull MyCreditsTypeView myCreditsType, @NonNull ProgressSemiCircle progressSavings,
      @NonNull CustomRadioGroup radioGroupCreditBundle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonPurchaseBundle = buttonPurchaseBundle;
    this.layoutBundleList = layoutBundleList;
    this.layoutProgressWrapper = layoutProgressWrapper;
    this.layoutTitle = layoutTitle;
    this.myCreditsType = myCreditsType;
    this.progressSavings = progressSavings;
    this.radioGroupCreditBundle = radioGroupCreditBundle;
    this.textTitle = textTitle;
  }

  /**
   * Returns the same object bind received, typed as NestedScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout parameters from a parent and stays detached.
   */
  @NonNull
  public static ActivityCreditBundlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. It must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityCreditBundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_bundles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView. This is checked only by the final cast, after all eight
   * lookups.
   */
  @NonNull
  public static ActivityCreditBundlesBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // For example, if the first four ids resolve but my_credits_type does not, id is
    // R.id.my_credits_type when the block exits. progress_savings and the ids after it are then
    // never searched.
    missingId: {
      id = R.id.button_purchase_bundle;
      MaterialButton buttonPurchaseBundle = rootView.findViewById(id);
      if (buttonPurchaseBundle == null) {
        break missingId;
      }

      id = R.id.layout_bundle_list;
      LinearLayout layoutBundleList = rootView.findViewById(id);
      if (layoutBundleList == null) {
        break missingId;
      }

      id = R.id.layout_progress_wrapper;
      LinearLayout layoutProgressWrapper = rootView.findViewById(id);
      if (layoutProgressWrapper == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.my_credits_type;
      MyCreditsTypeView myCreditsType = rootView.findViewById(id);
      if (myCreditsType == null) {
        break missingId;
      }

      id = R.id.progress_savings;
      ProgressSemiCircle progressSavings = rootView.findViewById(id);
      if (progressSavings == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the declared type on assignment. A view of
      // another class under this id therefore throws ClassCastException rather than reaching the
      // missing-id error.
      id = R.id.radio_group_credit_bundle;
      CustomRadioGroup radioGroupCreditBundle = rootView.findViewById(id);
      if (radioGroupCreditBundle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityCreditBundlesBinding((NestedScrollView) rootView, buttonPurchaseBundle,
          layoutBundleList, layoutProgressWrapper, layoutTitle, myCreditsType, progressSavings,
          radioGroupCreditBundle, textTitle);
    }
    // The message names the resource in package:id/entry form, so the failing id can be matched
    // against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
