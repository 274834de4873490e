/*
 * Tree-shaped select field whose options nest, so lookups by id search down from each top-level
 * option. The default is a single option object, taken from the map entry under the field's name.
 * Setting it also marks that id as selected throughout the tree. The all item stays hidden in the
 * view unless showAllItem is called before the helper is built.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.interfaces.OnSelectTreeListener;
import africa.roam.horizontal.ui.helpers.FieldSelectTreeViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

public class FieldSelectTree extends BaseSelectField<FieldSelectTreeOption> implements Cloneable {
    private static final String TAG = "FieldSelectTree";
    private boolean mHideAllItem = true;
    private OnSelectTreeListener mOnSelectedTreeListener = null;

    /**
     * Asks each top-level option in turn and returns the first non-null match. Returns null if no
     * branch holds the id.
     */
    public FieldSelectTreeOption getOptionById(String id) {
        FieldSelectTreeOption result = null;
        for (FieldSelectTreeOption child : getOptions()) {
            result = child.getById(id);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    @Override
    public String getTitleForOption(String value) {
        // Falls back to the raw value, so an unknown id is shown as is.
        String result = value;
        FieldSelectTreeOption option = getOptionById(value);
        if (option != null) {
            result = option.getDisplayTitle();
        }
        return result;
    }

    @Override
    public Type getType() {
        return Type.SELECT_TREE;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean editable, FieldView.Listener listener) {
        return new FieldSelectTreeViewHelper(this, parent, editable, mHideAllItem, mOnSelectedTreeListener, listener);
    }

    @Override
    public void setDefault(HashMap<String, Object> values) {
        // The entry is cast to String. A null value still reaches setDefaultValue, which ignores
        // it, and the selection step is skipped for a null or empty id.
        if (values != null && values.containsKey(getName())) {
            String selectedId = (String)values.get(getName());
            setDefaultValue(selectedId);

            if (!TextUtils.isEmpty(selectedId)) {
                for (FieldSelectTreeOption child : getOptions()) {
                    child.setSelected(selectedId);
                }
            }
        }
    }

    @Override
    public void setDefaultValue(Object defaultValue) {
        // Unlike FieldSelect, null and unknown ids leave the previous default in place. Only an id
        // found in the tree replaces it.
        if (defaultValue != null) {
            try {
                FieldSelectTreeOption option = getOptionById((String)defaultValue);
                if (option != null) {
                    super.setDefaultValue(option);
                }
            } catch (ClassCastException error) {
                Log.e(TAG, error.getMessage(), error);
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        }
    }

    public void setOnSelectedListener(OnSelectTreeListener listener) {
        mOnSelectedTreeListener = listener;
    }

    public void showAllItem() {
        mHideAllItem = false;
    }

    @Override
    public String toString() {
        return "FieldSelectTree{" +
                "} " + super.toString();
    }

    @Override
    public FieldSelectTreeOption getDefaultValue() {
        FieldSelectTreeOption result = null;
        if (super.getDefaultValue() != null) {
            result = (FieldSelectTreeOption) super.getDefaultValue();
        }
        return result;
    }

    @Override
    public FieldSelectTree clone() throws CloneNotSupportedException {
        return (FieldSelectTree) super.clone();
    }
}
