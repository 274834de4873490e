package com.lorreza.library.core.selectordialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorreza.library.core.selectordialog.adapter.SelectorDialogAdapter;
import com.lorreza.library.core.selectordialog.interfaces.OnItemSelected;
import com.lorreza.library.core.selectordialog.interfaces.SelectDialogInterface;

import java.util.ArrayList;

/**
 * Displays items for a user to select from.
 */
public class SelectorDialog<T extends SelectDialogInterface> extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Fixed tag used by show(FragmentManager), so the shown dialog can be looked up by it.
     */
    public static final String  DIALOG_TAG              = "com.lorreza.library.core.selectordialog.selector_dialog";
    private static final String STYLE_RES_ID_KEY        = "com.lorreza.library.core.selectordialog.style_res_id";
    private static final String ITEMS_KEY               = "com.lorreza.library.core.selectordialog.items";
    private static final String TITLE_KEY               = "com.lorreza.library.core.selectordialog.title";
    private static final String SELECTED_ITEM_KEY       = "com.lorreza.library.core.selectordialog.selected_item";
    /**
     * Marks "no theme": onCreateDialog then builds the dialog with the activity's default theme.
     */
    public static final int     NO_STYLE_RESOURCE       = -1;
    public static final boolean DEFAULT_CANCELABLE_STATE  = true;

    private int styleResId;
    private ArrayList<T> items;
    private String title;
    private OnItemSelected listener;
    private T selectedItem;
    /**
     * -1 means nothing is preselected, which is the case when there is no selected item or no
     * items.
     */
    private int selectedIndex;

    /**
     * Reads back what newInstance stored. It runs from onCreate, so the fields are set before
     * onCreateDialog reads them.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            title = bundle.getString(TITLE_KEY);
            items = bundle.getParcelableArrayList(ITEMS_KEY);
            selectedItem = bundle.getParcelable(SELECTED_ITEM_KEY);
            styleResId = bundle.getInt(STYLE_RES_ID_KEY);
            findSelectedIndex();
        }
    }

    private String[] getItemTitles() {
        String[] titles;
        if (items != null) {
            titles = new String[items.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = items.get(i).getTitle(getContext());
            }
        } else {
            titles = new String[0];
        }
        return titles;
    }

    /**
     * Matches by title text rather than equals(), so a different instance with the same title
     * still counts as selected. With duplicate titles, the first match wins.
     */
    private void findSelectedIndex() {
        if (selectedItem == null ||
                items == null || items.size() == 0) {
            selectedIndex = -1;
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i)).getTitle(getContext()).equals(selectedItem.getTitle(getContext())) ) {
                selectedIndex = i;
                return;
            }
        }
        selectedIndex = -1;
    }

    /**
     * Creates a new instance of {@link SelectorDialog}.
     *
     * @param title the title of the dialog.
     * @param items the items to display in the dialog.
     * @return a new {@link SelectorDialog} instance.
     */
    public static <T extends SelectDialogInterface> SelectorDialog newInstance(String title, ArrayList<T> items) {
        return newInstance(title, items, null, SelectorDialog.NO_STYLE_RESOURCE);
    }

    /**
     * Creates a new instance of {@link SelectorDialog}.
     *
     * @param title the title of the dialog.
     * @param items the items to display in the dialog.
     * @param styleResId the dialog's theme.
     * @return a new {@link SelectorDialog} instance.
     */
    public static <T extends SelectDialogInterface> SelectorDialog newInstance(String title, ArrayList<T> items, @StyleRes int styleResId) {
        return newInstance(title, items, null, styleResId);
    }

    /**
     * Creates a new instance of {@link SelectorDialog}.
     *
     * @param title the title of the dialog.
     * @param items the items to display in the dialog.
     * @param selectedItem the item to indicate as selected in the dialog.
     * @return a new {@link SelectorDialog} instance.
     */
    public static <T extends SelectDialogInterface> SelectorDialog newInstance(String title, ArrayList<T> items, T selectedItem) {
        return newInstance(title, items, selectedItem, SelectorDialog.NO_STYLE_RESOURCE);
    }

    /**
     * Creates a new instance of {@link SelectorDialog}.
     *
     * @param title the title of the dialog.
     * @param items the items to display in the dialog.
     * @param selectedItem the item to indicate as selected in the dialog.
     * @param styleResId the dialog's theme.
     * @return a new {@link SelectorDialog} instance.
     */
    public static <T extends SelectDialogInterface> SelectorDialog newInstance(String title,
                                                                  ArrayList<T> items,
                                                                  T selectedItem,
                                                                  @StyleRes int styleResId) {
        SelectorDialog<T> selectorDialog = new SelectorDialog<>();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ITEMS_KEY, items);
        args.putString(TITLE_KEY, title);
        args.putParcelable(SELECTED_ITEM_KEY, selectedItem);
        args.putInt(STYLE_RES_ID_KEY, styleResId);
        selectorDialog.setArguments(args);
        return selectorDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onSelected(items.get(which));
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @NonNull
    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        if (styleResId == SelectorDialog.NO_STYLE_RESOURCE) {
            builder = new AlertDialog.Builder(getActivity());
        } else {
            builder = new AlertDialog.Builder(getActivity(), styleResId);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // With a selected item, a single-choice list of plain titles is shown with selectedIndex
        // checked, and -1 checks nothing. Otherwise rows with icons come from
        // SelectorDialogAdapter.
        if (selectedItem != null) {
            builder.setSingleChoiceItems(getItemTitles(), selectedIndex, this);
        } else {
            builder.setAdapter(new SelectorDialogAdapter(items), this);
        }
        return builder.create();
    }

    public void setListener(OnItemSelected listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, DIALOG_TAG);
    }
}
