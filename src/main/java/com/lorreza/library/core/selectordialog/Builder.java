/*
 * Gathers the settings for a SelectorDialog through chained calls and passes them on in show().
 * Title, items, selected item and style go into newInstance. The listener and cancelable flag are
 * then set on the result before it is shown with the stored FragmentManager. Each show() call
 * builds a fresh dialog from the current fields.
 */
package com.lorreza.library.core.selectordialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lorreza.library.core.selectordialog.interfaces.OnItemSelected;
import com.lorreza.library.core.selectordialog.interfaces.SelectDialogInterface;

import java.util.ArrayList;

public class Builder<T extends SelectDialogInterface> {

    /**
     * Starts empty so addItem works at once. items() swaps in the caller's list, which drops
     * earlier addItem calls, and later addItem calls append to that same list.
     */
    private ArrayList<T>        items = new ArrayList<>();
    /**
     * NO_STYLE_RESOURCE makes the dialog build with the activity's default theme.
     */
    private int                 style = SelectorDialog.NO_STYLE_RESOURCE;
    private String              title;
    private OnItemSelected<T>   listener;
    private T                   selectedItem;
    private boolean             cancelable = SelectorDialog.DEFAULT_CANCELABLE_STATE;
    private FragmentManager     fragmentManager;

    public Builder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Builder addItem(T item) {
        this.items.add(item);
        return this;
    }

    public Builder callBack(OnItemSelected<T> listener) {
        this.listener = listener;
        return this;
    }

    public Builder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Builder items(ArrayList<T> items) {
        this.items = items;
        return this;
    }

    public Builder select(T selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    public void show() {
        SelectorDialog<T> selectorDialog = SelectorDialog.newInstance(title, items, selectedItem, style);
        selectorDialog.setListener(listener);
        selectorDialog.setCancelable(cancelable);
        selectorDialog.show(fragmentManager);
    }

    public Builder style(int style) {
        this.style = style;
        return this;
    }

    public Builder title(String title) {
        this.title = title;
        return this;
    }

    public Builder title(Context context, int stringResId) {
        // The string is resolved here, once, and a later title() call of either form replaces it.
        this.title = context.getString(stringResId);
        return this;
    }
}
