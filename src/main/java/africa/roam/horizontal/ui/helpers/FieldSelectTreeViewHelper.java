/*
 * Lets the user pick one option from a tree of options in a searchable bottom sheet that opens
 * when the field is tapped. Tapping an option with children replaces the sheet's list with those
 * children. Tapping a leaf selects it: this fills the text box, records the path of tapped ids on
 * the option, notifies the select-tree listener and closes the sheet. getValues submits the chosen
 * option's id. The field's default option is applied when populate runs from the constructor.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectTreeOptionAdapter;
import africa.roam.horizontal.interfaces.OnSelectTreeListener;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.ui.viewholders.ExpandSelectViewHolder;
import africa.roam.horizontal.ui.viewholders.SelectTreeOptionViewHolder;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

/**
 * Basic select field with a text box and attached lookup
 */
public class FieldSelectTreeViewHelper extends FieldView<FieldSelectTree> implements View.OnClickListener, SearchAndListBottomSheet.Listener, DynamicRecyclerAdapterListener,
        ExpandSelectViewHolder.Listener<FieldSelectTreeOption>, SelectTreeOptionViewHolder.Listener {

    private FieldSelectTreeOption selectedOption;
    /**
     * Ids tapped since the sheet last opened, in tap order; null until the first open.
     */
    private ArrayList<String> storedParentIds = null;
    /**
     * Stays true until a selection passes isValid. After that, pressing back in the sheet clears
     * the selection instead of closing it.
     */
    private boolean atInitialState = true;
    /**
     * Any call to populate before the constructor sets this returns at once. Field initializers
     * run after the super constructor, so a call made from there finds it false.
     */
    private boolean ready = false;

    private SearchAndListBottomSheet bottomSheet;
    private TextInputLayout inputLayout;


    private final OnSelectTreeListener selectTreeListener;
    /**
     * Built during field initialization, after the super constructor has run, and starts with the
     * top-level options.
     */
    private final SelectTreeOptionAdapter optionAdapter = new SelectTreeOptionAdapter(getContext(), getField().getOptions(), this);

    public FieldSelectTreeViewHelper(FieldSelectTree field, ViewGroup parent, boolean isTrafficRequest, boolean isReady, OnSelectTreeListener selectTreeListener, Listener errorListener) {
        super(field, parent, isTrafficRequest, errorListener);
        this.selectTreeListener = selectTreeListener;
        this.ready = true;
        populate();
    }

    /**
     * With isDefault true the option is selected directly even if it has children, as happens for
     * the field's default. With false, an option that has children only drills down.
     */
    private void applySelection(FieldSelectTreeOption option, boolean isDefault) {
        if (option != null) {
            if (bottomSheet != null) {
                bottomSheet.setText(option.getDisplayTitle());
                if (option.getIconName() != null) {
                    bottomSheet.getBottomSheetTitleImage().setMissing(option.getObjectType().getMissingIcon());
                    bottomSheet.getBottomSheetTitleImage().setIcon(option.getIconName());
                } else {
                    bottomSheet.getBottomSheetTitleImage().setImageResource(option.getObjectType().getImageId(getContext().getResources(), option.getId()));
                }
                bottomSheet.getBottomSheetTitleImage().setColorFilter(ContextCompat.getColor(getContext(), R.color.select_tree_icon), PorterDuff.Mode.SRC_IN);
            }

            // The tapped id is recorded before the children check, so the path ends with the leaf
            // itself. For example, tapping A and then its child A1 stores [A, A1] on A1.
            if (storedParentIds != null) {
                storedParentIds.add(option.getId());
            }
            if (optionAdapter != null) {
                if (!isDefault && option.getChildren() != null && option.getChildren().size() > 0) {
                    optionAdapter.setOptions(option.getChildren());
                } else {
                    // clear resets the text and returns the list to the top level, then the leaf
                    // is stored. A default applied before the sheet has ever opened gets a null
                    // path.
                    clear();
                    clearErrors();
                    selectedOption = option;
                    option.setStoredParentId(storedParentIds);
                    inputLayout.getEditText().setText(option.getTitle());
                    if (selectTreeListener != null) {
                        selectTreeListener.itemSelected(option);
                    }
                    closeDialog();
                }
            }
            // After a leaf, clear has just set atInitialState back to true, so this turns it false
            // once the new value validates.
            if (atInitialState && isValid()) {
                atInitialState = false;
            }
        } else {
            // A null option, as sent by the close button, clears the selection.
            clear();
        }
    }

    private void openDialog() {
        // The sheet is created once and reused, always with the same adapter.
        if (bottomSheet == null) {
            bottomSheet = new SearchAndListBottomSheet();
            bottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
            bottomSheet.setAdapter(optionAdapter);
            bottomSheet.setListener(this);
        }
        // The path, the list and the title restart every time the dialog opens.
        storedParentIds = new ArrayList<>();
        optionAdapter.setOptions(getField().getOptions());
        bottomSheet.setText(getField().getLabel());
        bottomSheet.show(getFragmentManager(), "tag_select_tree_dialog", false);
    }

    @Override
    public void clear() {
        inputLayout.getEditText().setText(null);
        selectedOption = null;
        if (optionAdapter != null) {
            optionAdapter.setOptions(getField().getOptions());
        }
        if (bottomSheet != null) {
            bottomSheet.setText(getField().getLabel());
        }
        atInitialState = true;
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    public void closeDialog() {
        if (bottomSheet != null && bottomSheet.getDialog() != null) {
            bottomSheet.getDialog().dismiss();
        }
    }

    @Override
    public int getViewResId() {
        return R.layout.field_select_tree;
    }

    @Override
    public String getValueString() {
        return selectedOption.getDisplayTitle();
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        // With no selection an empty list is returned rather than null.
        if (selectedOption != null) {
            return getDefaultValues(selectedOption.getId());
        }
        return new ArrayList<>();
    }

    @Override
    public BaseItemViewHolder getViewHolder(ViewGroup parent, int type) {
        return SelectTreeOptionViewHolder.create(parent, this);
    }

    @Override
    public boolean hasInput() {
        return selectedOption != null;
    }

    @Override
    public boolean isValid() {
        return isValidRequired(inputLayout);
    }

    @Override
    public void onClick(View v) {
        removeFocus(getContext(), v);
        openDialog();
    }

    @Override
    public void onCloseClicked() {
        selectItem(null);
        closeDialog();
    }

    @Override
    public void onDialogBackPressed() {
        // Back always resets the path. If a value is selected, it is cleared and the list returns
        // to the top level while the sheet stays open; otherwise the sheet closes.
        storedParentIds = new ArrayList<>();
        if (!atInitialState) {
            clear();
        } else {
            closeDialog();
        }
    }

    @Override
    public void populate() {
        if (!ready) return;
        inputLayout = (TextInputLayout) findViewById(R.id.layout_text_input);
        setupInput(inputLayout, getField().getLabel());
        LinearLayoutClickable wrapper = (LinearLayoutClickable) findViewById(R.id.layout_select_wrapper);
        wrapper.setOnClickListener(this);
        // Applies the field's default option with isDefault true. A null default just clears the
        // field.
        applySelection(getField().getDefaultValue(), true);
    }

    public void selectItem(FieldSelectTreeOption option) {
        applySelection(option, false);
    }

    @Override
    public void setError(String message) {
        showError(inputLayout, message);
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public void onItemClicked(View v, FieldSelectTreeOption item) {
        selectItem(item);
        // Sets the sheet title to the tapped item. When that item was a leaf, the dialog has
        // already been dismissed by this point.
        bottomSheet.setText(item.getDisplayTitle());
    }
}
