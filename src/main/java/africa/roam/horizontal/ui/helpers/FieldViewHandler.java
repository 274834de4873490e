package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldPhoneNumber;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.utils.FieldUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Builds a FieldView for each Field into one container and keeps them keyed by field id. Bulk
 * operations (values, validation, results) run over that map.
 */
public class FieldViewHandler {

    /**
     * Replacement Constant
     * Returns a template with template replacement
     * you have to pass an argument (string)
     * example format + format("roman")
     */
    public static final String FIELD_REPLACEMENT_TEMPLATE  = "{%1$s}";

    /**
     * HashMap iteration order is unspecified, so values and validation run in no fixed field
     * order.
     */
    private HashMap<String, FieldView>  views              = new HashMap<>();
    private HashSet<String> autoGenerateIds     = new HashSet<>();

    private AppCompatActivity activity;
    private boolean ignoreRequired;
    private ListingType listingType;
    private Listener listener;

    private ViewGroup   container;

    public FieldViewHandler(ViewGroup parent, ArrayList<Field> fields, AppCompatActivity activity, ListingType type) {
        this(parent, fields, activity, false, type, null, null);
    }

    public FieldViewHandler(ViewGroup parent, ArrayList<Field> fields, AppCompatActivity activity, ListingType type, HashMap<String, Object> defaultFields) {
        this(parent, fields, activity, false, type, defaultFields, null);
    }

    public FieldViewHandler(ViewGroup parent, ArrayList<Field> fields, AppCompatActivity activity, ListingType type, HashMap<String, Object> defaultFields, Listener listener) {
        this(parent, fields, activity, false, type, defaultFields, listener);
    }

    public FieldViewHandler(ViewGroup parent, ArrayList<Field> fields, AppCompatActivity activity, boolean ignoreRequired, ListingType listingType) {
        this(parent, fields, activity, ignoreRequired, listingType, null, null);
    }

    public FieldViewHandler(ViewGroup parent, ArrayList<Field> fields, AppCompatActivity activity, boolean ignoreRequired, ListingType listingType, HashMap<String, Object> defaultFields, Listener listener) {
        this.container  = parent;
        this.activity  = activity;
        this.ignoreRequired = ignoreRequired;
        this.listingType    = listingType;
        this.listener       = listener;

        getAutoGenerateFields(fields);
        populateFields(fields, defaultFields);
    }

    public void addField(FieldView view) {
        if(view != null) {
            views.put(view.getField().getId(), view);
        }
    }

    public void addField(Field field) {
        addField(field, false);
    }

    /**
     * The view decides whether it needs the fragment manager or activity. Only those it asks for
     * are injected.
     */
    public void addField(Field field, boolean isPersistant) {
        FieldView view  = field.getViewHelper(container, ignoreRequired, listingType, listener);

        view.setPersistant(isPersistant);

        if(view.requiresFragmentManager()) {
            view.setFragmentManager(activity.getSupportFragmentManager());
        }

        if (view.requiresActivity()) {
            view.setActivity(activity);
        }

        if(view != null) {
            views.put(field.getId(), view);
        }
    }

    /**
     * Non-persistent views are dropped from the map. Persistent ones stay in it. Their input is
     * cleared when keepPersistentInput is false and left untouched when it is true.
     */
    public void clear(boolean keepPersistentInput) {
        HashMap<String, FieldView> clearViews   = new HashMap<>();

        for (Map.Entry<String, FieldView> entry: views.entrySet()) {
            FieldView view  = entry.getValue();
            if(!view.isPersistant()) {
                view.remove(container);
            }
            else {
                if(!keepPersistentInput) {
                    view.clear();
                }
                clearViews.put(view.getField().getId(), view);
            }
        }

        views   = clearViews;
    }

    // Will disable the view for the ID of the Field
    public void disableField(String id) {
        if(views.containsKey(id)) {
            views.get(id).disable();
        }
    }

    /**
     * Null entries in the list are skipped.
     */
    public void getAutoGenerateFields(ArrayList<Field> fields) {
        for (Field f : fields) {
            if (f != null && f.isAutoGenerate()) {
                autoGenerateIds.add(f.getId());
            }
        }
    }

