/*
 * Select form field whose default is stored as the list of matching option objects, not raw ids.
 * An optional other field receives the same default map. The selection listener set here is passed
 * to the view helper when the helper is built, so it must be set beforehand. Child, children and
 * group keys are only stored here and read through getters.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.ui.helpers.FieldSelectViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

public class FieldSelect extends BaseSelectField<FieldSelectOption> {
    private static final String TAG = "FieldSelect";
    private String mChildNodeKey;
    private String mChildrenFieldKey;
    private Field mChildField;
    private Field mOtherField;
    private String mGroup;
    private boolean mMultiple;
    private String mOtherFieldKey;
    private String mOtherFieldValue;
    /**
     * Stays null unless setOnSelectedListener runs. The view helper gets whatever value this field
     * holds at the moment the helper is created.
     */
    private OnSelectedListener mOnSelectedListener = null;

    public Field getChildField() {
        return mChildField;
    }

    public String getChildNodeKey() {
        return mChildNodeKey;
    }

    public String getChildrenFieldKey() {
        return mChildrenFieldKey;
    }

    public String getGroup() {
        return mGroup;
    }

    public Field getOtherField() {
        return mOtherField;
    }

    public String getOtherFieldKey() {
        return mOtherFieldKey;
    }

    public String getOtherFieldValue() {
        return mOtherFieldValue;
    }

    @Override
    public Type getType() {
        return Type.SELECT;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean editable, FieldView.Listener listener) {
        return new FieldSelectViewHelper(this, parent, editable, mOnSelectedListener, listener);
    }

    @Override
    public boolean isMultiple() {
        return mMultiple;
    }

    public void setChildField(Field field) {
        mChildField = field;
    }

    public void setChildNodeKey(String key) {
        mChildNodeKey = key;
    }

    public void setChildrenFieldKey(String key) {
        mChildrenFieldKey = key;
    }

    /**
     * A null map is ignored entirely. Otherwise the same map is given to the parent first and then
     * to the other field, if one is set.
     */
    @Override
    public void setDefault(HashMap<String, Object> values) {
        if (values != null) {
            super.setDefault(values);

            if (mOtherField != null) {
                mOtherField.setDefault(values);
            }
        }
    }

    /**
     * Accepts one id string or an ArrayList of ids and stores the options whose id matches. The
     * result follows option order, not id order. Ids with no matching option are dropped, and an
     * id listed twice adds its option twice.
     */
    @Override
    public void setDefaultValue(Object defaultValue) {
        if (defaultValue != null) {
            try {
                ArrayList<String> ids = new ArrayList<>();
                // The cast is unchecked, so a non-string element fails only in the loop below.
                // There the ClassCastException is caught before the parent is updated, and the
                // previous default remains.
                if (defaultValue instanceof ArrayList) {
                    ids = (ArrayList<String>) defaultValue;
                } else {
                    ids.add((String) defaultValue);
                }
                ArrayList<FieldSelectOption> matches = new ArrayList<>();
                for (FieldSelectOption option : getOptions()) {
                    for (String id : ids) {
                        if (option.is(id)) {
                            matches.add(option);
                        }
                    }
                }
                super.setDefaultValue(matches);
            } catch (ClassCastException error) {
                Log.e(TAG, error.getMessage(), error);
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        } else {
            // Null clears the stored default instead of being ignored.
            super.setDefaultValue(null);
        }
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public void setMultiple(boolean multiple) {
        mMultiple = multiple;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    public void setOtherField(Field field) {
        mOtherField = field;
    }

    public void setOtherFieldKey(String key) {
        mOtherFieldKey = key;
    }

    public void setOtherFieldValue(String value) {
        mOtherFieldValue = value;
    }

    @Override
    public String toString() {
        return "FieldSelect{" +
                "mMultiple=" + mMultiple +
                ", mOtherFieldKey='" + mOtherFieldKey + '\'' +
                ", mChildrenFieldKey='" + mChildrenFieldKey + '\'' +
                ", mChildNodeKey='" + mChildNodeKey + '\'' +
                ", mOtherFieldValue=" + mOtherFieldValue +
                ", mOtherField=" + mOtherField +
                ", mChildField=" + mChildField +
                ", mGroup='" + mGroup + '\'' +
                "} " + super.toString();
    }

    /**
     * This is an unchecked cast of what setDefaultValue stored, which is an option list or null.
     */
    @Override
    public ArrayList<FieldSelectOption> getDefaultValue() {
        return (ArrayList<FieldSelectOption>)super.getDefaultValue();
    }
}
