/*
 * Holds typed references to the views of the category suggestion layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each required child by ID in a fixed order and builds the instance only when
 * every lookup succeeds. The manual-select child is wrapped in its own
 * ItemCategorySuggestionBinding rather than kept as a plain view. On the first missing child, the
 * ID last tried is turned into its resource name and thrown in a NullPointerException.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.predicitveinput.ImageInputPredictive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class ViewCategorySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCategorySuggestion;

  @NonNull
  public final TextInputEditText editCategorySuggestion;

  @NonNull
  public final ImageInputPredictive imageInputPredictive;

  /**
   * A nested binding, not a view; the included view itself is reached through its getRoot.
   */
  @NonNull
  public final ItemCategorySuggestionBinding includeManualSelect;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutSuggestions;

  @NonNull
  public final TextView textError;

  private ViewCategorySuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCategorySuggestion, @NonNull TextInputEditText editCategorySuggestion,
      @NonNull ImageInputPredictive imageInputPredictive,
      @NonNull ItemCategorySuggestionBinding includeManualSelect,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutSuggestions,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.cardCategorySuggestion = cardCategorySuggestion;
    this.editCategorySuggestion = editCategorySuggestion;
    this.imageInputPredictive = imageInputPredictive;
    this.includeManualSelect = includeManualSelect;
    this.layoutError = layoutError;
    this.layoutSuggestions = layoutSuggestions;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's layout params are not resolved against a container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root itself rather than the parent, which bind
    // needs; the parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_category_suggestion, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySuggestionBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so that after a break the error path can name
    // exactly which child was missing.
    int id;
    // Any break leaves this block and skips the return, falling through to the exception below.
    missingId: {
      id = R.id.card_category_suggestion;
      CardView cardCategorySuggestion = rootView.findViewById(id);
      if (cardCategorySuggestion == null) {
        break missingId;
      }

      id = R.id.edit_category_suggestion;
      TextInputEditText editCategorySuggestion = rootView.findViewById(id);
      if (editCategorySuggestion == null) {
        break missingId;
      }

      id = R.id.image_input_predictive;
      ImageInputPredictive imageInputPredictive = rootView.findViewById(id);
      if (imageInputPredictive == null) {
        break missingId;
      }

      id = R.id.include_manual_select;
      View includeManualSelect = rootView.findViewById(id);
      if (includeManualSelect == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which throws on its own if the included layout
      // lacks one of its required children.
      ItemCategorySuggestionBinding binding_includeManualSelect = ItemCategorySuggestionBinding.bind(includeManualSelect);

      id = R.id.layout_error;
      LinearLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_suggestions;
      LinearLayout layoutSuggestions = rootView.findViewById(id);
      if (layoutSuggestions == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with a
      // ClassCastException instead of the missing-ID error.
      return new ViewCategorySuggestionBinding((LinearLayout) rootView, cardCategorySuggestion,
          editCategorySuggestion, imageInputPredictive, binding_includeManualSelect, layoutError,
          layoutSuggestions, textError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if text_error is absent, id still holds R.id.text_error and the message ends
    // with its full resource name in the package:id/text_error form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
