/*
 * Shows images in an ImageViewPager with a tab indicator and opens them full screen when one is
 * tapped. Calls must come in order: onCreateView finds the pager and container, then calls
 * OnCreateViewListener, the first point where setup can run. addImages needs both the pager and
 * the TabLayout passed to setup. A tap hands the full-screen dialog a copy of the adapter's list
 * plus the current page.
 */
package africa.roam.image;

import africa.roam.image.interfaces.ImagePagerListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerFragment extends Fragment {

    private TabLayout tabLayout;
    private FrameLayout tabLayoutContainer;
    private ImageViewPager viewPager;
    private ImagePagerAdapter adapter;
    private ImagePagerFullScreenBuilder fullScreenBuilder;
    private OnCreateViewListener onCreateViewListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listing_images, container, false);

        viewPager = view.findViewById(R.id.fragment_listing_images_viewpager);
        tabLayoutContainer = view.findViewById(R.id.frame_tab_layout);

        if (onCreateViewListener != null) {
            onCreateViewListener.setupImagePagerFragment();
        }

        return view;
    }

    /**
     * The first call builds the adapter from imageUrls whatever replace is; later calls replace
     * the list or append to it.
     */
    public void addImages(List<String> imageUrls, boolean replace) {

        if (adapter == null) {
            adapter = new ImagePagerAdapter(getActivity(),
                    imageUrls,
                    ImagePagerAdapter.LAYOUT_FRAGMENT_IMAGE,
                    new FullScreenClickListener()
            );
            viewPager.setAdapter(adapter);
        } else {
            if (replace) {
                adapter.setImageUrls(imageUrls);
            } else {
                adapter.addImageUrls(imageUrls);
            }
        }

        // Pushes the current page and the new count to the pager's listener so its text and arrows
        // match the list.
        viewPager.notifyPageChanged();

        // The dots hide when the pager holds at most one page.
        if (adapter.getCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setup(TabLayout tabLayout,
                      ImagePagerFullScreenBuilder fullScreenBuilder,
                      ImagePagerListener listener) {

        // The container was found in onCreateView, so this runs only after the view exists.
        this.tabLayoutContainer.addView(tabLayout);
        this.tabLayout = tabLayout;
        // Passing true makes the tabs refresh when the adapter's data changes, giving one tab per
        // image.
        this.tabLayout.setupWithViewPager(this.viewPager, true);
        this.fullScreenBuilder = fullScreenBuilder;
        this.viewPager.setListener(listener);
    }

    public void setOnCreateViewListener(OnCreateViewListener onCreateViewListener) {
        this.onCreateViewListener = onCreateViewListener;
    }

    private class FullScreenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Does nothing without a builder, with an empty list or while the activity finishes;
            // the list is copied into a new ArrayList because newInstance requires that type for
            // its arguments Bundle.
            if (fullScreenBuilder != null && adapter.getCount() > 0 && !getActivity().isFinishing()) {
                ImagePagerFullScreenFragment.newInstance(
                        new ArrayList<>(adapter.getImageUrls()),
                        fullScreenBuilder,
                        viewPager.getCurrentItem()
                ).show(getActivity().getSupportFragmentManager(), ImagePagerFullScreenFragment.FRAGMENT_TAG);
            }
        }
    }

    public interface OnCreateViewListener {
        void setupImagePagerFragment();
    }
}
