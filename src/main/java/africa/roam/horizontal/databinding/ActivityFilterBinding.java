/*
 * Binds the filter screen layout, rooted in a LinearLayout, to typed references for its search
 * field, save and clear actions, close and filter icons, category frame, field containers and the
 * loader for additional fields. inflate inflates the layout unattached, adds it to a parent when
 * asked, and passes the root to bind. bind resolves all eleven required ids in a fixed order and
 * constructs the binding only when every one is present. The first absent view stops the search
 * and raises a NullPointerException whose message is that view's resource name.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionSave;

  /**
   * Typed as TextView, so the clear_filter view must be a TextView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView clearFilter;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout frameCategorySelect;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layoutAdditionalFieldsLoader;

  @NonNull
  public final LinearLayout layoutFields;

  @NonNull
  public final LinearLayout layoutFieldsExtra;

  @NonNull
  public final ProgressBar progressAdditionalFields;

  @NonNull
  public final TextView textInstructionsFieldsExtra;

  private ActivityFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionSave, @NonNull TextView clearFilter,
      @NonNull EditText editSearch, @NonNull FrameLayout frameCategorySelect,
      @NonNull ImageView iconFilter, @NonNull ImageView imageClose,
      @NonNull LinearLayout layoutAdditionalFieldsLoader, @NonNull LinearLayout layoutFields,
      @NonNull LinearLayout layoutFieldsExtra, @NonNull ProgressBar progressAdditionalFields,
      @NonNull TextView textInstructionsFieldsExtra) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.clearFilter = clearFilter;
    this.editSearch = editSearch;
    this.frameCategorySelect = frameCategorySelect;
    this.iconFilter = iconFilter;
    this.imageClose = imageClose;
    this.layoutAdditionalFieldsLoader = layoutAdditionalFieldsLoader;
    this.layoutFields = layoutFields;
    this.layoutFieldsExtra = layoutFieldsExtra;
    this.progressAdditionalFields = progressAdditionalFields;
    this.textInstructionsFieldsExtra = textInstructionsFieldsExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false supplies layout params without attaching, so the
    // returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step sets id before its lookup so that, on break, id names the view just found missing;
    // swapping those two lines would report the previous view's id.
    missingId: {
      id = R.id.action_save;
      MaterialButton actionSave = rootView.findViewById(id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      TextView clearFilter = rootView.findViewById(id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.frame_category_select;
      FrameLayout frameCategorySelect = rootView.findViewById(id);
      if (frameCategorySelect == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = rootView.findViewById(id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      // Lookups continue in this order; for example, if layout_fields and
      // progress_additional_fields are both missing, only layout_fields appears in the message
      // because the block exits at the first failure.
      id = R.id.layout_additional_fields_loader;
      LinearLayout layoutAdditionalFieldsLoader = rootView.findViewById(id);
      if (layoutAdditionalFieldsLoader == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = rootView.findViewById(id);
      if (layoutFields == null) {
        break missingId;
      }

      id = R.id.layout_fields_extra;
      LinearLayout layoutFieldsExtra = rootView.findViewById(id);
      if (layoutFieldsExtra == null) {
        break missingId;
      }

      id = R.id.progress_additional_fields;
      ProgressBar progressAdditionalFields = rootView.findViewById(id);
      if (progressAdditionalFields == null) {
        break missingId;
      }

      id = R.id.text_instructions_fields_extra;
      TextView textInstructionsFieldsExtra = rootView.findViewById(id);
      if (textInstructionsFieldsExtra == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the root type; any other root type throws ClassCastException
      // after all lookups succeed.
      return new ActivityFilterBinding((LinearLayout) rootView, actionSave, clearFilter, editSearch,
          frameCategorySelect, iconFilter, imageClose, layoutAdditionalFieldsLoader, layoutFields,
          layoutFieldsExtra, progressAdditionalFields, textInstructionsFieldsExtra);
    }
    // Resolving the name goes through the root's Resources, so the message shows the full resource
    // name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
