/*
 * Manages a list of phone rows, each inflated from its own layout. Every row holds a mobile number
 * helper, and for business listings with a number type field supplied, also a select helper for
 * that number's type. addRow fills mobileNumberHelpers, selectHelpers and rowLayouts together, so
 * index i means the same row in each; selectHelpers stays empty when no type select is built.
 * populate creates the lists and loads rows at once, except for business listings, which wait for
 * setFieldNumberType so the type select can be built. Validation, values, errors and the fragment
 * manager are handed to the per-row helpers.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.ListingContact;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumber;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPhoneNumber;
import africa.roam.horizontal.utils.FieldUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * A field group for inputting multiple mobile number fields
 */
public class FieldPhoneNumberHelper extends FieldView<FieldPhoneNumber> implements FieldMobileNumberInterface {

    private ArrayList<FieldMobileNumberHelper> mobileNumberHelpers;
    private ArrayList<FieldSelectViewHelper> selectHelpers;
    private ArrayList<RelativeLayout> rowLayouts;
    private LinearLayout inputsWrapper;
    /**
     * Field definition used to build each row's type select. It is null until setFieldNumberType
     * sets it.
     */
    private Field numberType;

    public FieldPhoneNumberHelper(FieldPhoneNumber field, ViewGroup parent, boolean hasListeners, ListingType listingType, Listener errorListener) {
        super(field, parent, hasListeners, listingType, errorListener);
    }

    private void addEmptyRow() {
        addRow(null);
    }

    /**
     * Adds a row with a mobile number input and, for business listings with a
     * number type set, a number type select
     */
    private void addRow(ListingContact number) {
        // With a null contact all three defaults stay null, giving an empty row.
        String typeDefaultValue = null;
        String numberDefaultValue = null;
        String countryDefaultValue = null;

        if (number != null) {
            typeDefaultValue = number.getGroup();
            numberDefaultValue = number.getValue();
            countryDefaultValue = number.getCountry();
        }

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_field_phone_number_inputs, null);
        LinearLayout inputsLayout = layout.findViewById(R.id.layout_inputs);

        if (getListingType() == ListingType.BUSINESS && numberType != null) {
            // The same numberType object is reused for every row, so its default must be set to
            // this row's group just before the row's helper is built.
            numberType.setDefaultValue(typeDefaultValue);
            FieldSelectViewHelper selectHelper = (FieldSelectViewHelper) numberType.getViewHelper(inputsLayout, getField().isRequired(), getListingType(), getListener());
            selectHelper.setApiKey("group");
            // New row helpers take the current fragment manager here; later changes reach them
            // through setFragmentManager.
            selectHelper.setFragmentManager(getFragmentManager());
            // if the view requires an activity pass it to the view
            if (selectHelper.requiresActivity()) {
                // The type select gets its activity at creation, which is why setActivity only
                // walks the number helpers.
                selectHelper.setActivity(getActivity());
            }
            selectHelpers.add(selectHelper);
        }

