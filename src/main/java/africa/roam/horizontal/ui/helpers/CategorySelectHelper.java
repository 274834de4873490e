/*
 * Drives category choice for listing screens. On construction it loads the category tree through a
 * loader, adds "all" entries when the Type asks for them, and shows the tree as a FieldSelectTree
 * inside the given container. A pick in the tree, or a slug passed to setCategory, ends in
 * setCategory(Category). That method stores the choice, may ask the API for category limits and
 * may fetch the category's listing fields. Fetched fields are filtered by the Type and handed to
 * the Listener through populateFields. Loading is shown by a ProgressListener when one is set, or
 * else by a progress dialog the helper creates itself.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.OnSelectTreeListener;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.categories.CategoryFilter;
import africa.roam.horizontal.objects.categorylimit.CategoryLimit;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.VentureConstant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

public class CategorySelectHelper implements OnSelectTreeListener {
    /**
     * Key callers can use to save and restore the isShowingCatSelect state; nothing in this class
     * reads it.
     */
    public static final String KEY_IS_SHOWING_CAT_SELECT = "is_showing_cat_select";
    private final AppCompatActivity activity;
    private final Listener listener;
    /**
     * Built once, when the first non-empty category tree arrives, and null until then, so clearing
     * only empties the tree once it exists.
     */
    private FieldSelectTreeViewHelper fieldSelectTreeViewHelper;
    private FrameLayout container;
    private ArrayList<Category> categories;
    private Category selectedCategory;
    /**
     * Slug passed to setCategory(String); read when the tree is built so that category is
     * preselected.
     */
    private String categorySlug;
    /**
     * True from the moment the slug loader creates its loader until its result is handled, so
     * hasCategory counts a lookup still running as a selection.
     */
    private boolean loadingCategory = false;
    /**
     * Set from the stored parent ids of the last tree pick; see itemSelected.
     */
    private boolean jobsSelected = false;
    /**
     * Only stored and returned here; callers set and read it.
     */
    private boolean showingCatSelect = false;
    private Type type;
    private ProgressListener progressListener;
    private DialogUtil.Progress progressDialog;
    /**
     * When false, setCategory does not fetch listing fields, and the caller has to call
     * loadProperties itself.
     */
    private boolean autoLoad = true;

    /**
     * Starts loading categories at once, so the type given here picks the tree; a later setType
     * does not reload it.
     */
    public CategorySelectHelper(AppCompatActivity activity, Type type, Listener listener, FrameLayout container) {
        this.activity = activity;
        this.type = type;
        this.listener = listener;
        this.container = container;
        this.loadCategories();
    }

    /**
     * Drops the current choice and tells the listener. clearTree is false when a new category is
     * about to be set, so the tree keeps showing the user's pick.
     */
    private void resetSelection(boolean clearTree) {
        this.selectedCategory = null;

        if (clearTree && fieldSelectTreeViewHelper != null) {
            fieldSelectTreeViewHelper.clear();
        }

        if (this.listener != null) {
            this.listener.clearCategory();
        }
    }

    /**
     * Turns each top-level category into a tree option. The first category whose getBySlug finds
     * categorySlug becomes the default, stored as its id in text form. With no slug set, or no
     * match, the tree starts with nothing chosen and is not required.
     */
    private FieldSelectTree buildFieldSelectTree(ArrayList<Category> categories) {
        FieldSelectTree fieldSelectTree = new FieldSelectTree();
        ArrayList<FieldSelectTreeOption> options = new ArrayList<>();
        Category selectedOption = null;

        for (Category category : categories) {
            // find the category if there is any
            if (selectedOption == null) {
                selectedOption = category.getBySlug(this.categorySlug);
            }

            options.add(category.asFieldSelectTreeOption());
        }

        fieldSelectTree.setOptions(options);
        fieldSelectTree.setRequired(false);
        fieldSelectTree.setLabel(this.activity.getString(R.string.title_activity_category_select));
        fieldSelectTree.setDisplay(true);
        fieldSelectTree.setOnSelectedListener(this);

        if (selectedOption != null) {
            fieldSelectTree.setDefaultValue(Long.toString(selectedOption.getId()));
        }

        return fieldSelectTree;
    }

    /**
     * Keeps only the fields flagged for quick post, in their original order; an empty input gives
     * an empty list.
     */
    private ArrayList<Field> filterQuickPostFields(ArrayList<Field> fields) {
        ArrayList<Field> properties = new ArrayList<>();

        for (Field field : fields) {
            if (field.isQuickPost()) {
                properties.add(field);
            }
        }

        return properties;
    }

    /**
     * Hides both indicators, because showLoading picks one depending on whether a listener is set
     * at the time of the call.
     */
    private void hideLoading() {
        if (progressDialog != null) {
            progressDialog.hide();
        }

        if (progressListener != null) {
            progressListener.hideCategoryLoading();
        }
    }

    /**
     * The result arrives later in CategoryTreeLoader.onLoadFinished.
     */
    private void loadCategories() {
        (new CategoryTreeLoader(this.activity)).load();
    }

    /**
     * In QUICK_LISTING_CREATE_SUGGESTION mode the response keeps only quick-post fields. The
     * response handler hides the loading indicator that is shown here.
     */
    private void loadCategoryProperties(Long categoryId) {
        this.showLoading();
        boolean filterQuickPost = this.type == Type.QUICK_LISTING_CREATE_SUGGESTION;
        Api.with(this.activity).categoryProperties(categoryId)
                .into(new CategoryPropertiesResponse(this.activity, filterQuickPost)).get();
    }

    /**
     * A null or empty message falls back to the generic error string.
     */
    private void showError(String message) {
        message = (TextUtils.isEmpty(message)) ? this.activity.getString(R.string.error_generic) : message;
        DialogUtil.error(this.activity,
                message,
                new DialogUtil.FinishActivityListener(this.activity)).show();
    }

    /**
     * A ProgressListener, when set, takes over. Otherwise one progress dialog is created on first
     * use and reused on later calls.
     */
    private void showLoading() {
        if (progressListener == null) {
            if (progressDialog == null) {
                progressDialog = new DialogUtil.Progress();
            }

            progressDialog.show(activity, R.string.dialog_progress_loading);
        } else {
            progressListener.showCategoryLoading();
        }
    }

    /**
     * Unlike the reset done before a new selection, this also empties the tree view.
     */
    public void clearCategory() {
        resetSelection(true);
    }

    /**
     * Maps each filter property of the selected category to its field type. A property listed
     * twice keeps the last type, and with no selection the map is empty.
     */
    public HashMap<String, Field.Type> getFilterTypeMap() {
        HashMap<String, Field.Type> typeMap = new HashMap<>();

        if (this.selectedCategory != null) {
            for (CategoryFilter filter: selectedCategory.getFilters()) {
                typeMap.put(filter.getProperty(), filter.getType());
            }
        }

        return typeMap;
    }

    public Category getSelectedCategory() {
        return this.selectedCategory;
    }

    /**
     * A slug lookup that is still running counts as a selection here.
     */
    public boolean hasCategory() {
        return (this.selectedCategory != null || this.loadingCategory);
    }

    public boolean isSelectedJobsCategory() {
        return jobsSelected;
    }

    public boolean isShowingCatSelect() {
        return this.showingCatSelect;
    }

    /**
     * Handles a tree pick by searching each top-level category's subtree for the option's slug and
     * passing the first match to setCategory. The jobs flag ends true if any stored parent id
     * equals "184", and false if the list is non-empty and lacks it. A null or empty list leaves
     * the flag as it was. If no category holds the slug, nothing is selected.
     */
    @Override
    public void itemSelected(FieldSelectTreeOption item) {
        String slug = item.getSlug();
        for (Category category : categories) {

            if (item.getStoredParentId() != null) {
                for (String id : item.getStoredParentId()) {
                    // The break stops later ids from overwriting a match; for example, ids ["184",
                    // "7"] leave the flag true.
                    if (id.equals("184")) {
                        jobsSelected = true;
                        break;
                    } else {
                        jobsSelected = false;
                    }
                }
            }

            Category selectedCategory = category.getBySlug(slug);

            if (selectedCategory != null) {
                this.setCategory(selectedCategory);
                // Stops after the first subtree that holds the slug.
                break;
            }
        }
    }

    /**
     * Needs a selected category, since its id is read directly.
     */
    public void loadProperties(){
        this.loadCategoryProperties(this.selectedCategory.getId());
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Stores the slug for tree preselection. The lookup by slug runs only once categories have
     * loaded; before that the slug only sets the tree's default when the tree is built, and
     * setCategory(Category) is not called.
     */
    public void setCategory(String slug) {
        this.categorySlug = slug;

        if (this.categories != null) {
            (new SelectedCategoryLoader(this.activity, slug)).load();
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setShowingCatSelect(boolean showingCatSelect) {
        this.showingCatSelect = showingCatSelect;
    }

    /**
     * Null is ignored and the current type is kept.
     */
    public void setType(Type type) {
        if (type != null) {
            this.type = type;
        }
    }

    /**
     * Makes category the current choice. It clears the old one without touching the tree, checks
     * category limits in quick-post mode, fetches the category's fields unless autoLoad is off,
     * and then notifies the listener. categorySelected runs before either request answers.
     */
    public void setCategory(Category category) {
        this.resetSelection(false);

        this.selectedCategory = category;

        // Only the quick listing mode asks whether the category is restricted; the answer reaches
        // Listener.categoryLimit.
        if (this.type == Type.QUICK_LISTING_CREATE_SUGGESTION) {
            // check if it isn't a restricted category
            this.showLoading();
            Api.with(this.activity.getBaseContext()).categoryLimits(category.getSlug())
                                                    .into(new CategoryLimitResponse(this.activity))
                                                    .get();
        }

        if (this.autoLoad) {
            this.loadCategoryProperties(this.selectedCategory.getId());
        }

        if (this.listener != null) {
            this.listener.categorySelected();
        }
    }

    /**
     * Answers a dialog button by calling the activity's onBackPressed.
     */
    private class BackPressListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            CategorySelectHelper.this.activity.onBackPressed();
        }
    }

    /**
     * Handles the category limit request: it hides loading in onComplete and tells the listener
     * whether the category is limited.
     */
    private class CategoryLimitResponse extends ApiResponse {
        private final Activity activity;

        public CategoryLimitResponse(Activity activity) {
            super(activity.getBaseContext());

            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();

            CategorySelectHelper.this.hideLoading();
        }

        @Override
        public void onFail() {
            super.onFail();

            // Here the error dialog's button goes back through onBackPressed, whereas showError
            // passes a FinishActivityListener.
            if (this.shouldShowError()) {
                DialogUtil.error(this.activity,
                        this.getErrorMessage(),
                        new CategorySelectHelper.BackPressListener()).show();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // A missing entry, or one that is not limited, counts as unlimited, and the listener
            // gets false with null title and message.
            CategoryLimit categoryLimit = CategoryLimit.fromApi(this.getDataHelper().getObject("category_limit"));

            if (categoryLimit != null && categoryLimit.isLimited()) {
                if (CategorySelectHelper.this.listener != null) {
                    CategorySelectHelper.this.listener.categoryLimit(true,
                                                                    categoryLimit.getTitle(),
                                                                    categoryLimit.getMessage());
                }
            } else {
                if (CategorySelectHelper.this.listener != null) {
                    CategorySelectHelper.this.listener.categoryLimit(false,
                                                                    null,
                                                                    null);
                }
            }
        }
    }

    /**
     * Handles the listing fields request for the selected category: it hands the usable fields to
     * the listener, or shows an error when none remain.
     */
    private class CategoryPropertiesResponse extends ApiResponse {
        boolean filterQuickPost;

        public CategoryPropertiesResponse(Context context, boolean filterQuickPost) {
            super(context);

            this.filterQuickPost = filterQuickPost;
        }

        @Override
        public void onFail() {
            super.onFail();

            CategorySelectHelper.this.hideLoading();

            // show an error notice
            if (this.shouldShowError()) {
                CategorySelectHelper.this.showError(this.getErrorMessage());
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // The result may be null; the check below treats null and empty the same way.
            ArrayList<Field> properties = Field.fromApi(this.getDataHelper().getArray("listing_fields"));

            // if we need to filter for quick post
            if (filterQuickPost) {
                properties = CategorySelectHelper.this.filterQuickPostFields(properties);
            }

            // also if the properties is null or empty, we want to show an error
            if (properties != null && !properties.isEmpty()) {
                // Starts empty so the FILTER branch can add matches in filter order.
                ArrayList<Field> fields = new ArrayList<>();


                // filter out the properties we don't want
                switch (CategorySelectHelper.this.type.getFieldType()) {
                    case PROPERTIES:
                        fields = properties;
                        break;
                    default:
                        // Reads the selected category, which setCategory stored before this
                        // request was started.
                        for (CategoryFilter filter : CategorySelectHelper.this.selectedCategory.getFilters()) {
                            for (Field permittedProperty : properties) {
                                if (filter.getProperty().equals(permittedProperty.getId())) {
                                    fields.add(permittedProperty);
                                    break;
                                }
                            }
                        }

                        break;
                }

                // we will apply the properties to the listener
                if (CategorySelectHelper.this.listener != null) {
                    CategorySelectHelper.this.listener.populateFields(fields);
                }
            } else {
                // Also reached in quick-post mode when no field is flagged for quick post.
                CategorySelectHelper.this.showError(null);
            }

            // Runs after the listener and after any error, so the indicator stays up while fields
            // are being populated.
            CategorySelectHelper.this.hideLoading();
        }
    }

        /**
         * Loads the category tree for the type's listing type. It uses loader id 1, the same id
         * SelectedCategoryLoader uses.
         */
        private class CategoryTreeLoader extends BaseDataLoader {


        public CategoryTreeLoader(AppCompatActivity activity) {
            super(1, activity);
        }

        /**
         * Only for types that show an "all" entry. Each non-empty children list that does not
         * already start with one gets an "all" item at index 0, recursing downward, and the lists
         * are changed in place. For example,
         * children [A, B] become [All, A, B].
         */
        private ArrayList<Category> expandAllChildren(ArrayList<Category> categories) {

            if (CategorySelectHelper.this.type.isShowAllCategory() && (categories != null)) {
                for (Category category : categories) {

                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        // add the all item
                        ArrayList<Category> children = category.getChildren();
                        // Skips the insert when the first child already has the parent's id, which
                        // an all item cloned from the parent carries. This stops another pass over
                        // the same lists from adding a second one.
                        if (children.get(0).getId() != category.getId()) {
                            children.add(0, this.createAllItem(category));
                        }
                        // The recursion also reaches the new all item, but its children are null,
                        // so nothing is added under it.
                        children = expandAllChildren(children);

                        category.setChildren(children);
                    }
                }
            }

            return categories;
        }

        /**
         * Copies the parent without children or selection and titles it with the parent's display
         * title in the "all" format string. If cloning is refused, a blank Category gets only the
         * title and the all flag.
         */
        private Category createAllItem(Category category) {
            Category allItem;

            try {
                allItem = category.clone();
                allItem.setChildren(null);
                allItem.setSelected(false);
            } catch (CloneNotSupportedException e) {
                allItem = new Category();
            }

            allItem.setTitle(CategorySelectHelper.this.activity.getString(R.string.title_expand_child_all,
                    allItem.getDisplayTitle()));
            allItem.setAllItem(true);

            return allItem;
        }

        /**
         * Asks for the categories under the listing type's root category id and passes the type
         * along.
         */
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new CategoriesLoader(this.getActivity().getBaseContext(),
                    CategorySelectHelper.this.type.getListingType().getCategoryId(),
                    CategorySelectHelper.this.type);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // Expansion changes the loaded lists in place before they are stored.
            CategorySelectHelper.this.categories = this.expandAllChildren((ArrayList<Category>) data);

            // we don't have any data
            if (CategorySelectHelper.this.categories == null || CategorySelectHelper.this.categories.isEmpty()) {
                this.loadFromNetwork(false);
            } else {
                // The tree view is built only once; later results replace categories but leave the
                // shown tree as it is.
                if (CategorySelectHelper.this.fieldSelectTreeViewHelper == null) {
                    CategorySelectHelper.this.fieldSelectTreeViewHelper = (FieldSelectTreeViewHelper)
                            CategorySelectHelper.this.buildFieldSelectTree(CategorySelectHelper.this.categories)
                                                                         .getViewHelper(CategorySelectHelper.this.container, true, null);
                    CategorySelectHelper.this.fieldSelectTreeViewHelper.setFragmentManager(CategorySelectHelper.this.activity.getSupportFragmentManager());
                }


            }
        }
    }

    /**
     * Looks up a single category by slug and selects it. loadingCategory is true while the lookup
     * runs, and the loader is removed once its result is handled.
     */
    private class SelectedCategoryLoader extends BaseDataLoader {
        private final String slug;

        public SelectedCategoryLoader(AppCompatActivity activity, String slug) {
            super(1, activity);

            this.slug = slug;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            CategorySelectHelper.this.loadingCategory = true;
            return new CategoriesLoader(this.getActivity().getBaseContext(), this.slug);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            ArrayList<Category> categories = (ArrayList<Category>) data;

            // we don't have any data
            if (categories != null && !categories.isEmpty()) {
                // Only the first result is used; with no result the current choice stays.
                CategorySelectHelper.this.setCategory(categories.get(0));
            }

            CategorySelectHelper.this.loadingCategory = false;
            this.removeLoader();
        }
    }

    /**
     * Decides how fetched fields are filtered: PROPERTIES keeps all of them, FILTER keeps those
     * that match the category's filters.
     */
    public enum FieldType {
        FILTER,
        PROPERTIES
    }

    /**
     * Settings for each screen mode: whether "all" entries are added, which listing type's tree is
     * loaded, the title, how fields are handled, the ignored category ids, and whether it is a
     * create screen.
     */
    public enum Type {
        SELECT(true, ListingType.UNKNOWN,
                R.string.title_activity_category_select,
                FieldType.FILTER,
                VentureConstant.IGNORED_CATEGORIES_VIEW,
                false),
        LISTING_CREATE(false, ListingType.LISTING,
                R.string.title_activity_listing_create,
                FieldType.PROPERTIES,
                null,
                true),
        /**
         * This constant and the next copy every setting of LISTING_CREATE, so only a comparison
         * against the constant itself, as the helper makes for QUICK_LISTING_CREATE_SUGGESTION,
         * tells them apart.
         */
        LISTING_CREATE_SUGGESTION(Type.LISTING_CREATE),
        QUICK_LISTING_CREATE_SUGGESTION(Type.LISTING_CREATE),
        BUSINESS_CREATE(false, ListingType.BUSINESS,
                R.string.title_activity_business_create,
                FieldType.PROPERTIES,
                null,
                true),
        /**
         * Reuses SELECT's all flag and title; SELECT already exists here because enum constants
         * are created in declaration order.
         */
        LISTING_FILTER(Type.SELECT.isShowAllCategory(), ListingType.LISTING,
                Type.SELECT.getTitleResId(),
                FieldType.FILTER,
                VentureConstant.IGNORED_CATEGORIES_VIEW,
                false),
        BUSINESS_FILTER(Type.SELECT.isShowAllCategory(), ListingType.BUSINESS,
                Type.SELECT.getTitleResId(),
                FieldType.FILTER,
                VentureConstant.IGNORED_CATEGORIES_VIEW,
                false);

        private final boolean mIsCreate;
        private final boolean mShowAllCategory;
        private final ListingType mListingType;
        private final int mTitleResId;
        private final FieldType mFieldType;
        private final Long[] mIgnoreCategoryIds;

        Type(boolean showAllCategory, ListingType listingType, int titleResId, FieldType fieldType, Long[] ignoreCategoryIds, boolean isCreate) {
            this.mShowAllCategory = showAllCategory;
            this.mListingType = listingType;
            this.mTitleResId = titleResId;
            this.mFieldType = fieldType;
            this.mIgnoreCategoryIds = ignoreCategoryIds;
            this.mIsCreate = isCreate;
        }

        /**
         * The source constant must be declared earlier, since constants declared later are still
         * null while this one is being built.
         */
        Type(Type copyType) {
            this(copyType.isShowAllCategory(), copyType.getListingType(), copyType.getTitleResId(), copyType.getFieldType(), copyType.getIgnoreCategoryIds(), copyType.isCreate());
        }

        public FieldType getFieldType() {
            return mFieldType;
        }

        public Long[] getIgnoreCategoryIds() {
            return mIgnoreCategoryIds;
        }

        public ListingType getListingType() {
            return mListingType;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public boolean isCreate() {
            return mIsCreate;
        }

        public boolean isShowAllCategory() {
            return mShowAllCategory;
        }

        /**
         * Any type that is not a create type counts as a view type.
         */
        public boolean isView() {
            return !mIsCreate;
        }
    }

    public interface Listener {
        void categoryCanceled();

        /**
         * Gets a title and message only when isLimited is true; otherwise both are null.
         */
        void categoryLimit(Boolean isLimited, @Nullable String title, @Nullable String message);

        void categorySelected();

        void clearCategory();

        void populateFields(ArrayList<africa.roam.horizontal.objects.lookups.Field> properties);
    }

    /**
     * When set, it replaces the helper's own progress dialog for every loading indicator.
     */
    public interface ProgressListener {
        void hideCategoryLoading();

        void showCategoryLoading();
    }
}
