/*
 * Binds the category selection screen, a ScrollView root with fourteen child views: a button,
 * cards, several LinearLayouts, a progress bar, a RecyclerView, text views and two app-specific
 * views. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass it to bind. bind looks up every child by ID in a fixed order inside one labelled block and
 * breaks out at the first null. The shared tail then turns the last attempted ID into its resource
 * name and throws NullPointerException. The binding is built only when all fourteen are found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CardSupportPlans;
import africa.roam.horizontal.ui.views.CategorySuggestionView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActivityCategorySelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonResolve;

  @NonNull
  public final CardView cardResolution;

  /**
   * Typed as the app's own view class; bind assigns the lookup to this type, so a view of another
   * class under this ID fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final CardSupportPlans cardSupportPlan;

  @NonNull
  public final LinearLayout layoutCategoryList;

  /**
   * Like cardSupportPlan, this uses an app-specific type, so the view carrying this ID must be a
   * CategorySuggestionView or one of its subclasses.
   */
  @NonNull
  public final CategorySuggestionView layoutCategorySuggestion;

  @NonNull
  public final LinearLayout layoutResolution;

  @NonNull
  public final LinearLayout layoutSelectedCategories;

  @NonNull
  public final LinearLayout layoutStepProgressWrapper;

  @NonNull
  public final ProgressBar progressCategoryList;

  @NonNull
  public final RecyclerView recyclerCategories;

  /**
   * Found with findViewById, which also checks the root view itself, so this field may refer to
   * rootView or to a nested ScrollView depending on which view carries the ID.
   */
  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textResolutionMessage;

  @NonNull
  public final TextView textResolutionTitle;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private ActivityCategorySelectBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonResolve, @NonNull CardView cardResolution,
      @NonNull CardSupportPlans cardSupportPlan, @NonNull LinearLayout layoutCategoryList,
      @NonNull CategorySuggestionView layoutCategorySuggestion,
      @NonNull LinearLayout layoutResolution, @NonNull LinearLayout layoutSelectedCategories,
      @NonNull LinearLayout layoutStepProgressWrapper, @NonNull ProgressBar progressCategoryList,
      @NonNull RecyclerView recyclerCategories, @NonNull ScrollView scrollMain,
      @NonNull TextView textInstructions, @NonNull TextView textResolutionMessage,
      @NonNull TextView textResolutionTitle) {
    this.rootView = rootView;
    this.buttonResolve = buttonResolve;
    this.cardResolution = cardResolution;
    this.cardSupportPlan = cardSupportPlan;
    this.layoutCategoryList = layoutCategoryList;
    this.layoutCategorySuggestion = layoutCategorySuggestion;
    this.layoutResolution = layoutResolution;
    this.layoutSelectedCategories = layoutSelectedCategories;
    this.layoutStepProgressWrapper = layoutStepProgressWrapper;
    this.progressCategoryList = progressCategoryList;
    this.recyclerCategories = recyclerCategories;
    this.scrollMain = scrollMain;
    this.textInstructions = textInstructions;
    this.textResolutionMessage = textResolutionMessage;
    this.textResolutionTitle = textResolutionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of the inflater; passing true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategorySelectBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can read whichever ID was being
    // looked up when the block was left.
    int id;
    missingId: {
      // Lookups run in field order; if several views are missing, only the first is reported. For
      // example, a layout lacking both button_resolve and text_instructions reports
      // button_resolve.
      id = R.id.button_resolve;
      MaterialButton buttonResolve = rootView.findViewById(id);
      if (buttonResolve == null) {
        break missingId;
      }

      id = R.id.card_resolution;
      CardView cardResolution = rootView.findViewById(id);
      if (cardResolution == null) {
        break missingId;
      }

      id = R.id.card_support_plan;
      CardSupportPlans cardSupportPlan = rootView.findViewById(id);
      if (cardSupportPlan == null) {
        break missingId;
      }

      id = R.id.layout_category_list;
      LinearLayout layoutCategoryList = rootView.findViewById(id);
      if (layoutCategoryList == null) {
        break missingId;
      }

      id = R.id.layout_category_suggestion;
      CategorySuggestionView layoutCategorySuggestion = rootView.findViewById(id);
      if (layoutCategorySuggestion == null) {
        break missingId;
      }

      id = R.id.layout_resolution;
      LinearLayout layoutResolution = rootView.findViewById(id);
      if (layoutResolution == null) {
        break missingId;
      }

      id = R.id.layout_selected_categories;
      LinearLayout layoutSelectedCategories = rootView.findViewById(id);
      if (layoutSelectedCategories == null) {
        break missingId;
      }

      id = R.id.layout_step_progress_wrapper;
      LinearLayout layoutStepProgressWrapper = rootView.findViewById(id);
      if (layoutStepProgressWrapper == null) {
        break missingId;
      }

      id = R.id.progress_category_list;
      ProgressBar progressCategoryList = rootView.findViewById(id);
      if (progressCategoryList == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      RecyclerView recyclerCategories = rootView.findViewById(id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      ScrollView scrollMain = rootView.findViewById(id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.text_instructions;
      TextView textInstructions = rootView.findViewById(id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.text_resolution_message;
      TextView textResolutionMessage = rootView.findViewById(id);
      if (textResolutionMessage == null) {
        break missingId;
      }

      id = R.id.text_resolution_title;
      TextView textResolutionTitle = rootView.findViewById(id);
      if (textResolutionTitle == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups returned null; the root cast throws
      // ClassCastException if the inflated root is not a ScrollView.
      return new ActivityCategorySelectBinding((ScrollView) rootView, buttonResolve, cardResolution,
          cardSupportPlan, layoutCategoryList, layoutCategorySuggestion, layoutResolution,
          layoutSelectedCategories, layoutStepProgressWrapper, progressCategoryList,
          recyclerCategories, scrollMain, textInstructions, textResolutionMessage,
          textResolutionTitle);
    }
    // Reachable only by break, so id is the ID whose lookup returned null, and getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
