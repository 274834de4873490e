/*
 * Sets up the app's list fragments with a shared error view, network-failure handling and bottom
 * padding, on top of the library list fragment. The error view is built on first use and then
 * reused. onFail writes the latest message into it before the superclass switches to the error
 * state. onViewCreated keeps the root view so that switchView can rebuild the views when the frame
 * switcher is missing, and onStop ends outstanding network requests for the context.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.activities.CollapsingActivity;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.list.BaseListAdapter;
import africa.roam.networking.NetworkRequest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public abstract class BaseListFragment<T, U extends BaseListAdapter<T>> extends africa.roam.list.BaseListFragment<T, U> {

    @Inject
    SettingsRepository settingsRepository;

    private NoResultsView noResultsView;

    private View contentView = null;

    @Override
    public int getPerPageCount() {
        // Paging is off by default (zero per page, index zero). Listing subclasses return real
        // values instead.
        return 0;
    }

    @Override
    public int getPagingIndex() {
        return 0;
    }

    protected void addContentBottomPadding(View contentView) {
        // Padding is added only when the host is a CollapsingActivity. Under any other host the
        // view is left as it is.
        if(getActivity() != null && getActivity() instanceof CollapsingActivity) {
            CollapsingActivity activity = (CollapsingActivity) getActivity();
            activity.addBottomPadding(contentView);
        }
    }

    private void ensureNoResultsView() {
        // The error view is created once and reused for every later failure. Its retry button is
        // wired to OnRetryClick.
        if(noResultsView == null) {
            noResultsView = new NoResultsView(getContext());
            noResultsView.setTitle(R.string.text_title_error);
            noResultsView.setImageMain(R.drawable.image_error_results);
            noResultsView.setOnRetryClick(new OnRetryClick());
        }
    }

    @Override
    protected View getErrorView() {
        ensureNoResultsView();
        return noResultsView;
    }

    public SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    protected void networkFailed(String errorMessage) {
        // The error message is set first. Then the overlay is hidden and the pull-to-refresh
        // spinner is stopped, so no loading indicator stays up over the error.
        onFail(errorMessage);
        hideOverlay();
        setRefreshing(false);
    }

    protected void onFail(String errorMessage) {
        ensureNoResultsView();
        // The description is set before super.onFail, so the error view shows the current message
        // when it appears.
        noResultsView.setDescription(errorMessage);

        super.onFail();
    }

    @Override
    public void onStop() {
        // Ends the network requests tied to this context before the fragment finishes stopping.
        NetworkRequest.endAll(getContext());
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Kept so that switchView can call setupView again if the frame switcher was never built.
        contentView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void switchView(int view) {
        if(getFrameViewSwitcher() == null) {
            // Logs a marker event and then rebuilds the views from the stored root, so
            // super.switchView has a switcher to work with.
            AnalyticsDebugger.init()
                    .log("crash", "null_base_list_fragment_243");
            setupView(contentView);
        }
        super.switchView(view);
    }
}
