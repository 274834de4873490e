/*
 * Binds the location-picker screen: a RelativeLayout root with a save FloatingActionButton, a
 * back-arrow ImageView, an ImageInputPredictive view, a search RelativeLayout and an EditText.
 * Construction runs from inflate to bind to the private constructor. bind checks the five ids in
 * order and throws a NullPointerException naming the first absent one, so no field of a returned
 * binding is null. The binding holds only references and sets no listeners or text; callers wire
 * behaviour through the public fields after inflating.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.predicitveinput.ImageInputPredictive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLocationPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final ImageView imageArrowBack;

  /**
   * An app view class from the predictive-input package; bind finds it by id like the platform
   * widgets.
   */
  @NonNull
  public final ImageInputPredictive imageInputPredictive;

  @NonNull
  public final RelativeLayout layoutSearch;

  /**
   * Declared as EditText, so the layout element under search_main must be an EditText or a
   * subclass. A plain TextView there fails the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final EditText searchMain;

  /**
   * Takes the root and then the five children in field order, the same order bind passes them.
   */
  private ActivityLocationPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabSave, @NonNull ImageView imageArrowBack,
      @NonNull ImageInputPredictive imageInputPredictive, @NonNull RelativeLayout layoutSearch,
      @NonNull EditText searchMain) {
    this.rootView = rootView;
    this.fabSave = fabSave;
    this.imageArrowBack = imageArrowBack;
    this.imageInputPredictive = imageInputPredictive;
    this.layoutSearch = layoutSearch;
    this.searchMain = searchMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the return and fall through to the throw, with id
    // holding the failed id.
    missingId: {
      id = R.id.fab_save;
      FloatingActionButton fabSave = rootView.findViewById(id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.image_arrow_back;
      ImageView imageArrowBack = rootView.findViewById(id);
      if (imageArrowBack == null) {
        break missingId;
      }

      id = R.id.image_input_predictive;
      ImageInputPredictive imageInputPredictive = rootView.findViewById(id);
      if (imageInputPredictive == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The last lookup: reaching it means the other four were found, so a failure here reports
      // search_main.
      id = R.id.search_main;
      EditText searchMain = rootView.findViewById(id);
      if (searchMain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new ActivityLocationPickerBinding((RelativeLayout) rootView, fabSave, imageArrowBack,
          imageInputPredictive, layoutSearch, searchMain);
    }
    // Example: with fab_save present but image_arrow_back absent, id is R.id.image_arrow_back, so
    // the message ends with its resource name. getResourceName throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
