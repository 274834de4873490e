/*
 * A bottom sheet with a search field above a list, where each typed query is passed to the list
 * adapter's search and the close, apply and back events go to a listener. Callers set the adapter,
 * listener, title and apply flag before showing, because setupDialog reads them once when the
 * sheet is built. Showing takes one of two paths, normal or tolerant of state loss, and the chosen
 * path is remembered so that dismiss closes the same way. A pending flag blocks a second show
 * until dismiss clears it, and every pause dismisses the sheet.
 */
package com.lorreza.library.selectdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.garrodex.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;

public class SearchAndListBottomSheet extends BottomSheetDialogFragment implements
        SearchView.OnQueryTextListener, View.OnClickListener, DialogInterface.OnKeyListener {

    private DynamicRecyclerViewAdapter adapter;
    private String title;
    private Listener listener;

    private IconImageView bottomSheetTitleImage;
    private TextView titleView;

    /**
     * True from a show call until dismiss, so repeated show calls on the same instance add the
     * fragment only once.
     */
    private boolean pending = false;

    /**
     * Set by whichever show path ran last and read by dismiss to pick the matching dismiss call.
     */
    private boolean stateLoss = false;
    private boolean showClear = true;
    private boolean showApply = false;

    /**
     * Clears the pending flag first, so the sheet can be shown again once this returns.
     */
    @Override
    public void dismiss() {
        pending = false;
        if(stateLoss){
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public IconImageView getBottomSheetTitleImage() {
        return bottomSheetTitleImage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowApply() {
        return showApply;
    }

    public boolean isShowClear() {
        return showClear;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Matches the clicked view by identity against the dialog's close and apply views. The
     * listener must already be set, and apply reaches it only when it implements ApplyListener.
     */
    @Override
    public void onClick(View v) {
        if (v == getDialog().findViewById(R.id.bottom_sheet_close)) {
            listener.onCloseClicked();
        } else if (v == getDialog().findViewById(R.id.bottom_sheet_apply) && listener instanceof ApplyListener) {
            ((ApplyListener) listener).onApplyClicked();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to the release of a back key that was not canceled, and consumes it so the
        // listener decides what back does instead of the dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !event.isCanceled()
                && event.getAction() != KeyEvent.ACTION_DOWN) {
            listener.onDialogBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // With no adapter, typing is ignored; returning true marks the change as handled.
        if (adapter != null) {
            adapter.search(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }

    @Override
    public void onPause() {
        // Dismissing on every pause means the sheet never stays open past a pause of its host, and
        // it also resets the pending flag.
        dismiss();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the window to full width after the base start has prepared the dialog window, and
        // keeps the keyboard hidden when the sheet opens.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void setAdapter(DynamicRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBottomSheetTitleImage(IconImageView bottomSheetTitleImage) {
        this.bottomSheetTitleImage = bottomSheetTitleImage;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Updates the visible title only while the dialog exists, is showing and has its title view.
     * Otherwise the title stored by setText is applied at the next setup.
     */
    public void setParentTextView(String title) {
        if (getDialog() != null && getDialog().isShowing() && titleView != null) {
            titleView.setText(title);
        }
    }

    public void setShowApply(boolean showApply) {
        this.showApply = showApply;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setText(String title) {
        this.title = title;
        setParentTextView(title);
    }

    /**
     * Builds the content each time the dialog is set up, using the adapter, title and apply flag
     * as they are at this moment. Later changes to the adapter or the apply flag do not reach a
     * sheet that is already built.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        dialog.setContentView(R.layout.search_and_list_bottom_sheet);

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        SearchView searchView = dialog.findViewById(R.id.search_bottom_sheet);
        searchView.setQueryHint(getString(R.string.action_title_search));
        searchView.setOnQueryTextListener(this);

        dialog.setOnKeyListener(this);
        // Replaces any image set earlier through setBottomSheetTitleImage with the view from this
        // layout.
        bottomSheetTitleImage = dialog.findViewById(R.id.title_image);

        titleView = dialog.findViewById(R.id.bottom_sheet_title);
        titleView.setText(getTitle());

        ImageView closeImageView = dialog.findViewById(R.id.bottom_sheet_close);
        closeImageView.setOnClickListener(this);

        View applyView = dialog.findViewById(R.id.bottom_sheet_apply);
        // GONE rather than INVISIBLE, so a hidden apply button takes no space.
        applyView.setVisibility(isShowApply() ? View.VISIBLE : View.GONE);
        applyView.setOnClickListener(this);

        dialog.show();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if(!pending){
            stateLoss = false;
            pending = true;
            super.show(manager, tag);
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so it can be shown after the host has saved
     * its state; dismiss later uses the matching state-loss call.
     */
    public void showStateLoss(FragmentManager manager, String tag){
        if(!pending){
            stateLoss = true;
            pending = true;
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void show(FragmentManager manager, String tag, boolean useStateLossProtection){
        if(useStateLossProtection){
            showStateLoss(manager, tag);
        } else {
            show(manager, tag);
        }
    }

    public interface ApplyListener extends Listener {
        void onApplyClicked();
    }

    public interface Listener {
        void onCloseClicked();
        void onDialogBackPressed();
    }
}
