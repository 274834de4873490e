package com.lorreza.library.core.selectordialog.interfaces;

/**
 * A callback to be invoked when an item is selected.
 */
public interface OnItemSelected<T extends SelectDialogInterface> {

    /**
     * Receives the clicked entry from the dialog's items; the dialog dismisses itself right after
     * this returns.
     */
    void onSelected(T item);
}