        FieldMobileNumber fieldMobileNumber = FieldUtils.getMobileNumber(this, true);
        fieldMobileNumber.setDefaultValue(countryDefaultValue, numberDefaultValue);
        FieldMobileNumberHelper viewHelper = (FieldMobileNumberHelper) fieldMobileNumber.getViewHelper(
                inputsLayout,
                getField().isRequired(),
                getListingType(),
                getListener()
        );
        viewHelper.hideTitle();
        viewHelper.setFragmentManager(getFragmentManager());
        mobileNumberHelpers.add(viewHelper);
        rowLayouts.add(layout);
        // Rows are added to the wrapper in the same order as the list entries, so screen order
        // matches the indexes.
        inputsWrapper.addView(layout);
    }

    private <T extends FieldView> void clearListErrors(ArrayList<T> views) {
        for (T fieldView : views) {
            fieldView.clearErrors();
        }
    }

    private <T extends FieldView> boolean anyHasInput(ArrayList<T> views) {
        for (T fieldView : views) {
            if (fieldView.hasInput()) return true;
        }
        return false;
    }

    private <T extends FieldView> boolean allValid(ArrayList<T> views) {
        for (T fieldView : views) {
            if (!fieldView.isValid()) return false;
        }
        return true;
    }

    private void loadInitialContacts() {
        // The setup flag makes loading run once, so calling it from both populate and
        // setFieldNumberType does not duplicate rows.
        if (!isInitialSetupComplete()) {
            setInitialSetupComplete(true);
            ArrayList<ListingContact> editNumbers = (ArrayList<ListingContact>) getField().getDefaultValue();
            // Each saved contact becomes a row. With no saved contacts one empty row is shown, so
            // the field starts with at least one row.
            if (editNumbers != null && !editNumbers.isEmpty()) {
                for (ListingContact number : editNumbers) {
                    addRow(number);
                }
            } else {
                addEmptyRow();
            }
        }
    }

    @Override
    public int getViewResId() {
        return R.layout.field_phone_number;
    }

    @Override
    public void clear() {
        // Every row and its helpers are discarded, then one fresh empty row is added, so a cleared
        // field still shows one row.
        mobileNumberHelpers = new ArrayList<>();
        selectHelpers = new ArrayList<>();
        rowLayouts = new ArrayList<>();
        inputsWrapper.removeAllViews();
        addEmptyRow();
    }

    @Override
    protected void clearErrors() {
        clearListErrors(mobileNumberHelpers);
        clearListErrors(selectHelpers);
    }

    @Override
    public void disable() {
        // only disable the first field
        mobileNumberHelpers.get(0).disable();
    }

    @Override
    public ArrayList<Field.Value> getValues() {

        ArrayList<Field.Value> values = new ArrayList<>();

        // i is the row index. It pairs a row's number with its select and is part of each output
        // key.
        int i = 0;

        for (FieldMobileNumberHelper numberHelper : mobileNumberHelpers) {
            ArrayList<Field.Value> valuesForField = new ArrayList<>();
            // When type selects exist, their values come first within each row. This relies on
            // selectHelpers holding one entry per number row whenever it is non-empty.
            if (selectHelpers != null && !selectHelpers.isEmpty()) {
                valuesForField.addAll(selectHelpers.get(i).getValues());
            }
            valuesForField.addAll(numberHelper.getValues());
            for (Field.Value value : valuesForField) {
                // Each sub-value is copied into a new Value with this field's type and a key built
                // from "phone", the row index and the sub-value's own key. For example, row 1's
                // number value is keyed from ("phone", 1, its key).
                Field.Value newValue = new Field.Value();
                newValue.setType(getField().getType());
                newValue.setKey(FieldPhoneNumber.getKey("phone", i, value.getKey()));
                newValue.setValue(value.getValue());
                values.add(newValue);
            }
            i++;
        }
        return values;
    }

    @Override
    public boolean hasInput() {
        // False when there are no rows. Otherwise true if any number or any type select in any row
        // has input.
        return mobileNumberHelpers != null && !mobileNumberHelpers.isEmpty() && (anyHasInput(mobileNumberHelpers) || (selectHelpers != null && anyHasInput(selectHelpers)));
    }

    @Override
    public boolean isValid() {
        // allValid stops at the first invalid helper, and && skips the selects when a number
        // fails, so helpers after the first failure are not checked in this pass.
        boolean isValid = allValid(mobileNumberHelpers) && allValid(selectHelpers);
        if (isValid) {
            // Make sure there are no duplicate numbers added
            ArrayList<String> numbers = new ArrayList<>();
            for (FieldMobileNumberHelper viewHelper : mobileNumberHelpers) {
                ArrayList<Field.Value> values = viewHelper.getValues();
                for (Field.Value value: values) {
                    // Only the value under key mobile_number is compared, as a string. Each repeat
                    // after the first sighting is flagged on its own row. For example, rows 0 and
                    // 2 with the same number put the error on row 2 only.
                    if (value.getKey().equals("mobile_number")) {
                        String number = value.getValue().toString();
                        if (numbers.contains(number)) {
                            viewHelper.setError(getContext().getString(R.string.error_duplicate_number));
                            isValid = false;
                        }
                        numbers.add(number);
                    }
                }
            }
        }
        return isValid;
    }

    @Override
    public void onCountryFieldPopulated() {

    }

    @Override
    public void populate() {
        inputsWrapper = (LinearLayout) getView().findViewById(R.id.layout_inputs_wrapper);
        mobileNumberHelpers = new ArrayList<>();
        rowLayouts = new ArrayList<>();
        selectHelpers = new ArrayList<>();
        // Business listings defer loading rows until setFieldNumberType, so each row can include a
        // type select.
        if (getListingType() != ListingType.BUSINESS) {
            loadInitialContacts();
        }
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        super.setActivity(activity);
        // Only number helpers that ask for an activity receive one.
        for (FieldMobileNumberHelper fieldMobileNumberHelper : mobileNumberHelpers) {
            if (fieldMobileNumberHelper.requiresActivity()) {
                fieldMobileNumberHelper.setActivity(getActivity());
            }
        }
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    /**
     * Stores the type field, then loads saved contacts if that has not happened yet. Non-business
     * listings already loaded in populate, and their rows never get a type select.
     */
    public void setFieldNumberType(Field field) {
        numberType = field;
        loadInitialContacts();
    }

    @Override
    public void setError(String message) {

    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        // Passes the new manager on to every existing row helper, number and select alike.
        super.setFragmentManager(fragmentManager);
        if (mobileNumberHelpers != null && !mobileNumberHelpers.isEmpty()) {
            for (FieldMobileNumberHelper fieldMobileNumberHelper : mobileNumberHelpers) {
                fieldMobileNumberHelper.setFragmentManager(fragmentManager);
            }
        }
        if (selectHelpers != null && !selectHelpers.isEmpty()) {
            for (FieldSelectViewHelper fieldSelectViewHelper : selectHelpers) {
                fieldSelectViewHelper.setFragmentManager(fragmentManager);
            }
        }
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }
}
