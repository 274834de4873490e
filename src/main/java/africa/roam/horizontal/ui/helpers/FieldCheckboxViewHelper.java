/*
 * Shows a checkbox field as a switch whose label reads enabled or disabled. populate binds the
 * switch, applies the field's default and then attaches the change listener. Each later change
 * stores the new state and marks the field as changed by the user, which hasInput reports.
 * getValues turns the stored state into field values, and the field is always valid.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldCheckbox;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

public class FieldCheckboxViewHelper extends FieldView<FieldCheckbox> implements CompoundButton.OnCheckedChangeListener {
    private boolean checked;
    private boolean userChanged = false;

    private SwitchMaterial switchView;

    public FieldCheckboxViewHelper(FieldCheckbox field, ViewGroup container, boolean isView, Listener listener) {
        super(field, container, isView, listener);
    }

    private void updateLabel() {
        int labelResId = this.switchView.isChecked() ? R.string.text_enabled : R.string.text_disabled;

        this.switchView.setText(labelResId);
    }

    @Override
    protected void clearErrors() { }

    @Override
    public void clear() {
        // Once populated, unchecking a checked switch fires onCheckedChanged, which marks the
        // field as changed by the user.
        if (this.switchView != null) {
            this.switchView.setChecked(false);
        }
    }

    @Override
    public int getViewResId() {
        return R.layout.field_checkbox;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return this.getDefaultValues(this.checked);
    }

    @Override
    public boolean hasInput() {
        return this.userChanged;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any toggle counts as input, even one that returns the switch to its default.
        this.userChanged = true;
        this.checked = isChecked;

        this.updateLabel();
    }

    @Override
    public void populate() {
        this.switchView = (SwitchMaterial) findViewById(R.id.switch_main);   // bind the view

        boolean checked = this.getField().getDefaultValue();

        this.switchView.setChecked(checked);

        this.checked = checked;

        this.updateLabel();

        // The listener is attached after the default is applied, so setting the default does not
        // count as user input.
        this.switchView.setOnCheckedChangeListener(this);
    }

    @Override
    public void setError(String errorMessage) { }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }
}
