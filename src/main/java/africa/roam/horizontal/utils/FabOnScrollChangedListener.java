/*
 * Shows or hides a view, such as a floating button, as a ScrollView scrolls, by comparing each new
 * scroll offset with the one from the previous callback. The actual showing and hiding is left to
 * the Listener; without one, the class only tracks the offset.
 */
package africa.roam.horizontal.utils;

import africa.roam.list.FabOnScrollListener;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class FabOnScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    private int lastScrollY;
    private ScrollView scrollView;
    private View view;
    private Listener listener;

    public FabOnScrollChangedListener(ScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.view = view;
        lastScrollY = scrollView.getScrollY();
    }

    private void hideFabIfVisible() {
        if (listener != null) {
            if (view.getVisibility() == View.VISIBLE) {
                listener.hideFab();
            }
        }
    }

    private void showFabIfHidden() {
        if (listener != null) {
            if (view.getVisibility() != View.VISIBLE) {
                listener.showFab();
            }
        }
    }

    @Override
    public void onScrollChanged() {
        view.animate().cancel();
        int scrollY = scrollView.getScrollY();
        // The largest reachable offset is the first child's measured height minus the scroll
        // view's height. The scroll view must have a child. When the content is shorter than the
        // view this value is negative, and offset 0 still takes the top branch.
        int scrollMaxY = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight();
        // At the top the view is shown and at the bottom it is hidden; in between, direction
        // decides. For example, a last offset of 120 and a new offset of 80 means scrolling up, so
        // the view is shown; an unchanged offset changes nothing.
        if (scrollY <= 0) {
            showFabIfHidden();
        } else if (scrollY >= scrollMaxY) {
            hideFabIfVisible();
        } else if (scrollY < lastScrollY) {
            showFabIfHidden();
        } else if (scrollY > lastScrollY) {
            hideFabIfVisible();
        }
        lastScrollY = scrollY;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener extends FabOnScrollListener.Listener {

    }
}
