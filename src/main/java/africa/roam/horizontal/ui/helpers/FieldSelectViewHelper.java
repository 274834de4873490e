/*
 * Shows a select field as a text input whose text lists the chosen option titles, with options
 * picked from a bottom sheet list or through the spinner callbacks. A single tap on an option
 * replaces the selection and closes the sheet. In multiple mode, checks and unchecks are staged in
 * pendingAdded and pendingRemoved and only take effect when Apply is pressed. Picking an option
 * shows the "other" field when its slug equals the field's other value; otherwise it fetches the
 * child field's options from the API for that slug, with a progress dialog until the response
 * completes. getValues turns the selection into submitted key/values, adding the other and child
 * values in single mode.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectOptionAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.lookups.LookupOption;
import africa.roam.horizontal.ui.viewholders.SelectOptionMultipleViewHolder;
import africa.roam.horizontal.ui.viewholders.SelectOptionViewHolder;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class FieldSelectViewHelper extends FieldView<FieldSelect> implements
        AdapterView.OnItemSelectedListener, DynamicRecyclerAdapterListener, SelectOptionViewHolder.Listener, SearchAndListBottomSheet.ApplyListener, View.OnClickListener, SelectOptionMultipleViewHolder.Listener {

    private TextInputLayout inputLayout;
    private Spinner spinner;

    /**
     * Stays null until the first selection, clear or reset. In single mode each selection replaces
     * it, so it never holds more than one option.
     */
    private ArrayList<FieldSelectOption> selectedOptions;
    /**
     * Both are built in populate from the field's other and child definitions, inside the same
     * content container, and are then driven by each selection.
     */
    private FieldView otherField, childField;
    private DialogUtil.Progress progress;

    /**
     * Multi-select changes staged while the sheet is open. onApplyClicked applies them and then
     * recreates both lists, and clear also recreates them.
     */
    private ArrayList<FieldSelectOption> pendingAdded = new ArrayList<>();
    private ArrayList<FieldSelectOption> pendingRemoved = new ArrayList<>();

    /**
     * Set to false by disable, after which showSelectDialog no longer opens the sheet.
     */
    private boolean enabled = true;
    private SearchAndListBottomSheet bottomSheet;
    private OnSelectedListener selectedListener = null;
    /**
     * Set back to true by clear, and set to false once a selection leaves the field valid.
     */
    private boolean untouched = true;

    public FieldSelectViewHelper(FieldSelect field, ViewGroup viewGroup, boolean save, OnSelectedListener selectedListener,
                                 Listener mainListener) {
        super(field, viewGroup, save, mainListener);
        this.selectedListener = selectedListener;
    }

    /**
     * getDialog() can be null if the sheet was never shown or is already gone, so it is checked
     * before dismissing.
     */
    private void closeDialog() {
        if (null != bottomSheet && null != bottomSheet.getDialog()) {
            bottomSheet.getDialog().dismiss();
        }
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    /**
     * Rebuilds the shown text from the remaining selected titles. Example: "A, B, C" with B removed
     * becomes "A, C".
     */
    private void removeOption(FieldSelectOption option) {
        // List.remove matches by equals, so the option passed in must be equal to the stored
        // instance for it to be dropped.
        selectedOptions.remove(option);
        StringBuilder text = new StringBuilder();
        for (FieldSelectOption selected : selectedOptions) {
            if (text.length() > 0)
                text.append(", ");
            text.append(selected.getTitle());
        }
        inputLayout.getEditText().setText(text.toString());
    }

    private void selectOption(FieldSelectOption option) {
        if (option != null) {
            clearErrors();
            // Only a multiple field with an existing list appends to it. Any other case starts a
            // new list, so the newest option replaces the old one.
            if (null != this.selectedOptions && getField().isMultiple()) {
                // DO NOTHING
            } else {
                // INSTANTIATE THE SELECTED OPTIONS
                selectedOptions = new ArrayList<>();
            }

            this.selectedOptions.add(option);

            if (null != getListener())
                getListener().onFocusChange(this);

            String text;

            // Multiple mode appends to the text already shown, adding a comma only after the first
            // entry: "A" plus B gives "A, B". This relies on the text matching selectedOptions.
            if (getField().isMultiple()) {
                String title = option.getTitle();
                if (this.selectedOptions.size() != 1) {
                    title = ", " + title;
                }
                text = inputLayout.getEditText().getText().toString().concat(title);
            } else {
                text = option.getTitle();
            }

            inputLayout.getEditText().setText(text);
            // Any other slug clears and hides the other field, so a stale value from it is not
            // submitted.
            if (otherField != null) {
                if (getField().getOtherFieldValue() != null && getField().getOtherFieldValue().equals(option.getSlug())) {
                    otherField.show();
                } else {
                    otherField.clear();
                    otherField.hide();
                }
            }
            // The child is cleared on every change because its options come from the parent's
            // slug. When the other field is showing, the child is hidden instead of being
            // reloaded.
            if (null != childField) {
                childField.clear();
                if (otherField != null && otherField.isVisible()) {
                    childField.hide();
                } else {
                    loadOptions(getField().getChildrenFieldKey(), option.getSlug(), getField().getGroup());
                }
            }

            // The option was just added, so hasInput is true and isValid passes here unless a
            // subclass changes it.
            if (untouched && isValid())
                untouched = false;
        } else {
            // A null option, such as the spinner's placeholder, empties the whole field.
            clear();
        }

        // The listener is told about every selection, including the null that cleared the field.
        if (null != selectedListener)
            selectedListener.itemSelected(option);
    }

    /**
     * Only this field's own state is reset; the other and child fields are left as they are.
     */
    @Override
    public void clear() {
        selectedOptions = new ArrayList<>();
        pendingAdded = new ArrayList<>();
        pendingRemoved = new ArrayList<>();

        inputLayout.getEditText().setText(null);
        untouched = true;
    }

    @Override
    public void disable() {
        EditText editText = inputLayout.getEditText();
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setClickable(false);

        enabled = false;

        // The spinner is only locked when one is attached; the text input is always locked.
        if (spinner != null) {
            spinner.setEnabled(false);
            spinner.setFocusable(false);
        }
    }

    /**
     * Multiple mode joins the titles with a bare comma, so A and B give "A,B". Single mode returns
     * the option id instead. The result is null when there is no selection.
     */
    @Override
    public String getValueString() {
        String value = null;
        if (hasInput()) {
            if (getField().isMultiple()) {
                for (FieldSelectOption fieldSelectOption : selectedOptions) {
                    // add a comma if value is already set
                    if (null != value) {
                        value += ",";
                    }

                    value = (null == value ? "" : value) + fieldSelectOption.getTitle();
                }
            } else {
                value = selectedOptions.get(0).getId();
            }
        }

        return value;

    }

    /**
     * Multiple mode emits one value per option id with "[]" added to the key, so key "k" becomes
     * "k[]", and flags each value as part of a multi-select. The other and child values are only
     * added in single mode.
     */
    @Override
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> valueList = new ArrayList<>();
        if (hasInput()) {
            if (getField().isMultiple()) {
                // MULTI SELECT
                for (int i = 0; i < selectedOptions.size(); i++) {
                    Field.Value value = getDefaultValue(selectedOptions.get(i).getId());

                    String key = value.getKey();
                    value.setKey(key + "[]");
                    value.addExtra("in_multi_select_field", true);
                    valueList.add(value);
                }
            } else {
                valueList.add(getDefaultValue(selectedOptions.get(0).getId()));

                if (otherField != null)
                    valueList.addAll(otherField.getValues());

                if (null != childField)
                    valueList.addAll(childField.getValues());
            }
        }

        return valueList;
    }

    @Override
    public int getViewResId() {
        return R.layout.field_select;
    }

    /**
     * View type 1 picks the holder for the field's mode; any other type gets null.
     */
    @Override
    public BaseItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // RETURN MULTI VIEW HOLDER
                if (getField().isMultiple())
                    return SelectOptionMultipleViewHolder.create(parent, this);

                return SelectOptionViewHolder.create(parent, this);
        }

        return null;
    }

    @Override
    public boolean hasInput() {
        // A null list and an empty list both count as no input.
        return selectedOptions != null && !selectedOptions.isEmpty();
    }

    @Override
    public void hide() {
        super.hide();

        if (otherField != null)
            otherField.hide();

        if (null != childField)
            childField.hide();
    }

    /**
     * Besides returning false, a missing required selection shows the error on the input.
     */
    @Override
    public boolean isValid() {
        if (isRequired() && !hasInput()) {
            showError(inputLayout, R.string.error_required_field);
            return false;
        }

        return true;
    }

    /**
     * Runs from the API callback's onComplete. It hides the progress dialog and unregisters this
     * helper from the default EventBus.
     */
    private void dismissProgress() {
        if (progress != null)
            progress.hide();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Removals run first because removeOption rebuilds the text from the remaining options.
     * Additions then append their titles to that rebuilt text.
     */
    @Override
    public void onApplyClicked() {
        for (FieldSelectOption opt : pendingRemoved) {
            removeOption(opt);
        }
        for (FieldSelectOption opt : pendingAdded) {
            // SELECT THIS OPTION
            selectOption(opt);
        }

        // RECREATE THE PENDING LISTS TO CLEAN THEM
        pendingAdded = new ArrayList<>();
        pendingRemoved = new ArrayList<>();

        // CLOSE THE MODAL WHEN THIS BUTTON HAS BEEN CLICKED
        closeDialog();
    }

    /**
     * With a spinner attached the tap opens the spinner; otherwise focus is dropped and the bottom
     * sheet opens.
     */
    @Override
    public void onClick(View view) {
        if (null != spinner) {
            spinner.performClick();
            return;
        }

        removeFocus(getContext(), view);
        showSelectDialog();
    }

    @Override
    public void onCloseClicked() {
        closeDialog();
    }

    @Override
    public void onDialogBackPressed() {
        closeDialog();
    }

    /**
     * The list is replaced before selecting, so a tap in the list always leaves exactly this
     * option, even for a multiple field.
     */
    @Override
    public void onItemClicked(View view, FieldSelectOption option) {
        // MAKE SURE THAT FIELD SELECT OPTION IS CLEARED BEFORE RE-ADDING
        selectedOptions = new ArrayList<>();

        selectOption(option);
        closeDialog();
    }

    /**
     * Position 0 is a placeholder entry, so the options are offset by one: position 3 maps to
     * options index 2, and position 0 clears the field.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            // ITEM AT POSITION IS ONE LESS THAN THE ACTUAL POSITION
            FieldSelectOption option = getField().getOptions().get(position - 1);
            selectOption(option);
        } else {
            selectOption(null);
        }
    }

    /**
     * Taking the option out of pendingRemoved makes a remove-then-add inside one sheet session
     * cancel out.
     */
    @Override
    public void onMultiItemAdded(FieldSelectOption option) {
        pendingRemoved.remove(option);
        option.setSelected(true);
        pendingAdded.add(option);
    }

    @Override
    public void onMultiItemRemoved(FieldSelectOption option) {
        // CHECK IF THIS HAS BEEN PENDING TO BE ADDED FIRST
        if (pendingAdded.contains(option)) {
            // REMOVE FROM PENDING FIRST - FOR THE CASES WHERE CHECK IS ADDED THEN REMOVED
            // BEFORE HITTING THE APPLY BUTTON TO ADD IT
            pendingAdded.remove(option);
        } else {
            // Otherwise the option was already applied, so it is staged for removal on Apply.
            pendingRemoved.add(option);
        }

        option.setSelected(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Both branches attach the same click listener. Default options go through selectOption in
     * order, so in single mode only the last default stays selected.
     */
    @Override
    public void populate() {
        LinearLayout viewContainer = findViewById(R.id.layout_content_wrapper);
        LinearLayoutClickable selectLayout = findViewById(R.id.layout_select_wrapper);
        inputLayout = findViewById(R.id.layout_text_input);

        setupInput(inputLayout);

        FieldSelect field = getField();

        spinner = null;
        ArrayList<FieldSelectOption> defaultOptions = getField().getDefaultValue();

        if (defaultOptions == null || defaultOptions.isEmpty()) {
            selectLayout.setOnClickListener(this);
        } else {
            // CLICKABLE WRAPPER
            selectLayout.setOnClickListener(this);

            for (FieldSelectOption option : defaultOptions) {
                selectOption(option);
            }
        }

        // On the first populate the other and child fields are still null while the defaults are
        // selected, so their visibility is worked out here instead.
        if (field.getOtherField() != null) {
            // The other field starts hidden unless a selected option's slug matches otherFieldValue.
            otherField = field.getOtherField().getViewHelper(viewContainer, false, getListener());
            boolean hide = true;

            if (selectedOptions != null) {
                for (FieldSelectOption selectedOption : selectedOptions) {
                    if (field.getOtherFieldValue() != null
                            && field.getOtherFieldValue().equals(selectedOption.getSlug())) {
                        hide = false;
                        break;
                    }
                }
            }

            if (hide) {
                otherField.hide();
            }
        }

        // The child starts visible only when it already has input and the other field is not
        // showing.
        if (null != field.getChildField()) {
            childField = field.getChildField().getViewHelper(viewContainer, false, getListener());

            if (null != otherField && otherField.isVisible()) {
                childField.hide();
            } else if (childField.hasInput()) {
                childField.show();
            } else {
                childField.hide();
            }
        }
    }

    /**
     * The base reload runs first, then populate looks up the views again and reapplies the
     * defaults.
     */
    @Override
    public void reload() {
        super.reload();
        populate();
    }

    /**
     * Null rather than empty, so the next selectOption starts a new list even in multiple mode.
     */
    public void resetSelectedValues() {
        selectedOptions = null;
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public void setError(String errorMessage) {
        showError(inputLayout, errorMessage);
    }

    /**
     * The fragment manager is passed down to the dependent fields as well.
     */
    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);

        if (otherField != null) {
            otherField.setFragmentManager(fragmentManager);
        }

        if (null != childField)
            childField.setFragmentManager(fragmentManager);
    }

    /**
     * Nothing happens without a fragment manager or when the field is disabled. The adapter
     * receives the options together with the current selection, and the Apply button is only
     * enabled for multiple fields.
     */
    private void showSelectDialog() {
        if (null != getFragmentManager() && enabled) {
            // bottom sheet dialog listing the options
            SelectOptionAdapter adapter = new SelectOptionAdapter(getContext(), getField().getOptions(selectedOptions),
                    this);
            bottomSheet = new SearchAndListBottomSheet();
            bottomSheet.setStyle(0, R.style.BottomSheetDialogThemeNoFloating);
            bottomSheet.setText(getField().getLabel());
            bottomSheet.setAdapter(adapter);
            bottomSheet.show(getFragmentManager(), "tag_select_dialog");
            bottomSheet.setListener(this);

            if (getField().isMultiple()) {
                bottomSheet.setShowApply(true);
            }
        }
    }

    /**
     * One Progress instance is reused across loads. The request asks for the child key's options
     * for this group and slug, and the result is handled by PropertyOptionsCallback.
     */
    private void loadOptions(String childrenFieldKey, String slug, String group) {
        if (null == progress)
            progress = new DialogUtil.Progress();

        progress.show(getActivity(), R.string.dialog_progress_loading);
        Api.with(getContext()).propertyOptions(group, slug, childrenFieldKey).into(new PropertyOptionsCallback(getContext()))
                .get();

    }

    /**
     * onComplete dismisses the progress dialog; onSuccess fills and shows the child field.
     */
    private class PropertyOptionsCallback extends ApiResponse {
        public PropertyOptionsCallback(Context context) {
            super(context);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            dismissProgress();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // The options are read from the response's "property_options" array. A null or empty
            // result clears and hides the child field.
            ArrayList<LookupOption> options = LookupOption.fromApi(getDataHelper().getArray("property_options"));
            if (null != options && !options.isEmpty()) {
                // Only a select child gets the new options and a reload before being shown; other
                // child types are just shown. Either way the main listener is told the field was
                // added.
                if (getField().getChildField() instanceof FieldSelect) {
                    ((FieldSelect) getField().getChildField()).setOptions(LookupOption.asFieldSelectOptions(options));
                    childField.reload();
                }

                childField.show();
                getListener().onFieldAdded(childField);
            } else {
                childField.clear();
                childField.hide();
            }
        }
    }

}
