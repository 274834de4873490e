/*
 * Lets the user pick one category and returns it to the caller as an activity result, either by
 * walking a category tree level by level or by accepting a typed suggestion. onCreate reads the
 * intent extras, wires the views and, except in the suggestion types, loads the tree through a
 * loader that inserts "all" entries. Tapping a parent pushes it onto selectedCategories and shows
 * its children. A leaf or suggestion goes to onCategorySelected, which either finishes at once or
 * first asks the API for a category limit and may switch to a resolution panel. finish() packs
 * selectedCategory into the result, and back steps up the path or leaves the resolution panel.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.CategoryAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.objects.CategorySuggestion;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.categorylimit.CategoryLimit;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.views.CategorySuggestionView;
import africa.roam.horizontal.ui.views.predicitveinput.State;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.IntentUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CategorySelectActivity extends BaseActivity implements CategoryAdapter.Listener, CategorySuggestionView.Listener {
    /**
     * Keys of the result intent built in finish(). Callers read the chosen category, a jobs flag
     * and an optional listing title under them.
     */
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_IS_JOB_CATEGORY = "is_job_category";
    public static final String EXTRA_LISTING_TITLE = "listing_title";
    private CategoryAdapter adapter;
    private View categoryListView;
    private RecyclerView categoriesRecycler;
    /**
     * setStep copies this into previousStep before changing it, which lets back return from
     * RESOLUTION to whichever panel was showing before.
     */
    private Step currentStep;
    private DialogUtil.Progress progressDialog;
    private LinearLayout selectedCategoriesLayout;
    /**
     * Path of parent categories tapped in manual mode, root first. Leaves are never added, and it
     * stays empty when the choice comes from a suggestion.
     */
    private ArrayList<Category> selectedCategories;
    /**
     * The chosen category. finish() returns RESULT_OK only while this is non-null.
     */
    private Category selectedCategory;
    private boolean showProgress = false;
    private TextView instructionsView;
    private TextView resolutionTitleView;
    private TextView resolutionMessageView;
    private Button resolveButton;
    private View resolutionView;
    private CategorySelectHelper.Type type;
    private ProgressBar progressBar;
    private CategorySuggestionView suggestionView;
    private Step previousStep;
    /**
     * Top-level list after the "all" entries are added. clearCategory uses it to reset the list.
     */
    private ArrayList<Category> rootCategories;
    /**
     * Set only from a suggestion and returned with the category when non-empty.
     */
    private String listingTitle;

    /**
     * Resets the path, its breadcrumb views, the selection and the title, then shows the root list
     * with the "all" option flag set. Because it nulls selectedCategory, a finish() that follows
     * returns no result.
     */
    private void clearCategory() {
        selectedCategories = new ArrayList<>();
        selectedCategoriesLayout.removeAllViews();
        selectedCategory = null;
        listingTitle = null;
        updateCategories(rootCategories, true);
        setInstructions(getString(R.string.title_category_select_instructions_root));
    }

    /**
     * Static builder with parameters, so it does not clash with the inherited no-argument
     * getIntent that handleExtras calls. The two extra keys match the ones read there.
     */
    public static Intent getIntent(Context context, CategorySelectHelper.Type type, boolean showProgress) {
        Intent intent = new Intent(context, CategorySelectActivity.class);
        intent.putExtra("activity_type", type);
        intent.putExtra("show_progress", showProgress);
        return intent;
    }

    /**
     * A missing activity_type falls back to SELECT and a missing show_progress to false. With no
     * extras at all, both fields keep their initial values.
     */
    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        if (extras.containsKey("activity_type")) {
            type = (CategorySelectHelper.Type) extras.getSerializable("activity_type");
        } else {
            type = CategorySelectHelper.Type.SELECT;
        }
        if (extras.containsKey("show_progress"))
            showProgress = extras.getBoolean("show_progress");
        else
            showProgress = false;
    }

    /**
     * The jobs flag is true when any category on the tapped path has the slug "jobs". For example,
     * the path [jobs, IT] gives true. The selected leaf itself is not checked, so a suggested
     * category always gets false because its path is empty.
     */
    private Intent putCategoryExtras(Intent intent, Category category){
        intent.putExtra(EXTRA_CATEGORY, category);
        //Determine the category type using the entire tree structure
        boolean isJobCategory = false;
        for (Category cat : selectedCategories){
            if (cat.getSlug().equals("jobs")){
                isJobCategory = true;
            }
        }
        intent.putExtra(EXTRA_IS_JOB_CATEGORY, isJobCategory);
        return intent;
    }

    /**
     * Adds one breadcrumb row, tagged with the category id so that removeSelectedCategoryView can
     * find it again. The separator and forward arrow are hidden.
     */
    private void addSelectedCategoryView(Category category) {
        View categoryLayout = LayoutInflater.from(getBaseContext()).inflate(R.layout.element_selected_category, null);
        TextView title = ((TextView) categoryLayout.findViewById(R.id.text_title));
        ImageView icon = (ImageView) categoryLayout.findViewById(R.id.image_icon);

        categoryLayout.setTag(category.getId());
        categoryLayout.findViewById(R.id.view_separator).setVisibility(View.GONE);
        title.setText(category.getDisplayTitle());

        // Runs after the category is appended to the path, so a size of 1 means this is the
        // top-level entry. Only that entry gets an icon.
        if (selectedCategories != null && selectedCategories.size() == 1)
            icon.setImageResource(category.getIconResourceId(getResources()));
        categoryLayout.findViewById(R.id.image_forward).setVisibility(View.GONE);

        selectedCategoriesLayout.addView(categoryLayout);
    }

    /**
     * Each call creates a new callback on loader id 1.
     */
    private void loadCategories() {
        new CategoriesLoaderCallback(this).load();
    }

    /**
     * Looks the row up by the id tag set in addSelectedCategoryView.
     */
    private void removeSelectedCategoryView(Category category) {
        View view = selectedCategoriesLayout.findViewWithTag(category.getId());
        selectedCategoriesLayout.removeView(view);
    }

    /**
     * A null limit shows a generic error whose button runs the back handling. Otherwise the
     * limit's text fills the resolution panel, and the button, when shown, runs
     * LimitActionListener.
     */
    private void showResolution(final CategoryLimit limit) {
        if (limit == null) {
            DialogUtil.error(this, R.string.error_generic, new BackPressedListener()).show();
        } else {
            resolutionTitleView.setText(limit.getTitle());
            resolutionMessageView.setText(limit.getMessage());
            setStep(Step.RESOLUTION);
            // With ACTION_UPGRADE there is no button, so back is the only way out of the limit
            // screen.
            if (limit.getAction() == CategoryLimit.ACTION_UPGRADE) {
                resolveButton.setVisibility(View.GONE);
            } else {
                resolveButton.setVisibility(View.VISIBLE);
                resolveButton.setText(limit.getLabel());
                resolveButton.setOnClickListener(new LimitActionListener(this, limit));
            }
        }
    }

    /**
     * Does nothing when the step is unchanged, so previousStep keeps the last different panel.
     * Otherwise it records the old step and shows exactly one of the three panels. The first call
     * stores null as previousStep.
     */
    private void setStep(Step step) {
        Step prev = currentStep;
        if (prev == step) {
            return;
        }
        this.previousStep = prev;
        this.currentStep = step;
        switch (step) {
            case RESOLUTION:
                resolutionView.setVisibility(View.VISIBLE);
                categoryListView.setVisibility(View.GONE);
                suggestionView.setVisibility(View.GONE);
                break;
            case MANUAL:
                resolutionView.setVisibility(View.GONE);
                categoryListView.setVisibility(View.VISIBLE);
                suggestionView.setVisibility(View.GONE);
                break;
            case SUGGESTION:
                resolutionView.setVisibility(View.GONE);
                categoryListView.setVisibility(View.GONE);
                suggestionView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showInstructionsForCategory(Category category) {
        setInstructions(getString(R.string.title_category_select_instructions, category.getDisplayTitle()));
    }

    /**
     * For the listing-creation types, the category limit for the slug is fetched while a progress
     * dialog shows, and CategoryLimitResponse then finishes or shows the resolution. Any other
     * type finishes immediately with the category.
     */
    private void onCategorySelected(Category category) {
        selectedCategory = category;

        switch (type) {
            case QUICK_LISTING_CREATE_SUGGESTION:
            case LISTING_CREATE_SUGGESTION:
            case LISTING_CREATE:
                progressDialog.show(this);
                Api.with(getBaseContext()).categoryLimits(category.getSlug())
                        .into(new CategoryLimitResponse(CategorySelectActivity.this)).get();
                break;
            default:
                finish();
                break;
        }
    }

    private void setInstructions(String instruction) {
        instructionsView.setText(instruction);
    }

    /**
     * Reads type, so it must run after handleExtras and setContentView. Suggestion types open on
     * the SUGGESTION panel, and every other type opens on MANUAL.
     */
    private void setupViews() {
        getSupportActionBar().setTitle(type.getTitleResId());

        categoriesRecycler = (RecyclerView) findViewById(R.id.recycler_categories);
        selectedCategoriesLayout = (LinearLayout) findViewById(R.id.layout_selected_categories);
        instructionsView = (TextView) findViewById(R.id.text_instructions);
        categoryListView = findViewById(R.id.layout_category_list);
        resolutionView = findViewById(R.id.layout_resolution);
        suggestionView = (CategorySuggestionView) findViewById(R.id.layout_category_suggestion);
        progressBar = (ProgressBar) findViewById(R.id.progress_category_list);
        adapter = new CategoryAdapter(getBaseContext(), this);
        suggestionView.setListener(this);
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        categoriesRecycler.setAdapter(adapter);

        resolveButton = (Button) findViewById(R.id.button_resolve);
        resolutionMessageView = (TextView) findViewById(R.id.text_resolution_message);
        resolutionTitleView = (TextView) findViewById(R.id.text_resolution_title);

        // The step progress header stays visible only when the caller asked for it.
        if (!showProgress) findViewById(R.id.layout_step_progress_wrapper).setVisibility(View.GONE);
        switch (type) {
            case QUICK_LISTING_CREATE_SUGGESTION:
            case LISTING_CREATE_SUGGESTION:
                setStep(Step.SUGGESTION);
                break;
            default:
                setStep(Step.MANUAL);
                break;
        }
    }

    /**
     * Without a selection no result is set, so the caller gets the platform default. A listing
     * title is added only when it is non-empty.
     */
    @Override
    public void finish() {
        if (selectedCategory != null) {
            Intent intent = new Intent();
            intent = putCategoryExtras(intent, selectedCategory);
            if (!TextUtils.isEmpty(listingTitle)) {
                intent.putExtra(EXTRA_LISTING_TITLE, listingTitle);
            }
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Handles three cases. From RESOLUTION it returns to the previous panel and leaves the path
     * untouched. With the path [Vehicles, Cars], it drops Cars' row, shows Vehicles' children and
     * leaves [Vehicles]; another back clears to the root list. With an empty path it clears and
     * leaves, and since the selection is then null, no result is returned.
     */
    @Override
    public void onBackPressed() {
        if (currentStep == Step.RESOLUTION) {
            setStep(previousStep);
        } else if (selectedCategories != null && !selectedCategories.isEmpty()) {
            int currIndex = selectedCategories.size() - 1;
            int prevIndex = selectedCategories.size() - 2;
            removeSelectedCategoryView(selectedCategories.get(currIndex));
            if (prevIndex >= 0) {
                Category perviousCategory = selectedCategories.get(prevIndex);
                updateCategories(perviousCategory.getChildren(), false);
                showInstructionsForCategory(perviousCategory);
                selectedCategories.remove(currIndex);
            } else
                clearCategory();
        } else {
            clearCategory();
            super.onBackPressed();
        }
    }

    /**
     * Every typing-related state keeps the suggestion panel. MANUAL loads the tree, which the
     * suggestion types skip in onCreate, and switches to the list.
     */
    @Override
    public void onCategorySuggestStateChanged(State state) {
        switch (state) {
            case CLEARED:
            case TYPING:
            case HAS_RESULT:
            case HAS_NO_RESULT:
                setStep(Step.SUGGESTION);
                break;
            case MANUAL:
                loadCategories();
                setStep(Step.MANUAL);
                break;
        }
    }

    /**
     * Null suggestions are ignored. The title is stored before selection so that finish() includes
     * it.
     */
    @Override
    public void onCategorySuggested(CategorySuggestion suggestion) {
        if (suggestion != null) {
            listingTitle = suggestion.getTitle();
            onCategorySelected(suggestion.getCategory());
        }
    }

    /**
     * The path list is created before the views, so taps and back presses always find it non-null.
     * The suggestion types load categories only when the user switches to manual mode.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication application = (HorizontalApplication) getApplication();
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_category_select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.title_activity_category_select);

        progressDialog = new DialogUtil.Progress();

        selectedCategories = new ArrayList<>();

        handleExtras();
        setupViews();

        if (type != CategorySelectHelper.Type.LISTING_CREATE_SUGGESTION &&
                type != CategorySelectHelper.Type.QUICK_LISTING_CREATE_SUGGESTION)
            loadCategories();
    }

    /**
     * Up discards the selection and title, so finish() returns no result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            selectedCategory = null;
            listingTitle = null;
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * allOptionExists is passed as true only for the root list. Each change of level scrolls the
     * list back to the top.
     */
    public void updateCategories(ArrayList<Category> categories, boolean allOptionExists) {
        adapter.setItems(categories, allOptionExists);
        categoriesRecycler.scrollToPosition(0);
    }

    /**
     * A parent is pushed onto the path and its children are shown. A leaf becomes the selection.
     */
    @Override
    public void onItemClicked(Category category) {
        ArrayList<Category> children = category.getChildren();

        if (category.hasChildren()) {
            selectedCategories.add(category);
            addSelectedCategoryView(category);
            showInstructionsForCategory(category);
            updateCategories(children, false);
        } else {
            onCategorySelected(category);
        }
    }

    /**
     * Which of the three panels setStep shows.
     */
    private enum Step {
        SUGGESTION,
        MANUAL,
        RESOLUTION
    }

    /**
     * Used as the button of error dialogs, so dismissing an error runs the same back handling as
     * the back key.
     */
    private class BackPressedListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CategorySelectActivity.this.onBackPressed();
        }
    }

    /**
     * Loads the category tree on loader id 1 and shows it as the root list.
     */
    private class CategoriesLoaderCallback extends BaseDataLoader {
        public CategoriesLoaderCallback(AppCompatActivity activity) {
            super(1, activity);
        }

        /**
         * Mutates the lists in place. Each non-empty child list without one gets an "all" copy of
         * its parent at index 0, then is recursed into. The copy has no children, so the
         * recursion skips it. For example, [Cars, Bikes] under Vehicles becomes
         * [all-Vehicles, Cars, Bikes].
         */
        private ArrayList<Category> addAllCategoryOptions(ArrayList<Category> categories) {
            // Returns the input unchanged when the type does not show "all" entries or the list is
            // null.
            if (!type.isShowAllCategory() || categories == null)
                return categories;

            for (Category category : categories) {
                if (category.getChildren() != null && category.getChildren().size() > 0) {
                    ArrayList<Category> children = category.getChildren();
                    // The check stops a second copy from being inserted when lists that already
                    // carry one are processed again.
                    if (children.get(0).getId() != category.getId()) {
                        children.add(0, createAllItem(category));
                    }
                    category.setChildren(addAllCategoryOptions(children));
                }
            }
            return categories;
        }

        /**
         * Returns a childless, unselected clone of the parent, titled through a format string that
         * uses the clone's display title and flagged as an "all" item. If cloning fails, a blank
         * Category is used instead and gets the same title and flag.
         */
        private Category createAllItem(Category category) {
            Category all;
            try {
                all = category.clone();
                all.setChildren(null);
                all.setSelected(false);
            } catch (CloneNotSupportedException e) {
                Log.e("CategorySelectActivity", e.getMessage(), e);
                all = new Category();
            }
            all.setTitle(CategorySelectActivity.this.getBaseContext()
                    .getString(R.string.title_expand_child_all, all.getDisplayTitle()));
            all.setAllItem(true);
            return all;
        }

        /**
         * Shows the progress bar and builds the loader from the listing type's category id and the
         * activity type.
         */
        @Override
        public Loader onCreateLoader(int id, Bundle bundle) {
            progressBar.setVisibility(View.VISIBLE);
            return new CategoriesLoader(getActivity().getBaseContext(),
                    type.getListingType().getCategoryId(), type);
        }

        /**
         * A null or empty result asks BaseDataLoader to load from the network, and the progress
         * bar stays visible. Otherwise the bar is hidden and the root list is shown with its "all"
         * option.
         */
        @Override
        public void onLoadFinished(Loader loader, Object data) {
            rootCategories = addAllCategoryOptions((ArrayList<Category>) data);
            if (rootCategories == null || rootCategories.isEmpty()) {
                loadFromNetwork(false);
            } else {
                progressBar.setVisibility(View.GONE);
                updateCategories(rootCategories, true);
            }
        }
    }

    /**
     * Handles the category-limit request started in onCategorySelected.
     */
    private class CategoryLimitResponse extends ApiResponse {
        private Activity activity;

        public CategoryLimitResponse(Activity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Hides the progress dialog shown in onCategorySelected.
            progressDialog.hide();
        }

        @Override
        public void onFail() {
            super.onFail();
            // The dialog button runs the back handling.
            if (shouldShowError()) {
                DialogUtil.error(activity, getErrorMessage(),
                        new BackPressedListener()).show();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            CategoryLimit limit = CategoryLimit.fromApi(
                    getDataHelper().getObject("category_limit"));
            // A missing or non-limited limit returns the selected category straight away.
            // Otherwise the user sees the resolution panel.
            if (limit == null || !limit.isLimited()) {
                CategorySelectActivity.this.finish();
            } else {
                showResolution(limit);
            }
        }
    }

    /**
     * Click handler for the resolution button, bound to the limit that was shown.
     */
    private class LimitActionListener implements View.OnClickListener {

        private AppCompatActivity activity;
        private CategoryLimit limit;

        public LimitActionListener(AppCompatActivity activity, CategoryLimit limit) {
            this.activity = activity;
            this.limit = limit;
        }

        @Override
        public void onClick(View v) {

            // Any action other than ACTION_EXTERNAL_LINK just returns the selected category.
            // ACTION_EXTERNAL_LINK opens the limit's link and keeps this screen open.
            if (limit.getAction() != CategoryLimit.ACTION_EXTERNAL_LINK) {
                CategorySelectActivity.this.finish();
                return;
            }
            // Logs the redirect under the selected category's slug before opening the link; for
            // example, the slug "cars" gives the action "redirect_cars". IntentUtils.showExternal
            // receives a message built from the URL along with the web intent.
            String url = limit.getLink();
            AnalyticsBuilder.init()
                    .setCategory("scs")
                    .setArea("action")
                    .setSource("post")
                    .setAction("redirect_" + selectedCategory.getSlug())
                    .addOneTimeExtra("url", url)
                    .log();

            String message = CategorySelectActivity.this.getString(R.string.error_no_app_website,
                    url);
            IntentUtils.showExternal(activity,
                    IntentUtils.getWebIntent(url), message, url);
        }
    }
}
