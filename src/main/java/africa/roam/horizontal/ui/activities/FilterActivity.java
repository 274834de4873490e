/*
 * Builds a set of search filters and returns them as a HashMap extra. A search term, a category
 * from CategorySelectHelper, a base FieldViewHandler holding the location tree and the safe-mode
 * option, and an extra FieldViewHandler holding the selected category's own fields each add
 * entries. currentFilters, read from the launching intent, is shared state that supplies starting
 * values to every field and is emptied by the clear dialog. The location tree comes from
 * FieldUtils when present, otherwise from an API call whose success handler reads FieldUtils
 * again; only after that are the save button and base handler set up. Saving merges both handlers'
 * values, drops empty and "0.0" values and a "false" safe mode, and finishes with RESULT_OK.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.LocationsGetResponse;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumber;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldYearRange;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterActivity extends BaseActivity implements CategorySelectHelper.Listener,
                                                            CategorySelectHelper.ProgressListener,
                                                            FieldViewHandler.Listener
{
    /**
     * Used both for the filters passed in by getIntent and for the map returned as the result.
     */
    public static final String EXTRA_FILTERS     = "filters";
    /**
     * Only set by returnShouldReload, which runs after the positive button of a showSuccess
     * dialog.
     */
    public static final String EXTRA_SHOULD_RELOAD = "should_reload";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ALERT = "alert";
    public static final String FILTER_KEY_CATEGORY = "category";
    public static final String FILTER_KEY_SEARCH_TERM = "q";
    /**
     * Filter key of the safe-mode option; SaveClickListener drops it when its value is "false", so
     * only a true value is ever returned.
     */
    public static final String KEY_SAFE_MODE = "is_verified_seller";

    private EditText searchEdit;
    private LinearLayout fieldsContainer;
    private LinearLayout extraFieldsContainer;

    /**
     * Holds the location tree and safe-mode fields; created in initFieldHandler once the tree is
     * ready, so it is null until then.
     */
    private FieldViewHandler fieldHandler;
    /**
     * Holds category-specific fields; created on the first populateFields call and reused for
     * every later category.
     */
    private FieldViewHandler extraFieldHandler;
    @Inject
    CategoriesBroker categoriesBroker;

    /**
     * Null when the intent carried no filters; each field reads its starting values from it.
     */
    private HashMap<String, String> currentFilters;
    private FieldSelectTree fieldSelectTree;
    private CategorySelectHelper categorySelectHelper;
    private LinearLayout categoryLoadingView;
    private TextView extraInstructionsView;
    /**
     * Defaults to SELECT; replaced only when the intent also carries EXTRA_FILTERS.
     */
    private CategorySelectHelper.Type type = CategorySelectHelper.Type.SELECT;

    /**
     * One-shot flag read by clearCategory: true keeps the handlers' persistent fields, false (set
     * by the clear dialog) clears them as well.
     */
    private boolean keepPersistentOnClear = true;

    public static final Intent getIntent(
            Context context,
            HashMap<String, String> filters,
            CategorySelectHelper.Type type
    )
    {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(EXTRA_FILTERS, filters);
        intent.putExtra(EXTRA_TYPE, type);

        return intent;
    }

    /**
     * Starts the base handler with an empty list and adds fields one by one: the location tree
     * only when it loaded, and the safe-mode option every time, both taking their starting values
     * from currentFilters.
     */
    private void initFieldHandler()
    {

        fieldHandler = new FieldViewHandler(
                fieldsContainer,
                new ArrayList<Field>(),
                this,
                true,
                type.getListingType()
        );

        if (fieldSelectTree != null) {
            fieldHandler.addField(fieldSelectTree, true);
        }

        fieldHandler.addField(FieldUtils.getSafeModeOption(getBaseContext(), currentFilters), true);
    }

    private void loadFieldTree()
    {
        fieldSelectTree = FieldUtils.getFieldLocations();

        // A non-null tree is already available locally, so no request or progress dialog is
        // needed; both branches end in setupViews and initFieldHandler, on the network path inside
        // LocationsResponseHandler.onSuccess.
        if (fieldSelectTree == null) {
            showProgress(R.string.dialog_progress_loading);
            Api.with(getBaseContext())
               .locations()
               .into(new LocationsResponseHandler(this))
               .get();

        } else {
            fieldSelectTree.showAllItem();
            fieldSelectTree.setDefaultStrings(currentFilters);
            setupViews();
            initFieldHandler();
        }
    }

    private void confirmClearFilters()
    {
        // The negative button has no listener, so "no" only dismisses; only "yes" runs
        // ClearConfirmListener.
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(true)
                                                          .setNegativeButton(R.string.button_no, null)
                                                          .setTitle(R.string.dialog_title_confirm)
                                                          .setMessage(R.string.dialog_confirm_filter_clear)
                                                          .setPositiveButton(R.string.button_yes, new ClearConfirmListener())
                                                          .create();
        dialog.show();
    }

    @Override
    public void categorySelected()
    {
        // Views of the previous category go at once, and the loader stays until
        // hideCategoryLoading is called.
        extraFieldsContainer.removeAllViews();
        showCategoryLoading();
    }

    private class ClearConfirmListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Makes the clearCategory() run triggered by this dialog clear the persistent fields too;
            // clearCategory() sets the flag back to true.
            keepPersistentOnClear = false;
            categorySelectHelper.clearCategory();
            // Emptying the shared map means fields given defaults afterwards, for example by the
            // next populateFields, start blank.
            if (currentFilters != null) {
                currentFilters.clear();
            }
            searchEdit.setText(null);
        }
    }

    @Override
    public void categoryCanceled()
    {

    }

    @Override
    public void categoryLimit(Boolean limited, @Nullable String firstValue, @Nullable String secondValue)
    {

    }

    @Override
    public void clearCategory()
    {
        // The instructions reappear only when the extra handler exists; the flag is restored at
        // the end on every path.
        if (extraFieldHandler != null) {
            extraFieldHandler.clear(keepPersistentOnClear);
            extraInstructionsView.setVisibility(View.VISIBLE);
        }

        if (fieldHandler != null) {
            fieldHandler.clear(keepPersistentOnClear);
        }

        keepPersistentOnClear = true;
    }

    /**
     * Handle Extras, like filters
     */
    protected void handleExtras()
    {
        Bundle extras  = getIntent().getExtras();

        // EXTRA_TYPE is read only inside this check, so an intent with a type but no filters keeps
        // the SELECT default; the unchecked cast relies on getIntent having stored a
        // HashMap<String, String>.
        if (extras != null && extras.containsKey(EXTRA_FILTERS)) {
            if (extras.containsKey(EXTRA_FILTERS)) {
                currentFilters = (HashMap<String, String>) extras.getSerializable(EXTRA_FILTERS);
            }

            if (extras.containsKey(EXTRA_TYPE)) {
                type = (CategorySelectHelper.Type) extras.getSerializable(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void hideCategoryLoading()
    {
        categoryLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HorizontalApplication application = (HorizontalApplication) getApplication();
        // Injection comes first so categoriesBroker is set before save can be pressed.
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_filter);

        // Must run before the block below reads currentFilters and before the helper is built with
        // type.
        handleExtras();

        searchEdit = (EditText) findViewById(R.id.edit_search);
        fieldsContainer = (LinearLayout) findViewById(R.id.layout_fields);
        extraFieldsContainer = (LinearLayout) findViewById(R.id.layout_fields_extra);
        extraInstructionsView = (TextView) findViewById(R.id.text_instructions_fields_extra);
        categoryLoadingView = (LinearLayout) findViewById(R.id.layout_additional_fields_loader);
        // The category and search term from the incoming filters pre-fill the helper and the
        // search box; with no filters both start empty.
        String category = null;
        if (currentFilters != null) {
            if (currentFilters.containsKey(FILTER_KEY_CATEGORY)) {
                category = currentFilters.get(FILTER_KEY_CATEGORY);
            }

            if (currentFilters.containsKey(FILTER_KEY_SEARCH_TERM)) {
                searchEdit.setText(currentFilters.get(FILTER_KEY_SEARCH_TERM));
            }

        }

        categorySelectHelper = new CategorySelectHelper(
                this,
                type,
                this,
                (FrameLayout) findViewById(R.id.frame_category_select)
        );

        categorySelectHelper.setCategory(category);
        categorySelectHelper.setProgressListener(this);

        // Both buttons share one listener class, which tells them apart by view id.
        findViewById(R.id.image_close).setOnClickListener(new CloseClickListener());
        findViewById(R.id.clear_filter).setOnClickListener(new CloseClickListener());
        // Runs last because it uses the containers and currentFilters set above.
        loadFieldTree();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_filter_actionbar, menu);
        return true;
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the dialog can be shown
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorFieldValidation event)
    {
        event.showDialog(this, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id) {
            // Up finishes without setResult, so the caller gets RESULT_CANCELED; the cancel item
            // asks before clearing.
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.action_cancel:
                confirmClearFilters();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onSaveClicked(HashMap<String, String> filters)
    {
        // null means the base fields failed validation in SaveClickListener; finishing without
        // setResult leaves the caller with RESULT_CANCELED.
        if (filters != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_FILTERS, filters);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            finish();
        }
    }

    @Override
    public void populateFields(ArrayList<Field> fields)
    {
        ArrayList<Field> additionalFields = new ArrayList<>();

        // Built once with this activity as its listener, so dependent fields added later come back
        // through onFieldAdded.
        if (extraFieldHandler == null) {
            extraFieldHandler = new FieldViewHandler(
                    extraFieldsContainer,
                    new ArrayList<Field>(),
                    this,
                    true,
                    type.getListingType(),
                    null,
                    this
            );
        }

        // A null or empty list shows the instructions text naming the selected category instead of
        // any fields.
        if (fields == null || fields.isEmpty()) {
            extraInstructionsView.setVisibility(View.VISIBLE);
            extraInstructionsView.setText(
                    getString(
                            R.string.text_instruction_more_filters_empty,
                            categorySelectHelper.getSelectedCategory().getTitle()
                    )
            );

        } else {
            extraInstructionsView.setVisibility(View.GONE);
            // Maps field id to the type the category helper assigned it; fields missing from the
            // map keep their own class.
            HashMap<String, Field.Type> fieldTypeMap = new HashMap<>();

            if (categorySelectHelper != null) {
                fieldTypeMap.putAll(categorySelectHelper.getFilterTypeMap());
            }

            for (Field field : fields) {
                boolean copy = true;
                // This local type shadows the activity's type field inside the loop.
                Field.Type type = fieldTypeMap.get(field.getId());

                try {
                    // YEAR_RANGE and NUMBER_RANGE fields are copied into range variants, e.g. a
                    // FieldNumber whose id maps to NUMBER_RANGE is replaced by a FieldNumberRange
                    // holding the same data; other types leave copy true and the field is used as
                    // is.
                    if (type != null) switch (type) {
                        case YEAR_RANGE:
                            FieldYearRange yearRange = new FieldYearRange();
                            yearRange.copy((FieldNumber) field);
                            yearRange.setDefaultStrings(currentFilters);
                            additionalFields.add(yearRange);
                            copy = false;
                            break;
                        case NUMBER_RANGE:
                            FieldNumberRange range = new FieldNumberRange();
                            range.copy((FieldNumber) field);
                            range.setDefaultStrings(currentFilters);
                            additionalFields.add(range);
                            copy = false;
                            break;
                    }
                } catch (ClassCastException e) {
                    Log.e("FilterActivity", e.getMessage(), e);
                }

                if (copy) {
                    field.setDefaultStrings(currentFilters);
                    additionalFields.add(field);
                }
            }

            extraFieldHandler.populateFields(additionalFields, null);
        }

    }

    /**
     * A dependent field (a make's models) joins the extra fields once its options arrive.
     */
    @Override
    public void onFieldAdded(FieldView view)
    {
        extraFieldHandler.addField(view);
    }

    @Override
    public void onFocusChange(FieldView view)
    {

    }

    @Override
    public void onInputReceived(FieldView view)
    {

    }

    @Override
    public void onEditing(FieldView fieldView)
    {

    }

    protected void returnShouldReload()
    {
        // Returns a reload flag instead of filters, still with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(FilterActivity.EXTRA_SHOULD_RELOAD, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void setCurrentFilters(HashMap<String, String> filters)
    {
        this.currentFilters = filters;
    }

    public void setupViews()
    {
        // Wired only once the location tree is ready, so the save button has no listener before
        // then.
        findViewById(R.id.action_save).setOnClickListener(new SaveClickListener());
    }

    @Override
    public void showCategoryLoading()
    {
        extraInstructionsView.setVisibility(View.GONE);
        categoryLoadingView.setVisibility(View.VISIBLE);
    }

    protected void showSuccess(int messageId)
    {
        DialogUtil.success(this, messageId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Only the positive button returns the reload flag.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    returnShouldReload();
                }
            }
        }).show();
    }

    private class CloseClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // image_close finishes without a result; clear_filter asks before clearing.
            if (v.getId() == R.id.image_close) {
                finish();

            } else if (v.getId() == R.id.clear_filter) {
                confirmClearFilters();
            }
        }
    }

    private class SaveClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // Invalid base fields send null, which finishes without a result; invalid extra fields
            // only leave the category fields out of the result.
            if (fieldHandler != null && fieldHandler.isValid()) {
                HashMap<String, String> fields = fieldHandler.getValuesHashMap();

                if (extraFieldHandler != null && extraFieldHandler.isValid()) {
                    // putAll lets an extra field replace a base field with the same id.
                    fields.putAll(extraFieldHandler.getValuesHashMap());
                }

                HashMap<String, String> filters = new HashMap<>();

                // Category and is_business are put first, so a field with the same key copied in
                // the loop below replaces them.
                if (categorySelectHelper != null && categorySelectHelper.getSelectedCategory() != null) {
                    String category = categorySelectHelper.getSelectedCategory().getSlug();
                    filters.put(FILTER_KEY_CATEGORY, category);

                    if (categoriesBroker.isBusinessCategory(category)) {
                        filters.put("is_business", "true");
                    }
                }

                Iterator<Map.Entry<String, String>> entries = fields.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();

                    String id = entry.getKey();
                    String value = entry.getValue();

                    // Example: {"a":"5","b":"0.0","c":""} yields only a=5. Each entry is then
                    // removed through the iterator, which is the only way to remove while
                    // iterating, so fields ends empty.
                    if (!TextUtils.isEmpty(value) && !"0.0".equals(value)) {
                        filters.put(id, value);
                    }

                    entries.remove();
                }

                if (filters.containsKey(KEY_SAFE_MODE)) {
                    String safeMode = filters.get(KEY_SAFE_MODE);
                    if ("false".equals(safeMode)) {
                        filters.remove(KEY_SAFE_MODE);
                    }
                }

                // A non-empty search box replaces any field value under "q"; an empty box removes
                // that key so no blank term is returned.
                String searchTerm = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(searchTerm)) {
                    filters.put(FILTER_KEY_SEARCH_TERM, searchTerm);

                } else if (filters.containsKey(FILTER_KEY_SEARCH_TERM)) {
                    filters.remove(FILTER_KEY_SEARCH_TERM);
                }

                onSaveClicked(filters);

            } else {
                onSaveClicked(null);
            }
        }
    }

    /**
     * On a shown failure the error dialog gets DialogUtil.FinishActivityListener for this
     * activity, and setupViews and initFieldHandler are not run.
     */
    private class LocationsResponseHandler extends LocationsGetResponse
    {
        private AppCompatActivity activity;

        public LocationsResponseHandler(AppCompatActivity activity)
        {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete()
        {
            super.onComplete();
            // Hides the progress dialog opened in loadFieldTree.
            hideProgress();
        }

        @Override
        public void onFail()
        {
            super.onFail();
            if (shouldShowError()) {
                DialogUtil.error(this.activity, getErrorMessage(), new DialogUtil.FinishActivityListener(this.activity)).show();
            }
        }

        @Override
        public void onSuccess()
        {
            super.onSuccess();
            // The tree is read again from FieldUtils rather than from this response; if it is
            // still null, setup continues with only the safe-mode field.
            fieldSelectTree = FieldUtils.getFieldLocations();
            if (fieldSelectTree != null) {
                fieldSelectTree.showAllItem();
                fieldSelectTree.setDefaultStrings(currentFilters);
            }
            setupViews();
            initFieldHandler();
        }
    }
}