    public Field getFieldById(String id){
        if(views.containsKey(id)){
            return views.get(id).getField();
        }
        return null;
    }

    /**
     * key is a field id. Returns "" when no view has that id or its value string is null, so
     * templates never receive null.
     */
    public String getReplacementValue(String key) {
        String replace = "";
        if (views.containsKey(key)) {
            try {
                if (views.get(key).getValueString() != null) {
                    replace = views.get(key).getValueString();
                }
            } catch (NullPointerException e) {
                // We need to catch this here as the value may not always be available
            }
        }

        return replace;
    }

    /**
     * Views marked ignored contribute no values. One view may contribute several values, such as
     * the min and max of a range.
     */
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> values   = new ArrayList<>();
        for(Map.Entry<String, FieldView> entry : views.entrySet()) {
            FieldView view  = entry.getValue();
            if(!view.isIgnore()) {
                values.addAll(view.getValues());
            }
        }
        return values;
    }

    public HashMap<String,String> getValuesHashMap() {
        return FieldUtils.valuesToHashMap(getValues());
    }

    /**
     * Returns a boolean if any of the the fields has input entered.
     * @return whether or not this handler has any fields with info added to them.
     */
    public boolean hasInput(){
        for (Map.Entry<String, FieldView> entry : views.entrySet()) {
            if(entry.getValue().hasInput()){
                return true;
            }
        }
        return false;
    }

    public void ignoreField(String id) {
        setVisibility(id, View.GONE);

        if(views.containsKey(id)) {
            views.get(id).setIgnore(true);
        }
    }

    public void includeField(String id) {
        setVisibility(id, View.VISIBLE);

        if(views.containsKey(id)) {
            views.get(id).setIgnore(false);
        }
    }

    /**
     * Does not stop at the first failure, so every view runs its check and shows its error at
     * once.
     */
    public boolean isValid() {
        boolean	isValid		= true;
        for(Map.Entry<String, FieldView> entry : views.entrySet()) {
            FieldView view  = entry.getValue();
            if(!view.isValid()) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Only RESULT_OK results are passed on. The first view that claims the result stops the loop.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(resultCode == Activity.RESULT_OK) {
            for(Map.Entry<String, FieldView> entry : views.entrySet()) {
                FieldView view  = entry.getValue();
                boolean result  = view.onActivityResult(requestCode, resultCode, intent);
                if(result) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two passes are used. The first maps every field by id and collects the "other" and child
     * keys. The second can then link fields and skip those owned by a select field, whatever their
     * order in the list.
     */
    public void populateFields(ArrayList<Field> fields, HashMap<String, Object> defaultFields) {
        ArrayList<String> fieldsToLink = new ArrayList<>();
        ArrayList<String> childNodes = new ArrayList<>();
        HashMap<String, Field> fieldHashMap = new HashMap<>();
        // Ensure that the generic phone number label field can work with multiple fields, we need to add it to the list
        fieldsToLink.add("phone-label");

        // So first add all fields to a HashMap for O(1) reference querying, we also want all the field names/ids of fields that only need to be added *if needed*
        // We also want to add those fields separately below
        for(Field field : fields) {
            fieldHashMap.put(field.getId(), field);
            // A SELECT-typed field must be a FieldSelect, or this cast throws.
            if(field.getType() == Field.Type.SELECT) {
                FieldSelect fieldSelect = (FieldSelect) field;
                // If the "other" field name is included add it to the mapping array
                addIfNotEmpty(fieldsToLink, fieldSelect.getOtherFieldKey());

                // Check for child node relationships
                // Next if there are child nodes add it to the nodes arrayList
                addIfNotEmpty(childNodes, fieldSelect.getChildNodeKey());
            }
        }

        for(Field field : fields) {
            // Link the select field to its "other" field
            if(field.getType() == Field.Type.SELECT){
                FieldSelect fieldSelect = (FieldSelect) field;
                // A key with no matching id yields null, so the select gets no linked field.
                fieldSelect.setOtherField(fieldHashMap.get(fieldSelect.getOtherFieldKey()));
                // If this select field is a parent (eg province), we need to add it's child field
                fieldSelect.setChildField(fieldHashMap.get(fieldSelect.getChildNodeKey()));
            }

            // A phone number field gets the phone label field
            if(field instanceof FieldPhoneNumber) {
                FieldPhoneNumber phoneField = (FieldPhoneNumber) field;
                phoneField.setNumberTypeField(fieldHashMap.get("phone-label"));
            }

            if (defaultFields != null) {
                field.setDefault(defaultFields);
            }

            // We don't need to add these fields as they will be handled by the select field
            if(!fieldsToLink.contains(field.getId()) && !fieldsToLink.contains(field.getName()) &&
                !childNodes.contains(field.getId()) && !childNodes.contains(field.getName())) {
                addField(field);
            }

            // Disable the fields that can't be edited once they have a value
            if(defaultFields != null && !field.isEditable()) {
                // Disabled only when the default for this id is present and not "". Fields skipped
                // above have no view, so this does nothing for them.
                if (defaultFields.get(field.getId()) != null && !"".equals(defaultFields.get(field.getId()))){
                    disableField(field.getId());
                }
            }

            // The entity-contacts field becomes read-only whenever the defaults carry a
            // mobile_number.
            if(field.getName() != null && field.getName().equals("entity-contacts")){
                if(defaultFields != null && defaultFields.containsKey("mobile_number")){
                    disableField(field.getId());
                }
            }
        }
    }

    /**
     * Removes map entries only. The removed views stay in the container but no longer take part in
     * values or validation.
     */
    public void removeEmpty() {
        for(Field.Value value : getValues()) {
            if(value.getValue().toString().isEmpty()){
                removeField(value.getKey());
            }
        }
    }

    private void addIfNotEmpty(ArrayList<String> stringArray, String s) {
        if(!TextUtils.isEmpty(s)) {
            stringArray.add(s);
        }
    }

    /**
     * Drops the view from the map without removing its layout from the container.
     */
    public void removeField(String key) {
        views.remove(key);
    }

    /**
     * When a parent field is being changed, we need to reset all it's relating children's selected values
     *
     * @param selectedField - The field that has either been changed or is being reset
     */
    public void resetChildValues(FieldView selectedField) {
        // Resets only when the child is itself a select field and its view was added. That view
        // must be a FieldSelectViewHelper.
        if (selectedField.getField() instanceof FieldSelect) {
            if (((FieldSelect)selectedField.getField()).getChildField() instanceof FieldSelect) {
                Field childField = ((FieldSelect) selectedField.getField()).getChildField();
                FieldSelectViewHelper child = (FieldSelectViewHelper) views.get(childField.getId());
                if (child != null) {
                    child.resetSelectedValues();
                }
            }
        }
    }

    public void setErrorMessage(String fieldId, String errorMessage) {
        for(Map.Entry<String, FieldView> entry : views.entrySet()) {
            FieldView view  = entry.getValue();
            if(view.getField().getId().equals(fieldId)) {
                view.setError(errorMessage);
                break;
            }
        }
    }

    public void setVisibility(String id, int visibility) {
        if(views.containsKey(id)) {
            views.get(id).getView().setVisibility(visibility);
        }
    }

    /**
     * key is the id of the field that changed. Only templates listing that id are rebuilt, each
     * from all of its ids. Example: "{size} {colour}" with values "Large" and "Red" becomes "Large
     * Red", and a missing value becomes "".
     */
    public void updateAutoGeneratedFields(String key) {
        if (autoGenerateIds.isEmpty()) {
            return;
        }

        for (String id : autoGenerateIds) {
            Field f = getFieldById(id);
            if (f != null && views.get(f.getId()) instanceof AutoGeneratedField && f.getType().getCanBeAutoGenerated()) {
                String template = f.getAutoGenerateTemplate();
                if (template != null) {
                    ArrayList<String> ids = f.getAutoGenerateFieldIds();

                    if (ids.contains(key)) {
                        for (String tid : ids) {
                            // Example: tid "colour" builds the placeholder "{colour}".
                            template = template.replace(String.format(FIELD_REPLACEMENT_TEMPLATE, tid), getReplacementValue(tid));
                        }

                        ((AutoGeneratedField)views.get(f.getId())).setTemplate(template);
                    }
                }
            }
        }
    }

    public interface Listener extends FieldView.Listener{

    }
}
