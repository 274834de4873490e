/*
 * A dialog with a toolbar search field above a list: each query change is passed to the adapter's
 * search, and the clear and apply buttons report to a listener. The adapter, title, listener and
 * button flags must be set before the dialog is created, since onCreateDialog and the toolbar
 * setup read them only once. A showing flag blocks duplicate shows until dismiss, a stateLoss flag
 * makes dismiss match the show path that was used, and every pause dismisses the dialog.
 */
package com.lorreza.library.selectdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;

public class SearchAndListDialog extends DialogFragment implements DialogInterface.OnClickListener, SearchView.OnQueryTextListener {

    private DynamicRecyclerViewAdapter adapter;
    private String title;
    private Listener listener;

    private boolean showing = false;
    private boolean stateLoss = false;
    private boolean showClear = true;
    private boolean showApply = false;

    /**
     * Inflates without a parent because the AlertDialog receives the view through setView. The
     * list gets a vertical linear layout manager and the adapter as it is at this moment.
     */
    private View createContentView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.search_and_list_dialog, null, false);

        RecyclerView recyclerView = content.findViewById(R.id.recycler_items);
        Toolbar toolbar = content.findViewById(R.id.toolbar);

        setupToolbar(toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return content;
    }

    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.menu_search_list_dialog);
            MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
            // The menu's action view must be a SearchActionView, or this cast throws.
            SearchView searchView = (SearchActionView) searchItem.getActionView();

            // The title is read here, at dialog creation, so calling setTitle later does not
            // change a dialog that is already built.
            toolbar.setTitle(title);

            searchView.setQueryHint(getString(R.string.action_title_search));
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        if(stateLoss){
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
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

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                // Apply reaches the listener only when it also implements ApplyListener. The
                // neutral case does nothing, since onCreateDialog never adds a neutral button.
                if (listener != null && listener instanceof ApplyListener) {
                    ((ApplyListener) listener).onApplyClicked();
                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Clear is the negative button, which exists only when showClear was true at
                // creation.
                if (listener != null) {
                    listener.onClearClicked();
                }
                break;
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapter != null) {
            adapter.search(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public void onPause() {
        // Dismisses on every pause, which also resets the showing flag so a later show works.
        dismiss();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateDialog, so the hidden soft-input mode set here replaces the
        // always-visible mode set there.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(createContentView())
                .setCancelable(true);
        // Each button is added only if its flag is set when the dialog is created. With the
        // default flags (showClear true, showApply false), only Clear appears.
        if (showClear) {
            builder.setNegativeButton(R.string.button_clear, this);
        }
        if (showApply) {
            builder.setPositiveButton(R.string.button_apply, this);
        }

        AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    public void setAdapter(DynamicRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowApply(boolean showApply) {
        this.showApply = showApply;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if(!showing){
            stateLoss = false;
            showing = true;
            super.show(manager, tag);
        }
    }

    public void showStateLoss(FragmentManager manager, String tag){
        if(!showing){
            stateLoss = true;
            showing = true;
            // Commits with commitAllowingStateLoss so the dialog can be added after the host has
            // saved its state, and marks dismiss to use dismissAllowingStateLoss.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Chooses between the two show paths; either path does nothing while the dialog is already
     * marked as showing.
     */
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
        void onClearClicked();
    }
}
