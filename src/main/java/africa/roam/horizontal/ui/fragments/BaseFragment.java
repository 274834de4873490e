/*
 * Base fragment that lets subclasses ask a CollapsingActivity host to add bottom padding to a view
 * by id, and ends the context's pending network requests whenever the fragment stops.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.ui.activities.CollapsingActivity;
import africa.roam.networking.NetworkRequest;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected void addContentBottomPadding(@IdRes int resourceId) {
        // With any other host, or with no host, the padding is left unchanged.
        if (getActivity() != null && getActivity() instanceof CollapsingActivity) {
            CollapsingActivity activity = (CollapsingActivity) getActivity();
            activity.addBottomPadding(resourceId);
        }
    }

    /**
     * Ends all pending network requests before the fragment stops.
     */
    @Override
    public void onStop() {
        NetworkRequest.endAll(getContext());
        super.onStop();
    }
}
